package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.modelo.BlocoModelado;
import com.pelreria.decocrow.modelo.Modelo;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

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
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * Boca de fogo: bloco virado para onde foi posto que cospe uma {@link EntityBolaDeFogo} a cada
 * {@link #CICLO} ticks. O relógio é o do mundo, deslocado pela fase guardada na meta. Só cospe com jogador
 * por perto e poucas bolas em volta. Clicar de mão vazia troca a fase.
 */
public class BlocoCuspidor extends BlocoModelado {

    /**
     * Meta layout: bits 0-1 hold the direction and bits 2-3 the phase, so phases 0..3 delay the
     * firing by 0, 10, 20 and 30 ticks within the 40-tick cycle.
     */
    public  static final int    CICLO        = 40;     // 40 ticks = 2s entre cuspidas
    public  static final int    DESLOCAMENTO = 10;     // atraso, em ticks, de cada fase
    private static final double ALCANCE      = 24.0;   // distância máxima do jogador mais próximo
    private static final int    MAX_BOLAS    = 32;     // limite de bolas na área em volta
    /**
     * The counted area runs from x-8 to x+9 and y-4 to y+5, so it is 17 wide by 9 high by 17 deep.
     */
    private static final int    RAIO_TETO    = 8;      // meia largura da área onde as bolas são contadas
    private static final int    ALTURA_TETO  = 4;      // meia altura da mesma área

    private final Modelo[] boca = new Modelo[4];
    private final String   textura;

    public BlocoCuspidor(String textura) {
        super(Material.field_151576_e);
        this.textura = textura;
        func_149711_c(2.5F);
        func_149752_b(15F);
        func_149672_a(field_149769_e);
        setHarvestLevel("pickaxe", 0);
        // corpo com o bocal na frente, girado para as quatro direções
        Modelo base = new Modelo();
        base.caixa(0, 0, 0, 16, 16, 13).todas(textura);
        base.caixa(4, 5, 13, 12, 11, 16).todas(textura);
        for (int q = 0; q < 4; q++) {
            boca[q] = base.girado(q);
        }
        ajustarLimites(0);
    }

    /** Para onde a boca aponta: meta {@code 0-3}. */
    public static int direcao(int meta) {
        return meta & 3;
    }

    public static int fase(int meta) {
        return (meta >> 2) & 3;
    }

    /** A boca abre quando o relógio do mundo cai na hora da fase desta meta. */
    private static boolean hora(long tempo, int meta) {
        // The long cast keeps the sum from overflowing for large world times. Phase 2 fires when
        // tempo + 20 is a multiple of 40, for example at tempo 100, 140 and so on.
        return (tempo + fase(meta) * (long) DESLOCAMENTO) % CICLO == 0;
    }

    /** Quanto falta até a próxima abertura desta boca. */
    private static int ateAHora(long tempo, int meta) {
        int passo = (int) ((tempo + fase(meta) * (long) DESLOCAMENTO) % CICLO);
        // At tempo 101 with phase 2, (121 % 40) = 1, so the wait is 39 and the next tick lands on
        // tempo 140. Right on the hour, it waits a full cycle.
        return passo == 0 ? CICLO : CICLO - passo;
    }

    @Override
    public Modelo modelo(int meta) {
        return boca[direcao(meta)];
    }

    @Override
    protected String texturaParticula() {
        return textura;
    }

    @Override
    protected int[] metas() {
        return new int[] { 0, 1, 2, 3 };
    }

    @Override
    public void func_149726_b(World w, int x, int y, int z) {
        // agenda a primeira batida assim que o bloco entra no mundo
        w.func_147464_a(x, y, z, this, 1);
    }

    @Override
    public void func_149674_a(World w, int x, int y, int z, Random r) {
        int meta = w.func_72805_g(x, y, z);
        // It fires only when the tick lands exactly on the hour of its phase. The next tick is
        // booked either way, so the cycle keeps going even when nothing is fired.
        if (!w.field_72995_K && hora(w.func_82737_E(), meta) && valeCuspir(w, x, y, z)) {
            cuspir(w, x, y, z, meta);
        }
        // reagenda para a próxima hora desta fase
        w.func_147464_a(x, y, z, this, ateAHora(w.func_82737_E(), meta));
    }

    /** Só cospe com jogador dentro do alcance e poucas bolas em volta. */
    private boolean valeCuspir(World w, int x, int y, int z) {
        if (w.func_72977_a(x + 0.5D, y + 0.5D, z + 0.5D, ALCANCE) == null) {
            return false;
        }
        List<?> bolas = w.func_72872_a(EntityBolaDeFogo.class,
                AxisAlignedBB.func_72330_a(x - RAIO_TETO, y - ALTURA_TETO, z - RAIO_TETO,
                        x + RAIO_TETO + 1, y + ALTURA_TETO + 1, z + RAIO_TETO + 1));
        return bolas.size() < MAX_BOLAS;
    }

    private void cuspir(World w, int x, int y, int z, int meta) {
        double dx = 0, dz = 0;
        switch (direcao(meta)) {
            case 0:
                dz = 1;
                break; // SOUTH = +z
            case 1:
                dx = -1;
                break; // WEST  = -x
            case 2:
                dz = -1;
                break; // NORTH = -z
            default:
                dx = 1;
                break;  // EAST  = +x
        }
        // The ball is born 0.8 of a block in front of the mouth, at mid height, moving in the
        // mouth's direction.
        EntityBolaDeFogo bola = new EntityBolaDeFogo(w,
                x + 0.5D + dx * 0.8D, y + 0.5D, z + 0.5D + dz * 0.8D, dx, 0, dz, 5F);
        w.func_72838_d(bola);
        w.func_72908_a(x + 0.5D, y + 0.5D, z + 0.5D, "mob.ghast.fireball", 0.6F, 1.8F);
    }

    // A direção vem do olhar de quem põe; a fase já guardada na meta é mantida.
    @Override
    public void func_149689_a(World w, int x, int y, int z, EntityLivingBase quem, ItemStack item) {
        // The + is applied before the & 3, which also wraps negative yaw. Yaw 0 gives q=2 (-z),
        // yaw 90 gives 3 (+x), and yaw -90 gives floor(-0.5)+2 = 1.
        int q = MathHelper.func_76128_c(quem.field_70177_z * 4F / 360F + 0.5D) + 2 & 3;
        w.func_72921_c(x, y, z, q | (fase(w.func_72805_g(x, y, z)) << 2), 2);
    }

    /**
     * Clicar no bloco de mão vazia avança a fase e avisa o intervalo entre as cuspidas.
     */
    @Override
    public boolean func_149727_a(World w, int x, int y, int z, EntityPlayer p, int lado, float hx, float hy,
            float hz) {
        if (p.func_70694_bm() != null) {
            return false;
        }
        if (!w.field_72995_K) {
            int meta = w.func_72805_g(x, y, z);
            // The phase wraps from 3 back to 0, and the direction bits are kept.
            int nova = (fase(meta) + 1) & 3;
            w.func_72921_c(x, y, z, direcao(meta) | (nova << 2), 3);
            double seg = CICLO / 20.0;
            p.func_145747_a(new ChatComponentText("§7Boca de fogo: fase "
                    + nova + " de 4 (uma cuspida a cada " + seg + "s)"));
        }
        return true;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149666_a(Item item, CreativeTabs aba, @SuppressWarnings("rawtypes") List lista) {
        // Only meta 0 goes to the creative tab, that is direction 0 and phase 0.
        lista.add(new ItemStack(item, 1, 0));
    }
}
