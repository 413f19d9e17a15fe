/*
 * Builds one model per material and per quarter-turn in the constructor. It chooses among them by
 * the material index held in a TileMostrador and the facing in meta bits 0-1. Placement writes the
 * facing to meta and copies the stack damage into the tile entity. When a player breaks it,
 * removal is deferred so func_149636_a can still read the material and drop an item carrying it.
 * func_149749_a spills any displayed card. A right-click checks DecoPermissao.podeUsar, then opens
 * the GUI or sends a chat message.
 */
package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.DecoCrow;
import com.pelreria.decocrow.DecoPermissao;
import com.pelreria.decocrow.modelo.BlocoModelado;
import com.pelreria.decocrow.modelo.Modelo;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Mostrador de carta: base com uma placa inclinada, girado pela meta (bits
 * 0-1). O material fica na tile entity, junto com a carta exibida.
 */
public class BlocoMostrador extends BlocoModelado implements ComVariantes {

    public static final String[] MATERIAIS = {"acrilico", "branco", "preto", "madeira", "bronze", "dourado"};

    public static final float INCLINACAO = 15f;    // graus de recosto da placa
    public static final float ESCALA_CARTA = 0.5f;
    public static final float PLACA_X0 = 4.8f, PLACA_X1 = 11.2f;
    public static final int PLACA_Y = 1, PLACA_Z = 9, PLACA_ALTURA = 8;
    public static final float CARTA_FRENTE = 0.25f, CARTA_BASE = 1.0f;

    private final Modelo[][] modelos;

    public BlocoMostrador() {
        super(Material.field_151592_s);
        func_149711_c(0.5F);
        func_149672_a(field_149778_k);
        // Indexed as [material][direction], so every lookup must keep the material below
        // MATERIAIS.length and the direction below 4.
        modelos = new Modelo[MATERIAIS.length][4];
        for (int m = 0; m < MATERIAIS.length; m++) {
            Modelo base = montar(MATERIAIS[m]);
            for (int d = 0; d < 4; d++) modelos[m][d] = base.girado(d);
        }
        ajustarLimites(0);
    }

    /** Base baixa e placa inclinada de espessura 1, com faces de um lado so. */
    private static Modelo montar(String material) {
        String solido = "mostrador_" + material;
        String placa = solido + "_placa";
        Modelo m = new Modelo();
        m.caixa(5, 0, 5, 11, 1, 11).todas(solido);
        float x0 = PLACA_X0, x1 = PLACA_X1, h = PLACA_ALTURA;
        // The front and back use the same corners in reverse order, at t = 0 and t = 1, so they
        // face opposite ways; only the front gets the placa texture.
        m.plano(new float[][] {p(x0, h, 0), p(x0, 0, 0), p(x1, 0, 0), p(x1, h, 0)})
         .textura(placa).verso(null).uv(5, 4, 11, 12);   // frente
        m.plano(new float[][] {p(x1, h, 1), p(x1, 0, 1), p(x0, 0, 1), p(x0, h, 1)})
         .textura(solido).verso(null).uv(5, 4, 11, 12);  // costas
        m.plano(new float[][] {p(x0, h, 1), p(x0, h, 0), p(x1, h, 0), p(x1, h, 1)})
         .textura(solido).verso(null).uv(5, 0, 11, 1);   // topo
        m.plano(new float[][] {p(x0, h, 1), p(x0, 0, 1), p(x0, 0, 0), p(x0, h, 0)})
         .textura(solido).verso(null).uv(0, 4, 1, 12);
        m.plano(new float[][] {p(x1, h, 0), p(x1, 0, 0), p(x1, 0, 1), p(x1, h, 1)})
         .textura(solido).verso(null).uv(0, 4, 1, 12);   // laterais
        return m;
    }

    /** Ponto da placa (v ao longo da altura, t na espessura) em coordenadas do bloco. */
    private static float[] p(float x, float v, float t) {
        double a = Math.toRadians(INCLINACAO);
        float sen = (float) Math.sin(a), cos = (float) Math.cos(a);
        // Tilts the (v, t) offset by INCLINACAO around the pivot (PLACA_Y, PLACA_Z). At 15
        // degrees, the top corner v = 8, t = 0 lands at y ≈ 1 + 7.73 = 8.73 and z ≈ 9 - 2.07 =
        // 6.93, so the plate leans toward lower z.
        return new float[] {x, PLACA_Y + v * cos - t * sen, PLACA_Z - v * sen - t * cos};
    }

    /**
     * Any out-of-range index falls back to 0, the acrilico model.
     */
    public static int materialValido(int m) { return m >= 0 && m < MATERIAIS.length ? m : 0; }

    /** Reconhece a carta pelo id do registro ou pelo nome da classe, sem depender do mod na compilacao. */
    public static boolean ehCarta(ItemStack s) {
        if (s == null || s.func_77973_b() == null) return false;
        // Checks the registry name first. Failing that, it walks the item's class chain up to Item
        // looking for a class simply named ItemCard, so subclasses also match.
        if ("duelmod:card".equals(Item.field_150901_e.func_148750_c(s.func_77973_b()))) return true;
        for (Class<?> c = s.func_77973_b().getClass(); c != null && c != Item.class; c = c.getSuperclass())
            if (c.getSimpleName().equals("ItemCard")) return true;
        return false;
    }

