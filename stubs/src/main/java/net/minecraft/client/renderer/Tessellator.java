// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Records vertices shifted by the set offset and counts starts and draws; colour, normal and
 * brightness are ignored, and nothing renders.
 */
public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();
    public final List<double[]> vertices = new ArrayList<double[]>();
    public int startCount, drawCount;
    private double tx, ty, tz;

    public void func_78382_b() { startCount++; }
    public void func_78371_b(int mode) { startCount++; }
    public int func_78381_a() { drawCount++; return 0; }
    public void func_78373_b(double x, double y, double z) { tx = x; ty = y; tz = z; }
    public void func_78374_a(double x, double y, double z, double u, double v) { vertices.add(new double[]{x + tx, y + ty, z + tz, u, v}); }
    public void func_78377_a(double x, double y, double z) { func_78374_a(x, y, z, 0, 0); }
    public void func_78369_a(float r, float g, float b, float a) { }
    public void func_78386_a(float r, float g, float b) { }
    public void func_78375_b(float x, float y, float z) { }
    public void func_78380_c(int brightness) { }
    public void reset() { vertices.clear(); startCount = drawCount = 0; tx = ty = tz = 0; }
}
