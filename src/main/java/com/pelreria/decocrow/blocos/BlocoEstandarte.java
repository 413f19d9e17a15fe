/*
 * Banner block whose model depends on the identical blocks stacked above and below it. The
 * constructor prebuilds every design, rotation and piece model with montar. modelo(IBlockAccess…)
 * scans up to ALCANCE matching blocks in each direction to choose which piece this block shows.
 * Metadata packs the facing in bits 0–1 and the design in bits 2–3. func_149660_a writes the
 * design on placement, then func_149689_a adds the facing from the placer's yaw. Item damage is
 * the design index, so drops, pick-block and the creative list all use it.
 */
package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.modelo.BlocoModelado;
import com.pelreria.decocrow.modelo.Modelo;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Estandarte: faixa fina pendurada numa haste; blocos iguais empilhados
 * formam uma única bandeira, com a peça de cada um escolhida pela posição
 * na coluna.
 */
public class BlocoEstandarte extends BlocoModelado implements ComVariantes {

    /** Desenhos da bandeira. */
    private static final String[] DESENHOS = { "olho", "ankh" };

    /** Partes da bandeira conforme a posição na coluna. */
    private static final String[] PECAS = { "sozinho", "topo", "simbolo",
            "simbolo_franja", "meio", "franja" };
    /**
     * Indices into PECAS, so the order must match that array, because montar and the model array
     * are indexed by these values.
     */
    private static final int SOZINHO = 0, TOPO = 1, SIMBOLO = 2,
            SIMBOLO_FRANJA = 3, MEIO = 4, FRANJA = 5;

    /** Quantos blocos iguais se procuram acima e abaixo. */
    private static final int ALCANCE = 16;

    /** [desenho][giro][peça]. */
    private final Modelo[][][] modelos =
            new Modelo[DESENHOS.length][4][PECAS.length];

    public BlocoEstandarte() {
        super(Material.field_151580_n);
        this.func_149711_c(0.8F);
        this.func_149672_a(field_149775_l);
        for (int d = 0; d < DESENHOS.length; d++) {
            for (int p = 0; p < PECAS.length; p++) {
                Modelo base = montar(DESENHOS[d], p);
                for (int q = 0; q < 4; q++)
                    this.modelos[d][q][p] = base.girado(q);
            }
        }
        ajustarLimites(0);
    }

    /**
     * @param peca 0 sozinho, 1 topo, 2 símbolo, 3 símbolo com franja,
     *             4 meio, 5 franja
     */
    private static Modelo montar(String desenho, int peca) {
        // The pieces that can sit at the bottom of a column (alone, symbol with fringe, fringe)
        // get fringed side edges and no bottom face.
        boolean franja = peca == SOZINHO || peca == SIMBOLO_FRANJA
                || peca == FRANJA;
        Modelo m = new Modelo();
        String pano = "estandarte_" + desenho + "_" + PECAS[peca];
        m.caixa(1, 0, 0, 15, 16, 1)
                .naoSolida()
                .face(3, pano)
                .face(2, pano)
                .face(4, franja ? "estandarte_borda_franja"
                                : "estandarte_borda")
                .face(5, franja ? "estandarte_borda_franja"
                                : "estandarte_borda")
                .cima("estandarte_borda")
                .baixo(franja ? null : "estandarte_borda");
        // A haste só vai na peça de cima da bandeira.
        if (peca == SOZINHO || peca == TOPO) {
            // The pole spans the full width in the top two pixels and sits just behind the cloth,
            // at z 1 to 3.
            m.caixa(0, 14, 1, 16, 16, 3)
                    .naoSolida()
                    .todas("estandarte_haste");
        }
        return m;
    }

    private static int direcao(int meta) {
        return meta & 3;
    }

    private static int desenho(int meta) {
        // Two bits allow values 0–3, but there are only two designs, so the modulo folds the extra
        // values back: design bits 3 give 3 % 2 = 1.
        return ((meta >> 2) & 3) % DESENHOS.length;
    }

