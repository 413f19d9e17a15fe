// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.renderer.texture;

public class DynamicTexture {
    private final int[] pixels;

    public DynamicTexture(int width, int height) { pixels = new int[width * height]; }
    public int[] func_110565_c() { return pixels; }
    public void func_110564_a() { }
}
