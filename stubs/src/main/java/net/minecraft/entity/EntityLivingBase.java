// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    public float health = 20F;

    public EntityLivingBase(World world) { super(world); }

    public abstract ItemStack func_70694_bm();
    public void func_70634_a(double x, double y, double z) { func_70107_b(x, y, z); }

    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70128_L || amount <= 0) return false;
        health = Math.max(0F, health - amount);
        if (health <= 0) func_70106_y();
        return true;
    }
}
