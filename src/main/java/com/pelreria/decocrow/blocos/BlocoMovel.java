/*
 * Turns a model file, parsed by ModeloJson into a Dados, into a grid of models indexed by variant
 * and quarter-turn. Both choices are packed into meta: facing in bits 0-1, variant in bits 2-3.
 * The public constructor reads the file by name, while the protected one takes a ready Dados.
 * Dados.com swaps the geometry but keeps names, particles and light. On placement, the facing
 * comes from the placer's yaw and the variant from the stack damage, clamped to the models
 * available.
 */
package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.modelo.BlocoModelado;
import com.pelreria.decocrow.modelo.Modelo;
import com.pelreria.decocrow.modelo.ModeloJson;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * Movel decorativo com modelo lido de json: giro nos bits 0-1 da meta e
 * variante nos bits 2-3.
 */
public class BlocoMovel extends BlocoModelado implements ComVariantes {

    private final Modelo[][] modelos;   // [variante][giro]
    private final String[] nomes;       // uma por variante
    private final String[] particulas;  // uma por variante

    public BlocoMovel(String modelo, Material material, Block.SoundType som) {
        this(Dados.ler(modelo), material, som);
    }

    protected BlocoMovel(Dados d, Material material, Block.SoundType som) {
        super(material);
        // The variant count comes from the geometry; nomes and particulas are indexed by the same
        // variant number.
        int n = d.modelos.length;
        modelos = new Modelo[n][4];
        for (int v = 0; v < n; v++)
            for (int q = 0; q < 4; q++) modelos[v][q] = d.modelos[v].girado(q);
        nomes = d.nomes;
        particulas = d.particulas;
        func_149711_c(1.0F);
        func_149752_b(5.0F);
        func_149672_a(som);
        func_149715_a(d.luz);
        // Stone material gets the pickaxe tool; any other material gets the axe.
        setHarvestLevel(material == Material.field_151576_e ? "pickaxe" : "axe", 0);
        ajustarLimites(0);
    }

    /** Conteudo lido do json: modelos, nomes e particulas por variante. */
    public static final class Dados {
        public final Modelo[] modelos;
        public final String[] nomes;
        public final String[] particulas;
        public final float luz;
        // Lido inteiro, pros herdeiros lerem campos proprios sem reler o json.
        public final ModeloJson.Lido lido;

        public Dados(Modelo[] modelos, String[] nomes, String[] particulas, float luz,
                     ModeloJson.Lido lido) {
            this.modelos = modelos;
            this.nomes = nomes;
            this.particulas = particulas;
            this.luz = luz;
            this.lido = lido;
        }

        public static Dados ler(String modelo) {
            ModeloJson.Lido lido = ModeloJson.carregar(modelo);
            String padrao = lido.particula != null ? lido.particula : "movel_madeira";
            // There is always at least one entry: a file with no variants yields one model from
            // lido.modelo, an empty name and the fallback particle.
            int n = Math.max(1, lido.variantes.size());
            Modelo[] m = new Modelo[n];
            String[] nomes = new String[n], part = new String[n];
            for (int v = 0; v < n; v++) {
                ModeloJson.Variante va = lido.variantes.isEmpty() ? null : lido.variantes.get(v);
                m[v] = va == null ? lido.modelo : va.modelo;
                nomes[v] = va == null ? "" : va.nome;
                // Particle precedence: the variant's own, then the file-level particula, then
                // movel_madeira.
                part[v] = va != null && va.particula != null ? va.particula : padrao;
            }
            return new Dados(m, nomes, part, lido.luz, lido);
        }

        /** Troca so a geometria, mantendo nomes/particula/luz. */
        public Dados com(Modelo[] outros) {
            return new Dados(outros, nomes, particulas, luz, lido);
        }
    }

    public boolean temVariantes() { return modelos.length > 1; }

    @Override public String[] variantes() { return nomes; }

    /** Variante guardada nos bits 2-3 da meta; fora do intervalo vira 0. */
    protected int variante(int meta) {
        // Only two bits, so at most four variants can be addressed. Meta 13 (binary 1101) gives
        // variant 3 and facing 1, and with only two models variant 3 becomes 0.
        int v = (meta >> 2) & 0x3;
        return v < modelos.length ? v : 0;
    }

    /**
     * The low two bits always fall within 0..3, so the facing needs no clamp.
     */
    @Override public Modelo modelo(int meta) { return modelos[variante(meta)][meta & 0x3]; }

    @Override public Modelo modeloItem(int dano) {
        // The item damage indexes variants directly; damage outside the model count falls back to
        // 0.
        return modelos[dano >= 0 && dano < modelos.length ? dano : 0][0];
    }

    @Override protected List<Modelo> todosModelos() {
        List<Modelo> r = new ArrayList<Modelo>();
        for (Modelo[] m : modelos) r.add(m[0]);
        return r;
    }

    @Override protected String texturaParticula() { return particulas[0]; }

    public int func_149692_a(int meta) {
        return variante(meta);
    }

    @SideOnly(Side.CLIENT)
    public void func_149666_a(Item item, CreativeTabs aba, List lista) {
        for (int i = 0; i < modelos.length; i++) lista.add(new ItemStack(item, 1, i));
    }

    @Override
    public void func_149689_a(World w, int x, int y, int z, EntityLivingBase quem, ItemStack stack) {
        int olhar = MathHelper.func_76128_c(quem.field_70177_z * 4f / 360f + 0.5D) & 0x3;
        // A null stack gives 0, and other damage is clamped: damage 7 with three models gives
        // variant 2.
        int v = stack == null ? 0 : Math.max(0, Math.min(modelos.length - 1, stack.func_77960_j()));
        // Same layout that variante and modelo decode: variant shifted into bits 2-3, facing in
        // bits 0-1.
        w.func_72921_c(x, y, z, (v << 2) | (olhar + 2 & 0x3), 2);
    }
}
