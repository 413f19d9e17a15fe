// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int width, height;

    public ScaledResolution(Minecraft mc, int displayWidth, int displayHeight) {
        int k = 1;
        while (displayWidth / (k + 1) >= 320 && displayHeight / (k + 1) >= 240) k++;
        width = (displayWidth + k - 1) / k;
        height = (displayHeight + k - 1) / k;
    }

    public int func_78326_a() { return width; }
    public int func_78328_b() { return height; }
}
