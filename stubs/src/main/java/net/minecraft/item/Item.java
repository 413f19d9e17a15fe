// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class Item {
    public static final RegistryNamespaced field_150901_e = new RegistryNamespaced();

    public int maxStackSize = 64, maxDamage;
    private String unlocalizedName;

    public static Item func_150898_a(Block b) {
        String n = Block.field_149771_c.func_148750_c(b);
        return n == null ? null : (Item) field_150901_e.func_82594_a(n);
    }
    public Item setUnlocalizedName(String n) { unlocalizedName = n; return this; }
    public String func_77658_a() { return "item." + unlocalizedName; }
    public String func_77667_c(ItemStack s) { return func_77658_a(); }
    /** Block meta placed for an item damage. */
    public int func_77647_b(int damage) { return 0; }
    public boolean func_77648_a(ItemStack s, EntityPlayer p, World w, int x, int y, int z, int side, float hx, float hy, float hz) { return false; }
    public ItemStack func_77659_a(ItemStack s, World w, EntityPlayer p) { return s; }
    /** Ray of 5 blocks from the eyes (feet + 1.62) along yaw/pitch (yaw 0 looks to +z, pitch 90 straight down). */
    protected MovingObjectPosition func_77621_a(World w, EntityPlayer p, boolean liquids) {
        double yaw = Math.toRadians(p.field_70177_z), pitch = Math.toRadians(p.field_70125_A), c = Math.cos(pitch), eyeY = p.field_70163_u + 1.62;
        Vec3 from = Vec3.func_72443_a(p.field_70165_t, eyeY, p.field_70161_v);
        Vec3 to = Vec3.func_72443_a(p.field_70165_t - Math.sin(yaw) * c * 5, eyeY - Math.sin(pitch) * 5, p.field_70161_v + Math.cos(yaw) * c * 5);
        return w.func_147447_a(from, to, liquids, !liquids, false);
    }
}
