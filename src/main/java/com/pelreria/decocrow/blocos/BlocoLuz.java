/*
 * Defines a block with three variants whose light level comes from the metadata. One clamp,
 * variante, feeds the light lookup, the value returned from func_149692_a and func_149660_a, and
 * the icon choice. As a result, meta 0, 1 and 2 give levels 15, 11 and 7, and any other meta
 * behaves as meta 0. On the client, icons are registered once per name and read back by index. The
 * ray trace is cut short while w.field_72995_K is set and DecoCrow.proxy.segurando(this) is false.
 */
package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.DecoCrow;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Bloco de luz invisivel e inquebravel em tres intensidades (forte, media,
 * fraca), escolhidas pela meta.
 */
public class BlocoLuz extends Block implements ComVariantes {

    public static final Material MATERIAL = new Material(MapColor.field_151660_b);

    /**
     * Order matters: index i is the meta value, the creative stack damage and the icon index, and
     * NIVEL and icones are read in parallel with it.
     */
    private static final String[] NOMES = {"forte", "media", "fraca"};
    // Nivel de luz de cada variante, na mesma ordem de NOMES.
    private static final int[] NIVEL = {15, 11, 7};

    @SideOnly(Side.CLIENT)
    private IIcon[] icones;

    public BlocoLuz() {
        super(MATERIAL);
        func_149722_s();
        func_149752_b(6000000.0F);
        func_149713_g(0);
        func_149672_a(field_149769_e);
        func_149649_H();
    }

    public boolean func_149662_c() { return false; }
    @Override public boolean func_149686_d() { return false; }

    // Sem render no mundo.
    public int func_149645_b() { return -1; }
    public int func_149656_h() { return 2; }

    @Override public String[] variantes() { return NOMES; }

    public int func_149692_a(int meta) { return variante(meta); }

    /**
     * Keeps every array lookup in bounds: meta 5 or -1 both return 0.
     */
    private static int variante(int meta) {
        return meta >= 0 && meta < NOMES.length ? meta : 0;
    }

    public int getLightValue(IBlockAccess w, int x, int y, int z) {
        // The meta is read at the position on each call, so meta 1 gives NIVEL[1] = 11.
        return NIVEL[variante(w.func_72805_g(x, y, z))];
    }

    @Override
    public int func_149660_a(World w, int x, int y, int z, int lado,
                             float hx, float hy, float hz, int metaItem) {
        // The item damage becomes the placed meta after clamping, so damage 4 places variant 0.
        return variante(metaItem);
    }

    @SideOnly(Side.CLIENT)
    public void func_149666_a(Item item, CreativeTabs aba, List lista) {
        // One stack per name, damage 0 to 2, exactly the range the clamp lets through.
        for (int i = 0; i < NOMES.length; i++) lista.add(new ItemStack(item, 1, i));
    }

    public Item func_149650_a(int meta, Random rng, int fortune) { return null; }

    @Override
    public AxisAlignedBB func_149668_a(World w, int x, int y, int z) { return null; }

    public boolean canPlaceTorchOnTop(World w, int x, int y, int z) { return false; }

    /** No cliente o bloco so pode ser mirado quando o jogador o segura. */
    @Override
    public MovingObjectPosition func_149731_a(World w, int x, int y, int z, Vec3 de, Vec3 ate) {
        if (w.field_72995_K && !DecoCrow.proxy.segurando(this)) return null;
        return super.func_149731_a(w, x, y, z, de, ate);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_149646_a(IBlockAccess w, int x, int y, int z, int side) {
        return false;
    }

    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister reg) {
        icones = new IIcon[NOMES.length];
        for (int i = 0; i < NOMES.length; i++)
            icones[i] = reg.func_94245_a("decocrow:luz_" + NOMES[i]);
        // The first icon is also stored in field_149761_L, which func_149691_a falls back to while
        // icones is still null.
        this.field_149761_L = icones[0];
    }

    @Override @SideOnly(Side.CLIENT)
    public IIcon func_149691_a(int side, int meta) {
        // Before func_149651_a has run, icones is null and the fallback icon is used. After that,
        // an unknown meta shows the first icon.
        return icones == null ? field_149761_L : icones[variante(meta)];
    }
}
