// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.util.Vec3;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

public class Block {
    public static class SoundType {
        public final String soundName;

        public SoundType(String name) { soundName = name; }
        public String func_150496_b() { return "dig." + soundName; }
    }

    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();
    public static final SoundType field_149766_f = new SoundType("wood"), field_149769_e = new SoundType("stone"),
            field_149775_l = new SoundType("cloth"), field_149777_j = new SoundType("metal"),
            field_149778_k = new SoundType("glass"), field_149779_h = new SoundType("grass");

    protected final Material blockMaterial;
    public SoundType field_149762_H = field_149769_e;
    protected IIcon field_149761_L;
    protected boolean field_149783_u;
    public double minX, minY, minZ, maxX = 1, maxY = 1, maxZ = 1;
    public int lightValue, lightOpacity, harvestLevel = -1;
    public float blockHardness, blockResistance;
    public boolean enableStats = true;
    public String unlocalizedName, textureName, harvestTool;
    public CreativeTabs tab;

    protected Block(Material m) { blockMaterial = m; lightOpacity = func_149662_c() ? 255 : 0; }

    public static Block func_149684_b(String name) { Object b = field_149771_c.func_82594_a(name); return b instanceof Block ? (Block) b : null; }
    public String getUnlocalizedName() { return "tile." + unlocalizedName; }

    public Block func_149647_a(CreativeTabs t) { tab = t; return this; }
    public Block func_149663_c(String n) { unlocalizedName = n; return this; }
    public Block func_149711_c(float h) { blockHardness = h; return this; }
    public Block func_149752_b(float r) { blockResistance = r; return this; }
    public Block func_149672_a(SoundType s) { field_149762_H = s; return this; }
    public Block func_149713_g(int o) { lightOpacity = o; return this; }
    public Block func_149715_a(float l) { lightValue = (int) (15 * l); return this; }
    public Block func_149722_s() { blockHardness = -1; return this; }
    public Block func_149649_H() { enableStats = false; return this; }
    public Block func_149658_d(String t) { textureName = t; return this; }
    public void func_149676_a(float x0, float y0, float z0, float x1, float y1, float z1) { minX = x0; minY = y0; minZ = z0; maxX = x1; maxY = y1; maxZ = z1; }
    public void setHarvestLevel(String tool, int level) { harvestTool = tool; harvestLevel = level; }
    public Material func_149688_o() { return blockMaterial; }

    public boolean func_149686_d() { return true; }
    public boolean func_149662_c() { return true; }
    public boolean func_149721_r() { return blockMaterial.func_76218_k() && func_149686_d(); }
    public int func_149645_b() { return 0; }
    public int func_149656_h() { return 0; }
    public int func_149701_w() { return 0; }
    public boolean canRenderInPass(int pass) { return pass == func_149701_w(); }
    public IIcon func_149691_a(int side, int meta) { return field_149761_L; }
    public IIcon func_149673_e(IBlockAccess w, int x, int y, int z, int side) { return func_149691_a(side, w.func_72805_g(x, y, z)); }
    /**
     * A null textureName goes to the register as is here; Minecraft substitutes a missing-icon
     * name built from the block's id and unlocalized name.
     */
    public void func_149651_a(IIconRegister r) { field_149761_L = r.func_94245_a(textureName); }
    /**
     * This always gives full sky and block light here; Minecraft asks the world for the light at
     * that position, raised to the block's own light value.
     */
    public int func_149677_c(IBlockAccess w, int x, int y, int z) { return 15 << 20 | 15 << 4; }
    /** x, y, z is the neighbour on that side: a face inside the cell is drawn, else only against a non-opaque neighbour. */
    public boolean func_149646_a(IBlockAccess w, int x, int y, int z, int side) {
        if (side == 0 && minY > 0 || side == 1 && maxY < 1 || side == 2 && minZ > 0 || side == 3 && maxZ < 1 || side == 4 && minX > 0 || side == 5 && maxX < 1) return true;
        return !w.func_147439_a(x, y, z).func_149662_c();
    }

