/*
 * Slab built from an existing base block. Each metadata variant takes its own name and borrows the
 * base block's icon for a mapped base metadata. A single and a double instance are linked by
 * parear. Both drop and pick as the single one, and only the single one lists its variants in the
 * creative tab.
 */
package com.pelreria.decocrow.blocos;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlocoLaje extends BlockSlab {

    private final Block base;
    private final int[] metasBase;
    private final String nome;
    private final String[] variantes;

    private BlocoLaje simples;
    private BlocoLaje dupla;

    public BlocoLaje(boolean dupla, Block base, String nome, int[] metasBase,
                     String[] variantes) {
        super(dupla, base.func_149688_o());
        this.base = base;
        this.nome = nome;
        this.metasBase = metasBase;
        this.variantes = variantes;
        func_149711_c(0.8F);
        func_149672_a(field_149769_e);
        setHarvestLevel("pickaxe", 0);
        field_149783_u = true;
    }

    /** Liga a laje simples e a dupla entre si. */
    public static void parear(BlocoLaje simples, BlocoLaje dupla) {
        // Both instances end up pointing at the same simples and dupla, so simples() and dupla()
        // give the same answer whichever half is asked.
        dupla.simples = simples;
        simples.simples = simples;
        dupla.dupla = dupla;
        simples.dupla = dupla;
    }

    public BlocoLaje simples() {
        return simples;
    }

    public BlocoLaje dupla() {
        return dupla;
    }

    public boolean ehDupla() {
        return field_150004_a;
    }

    private int variante(int meta) {
        // The low three bits pick the variant, which leaves out bit 8, the upper-half flag of
        // vanilla slabs. An index past variantes falls back to 0: with two variants, meta 9 gives
        // 1 and meta 13 gives 0.
        int v = meta & 7;
        return v < variantes.length ? v : 0;
    }

    @Override
    public String func_150002_b(int meta) {
        return "tile.decocrow." + nome + "." + variantes[variante(meta)];
    }

    @SideOnly(Side.CLIENT)
    @Override
    public IIcon func_149691_a(int lado, int meta) {
        return base.func_149691_a(lado, metasBase[variante(meta)]);
    }

    /**
     * No icons of its own are registered, since func_149691_a takes them from the base block.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void func_149651_a(IIconRegister reg) {
    }

    @Override
    public Item func_149650_a(int meta, Random r, int fortuna) {
        // sempre dropa a laje simples
        return Item.func_150898_a(simples);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public Item func_149694_d(World w, int x, int y, int z) {
        // pick block sempre da a laje simples
        return Item.func_150898_a(simples);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149666_a(Item item, CreativeTabs aba, List lista) {
        // The double slab adds nothing here, so the tab lists only single slabs, one stack per
        // variant.
        if (field_150004_a) return;
        for (int i = 0; i < variantes.length; i++) {
            lista.add(new ItemStack(item, 1, i));
        }
    }
}
