package com.pelreria.decocrow.blocos;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Portal decorativo: uma placa fina e atravessavel, com particulas e som de
 * portal, em tres cores.
 */
public class BlocoPortal extends Block implements ComVariantes {

    /** Nomes das cores, usados tambem no nome das texturas. */
    private static final String[] CORES = {"roxo", "azul", "dourado"};

    /** Metade da espessura da placa, em blocos. */
    private static final float MEIA_ESPESSURA = 0.125F;

    @SideOnly(Side.CLIENT)
    private IIcon[] icones;

    public BlocoPortal() {
        super(Material.field_151567_E);
        func_149722_s();
        func_149752_b(6000000.0F);        // portal nao quebra
        func_149715_a(0.75F);
        func_149672_a(field_149778_k);
    }

    public String[] variantes() { return CORES; }

    private static int cor(int meta) {
        int c = meta & 3;
        // Meta 3 has no colour and falls back to colour 0.
        return c < CORES.length ? c : 0;
    }

    // Bits 0-1 da meta: cor. Bit 2: a placa fica no plano Y/Z em vez do plano Y/X.
    private static boolean eixoZ(int meta) { return (meta & 4) != 0; }

    /**
     * Segue o plano de um portal vizinho, se houver; senao usa a direcao para
     * onde quem coloca esta olhando. A cor da meta e mantida.
     */
    @Override
    public void func_149689_a(World w, int x, int y, int z, EntityLivingBase quem, ItemStack item) {
        // The old plane bit is cleared and only the colour bits are kept.
        int meta = w.func_72805_g(x, y, z) & 3;
        Boolean eixoVizinho = eixoDoVizinho(w, x, y, z);
        boolean ez;
        if (eixoVizinho != null) {
            ez = eixoVizinho;
        } else {
            int dir = MathHelper.func_76128_c(quem.field_70177_z * 4.0F / 360.0F + 0.5D) & 3;
            // An odd quarter turn of the yaw puts the plate in the Y/Z plane.
            ez = (dir & 1) == 1;
        }
        w.func_72921_c(x, y, z, meta | (ez ? 4 : 0), 2);
    }

    /**
     * O plano sugerido pelos portais vizinhos, ou null se nao houver nenhum.
     * Vizinhos em X ou Z definem o plano; acima ou abaixo, copia o do vizinho.
     */
    private Boolean eixoDoVizinho(World w, int x, int y, int z) {
        // Neighbours along X win over neighbours along Z. In the vertical check the one below is
        // tried first.
        if (w.func_147439_a(x - 1, y, z) == this || w.func_147439_a(x + 1, y, z) == this) return false;
        if (w.func_147439_a(x, y, z - 1) == this || w.func_147439_a(x, y, z + 1) == this) return true;
        for (int dy = -1; dy <= 1; dy += 2)
            if (w.func_147439_a(x, y + dy, z) == this) return eixoZ(w.func_72805_g(x, y + dy, z));
        return null;
    }

    /** Sem colisao: da para atravessar. */
    @Override
    public AxisAlignedBB func_149668_a(World w, int x, int y, int z) { return null; }

    /** Placa vertical fina, alinhada ao plano do portal. */
    @Override
    public void func_149719_a(IBlockAccess w, int x, int y, int z) {
        // The plate is 0.25 thick, spanning 0.375..0.625 on the thin axis.
        if (eixoZ(w.func_72805_g(x, y, z)))
            func_149676_a(0.5F - MEIA_ESPESSURA, 0.0F, 0.0F, 0.5F + MEIA_ESPESSURA, 1.0F, 1.0F);
        else
            func_149676_a(0.0F, 0.0F, 0.5F - MEIA_ESPESSURA, 1.0F, 1.0F, 0.5F + MEIA_ESPESSURA);
    }

