// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public final List<String> drawn = new ArrayList<String>();

    public int func_78256_a(String s) {
        if (s == null) return 0;
        int w = 0;
        for (int i = 0; i < s.length(); i++) { if (s.charAt(i) == '\u00a7') i++; else w += 6; }
        return w;
    }

    public int func_78276_b(String s, int x, int y, int color) { drawn.add(s); return x + func_78256_a(s); }
    public int func_78261_a(String s, int x, int y, int color) { return func_78276_b(s, x, y, color); }

    public String func_78269_a(String s, int width) {
        int i = 0;
        while (i < s.length() && func_78256_a(s.substring(0, i + 1)) <= width) i++;
        return s.substring(0, i);
    }
}