    @Override
    public Modelo modelo(int meta) {
        return this.modelos[desenho(meta)][direcao(meta)][SOZINHO];
    }

    @Override
    public Modelo modeloItem(int dano) {
        return this.modelos[dano % DESENHOS.length][0][SOZINHO];
    }

    @Override
    public Modelo modelo(IBlockAccess w, int x, int y, int z) {
        int meta = w.func_72805_g(x, y, z);
        int acima = 0, abaixo = 0;
        // Counting stops at the first block that is not this block with exactly the same metadata,
        // so a different design or facing breaks the column.
        while (acima < ALCANCE
                && igual(w, x, y + acima + 1, z, meta)) acima++;
        while (abaixo < ALCANCE
                && igual(w, x, y - abaixo - 1, z, meta)) abaixo++;
        int n = acima + abaixo + 1;
        // i is the position counted from the top of the column, with 0 for the highest block.
        int i = acima;
        int peca;
        // Example with n = 4: i = 0 is the top, i = 1 the symbol, i = 2 the middle and i = 3 the
        // fringe. A column of two gives the top, then the symbol with fringe.
        if (n == 1) peca = SOZINHO;
        else if (i == 0) peca = TOPO;
        else if (n == 2) peca = SIMBOLO_FRANJA;
        else if (i == 1) peca = SIMBOLO;
        else if (i == n - 1) peca = FRANJA;
        else peca = MEIO;
        return this.modelos[desenho(meta)][direcao(meta)][peca];
    }

    private boolean igual(IBlockAccess w, int x, int y, int z, int meta) {
        return w.func_147439_a(x, y, z) == this && w.func_72805_g(x, y, z) == meta;
    }

    @Override
    protected List<Modelo> todosModelos() {
        List<Modelo> r = new ArrayList<Modelo>();
        // Only rotation 0 of each piece is listed, one model per design and piece.
        for (int d = 0; d < DESENHOS.length; d++)
            for (int p = 0; p < PECAS.length; p++)
                r.add(this.modelos[d][0][p]);
        return r;
    }

    @Override
    protected String texturaParticula() {
        return "estandarte_borda";
    }

    @Override
    public String[] variantes() {
        return DESENHOS;
    }

    @Override
    public int func_149660_a(World w, int x, int y, int z, int lado,
            float hx, float hy, float hz, int metaItem) {
        // Stores only the design in bits 2–3, with facing 0. func_149689_a fills in the facing
        // right after placement.
        return (metaItem % DESENHOS.length) << 2;
    }

    @Override
    public void func_149689_a(World w, int x, int y, int z, EntityLivingBase quem,
            ItemStack stack) {
        // Converts the yaw to quarter turns, rounded to the nearest one: a yaw of 90 gives
        // floor(1.5) = 1.
        int olhar = MathHelper.func_76128_c(quem.field_70177_z * 4.0F / 360.0F + 0.5) & 3;
        int meta = w.func_72805_g(x, y, z);
        // The stored facing is the opposite quarter, (olhar + 2) & 3, so olhar 1 stores 3. The
        // design bits are kept.
        w.func_72921_c(x, y, z,
                (meta & ~3) | (olhar + 2 & 3), 2);
    }

    /** Dano do item solto: o desenho. */
    public int func_149692_a(int meta) {
        return desenho(meta);
    }

    /** Dano do item escolhido pelo bloco: o desenho. */
    public int func_149643_k(World w, int x, int y, int z) {
        return desenho(w.func_72805_g(x, y, z));
    }

    /** Um item por desenho. */
    @SideOnly(Side.CLIENT)
    public void func_149666_a(Item item, CreativeTabs aba, List lista) {
        for (int i = 0; i < DESENHOS.length; i++)
            lista.add(new ItemStack(item, 1, i));
    }
}
