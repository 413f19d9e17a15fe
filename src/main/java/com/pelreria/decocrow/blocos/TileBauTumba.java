/*
 * Holds the tomb chest's 54 slots in one array that never ticks, and saves them to NBT as a list
 * of stacks, each tagged with its slot index. Loading clears every slot first, so slots absent
 * from the saved list end up empty.
 */
package com.pelreria.decocrow.blocos;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;

// O baú da tumba: inventário simples de seis fileiras de nove, salvo em NBT.
public class TileBauTumba extends TileEntity implements IInventory {

    public static final int ESPACOS = 54;

    private final ItemStack[] itens = new ItemStack[ESPACOS];

    @Override public boolean canUpdate() { return false; }

    // --- boilerplate de IInventory --------------------------------------

    @Override public int func_70302_i_() { return ESPACOS; }
    /**
     * Out-of-range indexes read as empty instead of throwing.
     */
    @Override public ItemStack func_70301_a(int i) { return i >= 0 && i < ESPACOS ? itens[i] : null; }
    @Override public int func_70297_j_() { return 64; }
    @Override public String func_145825_b() { return "container.decocrow.bau_tumba"; }
    @Override public boolean func_145818_k_() { return false; }
    @Override public void func_70295_k_() {}
    @Override public void func_70305_f() {}
    @Override public boolean func_94041_b(int i, ItemStack is) { return true; }

    @Override
    public void func_70299_a(int i, ItemStack is) {
        // Out-of-range indexes are ignored.
        if (i < 0 || i >= ESPACOS) return;
        itens[i] = is;
        // Oversized stacks are cut down to 64 in place, changing the stack object the caller
        // passed in.
        if (is != null && is.field_77994_a > func_70297_j_()) is.field_77994_a = func_70297_j_();
        func_70296_d();
    }

    @Override
    public ItemStack func_70298_a(int i, int q) {
        ItemStack s = func_70301_a(i);
        if (s == null) return null;
        ItemStack pedaco;
        // If the request covers the whole stack, that same object is handed out and the slot is
        // emptied. Otherwise q items are split off, so a stack of 10 with q = 3 returns 3 and
        // leaves 7 in the slot.
        if (s.field_77994_a <= q) {
            pedaco = s;
            itens[i] = null;
        } else {
            pedaco = s.func_77979_a(q);
            if (s.field_77994_a == 0) itens[i] = null;
        }
        func_70296_d();
        return pedaco;
    }

    @Override
    public ItemStack func_70304_b(int i) {
        // Returns the stack and empties its slot.
        ItemStack s = func_70301_a(i);
        if (s != null) itens[i] = null;
        return s;
    }

    @Override
    public boolean func_70300_a(EntityPlayer jogador) {
        // Usable only while this tile is still the one at its position and the player is within 8
        // blocks of its centre; 64 is the squared distance.
        return field_145850_b.func_147438_o(field_145851_c, field_145848_d, field_145849_e) == this
                && jogador.func_70092_e(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5) <= 64.0;
    }

    // --- persistência ---------------------------------------------------

    @Override
    public void func_145841_b(NBTTagCompound nbt) {
        super.func_145841_b(nbt);
        NBTTagList lista = new NBTTagList();
        for (int i = 0; i < ESPACOS; i++) {
            if (itens[i] == null) continue;
            NBTTagCompound tag = itens[i].func_77955_b(new NBTTagCompound());
            // The slot index is stored as a byte; indexes only go up to 53.
            tag.func_74774_a("Slot", (byte) i);
            lista.func_74742_a(tag);
        }
        nbt.func_74782_a("Itens", lista);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        for (int i = 0; i < ESPACOS; i++) itens[i] = null;
        // Type 10 asks for a list of compound tags.
        NBTTagList lista = nbt.func_150295_c("Itens", 10);
        for (int i = 0; i < lista.func_74745_c(); i++) {
            NBTTagCompound tag = lista.func_150305_b(i);
            // Masking reads the byte back as unsigned, and slots at or beyond 54 are skipped.
            int slot = tag.func_74771_c("Slot") & 0xFF;
            if (slot < ESPACOS) itens[slot] = ItemStack.func_77949_a(tag);
        }
    }
}
