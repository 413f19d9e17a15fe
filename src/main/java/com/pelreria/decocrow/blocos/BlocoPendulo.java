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
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * Pendulo com foice. O bloco em si e so o eixo preso no teto; a foice que
 * balanca fica a cargo da TileEntity. O angulo, os pontos da lamina e o
 * empurrao saem todos das funcoes estaticas daqui.
 */
public class BlocoPendulo extends BlocoModelado {

    /** Duracao de um ciclo completo, em ticks (2 s). */
    public static final int PERIODO = 40;
    /** Abertura da varrida, em graus para cada lado. */
    public static final float AMPLITUDE = 62.0F;
    /** Distancia do eixo ate o ponto usado para o empurrao, em blocos. */
    public static final float COMPRIMENTO = 3.2F;
    /** Largura da lamina na base, em blocos. */
    public static final float RAIO_LAMINA = 0.9F;
    /** Ticks que cada passo de fase adianta o ciclo. */
    public static final int DESLOCAMENTO = 10;
    public static final String CORDA = "corda";

    /** Modelo do eixo preso no teto. */
    private final Modelo eixo;
    /** Textura do bloco, usada tambem nas particulas. */
    private final String textura;

    /** Distancia do eixo ate a base da lamina, em blocos. */
    public static final float FOICE_TOPO = 2.8F;
    /** Distancia do eixo ate a ponta da lamina, em blocos. */
    public static final float FOICE_FIM = 3.55F;

    public BlocoPendulo(String textura) {
        super(Material.field_151573_f);
        this.textura = textura;
        func_149711_c(2.5F);
        func_149752_b(12.0F);
        func_149672_a(field_149777_j);
        setHarvestLevel("pickaxe", 1);

        // So o eixo: o pendulo em si e desenhado pela TileEntity.
        eixo = new Modelo();
        eixo.caixa(5, 12, 5, 11, 16, 11).todas(textura);
        ajustarLimites(0);
    }

    // ---- a conta toda, num lugar so ----
    //
    // Direcao (bits 0-1): direcoes pares balancam no plano Y/Z, impares no plano Y/X.
    // Fase (bits 2-3): adianta o ciclo em quartos de periodo.

    public static int direcao(int meta) {
        return meta & 3;
    }

    public static int fase(int meta) {
        // Shift binds tighter than &, so this reads bits 2-3 and always yields 0..3.
        return meta >> 2 & 3;
    }

    /** Angulo em graus do balanco neste instante. */
    public static float angulo(long tempo, float parcial, int meta) {
        // Taking tempo modulo PERIODO first keeps t small, so float precision holds for large
        // world times. Each phase step adds 10 of 40 ticks, a quarter period. Example: phase 1 at
        // tempo 0 gives 62 * sin(pi/2) = 62 degrees.
        float t = tempo % PERIODO + parcial + fase(meta) * DESLOCAMENTO;
        return (float) (AMPLITUDE * Math.sin(2 * Math.PI * t / PERIODO));
    }

    /**
     * Posicao no mundo de um ponto que fica {@code lado} blocos para o lado e
     * {@code desce} blocos abaixo do eixo, com o pendulo girado {@code ang}
     * radianos.
     */
    public static double[] ponto(int x, int y, int z, int meta, double ang, double lado, double desce) {
        // Rotation inside the swing plane. At ang 0 the point hangs desce straight below the pivot
        // and lies lado along the horizontal axis. For an even direction that is (x+0.5,
        // y+0.9-desce, z+0.5+lado).
        double s = Math.sin(ang);
        double c = Math.cos(ang);
        double cx = x + 0.5;
        // The pivot is 0.9 above the block base, inside the axle box, which spans 12..16 of 16.
        double cy = y + 0.9;
        double cz = z + 0.5;
        if ((direcao(meta) & 1) == 0) {
            // varrida no plano Y/Z: o X fica fixo
            return new double[]{cx, cy - desce * c - lado * s, cz - desce * s + lado * c};
        }
        // varrida no plano Y/X: o Z fica fixo
        return new double[]{cx + lado * c + desce * s, cy + lado * s - desce * c, cz};
    }

