package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.modelo.BlocoModelado;
import com.pelreria.decocrow.modelo.Modelo;
import com.pelreria.decocrow.modelo.ModeloJson;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

/**
 * Porta de varios blocos: um bloco por celula da grade, que abrem, fecham e
 * quebram juntos. Cada celula tem o proprio modelo, aberto e fechado.
 */
public class BlocoPortaGrande extends BlocoModelado {

    /** Todas as celulas da mesma porta; a de indice 0 e a que vira item. */
    private BlocoPortaGrande[] todos;
    /** Posicao desta celula na grade da porta: [x, y, z]. */
    private final int[] celula;
    /** [fechada, aberta][direcao]. */
    private final Modelo[][] modelos = new Modelo[2][4];
    private final String particula;
    /** Modelo da porta inteira, usado no item. */
    private Modelo inteiro;
    /** Porta de gaiola: som de metal e rangido mais agudo. */
    private boolean gaiola;

    /** Use {@link #criar}, que liga as celulas entre si. */
    private BlocoPortaGrande(String nome, int bx, int by, String particula) {
        super(Material.field_151575_d);
        // The grid is laid out in X/Y only, so z starts at 0 and comes only from rotation.
        this.celula = new int[]{bx, by, 0};
        this.particula = particula;
        for (int a = 0; a < 2; a++) {
            Modelo m = ModeloJson.carregar(
                    nome + "_" + bx + "_" + by + (a == 1 ? "_aberta" : "_fechada")).modelo;
            for (int q = 0; q < 4; q++) modelos[a][q] = m.girado(q);
        }
        func_149711_c(1.5F);
        func_149752_b(5.0F);
        func_149672_a(field_149766_f);
        setHarvestLevel("axe", 0);
        ajustarLimites(0);
    }

    /** Marca todas as celulas como porta de gaiola. */
    public static BlocoPortaGrande[] deGaiola(BlocoPortaGrande[] t) {
        // This also switches the sound to metal. The same array is returned for chaining.
        for (BlocoPortaGrande b : t) { b.gaiola = true; b.func_149672_a(field_149777_j); }
        return t;
    }

    public boolean ehGaiola() { return gaiola; }

    /**
     * Cria um bloco para cada celula de uma porta de {@code largura} x
     * {@code altura}, liga todos entre si e carrega o modelo inteiro para o item.
     */
    public static BlocoPortaGrande[] criar(String nome, int largura, int altura, String particula) {
        List<BlocoPortaGrande> r = new ArrayList<BlocoPortaGrande>();
        // Cells are added row by row from by = 0, so the index is by * largura + bx and index 0 is
        // cell (0, 0).
        for (int by = 0; by < altura; by++)
            for (int bx = 0; bx < largura; bx++)
                r.add(new BlocoPortaGrande(nome, bx, by, particula));
        BlocoPortaGrande[] t = r.toArray(new BlocoPortaGrande[r.size()]);
        // Every cell shares this one array.
        for (BlocoPortaGrande b : t) b.todos = t;
        // largura and altura must both be at least 1, or t[0] does not exist.
        t[0].inteiro = ModeloJson.carregar(nome).modelo;
        return t;
    }

    // Bit 2 da meta: porta aberta; bits 0-1: direcao.
    private static boolean aberta(int meta) { return (meta & 4) != 0; }
    /**
     * Only bit 2 and bits 0-1 are read; higher bits are ignored.
     */
    public Modelo modelo(int meta) { return modelos[aberta(meta) ? 1 : 0][meta & 3]; }
    /** No item aparece a porta inteira, quando houver. */
    public Modelo modeloItem(int dano) { return inteiro != null ? inteiro : modelo(0); }

    /**
     * Both entries use direction 0.
     */
    @Override
    protected int[] metas() { return new int[]{0, 4}; }   // fechada e aberta

    @Override
    protected String texturaParticula() { return particula; }

    /** O item dropado nunca tem dano. */
    @SuppressWarnings("deprecation")
    @Override
    public int func_149692_a(int meta) { return 0; }

    @Override
    protected List<Modelo> todosModelos() {
        List<Modelo> r = super.todosModelos();
        if (inteiro != null) r.add(inteiro);
        return r;
    }

    /** Gira a celula {@code q} quartos de volta em torno do eixo vertical. */
    private static int[] desloc(int[] c, int q) {
        int x = c[0], z = c[2];
        // q & 3 drops the open bit, so meta can be passed directly. Example: (1, y, 0) with q = 1
        // becomes (0, y, 1).
        for (int k = 0; k < (q & 3); k++) { int n = -z; z = x; x = n; }
        return new int[]{x, c[1], z};
    }

