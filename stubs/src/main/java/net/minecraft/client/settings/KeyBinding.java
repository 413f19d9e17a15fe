// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.settings;

public class KeyBinding {
    private final int keyCode;
    private boolean pressed;

    public KeyBinding(String description, int keyCode, String category) { this.keyCode = keyCode; }
    public boolean func_151470_d() { return pressed; }
    public int func_151463_i() { return keyCode; }
    public void setPressed(boolean pressed) { this.pressed = pressed; }
}