    /**
     * Testa se algum ponto amostrado da lamina, no angulo deste instante,
     * esta dentro da caixa.
     */
    public static boolean corta(int x, int y, int z, int meta, long tempo, float parcial, AxisAlignedBB alvo) {
        double ang = Math.toRadians(angulo(tempo, parcial, meta));
        // This samples 3 rows of 5 points, 15 in all. Depth goes 2.8, 3.175, 3.55 and half-width
        // goes 0.9, 0.6975, 0.495. In each row, j spreads the points from -largura to +largura.
        for (int i = 0; i <= 2; i++) {
            // da base para a ponta: mais fundo e mais estreito
            float f = i / 2.0F;
            double desce = FOICE_TOPO + (FOICE_FIM - FOICE_TOPO) * f;
            double largura = RAIO_LAMINA * (1.0F - 0.45F * f);
            for (int j = -2; j <= 2; j++) {
                double[] p = ponto(x, y, z, meta, ang, largura * j / 2.0, desce);
                // The first sampled point inside the box ends the test.
                if (alvo.func_72318_a(Vec3.func_72443_a(p[0], p[1], p[2]))) return true;
            }
        }
        return false;
    }

    /** Sentido do empurrao: do angulo de agora para o de meio tick depois,
     *  calculado com {@link #ponto}. */
    public static double[] empurrao(long tempo, int meta) {
        // Only the sign of the motion along the swing's horizontal axis is kept. The result is -1,
        // 0 or 1 on a single axis, and it is 0 only when both samples coincide.
        double a1 = Math.toRadians(angulo(tempo, 0, meta));
        double a2 = Math.toRadians(angulo(tempo, 0.5F, meta));
        // Only the difference between the two points is used, so the pivot is placed at the
        // origin.
        double[] p1 = ponto(0, 0, 0, meta, a1, 0, COMPRIMENTO);
        double[] p2 = ponto(0, 0, 0, meta, a2, 0, COMPRIMENTO);
        return (direcao(meta) & 1) == 0
                ? new double[]{0, Math.signum(p2[2] - p1[2])}
                : new double[]{Math.signum(p2[0] - p1[0]), 0};
    }

    @Override
    public Modelo modelo(int meta) {
        return eixo;
    }

    @Override
    protected List<Modelo> todosModelos() {
        List<Modelo> r = new ArrayList<Modelo>();
        r.add(eixo);
        // pedaco de corda, so para registrar a textura
        Modelo corda = new Modelo();
        corda.caixa(7, 0, 7, 9, 1, 9).todas(CORDA);
        r.add(corda);
        return r;
    }

    @Override
    protected String texturaParticula() {
        return textura;
    }

    @Override
    public boolean hasTileEntity(int meta) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World w, int meta) {
        return new TilePendulo();
    }

    @Override
    public AxisAlignedBB func_149668_a(World w, int x, int y, int z) {
        // so o eixo colide; a foice nao
        return AxisAlignedBB.func_72330_a(x + 0.3D, y + 0.75D, z + 0.3D, x + 0.7D, y + 1.0D, z + 0.7D);
    }

    /**
     * Yaw * 4 / 360 + 0.5, floored, rounds the yaw to the nearest quarter turn. The +1 shifts it
     * one quarter, and &3 also wraps negative yaws. Example: yaw 90 gives 1 + 1 = 2.
     */
    @Override
    public void func_149689_a(World w, int x, int y, int z, EntityLivingBase quem, ItemStack item) {
        // Direcao pela orientacao de quem coloca; a fase atual e mantida.
        int q = MathHelper.func_76128_c(quem.field_70177_z * 4.0F / 360.0F + 0.5D) + 1 & 3;
        int meta = w.func_72805_g(x, y, z);
        int novaMeta = q | fase(meta) << 2;
        // Flag 2 sends the new meta to clients.
        w.func_72921_c(x, y, z, novaMeta, 2);
    }

    @Override
    public boolean func_149727_a(World w, int x, int y, int z, EntityPlayer p, int lado, float hx, float hy, float hz) {
        // Com a mao vazia o clique avanca a fase; com item na mao nada acontece.
        if (p.func_70694_bm() != null) return false;
        if (!w.field_72995_K) {
            int meta = w.func_72805_g(x, y, z);
            // + binds before &, so phase 3 wraps to 0.
            int nova = fase(meta) + 1 & 3;
            // Only the phase bits change, and the direction bits are carried over. Flag 3 also
            // updates neighbours.
            w.func_72921_c(x, y, z, direcao(meta) | nova << 2, 3);
            // Mostra a fase nova e a duracao do ciclo em segundos.
            p.func_145747_a(new ChatComponentText(
                    "\u00a77Pendulo: fase " + nova + " de 4 (ciclo de "
                            + (PERIODO / 20.0) + "s)"));
        }
        return true;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149666_a(Item item, CreativeTabs aba, List lista) {
        lista.add(new ItemStack(item, 1, 0));
    }

    public String textura() {
        return textura;
    }
}
