package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.modelo.BlocoModelado;
import com.pelreria.decocrow.modelo.Modelo;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * Armadilha de laminas (piso, teto ou parede). As laminas saem e recolhem num ciclo fixo,
 * acompanhado pelo tick programado do bloco.
 */
public class BlocoLaminas extends BlocoModelado {

    public enum Origem {
        CHAO, TETO, PAREDE
    }

    private final Origem origem;
    /**
     * All 3 states times 4 rotations are built once here, so rendering only indexes the array.
     */
    private final Modelo[][] modelos = new Modelo[3][4]; // [estado][direcao]
    private final String textura;

    public BlocoLaminas(Origem origem, String textura) {
        super(Material.field_151573_f);
        this.origem = origem;
        this.textura = textura;
        func_149711_c(2.0F);
        func_149752_b(10.0F);
        func_149672_a(field_149777_j);
        setHarvestLevel("pickaxe", 1);
        for (int e = 0; e < 3; e++) {
            Modelo base = montar(e);
            for (int q = 0; q < 4; q++) modelos[e][q] = base.girado(q); // uma copia por direcao
        }
    }

    // M O D E L O

    /** inclinacao da ponta de cada lamina, proporcional a altura. */
    private static final float[] INCLINACAO = {-0.22F, 0.14F, -0.08F, 0.26F, 0.0F};
    /** posicao do meio de cada lamina ao longo do bloco. */
    private static final float[] POSICAO = {2.5F, 5.5F, 8.0F, 10.5F, 13.5F};
    /** fator de altura de cada lamina. */
    private static final float[] TAMANHO = {0.82F, 1.0F, 0.92F, 1.0F, 0.78F};

    private Modelo montar(int estado) {
        // Indexed by state: RECOLHIDA, SAINDO, ESTENDIDA.
        float f = estado == RECOLHIDA ? 0.10F : estado == SAINDO ? 0.38F : 1.00F; // altura das laminas por estado
        Modelo m = new Modelo();

        // placa de base
        if (origem == Origem.CHAO) {
            m.caixa(1, 0, 6, 15, 1, 10).todas(textura);
        } else if (origem == Origem.TETO) {
            m.caixa(1, 15, 6, 15, 16, 10).todas(textura);
        } else {
            m.caixa(1, 1, 0, 15, 15, 1).todas(textura);
        }

        // laminas: planos que afinam da base ate a ponta
        for (int i = 0; i < POSICAO.length; i++) {
            // The extended middle blade is 14.5 × 1.00 × 0.92 ≈ 13.3px tall; retracted, it is
            // about 1.3px.
            float alt = 14.5F * f * TAMANHO[i];
            float meio = POSICAO[i];
            // The tip offset grows with height. Extended blade 0 is about 11.9px tall and leans
            // about -2.6px in z.
            float incl = INCLINACAO[i] * alt;
            // The base is 4.2px wide and the tip 0.7px. The base starts at 0.6, inside the 1px
            // plate.
            float pe = 2.1F;
            float ponta = 0.35F;
            if (origem == Origem.CHAO) {
                m.plano(new float[][]{
                        {meio - ponta, alt, 8f + incl},   // ponta
                        {meio - pe, 0.6f, 8f},            // base
                        {meio + pe, 0.6f, 8f},
                        {meio + ponta, alt, 8f + incl},   // ponta
                }).textura(textura);
            } else if (origem == Origem.TETO) {
                m.plano(new float[][]{
                        {meio - ponta, 16f - alt, 8f + incl},
                        {meio - pe, 15.4f, 8f},
                        {meio + pe, 15.4f, 8f},
                        {meio + ponta, 16f - alt, 8f + incl},
                }).textura(textura);
            } else { // parede: laminas saindo da face norte
                m.plano(new float[][]{
                        {8f + incl, meio + ponta, alt}, // ponta
                        {8f, meio + pe, 0.6f},          // base
                        {8f, meio - pe, 0.6f},
                        {8f + incl, meio - ponta, alt}, // ponta
                }).textura(textura);
            }
        }
        return m;
    }

