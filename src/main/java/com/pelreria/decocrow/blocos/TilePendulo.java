package com.pelreria.decocrow.blocos;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;

/** Tile do pendulo; so amplia a caixa de render. */
public class TilePendulo extends TileEntity
{
    @Override
    public boolean canUpdate()
    {
        return false;
    }

    /**
     * Spans 9 blocks in x and z, from 5 below the block to 2 above it.
     */
    @Override
    public AxisAlignedBB getRenderBoundingBox()
    {
        // Caixa ampla para cobrir o balanco do pendulo abaixo do bloco.
        return AxisAlignedBB.func_72330_a(
                field_145851_c - 4, field_145848_d - 5, field_145849_e - 4,
                field_145851_c + 5, field_145848_d + 2, field_145849_e + 5);
    }
}
