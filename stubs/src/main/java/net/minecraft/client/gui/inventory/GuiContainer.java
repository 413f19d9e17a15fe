// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

/**
 * Init centres the 176 by 166 panel; drawing runs background, buttons, then foreground, with no
 * slots or tooltips.
 */
public abstract class GuiContainer extends GuiScreen {
    public final Container container;
    protected int field_146999_f = 176, field_147000_g = 166;
    protected int field_147003_i, field_147009_r;

    public GuiContainer(Container container) { this.container = container; }

    @Override
    public void func_73866_w_() {
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    @Override
    public void func_73863_a(int mx, int my, float partial) {
        func_146976_a(partial, mx, my);
        super.func_73863_a(mx, my, partial);
        func_146979_b(mx, my);
    }

    protected abstract void func_146976_a(float partial, int mx, int my);
    protected void func_146979_b(int mx, int my) { }
}
