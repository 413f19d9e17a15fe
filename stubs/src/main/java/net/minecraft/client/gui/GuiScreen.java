// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import org.lwjgl.input.Keyboard;

/**
 * Setting the world and size stores the client, font and size, clears the buttons, then calls the
 * init hook; a left click fires the first enabled, visible button under the cursor.
 */
public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l, field_146295_m;
    protected List field_146292_n = new ArrayList();
    protected FontRenderer field_146289_q;

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() { }
    public void func_73863_a(int mx, int my, float partial) { for (int i = 0; i < field_146292_n.size(); i++) ((GuiButton) field_146292_n.get(i)).draw(field_146297_k, mx, my); }
    protected void func_73869_a(char c, int key) { if (key == 1) field_146297_k.func_147108_a(null); }

    protected void func_73864_a(int mx, int my, int button) {
        if (button != 0) return;
        for (int i = 0; i < field_146292_n.size(); i++) {
            GuiButton b = (GuiButton) field_146292_n.get(i);
            if (b.func_146116_c(field_146297_k, mx, my)) { func_146284_a(b); return; }
        }
    }

    protected void func_146286_b(int mx, int my, int button) { }
    public void func_146274_d() { }
    protected void func_146284_a(GuiButton button) { }
    public void func_73876_c() { }
    public void func_146281_b() { }
    public boolean func_73868_f() { return true; }
    public void func_146276_q_() { }
    public static boolean func_146272_n() { return Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54); }

    public GuiButton button(int id) {
        for (Object o : field_146292_n) if (((GuiButton) o).field_146127_k == id) return (GuiButton) o;
        return null;
    }

    public void click(int x, int y) { func_73864_a(x, y, 0); func_146286_b(x, y, 0); }

    public void clickButton(int id) {
        GuiButton b = button(id);
        if (b == null) throw new IllegalArgumentException("no button " + id);
        click(b.x + b.width / 2, b.y + b.height / 2);
    }

    public void press(char c, int keyCode) { func_73869_a(c, keyCode); }

    public void type(String text) {
        // Newline, backspace and tab map to key codes 28, 14 and 15, and every other character
        // maps to 0.
        for (char c : text.toCharArray()) press(c, c == '\n' ? 28 : c == '\b' ? 14 : c == '\t' ? 15 : 0);
    }
}
