// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.block.material;

/**
 * Fixed materials, each holding an opaque and a replaceable flag; the public constructor ignores
 * its colour and makes an opaque, non-replaceable material.
 */
public class Material {
    public static final Material air = new Material(false, true);
    public static final Material fire = new Material(false, true);
    public static final Material field_151576_e = new Material(true, false);
    public static final Material field_151575_d = new Material(true, false);
    public static final Material field_151580_n = new Material(true, false);
    public static final Material field_151585_k = new Material(false, false);
    public static final Material field_151573_f = new Material(true, false);
    public static final Material field_151592_s = new Material(false, false);
    public static final Material field_151586_h = new Material(false, true);
    public static final Material field_151594_q = new Material(false, false);
    public static final Material field_151567_E = new Material(false, false);

    private final boolean opaque, replaceable;

    public Material(MapColor color) { this(true, false); }
    private Material(boolean opaque, boolean replaceable) { this.opaque = opaque; this.replaceable = replaceable; }
    public boolean func_76218_k() { return opaque; }
    public boolean isReplaceable() { return replaceable; }
}