    // C I C L O

    public static final int CICLO = 32;
    /**
     * The 32-tick cycle is the 1.6 s shown on click, at 20 ticks per second.
     */
    public static final int FORA = 10;                    // ticks com a lamina estendida
    public static final int AVISO = 6;                    // ticks de aviso antes de estender
    /**
     * 8 ticks, so the four phases spread evenly over the cycle.
     */
    public static final int DESLOCAMENTO = CICLO / 4;     // atraso entre fases vizinhas

    public static final int RECOLHIDA = 0;
    public static final int SAINDO = 1;
    public static final int ESTENDIDA = 2;

    // bits 0..1: fase
    public static int fase(int meta) {
        return meta & 3;
    }

    /** estado visual gravado nos bits 2..3, limitado a ESTENDIDA. */
    public static int estadoGravado(int meta) {
        // Bits 2..3 can hold 3. The clamp keeps the index into modelos within its 3 states.
        return Math.min(ESTENDIDA, (meta >> 2) & 3);
    }

    public static int estado(long tempo, int meta) {
        // The double modulo keeps the step in 0..31 even for a negative sum. Example: time 100
        // with phase 1 gives (100 + 8) % 32 = 12.
        int passo = (int) ((((tempo + (long) fase(meta) * DESLOCAMENTO) % CICLO) + CICLO) % CICLO);
        // Per cycle: steps 0..9 extended, 10..25 retracted, 26..31 warning (SAINDO), then extended
        // again.
        if (passo < FORA) return ESTENDIDA;
        if (passo < FORA + AVISO) return RECOLHIDA;
        if (passo >= CICLO - AVISO) return SAINDO;    // aviso antes de estender
        return RECOLHIDA;
    }

    public boolean machuca(World w, int meta) {
        // Damage follows the world clock, not the stored meta, so it stays on time even when the
        // displayed state lags.
        return estado(w.func_82737_E(), meta) == ESTENDIDA;
    }

    /** Area em que a lamina estendida causa dano. */
    public AxisAlignedBB caixaDeDano(int x, int y, int z, int meta) {
        if (origem == Origem.CHAO) {
            return AxisAlignedBB.func_72330_a(x, y, z, x + 1.0, y + 0.95, z + 1.0);
        }
        if (origem == Origem.TETO) {
            return AxisAlignedBB.func_72330_a(x, y + 0.05, z, x + 1.0, y + 1.0, z + 1.0);
        }
        // parede: o bloco inteiro
        return AxisAlignedBB.func_72330_a(x, y, z, x + 1.0, y + 1.0, z + 1.0);
    }

    /** ticks ate a proxima mudanca de estado = quando o tick deve voltar a olhar. */
    private static int ateMudar(long tempo, int meta) {
        int agora = estado(tempo, meta);
        // Every state occurs within one cycle, so a change is found within 16 ticks, the longest
        // run (retracted). At step 0 the answer is 10.
        for (int d = 1; d < CICLO; d++) {
            if (estado(tempo + d, meta) != agora) return d;
        }
        return CICLO;
    }

    public void func_149726_b(World w, int x, int y, int z) {
        // Starts the tick loop; each tick schedules the next one.
        w.func_147464_a(x, y, z, this, 1);
    }

    // M E C A N I C A (tick programado)

    @Override
    public void func_149674_a(World w, int x, int y, int z, Random r) {
        int meta = w.func_72805_g(x, y, z);
        int agora = estado(w.func_82737_E(), meta);
        // Meta is written only when the state changes, and the phase bits are kept. The largest
        // value, 3 | 2 << 2 = 11, fits the 4-bit meta.
        if (agora != estadoGravado(meta)) {
            w.func_72921_c(x, y, z, fase(meta) | (agora << 2), 2);
            // The click plays once, at the start of the warning.
            if (agora == SAINDO) {
                w.func_72908_a(x + 0.5, y + 0.5, z + 0.5, "random.click", 0.5F, 0.6F);
            }
        }
        w.func_147464_a(x, y, z, this, ateMudar(w.func_82737_E(), meta));
    }

