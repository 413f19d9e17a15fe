package com.pelreria.decocrow.blocos;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/**
 * Grade de gaiola: liga-se a outras grades, a portas de gaiola e a portas
 * grandes de gaiola.
 */
public class BlocoGaiola extends BlocoBalaustre {

    public BlocoGaiola() {
        super("gaiola_grade", Material.field_151573_f, field_149777_j);
    }

    @Override
    protected boolean ligaCom(Block b) {
        // Keep in step with BlocoGaiolaForro.parede, which tests the same three kinds.
        return b instanceof BlocoGaiola
                || b instanceof BlocoGaiolaPorta
                || (b instanceof BlocoPortaGrande
                        && ((BlocoPortaGrande) b).ehGaiola());
    }
}
