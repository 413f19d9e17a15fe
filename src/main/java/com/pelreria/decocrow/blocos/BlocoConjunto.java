package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.modelo.Modelo;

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
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

/**
 * Móvel que ocupa um volume de vários blocos. O {@code conjunto} do json dá o tamanho {x, altura, z} na
 * orientação base; cada célula vira um {@link BlocoConjunto} próprio, com a sua fatia do modelo
 * ({@code Modelo.pedaco}). As células são criadas com x variando primeiro, depois z, depois a altura.
 *
 * O pedaço {0,0,0} é o principal: ao ser posto, monta os demais girando as células pela meta; quebrar
 * qualquer pedaço remove o conjunto inteiro.
 */
public class BlocoConjunto extends BlocoMovel {

    private BlocoConjunto[] todos;
    private Modelo[]        inteiro;
    /** onde ESTA peça fica dentro do volume, {x, altura, z}, na orientação base. */
    private final int[]     celula;

    private BlocoConjunto(BlocoMovel.Dados d, int[] celula, Material material, SoundType som) {
        super(d, material, som);
        this.celula = celula;
    }

    /**
     * Cria todos os pedaços do conjunto descrito em {@code modelo}; todos usam o mesmo material e som.
     */
    public static BlocoConjunto[] criar(String modelo, Material material, SoundType som) {
        BlocoMovel.Dados d = BlocoMovel.Dados.ler(modelo);
        int[] t = d.lido.conjunto;
        if (t == null) {
            throw new IllegalStateException("[DecoCrow] " + modelo + " sem \"conjunto\"");
        }
        List<BlocoConjunto> r = new ArrayList<BlocoConjunto>();
        for (int by = 0; by < t[1]; by++) {
            for (int bz = 0; bz < t[2]; bz++) {
                for (int bx = 0; bx < t[0]; bx++) {
                    Modelo[] p = new Modelo[d.modelos.length];
                    for (int v = 0; v < p.length; v++) {
                        p[v] = d.modelos[v].pedaco(bx, by, bz);
                    }
                    r.add(new BlocoConjunto(d.com(p), new int[] { bx, by, bz }, material, som));
                }
            }
        }
        // All pieces share this one array, and index 0 is always cell {0,0,0}.
        BlocoConjunto[] todos = r.toArray(new BlocoConjunto[r.size()]);
        for (BlocoConjunto b : todos) {
            b.todos = todos;
        }
        // o item do pedaço principal desenha o corpo inteiro
        todos[0].inteiro = d.modelos;
        return todos;
    }

    /** O pedaço de {0,0,0}, de onde parte a montagem. */
    public BlocoConjunto principal() {
        return todos[0];
    }

    /**
     * Gira a célula {@code c} pelo mesmo quarto de volta da meta {@code q}: o deslocamento real do
     * pedaço em relação ao principal.
     */
    private static int[] desloc(int[] c, int q) {
        int x = c[0], z = c[2];
        // Each quarter turn maps (x, z) to (-z, x), and only meta & 3 is used. Cell {1,0,0}
        // becomes {0,0,1} at q=1 and {-1,0,0} at q=2; the height never turns.
        for (int k = 0; k < (q & 3); k++) {
            int n = -z;
            z = x;
            x = n;
        }
        return new int[] { x, c[1], z };
    }

    @Override
    public void func_149689_a(World w, int x, int y, int z, EntityLivingBase quem, ItemStack stack) {
        super.func_149689_a(w, x, y, z, quem, stack);
        if (this != todos[0]) {
            return; // só o principal monta o conjunto
        }
        int meta = w.func_72805_g(x, y, z);
        // Every cell is checked before any is set, so a lack of room never leaves a partial set.
        for (int i = 1; i < todos.length; i++) {
            int[] d = desloc(todos[i].celula, meta);
            if (!w.func_147439_a(x + d[0], y + d[1], z + d[2])
                    .isReplaceable(w, x + d[0], y + d[1], z + d[2])) {
                w.func_147468_f(x, y, z);
                if (!w.field_72995_K && quem instanceof EntityPlayer &&
                        !((EntityPlayer) quem).field_71075_bZ.field_75098_d) {
                    // sem espaço: devolve o item fora do criativo
                    func_149642_a(w, x, y, z, new ItemStack(this, 1, func_149692_a(meta)));
                }
                return;
            }
        }
        // há espaço: põe os demais pedaços com a mesma meta
        for (int i = 1; i < todos.length; i++) {
            int[] d = desloc(todos[i].celula, meta);
            w.func_147465_d(x + d[0], y + d[1], z + d[2], todos[i], meta, 3);
        }
    }

    @Override
    public void func_149749_a(World w, int x, int y, int z, Block bloco, int meta) {
        // acha a origem do conjunto a partir desta célula e remove os outros pedaços que ainda estão lá
        int[] eu = desloc(celula, meta);
        // The origin is this cell's turned offset subtracted from its own position, so breaking
        // any piece finds the same main spot.
        int ox = x - eu[0], oy = y - eu[1], oz = z - eu[2];
        for (BlocoConjunto b : todos) {
            if (b != this) {
                int[] d = desloc(b.celula, meta);
                // Only cells holding the expected piece with the same meta are removed; a
                // neighbouring set with a different rotation is left alone.
                if (w.func_147439_a(ox + d[0], oy + d[1], oz + d[2]) == b
                        && w.func_72805_g(ox + d[0], oy + d[1], oz + d[2]) == meta) {
                    w.func_147468_f(ox + d[0], oy + d[1], oz + d[2]);
                }
            }
        }
        super.func_149749_a(w, x, y, z, bloco, meta);
    }

    /** Qualquer pedaço dá o item do principal. */
    @Override
    public Item func_149650_a(int meta, Random r, int fortuna) {
        // Every piece gives the main piece's item, so one item rebuilds the whole set.
        return Item.func_150898_a(todos[0]);
    }

    /** Escolher qualquer pedaço dá o item do principal. */
    @Override
    public ItemStack getPickBlock(MovingObjectPosition alvo, World w, int x, int y, int z) {
        return new ItemStack(todos[0], 1, func_149692_a(w.func_72805_g(x, y, z)));
    }

    @SideOnly(Side.CLIENT)
    public Item func_149694_d(World w, int x, int y, int z) {
        return Item.func_150898_a(todos[0]);
    }

    /** O item desenha o corpo inteiro, não a fatia. */
    @Override
    public Modelo modeloItem(int dano) {
        if (inteiro == null) {
            return super.modeloItem(dano);
        }
        // A damage value outside the body's variants falls back to variant 0.
        return inteiro[(dano >= 0 && dano < inteiro.length) ? dano : 0];
    }

    /** Inclui também os modelos do corpo inteiro. */
    @Override
    protected List<Modelo> todosModelos() {
        List<Modelo> r = super.todosModelos();
        // Only the main piece adds the whole-body models.
        if (inteiro != null) {
            for (Modelo m : inteiro) {
                r.add(m);
            }
        }
        return r;
    }
}
