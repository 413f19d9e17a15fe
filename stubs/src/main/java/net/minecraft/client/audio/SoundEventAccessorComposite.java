// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public class SoundEventAccessorComposite {
    public final ResourceLocation location;
    private final SoundCategory category;

    public SoundEventAccessorComposite(ResourceLocation location, SoundCategory category) { this.location = location; this.category = category; }
    public SoundCategory func_148728_d() { return category; }
}
