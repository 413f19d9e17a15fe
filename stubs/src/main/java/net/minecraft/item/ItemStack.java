// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

/** NBT: "id" (item registry name), "Count", "Damage" and the optional "tag". */
public final class ItemStack {
    public int field_77994_a;
    private final Item item;
    private int damage;
    public NBTTagCompound tag;

    public ItemStack(Block b) { this(b, 1, 0); }
    public ItemStack(Block b, int size, int damage) { this(Item.func_150898_a(b), size, damage); }
    public ItemStack(Item i, int size, int damage) { item = i; field_77994_a = size; this.damage = damage; }

    public Item func_77973_b() { return item; }
    public int func_77960_j() { return damage; }
    public int getMaxStackSize() { return item.maxStackSize; }
    /** Same item, damage and tag: the two may share a slot. */
    public boolean stacksWith(ItemStack o) { return o != null && o.item == item && o.damage == damage && (tag == null ? o.tag == null : tag.equals(o.tag)); }
    public ItemStack func_77946_l() {
        ItemStack c = new ItemStack(item, field_77994_a, damage);
        if (tag != null) c.tag = (NBTTagCompound) tag.func_74737_b();
        return c;
    }
    public ItemStack func_77979_a(int n) {
        ItemStack c = func_77946_l();
        c.field_77994_a = n;
        field_77994_a -= n;
        return c;
    }
    /** Wears the item (not for a creative player); past its max damage one item of the stack is used up. */
    public void func_77972_a(int n, EntityLivingBase e) {
        if (item.maxDamage <= 0 || e instanceof EntityPlayer && ((EntityPlayer) e).field_71075_bZ.field_75098_d) return;
        damage += n;
        if (damage > item.maxDamage) { field_77994_a--; damage = 0; }
    }
    public NBTTagCompound func_77955_b(NBTTagCompound t) {
        t.func_74778_a("id", Item.field_150901_e.func_148750_c(item));
        t.func_74774_a("Count", (byte) field_77994_a);
        t.func_74768_a("Damage", damage);
        if (tag != null) t.func_74782_a("tag", tag);
        return t;
    }
    public static ItemStack func_77949_a(NBTTagCompound t) {
        Object i = Item.field_150901_e.func_82594_a(t.func_74779_i("id"));
        if (!(i instanceof Item)) return null;
        ItemStack s = new ItemStack((Item) i, t.func_74771_c("Count"), t.func_74762_e("Damage"));
        if (t.func_74764_b("tag")) s.tag = t.func_74775_l("tag");
        return s;
    }
    public String toString() { return field_77994_a + "x" + Item.field_150901_e.func_148750_c(item) + "@" + damage; }
}
