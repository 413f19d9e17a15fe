// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.gui;

public class Gui {
    public static void func_73734_a(int left, int top, int right, int bottom, int color) { }
    protected void func_73730_a(int x1, int x2, int y, int color) { }
    protected void func_73728_b(int x, int y1, int y2, int color) { }
    public void func_73732_a(FontRenderer f, String s, int x, int y, int color) { f.func_78261_a(s, x - f.func_78256_a(s) / 2, y, color); }
    public void func_73731_b(FontRenderer f, String s, int x, int y, int color) { f.func_78261_a(s, x, y, color); }
}
