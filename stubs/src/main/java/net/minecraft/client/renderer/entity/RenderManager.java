// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

public class RenderManager {
    public static final RenderManager field_78727_a = new RenderManager();
    public float field_78735_i, field_78732_j;

    public boolean func_147940_a(Entity e, double x, double y, double z, float yaw, float partial) { return true; }
}
