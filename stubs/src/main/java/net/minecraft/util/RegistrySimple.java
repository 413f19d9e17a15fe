// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RegistrySimple {
    protected final Map<Object, Object> registryObjects = new LinkedHashMap<Object, Object>();

    public void func_82595_a(Object key, Object value) { registryObjects.put(key, value); }
    public Object func_82594_a(Object key) { return registryObjects.get(key); }
    public Set func_148742_b() { return registryObjects.keySet(); }
}
