// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.block;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.util.IIcon;

/** Stairs made of base (with its meta): its hardness, resistance, sound and icons. */
public class BlockStairs extends Block {
    private final Block base;
    private final int baseMeta;

    protected BlockStairs(Block base, int meta) {
        super(base.func_149688_o());
        this.base = base;
        baseMeta = meta;
        blockHardness = base.blockHardness;
        blockResistance = base.blockResistance;
        field_149762_H = base.field_149762_H;
    }
    public boolean func_149662_c() { return false; }
    public boolean func_149686_d() { return false; }
    public IIcon func_149691_a(int side, int meta) { return base.func_149691_a(side, baseMeta); }
    public void func_149651_a(IIconRegister r) {}
}
