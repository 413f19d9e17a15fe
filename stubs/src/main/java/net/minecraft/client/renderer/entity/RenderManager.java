// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.renderer.entity;

import cpw.mods.fml.client.registry.RenderingRegistry;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;

public class RenderManager {
    public static final RenderManager field_78727_a = new RenderManager();
    public float field_78735_i, field_78732_j;
    public final RenderItem items = new RenderItem();

    /** Draws the entity with the Render bound to its class (an item entity with RenderItem); false without one. */
    public boolean func_147940_a(Entity e, double x, double y, double z, float yaw, float partial) {
        Render r = RenderingRegistry.entityRenderers.get(e.getClass());
        if (r == null && e instanceof EntityItem) r = items;
        if (r != null) r.func_76986_a(e, x, y, z, yaw, partial);
        return r != null;
    }
}
