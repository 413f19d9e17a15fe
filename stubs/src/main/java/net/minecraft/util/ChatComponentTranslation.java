// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.util;

public class ChatComponentTranslation implements IChatComponent {
    private final String key;
    private final Object[] args;

    public ChatComponentTranslation(String key, Object... args) { this.key = key; this.args = args; }
    public String func_150268_i() { return key; }
    public Object[] func_150271_j() { return args; }
    public String func_150260_c() {
        StringBuilder b = new StringBuilder(key);
        for (Object a : args) b.append(' ').append(a);
        return b.toString();
    }
    public String toString() { return func_150260_c(); }
}
