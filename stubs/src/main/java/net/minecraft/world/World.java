// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.common.util.ForgeDirection;

public abstract class World implements IBlockAccess {
    public final boolean field_72995_K;
    public Random field_73012_v = new Random();
    public final List loadedEntities = new ArrayList();
    public final List<String> sounds = new ArrayList<String>();
    private final Map<Long, Block> blocks = new HashMap<Long, Block>();
    private final Map<Long, Integer> metas = new HashMap<Long, Integer>();
    private final Map<Long, Chunk> chunks = new HashMap<Long, Chunk>();
    private final List<Tick> ticks = new ArrayList<Tick>();
    private long time;
    private final IChunkProvider provider = new IChunkProvider() {
        public boolean func_73149_a(int cx, int cz) { return true; }
    };

    private static final class Tick {
        final int x, y, z;
        final Block block;
        final long due;
        Tick(int x, int y, int z, Block block, long due) { this.x = x; this.y = y; this.z = z; this.block = block; this.due = due; }
    }

    protected World(boolean remote) { field_72995_K = remote; }

    private static long key(int x, int y, int z) {
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (y & 0xFFF) << 26) | (z & 0x3FFFFFF);
    }

    public Block func_147439_a(int x, int y, int z) {
        Block b = blocks.get(key(x, y, z));
        return b == null ? Blocks.field_150350_a : b;
    }

    public int func_72805_g(int x, int y, int z) {
        Integer m = metas.get(key(x, y, z));
        return m == null ? 0 : m;
    }

    public TileEntity func_147438_o(int x, int y, int z) {
        Chunk c = chunks.get(((long) (x >> 4) << 32) | ((z >> 4) & 0xFFFFFFFFL));
        return c == null ? null : (TileEntity) c.field_150816_i.get(key(x, y, z));
    }

    public boolean func_147437_c(int x, int y, int z) { return func_147439_a(x, y, z) == Blocks.field_150350_a; }

    public boolean isSideSolid(int x, int y, int z, ForgeDirection side, boolean def) {
        return func_72899_e(x, y, z) ? func_147439_a(x, y, z).isSideSolid(this, x, y, z, side) : def;
    }

    /**
     * Every call rewrites the cell, breaks the old block, runs the new block's add hook and
     * replaces the tile entity, even when block and metadata are unchanged; Minecraft returns
     * false and does nothing in that case.
     */
    public boolean func_147465_d(int x, int y, int z, Block b, int meta, int flags) {
        if (!func_72899_e(x, y, z)) return false;
        Block air = Blocks.field_150350_a, old = func_147439_a(x, y, z);
        int oldMeta = func_72805_g(x, y, z);
        long k = key(x, y, z);
        if (b == null || b == air) {
            b = air;
            blocks.remove(k);
            metas.remove(k);
        } else {
            blocks.put(k, b);
            metas.put(k, meta & 15);
        }
        if (!field_72995_K && old != air) old.func_149749_a(this, x, y, z, old, oldMeta);
        TileEntity gone = (TileEntity) func_72964_e(x >> 4, z >> 4).field_150816_i.remove(k);
        if (gone != null) gone.func_145843_s();
        if (!field_72995_K && b != air) b.func_149726_b(this, x, y, z);
        meta = func_72805_g(x, y, z);
        if (func_147439_a(x, y, z) == b && b.hasTileEntity(meta)) {
            TileEntity te = b.createTileEntity(this, meta);
            if (te != null) {
                te.field_145850_b = this;
                te.field_145851_c = x;
                te.field_145848_d = y;
                te.field_145849_e = z;
                te.func_145829_t();
                func_72964_e(x >> 4, z >> 4).field_150816_i.put(k, te);
            }
        }
        if (!field_72995_K && (flags & 1) != 0) notifyNeighbours(x, y, z, b);
        return true;
    }

    public boolean func_147468_f(int x, int y, int z) { return func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3); }

    public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
        long k = key(x, y, z);
        // Returns true and notifies neighbours even when the metadata is unchanged, where
        // Minecraft returns false.
        if (!blocks.containsKey(k) || !func_72899_e(x, y, z)) return false;
        metas.put(k, meta & 15);
        if (!field_72995_K && (flags & 1) != 0) notifyNeighbours(x, y, z, func_147439_a(x, y, z));
        return true;
    }

    private void notifyNeighbours(int x, int y, int z, Block changed) {
        int[] d = { -1, 0, 0, 1, 0, 0, 0, -1, 0, 0, 1, 0, 0, 0, -1, 0, 0, 1 };
        for (int i = 0; i < d.length; i += 3) {
            int nx = x + d[i], ny = y + d[i + 1], nz = z + d[i + 2];
            Block n = func_147439_a(nx, ny, nz);
            if (n != Blocks.field_150350_a) n.func_149695_a(this, nx, ny, nz, changed);
        }
    }

    /** Copies every block of another world into this one (the client world copying the server's). */
    protected void copyBlocks(World from) {
        for (Long k : new ArrayList<Long>(from.blocks.keySet())) {
            int x = (int) (k >> 38) << 6 >> 6, y = (int) (k >> 26) & 0xFFF, z = k.intValue() << 6 >> 6;
            func_147465_d(x, y, z, from.blocks.get(k), from.metas.get(k), 0);
            from.func_147471_g(x, y, z);
        }
    }

    /**
     * Empty here; Minecraft sends the change to renderers or watching players.
     */
    public void func_147471_g(int x, int y, int z) {}

    public void func_147464_a(int x, int y, int z, Block b, int delay) {
        if (field_72995_K) return;
        for (Tick t : ticks) if (t.x == x && t.y == y && t.z == z && t.block == b) return;
        ticks.add(new Tick(x, y, z, b, time + delay));
    }

    public void tick() {
        if (!field_72995_K) {
            time++;
            List<Tick> due = new ArrayList<Tick>();
            for (Iterator<Tick> i = ticks.iterator(); i.hasNext();) {
                Tick t = i.next();
                if (t.due <= time) {
                    due.add(t);
                    i.remove();
                }
            }
            for (Tick t : due) if (func_147439_a(t.x, t.y, t.z) == t.block) t.block.func_149674_a(this, t.x, t.y, t.z, field_73012_v);
        }
        for (Object o : loadedEntities.toArray()) if (!((Entity) o).field_70128_L) ((Entity) o).func_70071_h_();
        for (Iterator i = loadedEntities.iterator(); i.hasNext();) if (((Entity) i.next()).field_70128_L) i.remove();
    }

    public long func_82737_E() { return time; }
    public boolean func_147451_t(int x, int y, int z) { return true; }
    /**
     * Only the height is checked: every column counts as loaded, and the chunk provider above
     * reports every chunk as present, unlike a real world with unloaded chunks.
     */
    public boolean func_72899_e(int x, int y, int z) { return y >= 0 && y < 256; }
    public int func_72800_K() { return 256; }
    /**
     * Gives one fixed value for every position and ignores the minimum argument; Minecraft
     * computes it from stored light.
     */
    public int func_72802_i(int x, int y, int z, int min) { return 0xF000F0; }
    public IChunkProvider func_72863_F() { return provider; }

    public Chunk func_72964_e(int cx, int cz) {
        long k = ((long) cx << 32) | (cz & 0xFFFFFFFFL);
        Chunk c = chunks.get(k);
        if (c == null) chunks.put(k, c = new Chunk());
        return c;
    }

    /**
     * Always succeeds and skips an entity that is already listed; there is no loaded-chunk check
     * and no Forge join event here.
     */
    public boolean func_72838_d(Entity e) {
        e.field_70170_p = this;
        if (!loadedEntities.contains(e)) loadedEntities.add(e);
        return true;
    }

    public List func_72839_b(Entity except, AxisAlignedBB box) {
        List found = new ArrayList();
        for (Object o : loadedEntities) {
            Entity e = (Entity) o;
            if (e != except && !e.field_70128_L && e.field_70121_D.func_72326_a(box)) found.add(e);
        }
        return found;
    }

    public List func_72872_a(Class type, AxisAlignedBB box) {
        List found = new ArrayList();
        for (Object o : func_72839_b(null, box)) if (type.isInstance(o)) found.add(o);
        return found;
    }

    public EntityPlayer func_72977_a(double x, double y, double z, double distance) {
        EntityPlayer best = null;
        double bestSq = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Object o : loadedEntities) {
            if (!(o instanceof EntityPlayer) || ((EntityPlayer) o).field_70128_L) continue;
            double d = ((EntityPlayer) o).func_70092_e(x, y, z);
            if (d <= bestSq) {
                bestSq = d;
                best = (EntityPlayer) o;
            }
        }
        return best;
    }

    /** Walks the cells along the segment; liquids count only when asked, others when they have a collision box (or always
     *  when blocks without one are not ignored); the block's own collisionRayTrace decides the hit. */
    public MovingObjectPosition func_147447_a(Vec3 from, Vec3 to, boolean liquids, boolean ignoreNoBox, boolean last) {
        double x0 = from.field_72450_a, y0 = from.field_72448_b, z0 = from.field_72449_c;
        double dx = to.field_72450_a - x0, dy = to.field_72448_b - y0, dz = to.field_72449_c - z0;
        int x = (int) Math.floor(x0), y = (int) Math.floor(y0), z = (int) Math.floor(z0);
        double tx = dx == 0 ? Double.MAX_VALUE : (dx > 0 ? x + 1 - x0 : x0 - x) / Math.abs(dx);
        double ty = dy == 0 ? Double.MAX_VALUE : (dy > 0 ? y + 1 - y0 : y0 - y) / Math.abs(dy);
        double tz = dz == 0 ? Double.MAX_VALUE : (dz > 0 ? z + 1 - z0 : z0 - z) / Math.abs(dz);
        for (int step = 0; step < 1000; step++) {
            Block b = func_147439_a(x, y, z);
            if (b != Blocks.field_150350_a) {
                boolean liquid = b.func_149688_o() == Material.field_151586_h;
                if (liquid ? liquids : !ignoreNoBox || b.func_149668_a(this, x, y, z) != null) {
                    MovingObjectPosition m = b.func_149731_a(this, x, y, z, from, to);
                    if (m != null) return m;
                }
            }
            double t = Math.min(tx, Math.min(ty, tz));
            // A miss returns null whatever the last flag says, whereas Minecraft can return the
            // last block passed when that flag is set.
            if (t > 1) return null;
            if (t == tx) {
                x += dx > 0 ? 1 : -1;
                tx += 1 / Math.abs(dx);
            } else if (t == ty) {
                y += dy > 0 ? 1 : -1;
                ty += 1 / Math.abs(dy);
            } else {
                z += dz > 0 ? 1 : -1;
                tz += 1 / Math.abs(dz);
            }
        }
        return null;
    }

    /**
     * Sounds are only recorded by name; position, volume and pitch are ignored.
     */
    public void func_72908_a(double x, double y, double z, String sound, float volume, float pitch) { sounds.add(sound); }
    public void func_72980_b(double x, double y, double z, String sound, float volume, float pitch, boolean delayed) { sounds.add(sound); }
    public void func_72869_a(String particle, double x, double y, double z, double vx, double vy, double vz) {}
}
