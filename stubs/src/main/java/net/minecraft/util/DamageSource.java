// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.util;

public class DamageSource {
    public final String damageType;
    private boolean bypassesArmor, fire;

    public DamageSource(String type) { damageType = type; }
    public DamageSource func_76348_h() { bypassesArmor = true; return this; }
    public DamageSource func_76361_j() { fire = true; return this; }
    public boolean isUnblockable() { return bypassesArmor; }
    public boolean isFireDamage() { return fire; }
}
