package com.pelreria.decocrow.blocos;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.World;

/**
 * Lotus: so pode ficar sobre agua; quebra quando o bloco de baixo deixa de ser agua.
 */
public class BlocoLotus extends BlocoMovel {

    public BlocoLotus() {
        super("lotus", Material.field_151585_k, field_149779_h);
        func_149711_c(0.0F);
        setHarvestLevel("axe", -1);
    }

    /** o bloco de baixo precisa ser de material agua */
    static boolean sobreAgua(World w, int x, int y, int z) {
        // This checks material, so any block whose material is water qualifies.
        return w.func_147439_a(x, y - 1, z).func_149688_o() == Material.field_151586_h;
    }

    @Override
    public boolean func_149742_c(World w, int x, int y, int z) {
        return super.func_149742_c(w, x, y, z) && sobreAgua(w, x, y, z);
    }

    @Override
    public void func_149695_a(World w, int x, int y, int z, Block vizinho) {
        if (!sobreAgua(w, x, y, z)) {
            // The drop uses the current meta and runs before the position is cleared, while the
            // block is still in place.
            func_149697_b(w, x, y, z, w.func_72805_g(x, y, z), 0);
            w.func_147468_f(x, y, z);
        }
    }
}
