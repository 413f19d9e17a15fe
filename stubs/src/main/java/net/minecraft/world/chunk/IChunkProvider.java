// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.world.chunk;

public interface IChunkProvider {
    boolean func_73149_a(int chunkX, int chunkZ);
}
