// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public void func_110577_a(ResourceLocation texture) { }
    public ResourceLocation func_110578_a(String name, DynamicTexture texture) { return new ResourceLocation("dynamic/" + name + "_1"); }
}
