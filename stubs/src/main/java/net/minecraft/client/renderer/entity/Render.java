// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render {
    protected RenderManager field_76990_c = RenderManager.field_78727_a;

    public abstract void func_76986_a(Entity e, double x, double y, double z, float yaw, float partial);
    protected abstract ResourceLocation func_110775_a(Entity e);
}
