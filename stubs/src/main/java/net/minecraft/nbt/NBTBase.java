// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.nbt;

public abstract class NBTBase {
    /** Tag type: 9 list, 10 compound. */
    public abstract byte getId();
    public abstract NBTBase func_74737_b();
}