    public static int direcao(int meta) { return meta & 0x3; }

    /**
     * Without world access the material is unknown, so this overload always uses material 0.
     */
    @Override public Modelo modelo(int meta) { return modelos[0][direcao(meta)]; }
    @Override public Modelo modeloItem(int dano) { return modelos[materialValido(dano)][0]; }

    @Override
    public Modelo modelo(IBlockAccess w, int x, int y, int z) {
        TileEntity te = w.func_147438_o(x, y, z);
        // A missing or different tile entity means material 0; material() is used directly as the
        // first index, so it must stay in range.
        int m = te instanceof TileMostrador ? ((TileMostrador) te).material() : 0;
        return modelos[m][direcao(w.func_72805_g(x, y, z))];
    }

    @Override
    protected List<Modelo> todosModelos() {
        List<Modelo> r = new ArrayList<Modelo>();
        // Lists only the unrotated model of each material.
        for (int m = 0; m < MATERIAIS.length; m++) r.add(modelos[m][0]);
        return r;
    }

    @Override protected String texturaParticula() { return "mostrador_acrilico"; }

    @Override public String[] variantes() { return MATERIAIS; }

    public boolean hasTileEntity(int meta) { return true; }
    public TileEntity createTileEntity(World w, int meta) { return new TileMostrador(); }

    @Override
    public int func_149660_a(World w, int x, int y, int z, int lado,
                             float hx, float hy, float hz, int metaItem) {
        // Meta carries only the facing, so the material never reaches meta.
        return 0;   // o material entra no func_149689_a via stack
    }

    @Override
    public void func_149689_a(World w, int x, int y, int z, EntityLivingBase quem, ItemStack stack) {
        // Vira a frente para quem colocou.
        int olhar = MathHelper.func_76128_c(quem.field_70177_z * 4f / 360f + 0.5D) & 0x3;
        w.func_72921_c(x, y, z, olhar + 2 & 0x3, 2);
        // Read after the meta write; setMaterial gets the raw stack damage, with no clamp applied
        // in this method.
        TileEntity te = w.func_147438_o(x, y, z);
        if (te instanceof TileMostrador)
            ((TileMostrador) te).setMaterial(stack.func_77960_j());
    }

    public boolean func_149727_a(World w, int x, int y, int z, EntityPlayer p,
                                 int lado, float hx, float hy, float hz) {
        // When w.field_72995_K is set it returns true at once. Otherwise the permission check
        // chooses between the GUI and the chat message, and true is returned either way.
        if (w.field_72995_K) return true;
        if (DecoPermissao.podeUsar(p, x, y, z))
            p.openGui(DecoCrow.instance, DecoCrow.GUI_MOSTRADOR, w, x, y, z);
        else
            p.func_145747_a(new ChatComponentTranslation("decocrow.mostrador.semPermissao"));
        return true;
    }

    public int func_149643_k(World w, int x, int y, int z) {
        TileEntity te = w.func_147438_o(x, y, z);
        return te instanceof TileMostrador ? ((TileMostrador) te).material() : 0;
    }

    /** Ao colher, o bloco so sai em func_149636_a, para o material ainda ser lido da tile entity. */
    @Override
    public boolean removedByPlayer(World w, EntityPlayer p, int x, int y, int z, boolean vaiColher) {
        // Returning true without calling super removes nothing here; func_149636_a later drops the
        // item and calls func_147468_f itself.
        if (vaiColher) return true;
        return super.removedByPlayer(w, p, x, y, z, false);
    }

    public void func_149636_a(World w, EntityPlayer p, int x, int y, int z, int meta) {
        // The material is read through func_149643_k before the removal call below, which runs
        // whether or not a drop is made.
        if (!w.field_72995_K && !p.field_71075_bZ.field_75098_d)
            func_149642_a(w, x, y, z, new ItemStack(this, 1, func_149643_k(w, x, y, z)));
        w.func_147468_f(x, y, z);
    }

    public ArrayList<ItemStack> getDrops(World w, int x, int y, int z, int meta, int fortune) {
        return new ArrayList<ItemStack>();   // o drop com material sai em func_149636_a
    }

    @Override
    public void func_149749_a(World w, int x, int y, int z, Block b, int meta) {
        TileEntity te = w.func_147438_o(x, y, z);
        // Runs before super, while the tile entity can still be read; the card is spawned at the
        // block centre with field_145804_b set to 10.
        if (te instanceof TileMostrador && ((TileMostrador) te).carta() != null) {
            EntityItem e = new EntityItem(w, x + .5D, y + .5D, z + .5D, ((TileMostrador) te).carta());
            e.field_145804_b = 10;
            w.func_72838_d(e);
        }
        super.func_149749_a(w, x, y, z, b, meta);
    }

    @SideOnly(Side.CLIENT)
    public void func_149666_a(Item item, CreativeTabs aba, List lista) {
        for (int i = 0; i < MATERIAIS.length; i++) lista.add(new ItemStack(item, 1, i));
    }
}
