/*
 * Low slab whose top texture is one of 16 variants, chosen by which of its four horizontal
 * neighbours belong to the set passed to conectaCom. The sides and bottom use fixed icons.
 * func_149651_a registers all icons, and func_149673_e builds the top index from one bit per
 * unconnected side.
 */
package com.pelreria.decocrow.blocos;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;

/**
 * Estrado baixo cujo tampo muda conforme os vizinhos com que se conecta.
 */
public class BlocoEstrado extends Block {

    /**
     * One bit per side with no connecting neighbour. Together the bits index the 16 top icons,
     * where 15 means no side is connected.
     */
    private static final int NORTE = 1, SUL = 2, OESTE = 4, LESTE = 8;

    private final String nome;
    /**
     * Must be set through conectaCom before func_149673_e runs, since that method calls contains
     * on it for every neighbour.
     */
    private Set<Block> conecta;

    @SideOnly(Side.CLIENT)
    private IIcon[] tampos;
    @SideOnly(Side.CLIENT)
    private IIcon lado;
    @SideOnly(Side.CLIENT)
    private IIcon fundo;

    public BlocoEstrado(String nome, int alturaPx) {
        super(Material.field_151576_e);
        this.nome = nome;
        this.func_149711_c(0.8F);
        this.func_149672_a(field_149769_e);
        this.setHarvestLevel("pickaxe", 0);
        // Height is given in pixels out of 16: alturaPx 4 gives a top at 0.25.
        this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, alturaPx / 16.0F, 1.0F);
        this.func_149713_g(255);
        this.field_149783_u = true; // luz tirada dos vizinhos
    }

    public BlocoEstrado conectaCom(Set<Block> blocos) {
        this.conecta = blocos;
        return this;
    }

    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister reg) {
        this.tampos = new IIcon[16];
        for (int m = 0; m < 16; m++)
            this.tampos[m] = reg.func_94245_a(String.format(
                    "%s:estrado/%s_m%02d", "decocrow", this.nome, m));
        this.lado = reg.func_94245_a("decocrow:" + this.nome + "_lado");
        // O fundo usa a textura do tampo de arenito.
        this.fundo = reg.func_94245_a("decocrow:arenito_tampo");
        this.field_149761_L = this.lado;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_149691_a(int side, int meta) {
        // Without world context the top shows icon 15, the variant with no connections.
        if (side == 1) return this.tampos[15];
        return side == 0 ? this.fundo : this.lado;
    }

    @SideOnly(Side.CLIENT)
    public IIcon func_149673_e(IBlockAccess w, int x, int y, int z, int side) {
        if (side != 1) return side == 0 ? this.fundo : this.lado;
        int m = 0;
        if (!this.conecta.contains(w.func_147439_a(x, y, z - 1))) m |= NORTE;
        if (!this.conecta.contains(w.func_147439_a(x, y, z + 1))) m |= SUL;
        if (!this.conecta.contains(w.func_147439_a(x - 1, y, z))) m |= OESTE;
        if (!this.conecta.contains(w.func_147439_a(x + 1, y, z))) m |= LESTE;
        // Example: a slab connected only to the north gets m = SUL | OESTE | LESTE = 14.
        return this.tampos[m];
    }
}
