// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class RenderItem extends Render {
    public static boolean field_82407_g;
    /** The stacks drawn, in order (this stand-in draws no item model). */
    public final List<ItemStack> drawn = new ArrayList<ItemStack>();

    @Override public void func_76986_a(Entity e, double x, double y, double z, float yaw, float partial) { drawn.add(((EntityItem) e).func_92059_d()); }
    @Override protected ResourceLocation func_110775_a(Entity e) { return null; }
}
