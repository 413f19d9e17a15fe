// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.util;

public class AxisAlignedBB {
    public double minX, field_72338_b, minZ, maxX, maxY, maxZ;

    protected AxisAlignedBB(double x0, double y0, double z0, double x1, double y1, double z1) { setBounds(x0, y0, z0, x1, y1, z1); }
    public static AxisAlignedBB func_72330_a(double x0, double y0, double z0, double x1, double y1, double z1) { return new AxisAlignedBB(x0, y0, z0, x1, y1, z1); }

    public AxisAlignedBB setBounds(double x0, double y0, double z0, double x1, double y1, double z1) {
        minX = x0; field_72338_b = y0; minZ = z0; maxX = x1; maxY = y1; maxZ = z1;
        return this;
    }
    /**
     * Returns a new moved box and leaves this one unchanged, whereas Minecraft's offset moves this
     * box in place and returns it.
     */
    public AxisAlignedBB offset(double dx, double dy, double dz) { return func_72330_a(minX + dx, field_72338_b + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz); }
    public boolean func_72326_a(AxisAlignedBB o) {
        return o.maxX > minX && o.minX < maxX && o.maxY > field_72338_b && o.field_72338_b < maxY && o.maxZ > minZ && o.minZ < maxZ;
    }
    public AxisAlignedBB func_72314_b(double x, double y, double z) { return func_72330_a(minX - x, field_72338_b - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return func_72330_a(minX + Math.min(x, 0), field_72338_b + Math.min(y, 0), minZ + Math.min(z, 0),
                maxX + Math.max(x, 0), maxY + Math.max(y, 0), maxZ + Math.max(z, 0));
    }
    public boolean func_72318_a(Vec3 v) {
        return v.field_72450_a > minX && v.field_72450_a < maxX && v.field_72448_b > field_72338_b && v.field_72448_b < maxY
                && v.field_72449_c > minZ && v.field_72449_c < maxZ;
    }

    /** First face the segment a-b enters (sideHit 0..5 = -y,+y,-z,+z,-x,+x, hitVec set, block coords 0), or null. */
    public MovingObjectPosition calculateIntercept(Vec3 a, Vec3 b) {
        double[] lo = {minX, field_72338_b, minZ}, hi = {maxX, maxY, maxZ};
        double[] p = {a.field_72450_a, a.field_72448_b, a.field_72449_c};
        double[] d = {b.field_72450_a - p[0], b.field_72448_b - p[1], b.field_72449_c - p[2]};
        int[][] sides = {{4, 5}, {0, 1}, {2, 3}};
        double best = 2;
        int side = -1;
        for (int ax = 0; ax < 3; ax++) {
            for (int s = 0; s < 2 && d[ax] != 0; s++) {
                double t = ((s == 0 ? lo[ax] : hi[ax]) - p[ax]) / d[ax];
                if (t < 0 || t > 1 || t >= best) continue;
                boolean in = true;
                for (int o = 0; o < 3; o++) {
                    double v = p[o] + d[o] * t;
                    if (o != ax && (v < lo[o] || v > hi[o])) in = false;
                }
                if (in) { best = t; side = sides[ax][s]; }
            }
        }
        if (side < 0) return null;
        return new MovingObjectPosition(0, 0, 0, side, Vec3.func_72443_a(p[0] + d[0] * best, p[1] + d[1] * best, p[2] + d[2] * best));
    }

    public String toString() { return "box[" + minX + ", " + field_72338_b + ", " + minZ + " -> " + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
