// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.init;

import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.block.BlockFire;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/** Registered as "minecraft:<name>" when this class initialises. */
public class Blocks {
    public static final Block field_150350_a = register("air", new Block(Material.air) {
        public boolean func_149662_c() { return false; }
        public boolean func_149686_d() { return false; }
        public int func_149645_b() { return -1; }
        public AxisAlignedBB func_149668_a(World w, int x, int y, int z) { return null; }
        public MovingObjectPosition func_149731_a(World w, int x, int y, int z, Vec3 from, Vec3 to) { return null; }
        public int func_149745_a(Random r) { return 0; }
    }, false);
    public static final Block field_150348_b = register("stone", new Block(Material.field_151576_e) { }, true);
    public static final BlockFire field_150480_ab = register("fire", new BlockFire(), false);
    public static final Block water = register("water", new Block(Material.field_151586_h) { }, false);

    /**
     * Adds an ItemBlock only when asked, so stone gets one while air, fire and water do not;
     * Minecraft's Blocks only looks up blocks the game has already registered.
     */
    private static <T extends Block> T register(String name, T b, boolean withItem) {
        b.func_149663_c(name);
        Block.field_149771_c.func_82595_a("minecraft:" + name, b);
        if (withItem) Item.field_150901_e.func_82595_a("minecraft:" + name, new ItemBlock(b));
        return b;
    }
}
