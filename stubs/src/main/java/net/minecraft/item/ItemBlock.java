// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block b) { field_150939_a = b; }
    public String func_77658_a() { return field_150939_a.getUnlocalizedName(); }

    /** Places the block on the clicked face (or in the clicked cell when it is replaceable). */
    public boolean func_77648_a(ItemStack s, EntityPlayer p, World w, int x, int y, int z, int side, float hx, float hy, float hz) {
        Block b = field_150939_a;
        if (!w.func_147439_a(x, y, z).isReplaceable(w, x, y, z)) {
            x += side == 4 ? -1 : side == 5 ? 1 : 0;
            y += side == 0 ? -1 : side == 1 ? 1 : 0;
            z += side == 2 ? -1 : side == 3 ? 1 : 0;
        }
        if (s.field_77994_a <= 0 || !p.func_82247_a(x, y, z, side, s) || !w.func_147439_a(x, y, z).isReplaceable(w, x, y, z)
                || !b.func_149742_c(w, x, y, z)) return false;
        int meta = b.func_149660_a(w, x, y, z, side, hx, hy, hz, func_77647_b(s.func_77960_j()));
        if (w.func_147465_d(x, y, z, b, meta, 3)) {
            if (w.func_147439_a(x, y, z) == b) b.func_149689_a(w, x, y, z, p, s);
            w.func_72908_a(x + 0.5, y + 0.5, z + 0.5, b.field_149762_H.func_150496_b(), 1, 0.8F);
            if (!p.field_71075_bZ.field_75098_d) s.field_77994_a--;
        }
        return true;
    }
}
