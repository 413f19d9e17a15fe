// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public abstract class PositionedSound implements ISound {
    private final ResourceLocation location;
    protected boolean field_147659_g;
    protected int field_147665_h;
    protected ISound.AttenuationType field_147666_i = ISound.AttenuationType.LINEAR;
    protected float field_147662_b = 1.0F;

    protected PositionedSound(ResourceLocation location) { this.location = location; }
    public ResourceLocation getLocation() { return location; }
    public float getVolume() { return field_147662_b; }
}