    /** Limites usados no item: placa no plano Y/X. */
    @Override
    public void func_149683_g() {
        func_149676_a(0.0F, 0.0F, 0.5F - MEIA_ESPESSURA, 1.0F, 1.0F, 0.5F + MEIA_ESPESSURA);
    }

    @Override
    public boolean func_149662_c() { return false; }   // nao e opaco

    @Override
    public boolean func_149686_d() { return false; }

    /** Nao pode ser substituido ao colocar outro bloco por cima. */
    @Override
    public boolean isReplaceable(IBlockAccess w, int x, int y, int z) { return false; }

    /** Desenhado na passada translucida. */
    @SideOnly(Side.CLIENT)
    public int func_149701_w() { return 1; }

    /** Esconde a face entre dois portais no mesmo plano. */
    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_149646_a(IBlockAccess w, int x, int y, int z, int lado) {
        // x, y, z name the cell the face looks into. The switch steps back against lado to the
        // portal being drawn; for example, side 0 steps up.
        if (w.func_147439_a(x, y, z) == this) {
            int ox = x, oy = y, oz = z;
            switch (lado) {
                case 0: oy++; break;
                case 1: oy--; break;
                case 2: oz++; break;
                case 3: oz--; break;
                case 4: ox++; break;
                default: ox--; break;
            }
            // A face is hidden only when both portals share the same plane.
            if (w.func_147439_a(ox, oy, oz) == this
                    && eixoZ(w.func_72805_g(x, y, z)) == eixoZ(w.func_72805_g(ox, oy, oz)))
                return false;   // mesmo plano passa inteiro; quina so quando vira
        }
        return super.func_149646_a(w, x, y, z, lado);
    }

    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister reg) {
        icones = new IIcon[CORES.length];
        for (int i = 0; i < CORES.length; i++)
            icones[i] = reg.func_94245_a("decocrow:portal_" + CORES[i]);
        // The icon for the first colour also serves as the default icon.
        field_149761_L = icones[0];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_149691_a(int lado, int meta) { return icones[cor(meta)]; }

    /** Tres particulas por chamada e, raramente, o som de portal. */
    @SideOnly(Side.CLIENT)
    public void func_149734_b(World w, int x, int y, int z, Random r) {
        int noPlano = eixoZ(w.func_72805_g(x, y, z)) ? z : x;
        // Only cells whose y and in-plane coordinate are multiples of 4 may play the sound, with a
        // 1 in 200 chance each call. That gives at most one sound source per 4 x 4 patch of a
        // large portal.
        if ((y & 3) == 0 && (noPlano & 3) == 0 && r.nextInt(200) == 0)
            w.func_72980_b(x + 0.5, y + 0.5, z + 0.5, "portal.portal",
                    0.3F, r.nextFloat() * 0.4F + 0.8F, false);
        for (int i = 0; i < 3; i++) {
            double px = x + r.nextFloat();
            double py = y + r.nextFloat();
            double pz = z + r.nextFloat();
            // Each velocity component lies in [-0.25, 0.25).
            double vx = (r.nextFloat() - 0.5) * 0.5;
            double vy = (r.nextFloat() - 0.5) * 0.5;
            double vz = (r.nextFloat() - 0.5) * 0.5;
            w.func_72869_a("portal", px, py, pz, vx, vy, vz);
        }
    }

    // ---- drop e picking: o item guarda so a cor ----

    @SuppressWarnings("deprecation")
    @Override
    public int func_149692_a(int meta) { return cor(meta); }

    /**
     * The plane is not stored in the item; placing the block works it out again.
     */
    @Override
    public int func_149643_k(World w, int x, int y, int z) { return cor(w.func_72805_g(x, y, z)); }

    @SideOnly(Side.CLIENT)
    public void func_149666_a(Item item, CreativeTabs aba, List lista) {
        // Meta 3, which has no colour, is not listed.
        for (int i = 0; i < CORES.length; i++)
            lista.add(new ItemStack(item, 1, i));
    }
}
