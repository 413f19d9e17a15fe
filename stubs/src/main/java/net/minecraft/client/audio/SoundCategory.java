// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.audio;

public enum SoundCategory {
    MASTER("master"), MUSIC("music"), RECORDS("record"), WEATHER("weather"), BLOCKS("block"),
    MOBS("hostile"), ANIMALS("neutral"), PLAYERS("player"), AMBIENT("ambient");

    private final String name;

    SoundCategory(String name) { this.name = name; }
    public String func_147155_a() { return name; }
}