    /** parede: gira para a primeira face solida vizinha (norte, leste, sul, senao oeste).
     *  piso/teto: gira 90 graus so com parede a leste ou oeste e nenhuma a norte ou sul. */
    private int direcaoPelaParede(IBlockAccess w, int x, int y, int z) {
        ForgeDirection S = ForgeDirection.SOUTH, N = ForgeDirection.NORTH;
        ForgeDirection L = ForgeDirection.EAST, O = ForgeDirection.WEST;
        // Each check looks at the neighbour's face that touches this block.
        boolean norte = w.isSideSolid(x, y, z - 1, S, false);
        boolean sul = w.isSideSolid(x, y, z + 1, N, false);
        boolean leste = w.isSideSolid(x + 1, y, z, O, false);
        boolean oeste = w.isSideSolid(x - 1, y, z, L, false);
        if (origem == Origem.PAREDE) {
            if (norte) return 0;
            if (leste) return 1;
            if (sul) return 2;
            // With no solid wall at all, the wall version still takes direction 3.
            return 3;
        }
        // Floor and ceiling rotate only when a wall is east or west and none is north or south.
        return (!leste && !oeste || norte || sul) ? 0 : 1;
    }

    // R E N D E R

    @Override
    public Modelo modelo(int meta) {
        // Without a world position no neighbours can be read, so direction 0 is used.
        return modelos[estadoGravado(meta)][0];
    }

    @Override
    public Modelo modelo(IBlockAccess w, int x, int y, int z) {
        int meta = w.func_72805_g(x, y, z);
        int dir = direcaoPelaParede(w, x, y, z);
        return modelos[estadoGravado(meta)][dir];
    }

    @Override
    public Modelo modeloItem(int dano) {
        return modelos[ESTENDIDA][0];
    }

    @Override
    protected List<Modelo> todosModelos() {
        List<Modelo> r = new ArrayList<>();
        for (int e = 0; e < 3; e++) r.add(modelos[e][0]);
        return r;
    }

    @Override
    protected int[] metas() {
        return new int[]{0, 1, 2, 3};
    }

    @Override
    protected String texturaParticula() {
        return textura;
    }

    // C O L I S A O (nenhuma)

    @Override
    public AxisAlignedBB func_149668_a(World w, int x, int y, int z) {
        // No collision box, so entities pass through. Harm comes from caixaDeDano.
        return null;
    }

    // C O L O C A C A O

    @Override
    public void func_149689_a(World w, int x, int y, int z, EntityLivingBase quem, ItemStack item) {
        w.func_147464_a(x, y, z, this, 1);
    }

    // clique de mao vazia avanca a fase

    @Override
    public boolean func_149727_a(World w, int x, int y, int z, EntityPlayer p, int lado, float hx, float hy, float hz) {
        // Only an empty hand changes the phase; with an item held the click is not consumed.
        if (p.func_70694_bm() != null) return false;
        if (!w.field_72995_K) {
            int meta = w.func_72805_g(x, y, z);
            int nova = (fase(meta) + 1) & 3;
            // The stored state is kept. The next scheduled tick brings it in line with the new
            // phase.
            w.func_72921_c(x, y, z, nova | (estadoGravado(meta) << 2), 3);
            p.func_145747_a(new ChatComponentText(
                    "\u00a77Laminas: fase " + nova + " de 4 (ciclo de " + 1.6 + "s)"));
        }
        return true;
    }

    // A B A

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149666_a(Item item, CreativeTabs aba, List lista) {
        // Only meta 0 is listed; the phase is set by clicking after placement.
        lista.add(new ItemStack(item, 1, 0));
    }

    public Origem origem() {
        return origem;
    }
}
