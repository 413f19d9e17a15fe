// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;

/**
 * Gives each new name the next cell of a 16 by 16 grid, so the 17th name sits at u 1/16 and v
 * 1/16, with no atlas stitched.
 */
public class TextureMap implements IIconRegister {
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");
    public final Map<String, IIcon> icons = new LinkedHashMap<String, IIcon>();

    public IIcon func_94245_a(String name) {
        IIcon icon = icons.get(name);
        if (icon == null) {
            int n = icons.size();
            icon = new Icon((n % 16) / 16f, (n / 16 % 16) / 16f);
            icons.put(name, icon);
        }
        return icon;
    }

    /** Loading the block atlas: every registered block registers its icons here. */
    public void registerBlockIcons() {
        for (Object name : Block.field_149771_c.func_148742_b()) ((Block) Block.field_149771_c.func_82594_a(name)).func_149651_a(this);
    }

    static final class Icon implements IIcon {
        private final float u, v;

        Icon(float u, float v) { this.u = u; this.v = v; }
        public float func_94209_e() { return u; }
        public float func_94212_f() { return u + 1 / 16f; }
        public float func_94206_g() { return v; }
        public float func_94210_h() { return v + 1 / 16f; }
        public float func_94214_a(double d) { return u + (float) (d / 256); }
        public float func_94207_b(double d) { return v + (float) (d / 256); }
    }
}
