// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {
    public final ItemStack[] mainInventory = new ItemStack[36];
    public int currentItem;

    public ItemStack getCurrentItem() { return currentItem >= 0 && currentItem < 9 ? mainInventory[currentItem] : null; }
    /**
     * Counts only the 36 main slots; Minecraft's player inventory also counts its 4 armor slots,
     * giving 40.
     */
    public int func_70302_i_() { return mainInventory.length; }
    public ItemStack func_70301_a(int i) { return mainInventory[i]; }

    public ItemStack func_70298_a(int i, int n) {
        ItemStack s = mainInventory[i];
        if (s == null || s.field_77994_a > n) return s == null ? null : s.func_77979_a(n);
        mainInventory[i] = null;
        return s;
    }

    public ItemStack func_70304_b(int i) { ItemStack s = mainInventory[i]; mainInventory[i] = null; return s; }
    public void func_70299_a(int i, ItemStack s) { mainInventory[i] = s; }
    public String func_145825_b() { return "container.inventory"; }
    public boolean func_145818_k_() { return false; }
    public int func_70297_j_() { return 64; }
    public void func_70296_d() {}
    public boolean func_70300_a(EntityPlayer p) { return true; }
    public void func_70295_k_() {}
    public void func_70305_f() {}
    public boolean func_94041_b(int i, ItemStack s) { return true; }
}
