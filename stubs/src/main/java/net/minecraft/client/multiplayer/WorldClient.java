// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class WorldClient extends World {
    private final WorldServer server;

    public WorldClient(WorldServer mirrored) {
        super(true);
        server = mirrored;
        mirrored.client = this;
        copyBlocks(mirrored);
    }

    public long func_82737_E() { return server.func_82737_E(); }
}
