// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class BlockFire extends Block {
    public BlockFire() { super(Material.fire); }
    public IIcon func_149840_c(int layer) { return field_149761_L; }
    public boolean func_149662_c() { return false; }
    public boolean func_149686_d() { return false; }
    public AxisAlignedBB func_149668_a(World w, int x, int y, int z) { return null; }
    public int func_149745_a(Random r) { return 0; }
}
