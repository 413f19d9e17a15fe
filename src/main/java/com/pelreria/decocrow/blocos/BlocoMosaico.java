/*
 * Chooses the top-face texture from a 4x16 grid. The first index is a quadrant taken from the low
 * bits of x and z. The second is a 4-bit mask of which horizontal neighbours are not this block.
 * Other faces use two fixed icons, and func_149651_a must run before the icon methods, which index
 * tampos directly.
 */
package com.pelreria.decocrow.blocos;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;

/**
 * Mosaico azul: o tampo escolhe o quadrante pela posicao (x, z) e a borda
 * pelos vizinhos que nao sao mosaico.
 */
public class BlocoMosaico extends Block {

    /**
     * Bit flags OR-ed into the border mask; every combination of the four is an index from 0 to
     * 15.
     */
    private static final int NORTE = 1, SUL = 2, OESTE = 4, LESTE = 8;

    @SideOnly(Side.CLIENT) private IIcon[][] tampos;   // [quadrante 0-3][bordas 0-15]
    @SideOnly(Side.CLIENT) private IIcon lado, fundo;

    public BlocoMosaico() {
        super(Material.field_151576_e);
        func_149711_c(0.8F);
        func_149672_a(field_149769_e);
        setHarvestLevel("pickaxe", 0);
    }

    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister reg) {
        tampos = new IIcon[4][16];
        // Quadrant p is named by p % 2 and p / 2, the inverse of px + pz * 2 below, with m padded
        // to two digits.
        for (int p = 0; p < 4; p++)
            for (int m = 0; m < 16; m++)
                tampos[p][m] = reg.func_94245_a(String.format("%s:mosaico/azul_p%d%d_m%02d",
                    "decocrow", p % 2, p / 2, m));
        lado = reg.func_94245_a("decocrow:arenito_liso");
        fundo = reg.func_94245_a("decocrow:arenito_tampo");
        field_149761_L = lado;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_149691_a(int side, int meta) {
        if (side == 1) return tampos[0][15];    // fora do mundo: tampo com todas as bordas
        return side == 0 ? fundo : lado;
    }

    @SideOnly(Side.CLIENT)
    public IIcon func_149673_e(IBlockAccess w, int x, int y, int z, int side) {
        if (side != 1) return side == 0 ? fundo : lado;
        // Example: x = 3, z = -2 gives px = 1 and pz = 0, so quadrant 1. If only the north and
        // east neighbours differ, m = 1 | 8 = 9.
        int px = x & 1, pz = z & 1;
        int m = 0;
        if (w.func_147439_a(x, y, z - 1) != this) m |= NORTE;
        if (w.func_147439_a(x, y, z + 1) != this) m |= SUL;
        if (w.func_147439_a(x - 1, y, z) != this) m |= OESTE;
        if (w.func_147439_a(x + 1, y, z) != this) m |= LESTE;
        return tampos[px + pz * 2][m];
    }
}
