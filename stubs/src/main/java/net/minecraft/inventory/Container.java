// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List field_75151_b = new ArrayList();

    protected Slot func_75146_a(Slot s) { s.slotNumber = field_75151_b.size(); field_75151_b.add(s); return s; }
    public abstract boolean func_75145_c(EntityPlayer p);
    public ItemStack func_82846_b(EntityPlayer p, int slot) { return null; }

    /** A shift-click on a slot: transferStackInSlot again until it returns null or the slot no longer holds that item. */
    public ItemStack shiftClick(EntityPlayer p, int slot) {
        ItemStack first = func_82846_b(p, slot);
        for (ItemStack moved = first; moved != null; moved = func_82846_b(p, slot)) {
            ItemStack left = ((Slot) field_75151_b.get(slot)).func_75211_c();
            if (left == null || left.func_77973_b() != moved.func_77973_b()) break;
        }
        return first;
    }

    /**
     * Moves s into slots [from, to) (from the end when reverse): first onto matching stacks, then into empty slots that
     * accept it, each up to min(item stack limit, slot limit). s shrinks by what moved; true if anything moved.
     */
    protected boolean func_75135_a(ItemStack s, int from, int to, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < to - from && s.field_77994_a > 0; k++) {
                Slot slot = (Slot) field_75151_b.get(reverse ? to - 1 - k : from + k);
                ItemStack t = slot.func_75211_c();
                int max = Math.min(s.getMaxStackSize(), slot.func_75219_a());
                if (pass == 0 && t != null && t.stacksWith(s) && t.field_77994_a < max) {
                    int n = Math.min(s.field_77994_a, max - t.field_77994_a);
                    t.field_77994_a += n;
                    s.field_77994_a -= n;
                    slot.func_75218_e();
                    moved = true;
                } else if (pass == 1 && t == null && max > 0 && slot.func_75214_a(s)) {
                    slot.func_75215_d(s.func_77979_a(Math.min(s.field_77994_a, max)));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
