// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Values are boxed primitives, Strings or NBTBase; a missing or mistyped key reads as 0, "" or an empty tag. */
public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> tags = new LinkedHashMap<String, Object>();

    public byte getId() { return 10; }
    public NBTBase func_74737_b() {
        NBTTagCompound c = new NBTTagCompound();
        for (Map.Entry<String, Object> e : tags.entrySet())
            c.tags.put(e.getKey(), e.getValue() instanceof NBTBase ? ((NBTBase) e.getValue()).func_74737_b() : e.getValue());
        return c;
    }

    private Number num(String k) { Object o = tags.get(k); return o instanceof Number ? (Number) o : 0; }
    public void func_74774_a(String k, byte v) { tags.put(k, v); }
    public byte func_74771_c(String k) { return num(k).byteValue(); }
    public void func_74768_a(String k, int v) { tags.put(k, v); }
    public int func_74762_e(String k) { return num(k).intValue(); }
    public void func_74776_a(String k, float v) { tags.put(k, v); }
    public float func_74760_g(String k) { return num(k).floatValue(); }
    public void func_74778_a(String k, String v) { tags.put(k, v); }
    public String func_74779_i(String k) { Object o = tags.get(k); return o instanceof String ? (String) o : ""; }
    public void func_74782_a(String k, NBTBase v) { tags.put(k, v); }
    public NBTTagCompound func_74775_l(String k) { Object o = tags.get(k); return o instanceof NBTTagCompound ? (NBTTagCompound) o : new NBTTagCompound(); }
    public NBTTagList func_150295_c(String k, int type) {
        Object o = tags.get(k);
        return o instanceof NBTTagList && (((NBTTagList) o).func_74745_c() == 0 || ((NBTTagList) o).elementType() == type) ? (NBTTagList) o : new NBTTagList();
    }
    public boolean func_74764_b(String k) { return tags.containsKey(k); }

    public boolean equals(Object o) { return o instanceof NBTTagCompound && ((NBTTagCompound) o).tags.equals(tags); }
    public int hashCode() { return tags.hashCode(); }
    /**
     * Prints the Java map form in insertion order, e.g. {id=minecraft:stone, Count=1}; Minecraft
     * prints its own NBT syntax with typed values.
     */
    public String toString() { return tags.toString(); }
}
