// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.world.chunk;

import java.util.HashMap;
import java.util.Map;

public class Chunk {
    public final Map field_150816_i = new HashMap();
}
