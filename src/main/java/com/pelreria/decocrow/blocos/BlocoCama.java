package com.pelreria.decocrow.blocos;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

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
 * Cama de dois blocos: a cabeceira e o pé. Ao pôr a cabeceira, o pé nasce à frente dela; quando uma
 * metade é quebrada, a outra some junto.
 */
public class BlocoCama extends BlocoMovel {

    /**
     * Indexed by meta & 3, this gives the {x, z} step from the head to the foot: meta 0 is +z, 1
     * is -x, 2 is -z and 3 is +x.
     */
    private static final int[][] FRENTE = {{0, 1}, {-1, 0}, {0, -1}, {1, 0}};

    private final boolean ehPe;
    private BlocoCama    outra;

    private BlocoCama(String modelo, boolean ehPe) {
        super(modelo, Material.field_151575_d, Block.field_149766_f);
        this.ehPe = ehPe;
    }

    /**
     * The two halves only exist as a pair built here, each pointing at the other, so outra is
     * never null afterwards.
     */
    public static BlocoCama[] criar(String cabeceira, String pe) {
        BlocoCama c = new BlocoCama(cabeceira, false);
        BlocoCama p = new BlocoCama(pe, true);
        c.outra = p;
        p.outra = c;
        return new BlocoCama[] { c, p };
    }

    /** A posição da outra metade: o pé fica à frente da cabeceira, a cabeceira atrás do pé. */
    private int[] posOutra(int x, int z, int meta) {
        // Both halves carry the same meta. A head at x=5 with meta 1 puts the foot at x=4, and the
        // foot at x=4 with meta 1 finds the head back at x=5.
        int[] f = FRENTE[meta & 3];
        return ehPe ? new int[] { x - f[0], z - f[1] } : new int[] { x + f[0], z + f[1] };
    }

    /** Escolher qualquer metade dá o item da cabeceira. */
    public ItemStack getPickBlock(MovingObjectPosition alvo, World w, int x, int y, int z) {
        return new ItemStack(ehPe ? outra : this);
    }

    public Item func_149650_a(int meta, Random r, int fortuna) {
        // recolher o pé entrega a cama que foi posta
        return Item.func_150898_a(ehPe ? outra : this);
    }

    @SideOnly(Side.CLIENT)
    public Item func_149694_d(World w, int x, int y, int z) {
        return Item.func_150898_a(ehPe ? outra : this);
    }

    @Override
    public void func_149689_a(World w, int x, int y, int z, EntityLivingBase quem, ItemStack stack) {
        super.func_149689_a(w, x, y, z, quem, stack);
        if (ehPe) {
            return; // só a cabeceira põe a outra metade
        }
        // The foot is set with the head's own meta so that both halves compute each other's
        // position the same way.
        int meta = w.func_72805_g(x, y, z);
        int[] p = posOutra(x, z, meta);
        Block ali = w.func_147439_a(p[0], y, p[1]);
        if (ali.isReplaceable(w, p[0], y, p[1])) {
            w.func_147465_d(p[0], y, p[1], outra, meta, 3);
        } else {
            // sem onde encostar o pé não tem cama: devolve o item fora do criativo
            w.func_147468_f(x, y, z);
            // The item comes back only on the server, and only to a player outside creative mode.
            if (!w.field_72995_K && quem instanceof EntityPlayer && !((EntityPlayer) quem).field_71075_bZ.field_75098_d) {
                func_149642_a(w, x, y, z, new ItemStack(this));
            }
        }
    }

    @Override
    public void func_149749_a(World w, int x, int y, int z, Block bloco, int meta) {
        // Removes the other half only if it is this pair's block with the same meta, so an
        // unrelated bed next to it survives.
        int[] p = posOutra(x, z, meta);
        if (w.func_147439_a(p[0], y, p[1]) == outra && w.func_72805_g(p[0], y, p[1]) == meta) {
            w.func_147468_f(p[0], y, p[1]);
        }
        // Runs after the other half is removed.
        super.func_149749_a(w, x, y, z, bloco, meta);
    }
}
