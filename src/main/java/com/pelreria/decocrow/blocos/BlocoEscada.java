package com.pelreria.decocrow.blocos;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStairs;

/**
 * Escada feita a partir de um bloco base, coletada com picareta.
 */
public class BlocoEscada extends BlockStairs {

    public BlocoEscada(Block base, int meta) {
        super(base, meta);
        // This is the same flag BlocoEstrado sets to take its light from its neighbours.
        this.field_149783_u = true;
        this.setHarvestLevel("pickaxe", 0);
    }
}