    @Override
    public void func_149689_a(World w, int x, int y, int z, EntityLivingBase quem, ItemStack stack) {
        // Only cell 0 builds the door; placing any other cell sets up nothing.
        if (this != todos[0]) return;   // so a celula 0 monta a porta
        int olhar = MathHelper.func_76128_c(quem.field_70177_z * 4.0F / 360.0F + 0.5D) & 3;
        // Adding half a turn to the view direction makes the door face the player.
        int meta = (olhar + 2) & 3;   // a porta fica de frente para quem coloca
        // Se alguma celula nao couber, desfaz e devolve o item fora do criativo.
        w.func_72921_c(x, y, z, meta, 2);
        // Every cell is checked before any is placed, so on failure only cell 0 has to be undone.
        for (int i = 1; i < todos.length; i++) {
            int[] d = desloc(todos[i].celula, meta);
            if (!w.func_147439_a(x + d[0], y + d[1], z + d[2]).isReplaceable(w, x + d[0], y + d[1], z + d[2])) {
                w.func_147468_f(x, y, z);
                // The item is returned only on the server and only outside creative mode.
                if (!w.field_72995_K && quem instanceof EntityPlayer && !((EntityPlayer) quem).field_71075_bZ.field_75098_d)
                    func_149642_a(w, x, y, z, new ItemStack(this, 1, 0));
                return;
            }
        }
        for (int i = 1; i < todos.length; i++) {
            int[] d = desloc(todos[i].celula, meta);
            // Every cell gets the same meta as cell 0, which the offset and toggle code relies on.
            w.func_147465_d(x + d[0], y + d[1], z + d[2], todos[i], meta, 3);
        }
    }

    @Override
    public boolean func_149727_a(World w, int x, int y, int z, EntityPlayer p, int lado, float hx, float hy, float hz) {
        if (w.field_72995_K) return true;   // o servidor decide e sincroniza
        int meta = w.func_72805_g(x, y, z);
        // Subtracting this cell's rotated offset gives the position of cell 0.
        int[] eu = desloc(celula, meta);
        int ox = x - eu[0], oy = y - eu[1], oz = z - eu[2];   // posicao da celula 0
        // Only the open bit flips; the direction stays.
        int nova = meta ^ 4;
        // A position is changed only when it still holds the expected cell, so other blocks in the
        // way are left alone. The sound is quieter for a cage, volume 0.6 against 1.0, and higher,
        // pitch 1.4-1.5 against 0.9-1.0.
        for (BlocoPortaGrande b : todos) {
            int[] d = desloc(b.celula, meta);
            if (w.func_147439_a(ox + d[0], oy + d[1], oz + d[2]) == b)
                w.func_72921_c(ox + d[0], oy + d[1], oz + d[2], nova, 3);
        }
        // A gaiola soa mais baixo e mais agudo.
        w.func_72908_a(x + 0.5D, y + 0.5D, z + 0.5D,
                aberta(nova) ? "random.door_open" : "random.door_close",
                gaiola ? 0.6F : 1.0F, w.field_73012_v.nextFloat() * 0.1F + (gaiola ? 1.4F : 0.9F));
        return true;
    }

    @Override
    public void func_149749_a(World w, int x, int y, int z, Block bloco, int meta) {
        // Quebrou uma celula, leva a porta toda; so remove celulas com a mesma meta.
        int[] eu = desloc(celula, meta);
        int ox = x - eu[0], oy = y - eu[1], oz = z - eu[2];
        for (BlocoPortaGrande b : todos)
            if (b != this) {
                int[] d = desloc(b.celula, meta);
                if (w.func_147439_a(ox + d[0], oy + d[1], oz + d[2]) == b
                        && w.func_72805_g(ox + d[0], oy + d[1], oz + d[2]) == meta)
                    w.func_147468_f(ox + d[0], oy + d[1], oz + d[2]);
            }
        super.func_149749_a(w, x, y, z, bloco, meta);
    }

    @SuppressWarnings("deprecation")
    @Override
    public Item func_149650_a(int meta, Random r, int fortuna) {
        // Every cell drops the item of cell 0.
        return Item.func_150898_a(todos[0]);
    }

    @Override
    public ItemStack getPickBlock(MovingObjectPosition alvo, World w, int x, int y, int z) {
        return new ItemStack(todos[0], 1, 0);
    }
    @SideOnly(Side.CLIENT)
    public Item func_149694_d(World w, int x, int y, int z) {
        return Item.func_150898_a(todos[0]);
    }
}
