// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class Slot {
    public final IInventory inventory;
    public final int slotIndex;
    public int slotNumber, xDisplayPosition, yDisplayPosition;

    public Slot(IInventory inv, int index, int x, int y) { inventory = inv; slotIndex = index; xDisplayPosition = x; yDisplayPosition = y; }
    public boolean func_75214_a(ItemStack s) { return true; }
    public int func_75219_a() { return inventory.func_70297_j_(); }
    public boolean func_75216_d() { return func_75211_c() != null; }
    public ItemStack func_75211_c() { return inventory.func_70301_a(slotIndex); }
    public void func_75215_d(ItemStack s) { inventory.func_70299_a(slotIndex, s); func_75218_e(); }
    public void func_75218_e() { inventory.func_70296_d(); }
    public ItemStack decrStackSize(int n) { return inventory.func_70298_a(slotIndex, n); }
}
