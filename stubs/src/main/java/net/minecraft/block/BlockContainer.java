// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public abstract class BlockContainer extends Block {
    protected BlockContainer(Material m) { super(m); }
    public abstract TileEntity func_149915_a(World w, int meta);
    public boolean hasTileEntity(int meta) { return true; }
    public TileEntity createTileEntity(World w, int meta) { return func_149915_a(w, meta); }
}
