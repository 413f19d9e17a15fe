// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75098_d;
}
