// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.Block;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a;

    public EntityPlayerMP(WorldServer world, GameProfile profile) {
        super(world, profile);
        field_71135_a = new NetHandlerPlayServer(this);
    }

    /**
     * Moves the linked client twin directly, where Minecraft sends a position packet through the
     * net handler.
     */
    public void func_70634_a(double x, double y, double z) {
        super.func_70634_a(x, y, z);
        if (twin != null) twin.func_70107_b(x, y, z);
    }

    public boolean harvest(int x, int y, int z) {
        World w = field_70170_p;
        Block b = w.func_147439_a(x, y, z);
        int meta = w.func_72805_g(x, y, z);
        if (w.func_147437_c(x, y, z)) return false;
        boolean creative = field_71075_bZ.field_75098_d;
        if (!creative && b.blockHardness < 0) return false;
        boolean removed = b.removedByPlayer(w, this, x, y, z, !creative);
        if (removed && !creative) b.func_149636_a(w, this, x, y, z, meta);
        return removed;
    }
}
