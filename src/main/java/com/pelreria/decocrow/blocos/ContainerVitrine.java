/*
 * Inventory container for a TileVitrine: one card slot per tile slot in a row, then the player's
 * 27 main and 9 hotbar slots. Shift-click moves a card out to the player, or into the first empty
 * card slot.
 */
package com.pelreria.decocrow.blocos;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerVitrine extends Container {

    public static final int SLOT_Y = 26;
    public static final int Y_INV = 60;
    public static final int Y_BARRA = 118;

    private final TileVitrine tile;

    /** X do primeiro slot de carta, para centralizar os n slots. */
    public static int slotX0(int n) {
        // Each slot step is 18 pixels, so n = 3 gives 61 and the slots sit at 61, 79 and 97.
        return 88 - n * 9;
    }

    public ContainerVitrine(InventoryPlayer inv, TileVitrine t) {
        tile = t;
        for (int i = 0; i < t.slots(); i++) {
            this.func_75146_a(new Slot(t, i, slotX0(t.slots()) + i * 18, SLOT_Y) {
                @Override
                public boolean func_75214_a(ItemStack s) {
                    return BlocoMostrador.ehCarta(s);
                }

                @Override
                public int func_75219_a() {
                    return 1;
                }
            });
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) {
                this.func_75146_a(new Slot(inv, c + r * 9 + 9, 8 + c * 18, Y_INV + r * 18));
            }
        }
        for (int c = 0; c < 9; c++) {
            this.func_75146_a(new Slot(inv, c, 8 + c * 18, Y_BARRA));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer p) {
        return tile.func_70300_a(p);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer p, int i) {
        Slot slot = (Slot) field_75151_b.get(i);
        if (slot == null || !slot.func_75216_d()) return null;
        ItemStack s = slot.func_75211_c();
        ItemStack copia = s.func_77946_l();
        int n = tile.slots();
        // Container indices below n are the tile slots. A shift-click there merges into the player
        // slots, searching from the end.
        if (i < n) {
            if (!this.func_75135_a(s, n, field_75151_b.size(), true)) return null;
        } else if (BlocoMostrador.ehCarta(s)) {
            // jogar em um slot vazio
            int vago = -1;
            // The scan stops at the first empty tile slot. If every slot is full, the click moves
            // nothing.
            for (int k = 0; k < n && vago < 0; k++) if (tile.func_70301_a(k) == null) vago = k;
            if (vago < 0) return null;
            // One card is split off into the free slot. The rest stays in the player's slot, which
            // below is emptied or marked changed.
            tile.func_70299_a(vago, s.func_77979_a(1));
        } else {
            return null;
        }
        if (s.field_77994_a == 0) slot.func_75215_d(null);
        else slot.func_75218_e();
        return copia;
    }
}
