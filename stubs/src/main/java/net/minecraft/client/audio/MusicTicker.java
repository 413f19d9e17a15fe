// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.audio;

public class MusicTicker {
    private ISound field_147678_c;
    private int field_147676_d = 100;
}
