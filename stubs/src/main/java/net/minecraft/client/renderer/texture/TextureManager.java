// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public final Map<ResourceLocation, DynamicTexture> dynamic = new HashMap<ResourceLocation, DynamicTexture>();
    public ResourceLocation bound;

    public void func_110577_a(ResourceLocation texture) { bound = texture; }
    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        ResourceLocation r = new ResourceLocation("dynamic/" + name + "_1");
        dynamic.put(r, texture);
        return r;
    }
}
