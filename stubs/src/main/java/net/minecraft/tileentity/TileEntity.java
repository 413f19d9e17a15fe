// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class TileEntity {
    public static final Map<String, Class> field_145855_i = new HashMap<String, Class>();
    public static final Map<Class, String> field_145853_j = new HashMap<Class, String>();

    /** Set by the world (public here so the world can set it). */
    public World field_145850_b;
    public int field_145851_c, field_145848_d, field_145849_e;
    private boolean invalid;

    public static void func_145826_a(Class c, String id) { field_145855_i.put(id, c); field_145853_j.put(c, id); }
    /** A new tile of the class registered for the tag's "id", read from the tag (null if unknown). */
    public static TileEntity func_145827_c(NBTTagCompound t) {
        Class c = field_145855_i.get(t.func_74779_i("id"));
        if (c == null) return null;
        try {
            TileEntity te = (TileEntity) c.newInstance();
            te.func_145839_a(t);
            return te;
        } catch (ReflectiveOperationException e) {
            // A class that cannot be instantiated throws here, whereas Minecraft prints the error
            // and skips the tile, returning null.
            throw new RuntimeException(e);
        }
    }

    public void func_145841_b(NBTTagCompound t) {
        String id = field_145853_j.get(getClass());
        // A class with no registered id is written without "id" here, whereas Minecraft throws for
        // a tile class missing its mapping.
        if (id != null) t.func_74778_a("id", id);
        t.func_74768_a("x", field_145851_c);
        t.func_74768_a("y", field_145848_d);
        t.func_74768_a("z", field_145849_e);
    }
    public void func_145839_a(NBTTagCompound t) { field_145851_c = t.func_74762_e("x"); field_145848_d = t.func_74762_e("y"); field_145849_e = t.func_74762_e("z"); }
    public World func_145831_w() { return field_145850_b; }
    public int func_145832_p() { return field_145850_b == null ? 0 : field_145850_b.func_72805_g(field_145851_c, field_145848_d, field_145849_e); }
    public Block func_145838_q() { return field_145850_b == null ? null : field_145850_b.func_147439_a(field_145851_c, field_145848_d, field_145849_e); }
    /**
     * Empty here, whereas Minecraft marks the chunk as modified and updates neighbouring
     * comparators.
     */
    public void func_70296_d() {}
    public void func_145829_t() { invalid = false; }
    public void func_145843_s() { invalid = true; }
    public boolean func_145837_r() { return invalid; }
    public Packet func_145844_m() { return null; }
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity p) {}
    public boolean canUpdate() { return true; }
    public void onChunkUnload() {}
    public AxisAlignedBB getRenderBoundingBox() { return AxisAlignedBB.func_72330_a(field_145851_c, field_145848_d, field_145849_e, field_145851_c + 1, field_145848_d + 1, field_145849_e + 1); }
}
