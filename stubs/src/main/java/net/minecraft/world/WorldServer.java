// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.world;

import cpw.mods.fml.common.registry.EntityRegistry;
import net.minecraft.block.Block;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;

public class WorldServer extends World {
    public WorldClient client;

    public WorldServer(MinecraftServer server) { super(false); }

    public boolean func_147465_d(int x, int y, int z, Block b, int meta, int flags) {
        if (!super.func_147465_d(x, y, z, b, meta, flags)) return false;
        // The change is mirrored into the client world whatever the flags are, whereas Minecraft
        // sends it to clients only when flag 2 is set.
        if (client != null) {
            client.func_147465_d(x, y, z, func_147439_a(x, y, z), func_72805_g(x, y, z), flags);
            func_147471_g(x, y, z);
        }
        return true;
    }

    public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
        if (!super.func_72921_c(x, y, z, meta, flags)) return false;
        if (client != null) {
            client.func_72921_c(x, y, z, func_72805_g(x, y, z), flags);
            func_147471_g(x, y, z);
        }
        return true;
    }

    /** A mod entity spawned here is tracked: the client world gets its copy. */
    public boolean func_72838_d(Entity e) {
        super.func_72838_d(e);
        if (client != null && EntityRegistry.entities.containsValue(e.getClass())) client.func_72838_d(EntityRegistry.clientCopy(e, client));
        return true;
    }

    /**
     * Hands the server tile's description packet straight to the client world's tile at the same
     * spot; Minecraft queues the block for the players watching it.
     */
    public void func_147471_g(int x, int y, int z) {
        TileEntity te = func_147438_o(x, y, z), other = client == null ? null : client.func_147438_o(x, y, z);
        Packet p = te == null || other == null ? null : te.func_145844_m();
        if (p instanceof S35PacketUpdateTileEntity) other.onDataPacket(null, (S35PacketUpdateTileEntity) p);
    }

    public void func_147487_a(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
}
