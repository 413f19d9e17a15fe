// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.init;

import net.minecraft.item.Item;

/** Registered as "minecraft:<name>" when this class initialises. */
public class Items {
    public static final Item field_151033_d = register("flint_and_steel", 1, 64);
    public static final Item field_151059_bz = register("fire_charge", 64, 0);

    private static Item register(String name, int maxStack, int maxDamage) {
        Item i = new Item().setUnlocalizedName(name);
        i.maxStackSize = maxStack;
        i.maxDamage = maxDamage;
        Item.field_150901_e.func_82595_a("minecraft:" + name, i);
        return i;
    }
}
