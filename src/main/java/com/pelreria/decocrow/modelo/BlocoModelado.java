package com.pelreria.decocrow.modelo;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.Entity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Bloco descrito por um {@link Modelo}: o mesmo modelo alimenta o render,
 * os limites de seleção e a colisão.
 * <p>
 * Cada subclasse escreve {@code modelo(meta)} e {@code texturaParticula()}.
 */
public abstract class BlocoModelado extends Block {

    /** Id do render dos modelos. */
    public static int renderId = -1;

    /** Os ícones por nome de textura. */
    @SideOnly(Side.CLIENT)
    private Map<String, IIcon> icones;

    /** Se o modelo desenha alguma caixa de vidro — decide passe sólido/translúcido. */
    private Boolean comVidro;

    protected BlocoModelado(Material material) {
        super(material);
    }

    /** O modelo do metadado {@code meta}. */
    public abstract Modelo modelo(int meta);

    /** O modelo deste estado do mundo; por padrão, o do metadado. */
    public Modelo modelo(IBlockAccess w, int x, int y, int z) {
        // The model follows the block's metadata at this position.
        return modelo(w.func_72805_g(x, y, z));
    }

    /** Modelo para desenhar no item; por padrão, o do dano. */
    public Modelo modeloItem(int dano) {
        return modelo(dano);
    }

    /** Os metadados válidos — {0} aqui; subclasses sobrescrevem. */
    protected int[] metas() {
        return new int[] { 0 };
    }

    /**
     * Returns one model per value of metas(), in the same order. Glass detection and icon
     * registration both walk this list.
     */
    protected List<Modelo> todosModelos() {
        List<Modelo> r = new ArrayList<Modelo>();
        for (int m : metas()) r.add(modelo(m));
        return r;
    }

    /** A textura do ícone de inventário e das partículas. */
    protected abstract String texturaParticula();

    public boolean func_149662_c() {
        return false;                       // não é cubo opaco
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    public int func_149645_b() {
        return renderId;
    }

    /** Se o modelo tem alguma caixa de vidro. */
    public boolean temVidro() {
        if (comVidro == null) {
            boolean v = false;
            for (Modelo m : todosModelos()) v |= m.temVidro();
            comVidro = v;
        }
        return comVidro;
    }

    /** 0 = sólido; 1 = translúcido (vidro e similares). */
    @SideOnly(Side.CLIENT)
    public int func_149701_w() {
        return temVidro() ? 1 : 0;
    }

    /** Sem vidro, só o passe 0 tem o que desenhar. */
    public boolean canRenderInPass(int passe) {
        // Pass 0 always draws. Pass 1 draws only when some box is glass, which matches the pass
        // returned above.
        return passe == 0 || temVidro();
    }

    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister reg) {
        icones = new HashMap<String, IIcon>();
        // A texture shared by several models is registered only once. Every name gets the
        // "decocrow:" prefix.
        for (Modelo mo : todosModelos())
            for (String t : mo.texturas())
                if (!icones.containsKey(t))
                    icones.put(t, reg.func_94245_a("decocrow:" + t));
        // The particle icon also stands in for any texture name that icone cannot find.
        field_149761_L = reg.func_94245_a("decocrow:" + texturaParticula());
    }

    /** O ícone da textura pelo nome (ou o de partícula, se não houver). */
    @SideOnly(Side.CLIENT)
    public IIcon icone(String textura) {
        // Before registration, icones is null, so every name falls back to the particle icon.
        IIcon i = icones == null ? null : icones.get(textura);
        return i != null ? i : field_149761_L;
    }

    /** Ícone de inventário e partícula. */
    @SideOnly(Side.CLIENT)
    @Override
    public IIcon func_149691_a(int side, int meta) {
        return field_149761_L;
    }

    /** Limites do bloco pela extensão do modelo do metadado. */
    protected void ajustarLimites(int meta) {
        ajustarLimites(modelo(meta));
    }

    /** Idem, a partir de um modelo já pronto (colisão e seleção). */
    protected void ajustarLimites(Modelo m) {
        // Model extents are in pixels, so dividing by 16 gives block fractions. For example, minX
        // 4 and maxX 12 become 0.25 to 0.75.
        func_149676_a(m.minX() / 16.0F, m.minY() / 16.0F, m.minZ() / 16.0F,
                m.maxX() / 16.0F, m.maxY() / 16.0F, m.maxZ() / 16.0F);
    }

    public void func_149719_a(IBlockAccess w, int x, int y, int z) {
        ajustarLimites(modelo(w, x, y, z));
    }

    public void func_149683_g() {
        // With no world position, the limits come from the model for metadata 0.
        ajustarLimites(0);
    }

    /** Colisão: uma caixa para cada caixa sólida do modelo. */
    public void func_149743_a(World w, int x, int y, int z, AxisAlignedBB mascara,
                              List lista, Entity e) {
        Modelo m = modelo(w, x, y, z);
        // Non-solid boxes are drawn but never collide. Each box is offset by the block position,
        // so x0 2 at x 10 starts at 10.125.
        for (Caixa c : m.caixas()) {
            if (!c.solida()) continue;
            AxisAlignedBB bb = AxisAlignedBB.func_72330_a(x + c.x0 / 16.0, y + c.y0 / 16.0,
                    z + c.z0 / 16.0, x + c.x1 / 16.0, y + c.y1 / 16.0, z + c.z1 / 16.0);
            // Only boxes that intersect the mask are added.
            if (mascara.func_72326_a(bb)) lista.add(bb);
        }
        // Afterwards, the bounds are set back to the full extent of this position's model.
        ajustarLimites(m);
    }
}
