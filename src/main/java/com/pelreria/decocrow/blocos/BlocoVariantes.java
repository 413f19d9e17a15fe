/*
 * Simple block whose metadata selects a variant. Each variant gets its own side icon named
 * prefix_variant, and an optional shared icon covers the top and bottom. The dropped item keeps
 * the metadata, and the creative list shows one stack per variant.
 */
package com.pelreria.decocrow.blocos;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

/**
 * Bloco 1x1 com uma textura por variante, num mesmo item (metadado 0..n-1).
 */
public class BlocoVariantes extends Block implements ComVariantes {

    private final String prefixo;
    private final String tampo;
    private final String[] variantes;

    @SideOnly(Side.CLIENT)
    private IIcon[] lados;
    @SideOnly(Side.CLIENT)
    private IIcon iconeTampo;

    /** tampo opcional (textura compartilhada por todas as variantes nas faces superiores/inferiores) */
    public BlocoVariantes(Material material, String prefixo, String tampo, String... variantes) {
        super(material);
        this.prefixo = prefixo;
        this.tampo = tampo;
        this.variantes = variantes;
    }

    @Override
    public String[] variantes() {
        return variantes;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149651_a(IIconRegister reg) {
        // The variant array must not be empty, since lados[0] is read below as the block icon.
        lados = new IIcon[variantes.length];
        for (int i = 0; i < variantes.length; i++) {
            lados[i] = reg.func_94245_a("decocrow:" + prefixo + "_" + variantes[i]);
        }
        iconeTampo = tampo != null ? reg.func_94245_a("decocrow:" + tampo) : null;
        // default icon: the first variant
        this.field_149761_L = lados[0];
    }

    @SideOnly(Side.CLIENT)
    @Override
    public IIcon func_149691_a(int side, int meta) {
        // Sides 0 and 1 (bottom and top) use the shared icon only when one was given. Out-of-range
        // metadata falls back to variant 0 instead of indexing past the array.
        if (side < 2 && iconeTampo != null) return iconeTampo;
        return lados[meta < lados.length ? meta : 0];
    }

    @Override
    public int func_149692_a(int meta) {
        // Returning the metadata unchanged keeps the broken block's variant on the dropped item.
        return meta;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149666_a(Item item, CreativeTabs aba, List lista) {
        // Stack damage i matches metadata i, so each listed stack places its own variant.
        for (int i = 0; i < variantes.length; i++) {
            lista.add(new ItemStack(item, 1, i));
        }
    }
}
