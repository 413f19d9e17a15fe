// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class Entity {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70142_S, field_70137_T, field_70136_U;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70129_M, field_70143_R;
    public float width = 0.6F, field_70131_O = 1.8F;
    public AxisAlignedBB field_70121_D;
    public boolean field_70122_E, field_70128_L, field_70133_I, field_70145_X;
    public int field_70173_aa, field_71093_bK, fire;
    protected UUID uuid = UUID.randomUUID();
    private boolean sneaking;

    public Entity(World world) {
        field_70170_p = world;
        func_70107_b(0, 0, 0);
        func_70088_a();
    }

    protected abstract void func_70088_a();
    protected abstract void func_70037_a(NBTTagCompound tag);
    protected abstract void func_70014_b(NBTTagCompound tag);

    protected void func_70105_a(float w, float h) {
        width = w;
        field_70131_O = h;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        double r = width / 2, b = y - field_70129_M;
        field_70121_D = AxisAlignedBB.func_72330_a(x - r, b, z - r, x + r, b + field_70131_O, z + r);
    }

    public void func_70071_h_() {
        field_70142_S = field_70165_t;
        field_70137_T = field_70163_u;
        field_70136_U = field_70161_v;
        field_70173_aa++;
        if (fire > 0) fire--;
    }

    public void func_70106_y() { field_70128_L = true; }
    public boolean func_70097_a(DamageSource source, float amount) { return false; }
    public void func_70015_d(int seconds) { fire = Math.max(fire, seconds * 20); }

    public void func_70024_g(double x, double y, double z) {
        field_70159_w += x;
        field_70181_x += y;
        field_70179_y += z;
        field_70133_I = true;
    }

    public double func_70092_e(double x, double y, double z) {
        double a = field_70165_t - x, b = field_70163_u - y, c = field_70161_v - z;
        return a * a + b * b + c * c;
    }

    public boolean func_70093_af() { return sneaking; }
    public void setSneaking(boolean s) { sneaking = s; }
    public UUID func_110124_au() { return uuid; }
    public String func_70005_c_() { return getClass().getSimpleName(); }

    /**
     * Always true, writing only the UUID as a string plus subclass data; Minecraft also writes the
     * entity id, position and motion, stores the UUID as two longs and refuses a dead entity.
     */
    public boolean func_70039_c(NBTTagCompound tag) {
        tag.func_74778_a("UUID", uuid.toString());
        func_70014_b(tag);
        return true;
    }

    /**
     * This and the next method give fixed full-light values here; Minecraft reads the world's
     * light at the entity.
     */
    public int func_70070_b(float partial) { return 0xF000F0; }
    public float func_70013_c(float partial) { return 1F; }
    public boolean func_70067_L() { return false; }
    public boolean func_90999_ad() { return fire > 0; }
}
