// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

/** Names without a domain get "minecraft:". */
public class RegistryNamespaced extends RegistrySimple {
    private final Map<Object, String> names = new HashMap<Object, String>();

    private static String named(Object key) { String s = String.valueOf(key); return s.indexOf(':') < 0 ? "minecraft:" + s : s; }
    public void func_82595_a(Object key, Object value) { super.func_82595_a(named(key), value); names.put(value, named(key)); }
    public Object func_82594_a(Object key) { return super.func_82594_a(named(key)); }
    public String func_148750_c(Object value) { return names.get(value); }
}
