// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.renderer;

import net.minecraft.util.IIcon;

public class RenderBlocks {
    public IIcon field_147840_d;

    public boolean func_147744_b() { return field_147840_d != null; }
}
