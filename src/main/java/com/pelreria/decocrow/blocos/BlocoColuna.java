package com.pelreria.decocrow.blocos;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;

/**
 * Coluna decorativa de pedra. Os lados mudam de textura conforme há coluna em cima e/ou embaixo:
 * sozinha, base, meio ou topo; em cima e embaixo fica sempre o tampo.
 */
public class BlocoColuna extends Block {

    @SideOnly(Side.CLIENT)
    private IIcon sozinha, base, meio, topo, tampo;

    public BlocoColuna() {
        super(Material.field_151576_e);
        func_149711_c(0.8F);
        func_149672_a(Block.field_149769_e);
        setHarvestLevel("pickaxe", 0);
    }

    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister reg) {
        String p = "decocrow:coluna_";
        sozinha = reg.func_94245_a(p + "sozinha");
        base = reg.func_94245_a(p + "base");
        meio = reg.func_94245_a(p + "meio");
        topo = reg.func_94245_a(p + "topo");
        tampo = reg.func_94245_a(p + "tampo");
        // Faces 0 and 1 are the bottom and the top, which always get the cap texture.
        field_149761_L = sozinha; // partícula e ícone: o vulto inteiro
    }

    /** Sem mundo (inventário, mão): o vulto inteiro. */
    @SideOnly(Side.CLIENT)
    public IIcon func_149691_a(int lado, int meta) {
        return lado < 2 ? tampo : sozinha;
    }

    @SideOnly(Side.CLIENT)
    public IIcon func_149673_e(IBlockAccess w, int x, int y, int z, int lado) {
        if (lado < 2) {
            return tampo;
        }
        // Only this same block instance counts as a neighbour; another column block registered
        // separately does not join.
        boolean emCima = w.func_147439_a(x, y + 1, z) == this;
        boolean embaixo = w.func_147439_a(x, y - 1, z) == this;
        // A column of three gives base, middle, top from bottom to top.
        if (emCima && embaixo) {
            return meio;
        }
        if (emCima) {
            return base;
        }
        if (embaixo) {
            return topo;
        }
        return sozinha;
    }
}
