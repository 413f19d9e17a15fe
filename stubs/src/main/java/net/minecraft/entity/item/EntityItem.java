// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    public int field_145804_b;
    public float field_70290_d;
    private ItemStack stack;

    public EntityItem(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityItem(World world, double x, double y, double z, ItemStack s) {
        this(world);
        func_70107_b(x, y, z);
        stack = s;
    }

    public ItemStack func_92059_d() { return stack; }
    public void func_92058_a(ItemStack s) { stack = s; }
    protected void func_70088_a() {}
    protected void func_70037_a(NBTTagCompound tag) {}
    /**
     * Writes nothing here; Minecraft's EntityItem saves its health, age and item stack.
     */
    protected void func_70014_b(NBTTagCompound tag) {}
}