    public Item func_149650_a(int meta, Random r, int fortune) { return Item.func_150898_a(this); }
    public int func_149692_a(int meta) { return 0; }
    public int func_149745_a(Random r) { return 1; }
    public int func_149643_k(World w, int x, int y, int z) { return func_149692_a(w.func_72805_g(x, y, z)); }
    public Item func_149694_d(World w, int x, int y, int z) { return Item.func_150898_a(this); }
    public ItemStack getPickBlock(MovingObjectPosition target, World w, int x, int y, int z) {
        Item i = func_149694_d(w, x, y, z);
        return i == null ? null : new ItemStack(i, 1, func_149643_k(w, x, y, z));
    }
    public ArrayList<ItemStack> getDrops(World w, int x, int y, int z, int meta, int fortune) {
        ArrayList<ItemStack> r = new ArrayList<ItemStack>();
        for (int n = func_149745_a(w.field_73012_v); n > 0; n--) {
            Item i = func_149650_a(meta, w.field_73012_v, fortune);
            if (i != null) r.add(new ItemStack(i, 1, func_149692_a(meta)));
        }
        return r;
    }
    public void func_149697_b(World w, int x, int y, int z, int meta, int fortune) {
        if (!w.field_72995_K) for (ItemStack s : getDrops(w, x, y, z, meta, fortune)) func_149642_a(w, x, y, z, s);
    }
    protected void func_149642_a(World w, int x, int y, int z, ItemStack s) {
        if (w.field_72995_K || s == null) return;
        EntityItem e = new EntityItem(w, x + 0.5, y + 0.5, z + 0.5, s);
        // The drop lands at the exact centre of the cell here; Minecraft scatters it by a random
        // offset and drops nothing when the doTileDrops game rule is off.
        e.field_145804_b = 10;
        w.func_72838_d(e);
    }
    public void func_149636_a(World w, EntityPlayer p, int x, int y, int z, int meta) { func_149697_b(w, x, y, z, meta, 0); }
    public boolean removedByPlayer(World w, EntityPlayer p, int x, int y, int z, boolean willHarvest) { return w.func_147468_f(x, y, z); }

    public AxisAlignedBB func_149668_a(World w, int x, int y, int z) { return AxisAlignedBB.func_72330_a(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ); }
    public void func_149743_a(World w, int x, int y, int z, AxisAlignedBB mask, List list, Entity e) {
        AxisAlignedBB b = func_149668_a(w, x, y, z);
        if (b != null && mask.func_72326_a(b)) list.add(b);
    }
    public MovingObjectPosition func_149731_a(World w, int x, int y, int z, Vec3 from, Vec3 to) {
        func_149719_a(w, x, y, z);
        MovingObjectPosition m = AxisAlignedBB.func_72330_a(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ).calculateIntercept(from, to);
        if (m != null) { m.field_72311_b = x; m.field_72312_c = y; m.field_72309_d = z; }
        return m;
    }
    public void func_149719_a(IBlockAccess w, int x, int y, int z) {}
    public void func_149683_g() {}

    public boolean func_149742_c(World w, int x, int y, int z) { return w.func_147439_a(x, y, z).isReplaceable(w, x, y, z); }
    public boolean isReplaceable(IBlockAccess w, int x, int y, int z) { return blockMaterial.isReplaceable(); }
    /**
     * Only the solid-cube test answers here; Forge also decides by block type and metadata, so the
     * top face of an upper slab counts as solid there but not in this stub.
     */
    public boolean isSideSolid(IBlockAccess w, int x, int y, int z, ForgeDirection side) { return func_149721_r(); }
    public boolean canPlaceTorchOnTop(World w, int x, int y, int z) { return isSideSolid(w, x, y, z, ForgeDirection.UP); }
    public int getLightValue(IBlockAccess w, int x, int y, int z) { return lightValue; }
    public boolean hasTileEntity(int meta) { return false; }
    public TileEntity createTileEntity(World w, int meta) { return null; }

    public boolean func_149727_a(World w, int x, int y, int z, EntityPlayer p, int side, float hx, float hy, float hz) { return false; }
    public int func_149660_a(World w, int x, int y, int z, int side, float hx, float hy, float hz, int meta) { return meta; }
    public void func_149689_a(World w, int x, int y, int z, EntityLivingBase e, ItemStack s) {}
    public void func_149726_b(World w, int x, int y, int z) {}
    public void func_149695_a(World w, int x, int y, int z, Block neighbour) {}
    public void func_149674_a(World w, int x, int y, int z, Random r) {}
    public void func_149734_b(World w, int x, int y, int z, Random r) {}
    public void func_149749_a(World w, int x, int y, int z, Block b, int meta) {}
    public void func_149666_a(Item item, CreativeTabs t, List list) { list.add(new ItemStack(item, 1, 0)); }
}
