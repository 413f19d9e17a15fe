// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** A single slab used on the matching half of the same slab (clicked cell, then the cell in front) makes the double one. */
public class ItemSlab extends ItemBlock {
    private final BlockSlab single, full;
    private final boolean isDouble;

    public ItemSlab(Block b, BlockSlab single, BlockSlab full, boolean isDouble) { super(b); this.single = single; this.full = full; this.isDouble = isDouble; }
    public int func_77647_b(int damage) { return damage; }
    public String func_77667_c(ItemStack s) { return single.func_150002_b(s.func_77960_j()); }

    public boolean func_77648_a(ItemStack s, EntityPlayer p, World w, int x, int y, int z, int side, float hx, float hy, float hz) {
        if (!isDouble && s.field_77994_a > 0 && (join(s, p, w, x, y, z, side, side == 1 ? 0 : side == 0 ? 8 : -1)
                || join(s, p, w, x + (side == 4 ? -1 : side == 5 ? 1 : 0), y + (side == 0 ? -1 : side == 1 ? 1 : 0), z + (side == 2 ? -1 : side == 3 ? 1 : 0), side, -2)))
            return true;
        return super.func_77648_a(s, p, w, x, y, z, side, hx, hy, hz);
    }
    /** half: 0 lower, 8 upper, -2 either, -1 none. */
    private boolean join(ItemStack s, EntityPlayer p, World w, int x, int y, int z, int side, int half) {
        int meta = w.func_72805_g(x, y, z);
        if (half == -1 || w.func_147439_a(x, y, z) != single || (meta & 7) != s.func_77960_j() || half >= 0 && (meta & 8) != half
                || !p.func_82247_a(x, y, z, side, s)) return false;
        if (w.func_147465_d(x, y, z, full, meta & 7, 3) && !p.field_71075_bZ.field_75098_d) s.field_77994_a--;
        return true;
    }
}
