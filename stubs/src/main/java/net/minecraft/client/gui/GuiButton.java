// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/**
 * Does a hit test and label drawing only; draw centres the label text and paints no button
 * texture.
 */
public class GuiButton extends Gui {
    public int field_146127_k;
    public int x, y, width, height;
    public String field_146126_j;
    public boolean field_146124_l = true;
    public boolean visible = true;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        field_146127_k = id; this.x = x; this.y = y; this.width = width; this.height = height; field_146126_j = text;
    }

    public boolean func_146116_c(Minecraft mc, int mx, int my) {
        return field_146124_l && visible && mx >= x && my >= y && mx < x + width && my < y + height;
    }

    public void draw(Minecraft mc, int mx, int my) {
        if (visible) func_73732_a(mc.field_71466_p, field_146126_j, x + width / 2, y + (height - 8) / 2, field_146124_l ? 0xE0E0E0 : 0xA0A0A0);
    }
}
