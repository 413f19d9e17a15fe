// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<NBTBase>();

    public byte getId() { return 9; }
    public NBTBase func_74737_b() {
        NBTTagList l = new NBTTagList();
        for (NBTBase t : tags) l.tags.add(t.func_74737_b());
        return l;
    }
    public int elementType() { return tags.isEmpty() ? 0 : tags.get(0).getId(); }
    public void func_74742_a(NBTBase t) { if (tags.isEmpty() || t.getId() == elementType()) tags.add(t); }
    public int func_74745_c() { return tags.size(); }
    public NBTTagCompound func_150305_b(int i) {
        return i >= 0 && i < tags.size() && tags.get(i) instanceof NBTTagCompound ? (NBTTagCompound) tags.get(i) : new NBTTagCompound();
    }

    public boolean equals(Object o) { return o instanceof NBTTagList && ((NBTTagList) o).tags.equals(tags); }
    public int hashCode() { return tags.hashCode(); }
    /**
     * Uses Java list printing; Minecraft writes each element with its index, like [0:...,1:...].
     */
    public String toString() { return tags.toString(); }
}
