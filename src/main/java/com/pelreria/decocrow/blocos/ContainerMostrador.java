/*
 * Inventory container for a TileMostrador. Container slot 0 is the tile's single card slot, slots
 * 1 to 27 are the player's main inventory and 28 to 36 the hotbar. Shift-click moves a card
 * between the two groups. The container stays open while the tile accepts the player.
 */
package com.pelreria.decocrow.blocos;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerMostrador extends Container {

    public static final int SLOT_X = 80;
    public static final int SLOT_Y = 26;
    public static final int Y_INV = 60;
    public static final int Y_BARRA = 118;

    private final TileMostrador tile;

    public ContainerMostrador(InventoryPlayer inv, TileMostrador t) {
        tile = t;
        // Only cards are accepted, and at most one per slot.
        this.func_75146_a(new Slot(t, 0, SLOT_X, SLOT_Y) {
            @Override
            public boolean func_75214_a(ItemStack s) {
                return BlocoMostrador.ehCarta(s);
            }

            @Override
            public int func_75219_a() {
                return 1;
            }
        });
        // inventorio do player
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) {
                // Player inventory indices 9..35 are the main rows; indices 0..8 below are the
                // hotbar.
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
        if (i == 0) {
            // Shift-clicking out of the card slot merges into every player slot, searching from
            // the end so the hotbar fills first. A failed merge returns null and moves nothing.
            if (!this.func_75135_a(s, 1, field_75151_b.size(), true)) return null;
            if (s.field_77994_a == 0) slot.func_75215_d(null);
            else slot.func_75218_e();
            return copia;
        } else if (BlocoMostrador.ehCarta(s) && tile.func_70301_a(0) == null) {
            tile.func_70299_a(0, s.func_77979_a(1));
            if (s.field_77994_a == 0) slot.func_75215_d(null);
            else slot.func_75218_e();
            return copia;
        }
        return null;
    }
}
