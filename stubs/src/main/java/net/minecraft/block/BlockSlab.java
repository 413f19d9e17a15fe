// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/** Single slab: meta bit 3 = upper half, bits 0-2 = variant. */
public abstract class BlockSlab extends Block {
    protected final boolean field_150004_a;

    public BlockSlab(boolean isDouble, Material m) {
        // The super constructor calls func_149662_c before field_150004_a is set, so every slab
        // here starts with lightOpacity 0, while Minecraft's slab sets 255.
        super(m);
        field_150004_a = isDouble;
        func_149676_a(0, 0, 0, 1, isDouble ? 1 : 0.5F, 1);
    }
    public abstract String func_150002_b(int meta);

    public boolean func_149662_c() { return field_150004_a; }
    public boolean func_149686_d() { return field_150004_a; }
    public void func_149683_g() { func_149676_a(0, 0, 0, 1, field_150004_a ? 1 : 0.5F, 1); }
    public void func_149719_a(IBlockAccess w, int x, int y, int z) {
        boolean top = !field_150004_a && (w.func_72805_g(x, y, z) & 8) != 0;
        func_149676_a(0, top ? 0.5F : 0, 0, 1, top || field_150004_a ? 1 : 0.5F, 1);
    }
    public AxisAlignedBB func_149668_a(World w, int x, int y, int z) { func_149719_a(w, x, y, z); return super.func_149668_a(w, x, y, z); }
    public int func_149660_a(World w, int x, int y, int z, int side, float hx, float hy, float hz, int meta) {
        return !field_150004_a && (side == 0 || side != 1 && hy > 0.5F) ? meta | 8 : meta;
    }
    public int func_149692_a(int meta) { return meta & 7; }
    public int func_149745_a(Random r) { return field_150004_a ? 2 : 1; }
}
