/*
 * Cage door made of two linked blocks, one closed and one open. A click on the server swaps the
 * block in place for its partner, keeping the metadata, and plays the matching door sound. Drops
 * and pick-block always resolve to the closed block through fechada, so the open state never
 * becomes an item. The constructor is private, so pairs come only from criar, which sets outra on
 * both.
 */
package com.pelreria.decocrow.blocos;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

/** Porta da gaiola: abre e fecha com o clique (som de porta). */
public class BlocoGaiolaPorta extends BlocoMovel {

    private BlocoGaiolaPorta outra; // o par: porta fechada "abre pra" aberta e vice-versa
    private final boolean aberta;

    private BlocoGaiolaPorta(String modelo, boolean aberta) {
        super(modelo, Material.field_151573_f, field_149777_j);
        this.aberta = aberta;
    }

    /** Cria o par (fechada, aberta) ja ligado; registrar os dois. */
    public static BlocoGaiolaPorta[] criar() {
        BlocoGaiolaPorta f = new BlocoGaiolaPorta("gaiola_porta", false);
        BlocoGaiolaPorta a = new BlocoGaiolaPorta("gaiola_porta_aberta", true);
        f.outra = a;
        a.outra = f;
        return new BlocoGaiolaPorta[]{f, a};
    }

    private BlocoGaiolaPorta fechada() {
        return aberta ? outra : this;
    }

    @Override
    public boolean func_149727_a(World w, int x, int y, int z, EntityPlayer p, int lado,
                                 float hx, float hy, float hz) {
        // On the client the click is only consumed; the swap and the sound happen on the server,
        // and flag 3 sends the change to clients.
        if (w.field_72995_K) return true;
        w.func_147465_d(x, y, z, outra, w.func_72805_g(x, y, z), 3);
        // The sound follows the new state: an open door becomes closed, so it plays door_close.
        // Pitch falls between 1.4 and 1.5.
        w.func_72908_a(x + 0.5, y + 0.5, z + 0.5,
                aberta ? "random.door_close" : "random.door_open",
                0.6F, w.field_73012_v.nextFloat() * 0.1F + 1.4F);
        return true;
    }

    @Override
    public Item func_149650_a(int meta, Random r, int fortuna) {
        return Item.func_150898_a(fechada());
    }

    @Override
    public ItemStack getPickBlock(MovingObjectPosition alvo, World w, int x, int y, int z) {
        return new ItemStack(fechada(), 1, func_149692_a(w.func_72805_g(x, y, z)));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public Item func_149694_d(World w, int x, int y, int z) {
        return Item.func_150898_a(fechada());
    }
}
