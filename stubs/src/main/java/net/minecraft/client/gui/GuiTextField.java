// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.gui;

/**
 * Holds text capped at the maximum length with no cursor: characters append at the end, backspace
 * removes the last, and a click sets focus.
 */
public class GuiTextField {
    private final FontRenderer font;
    private final int x, y, width, height;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.font = font; this.x = x; this.y = y; this.width = width; this.height = height;
    }

    public void func_146203_f(int max) { maxLength = max; func_146180_a(text); }
    public void func_146180_a(String s) { text = s.length() > maxLength ? s.substring(0, maxLength) : s; }
    public String func_146179_b() { return text; }
    public void func_146195_b(boolean f) { focused = f; }
    public boolean func_146206_l() { return focused; }

    public boolean func_146201_a(char c, int key) {
        if (!focused) return false;
        if (key == 14) { if (!text.isEmpty()) text = text.substring(0, text.length() - 1); return true; }
        if (c < 32 || c == 127 || c == '\u00a7') return false;
        if (text.length() < maxLength) text += c;
        return true;
    }

    public void func_146192_a(int mx, int my, int button) { focused = mx >= x && mx < x + width && my >= y && my < y + height; }
    public void func_146178_a() { }
    public void func_146194_f() { if (!text.isEmpty()) font.func_78261_a(text, x + 4, y + (height - 8) / 2, 0xE0E0E0); }
}
