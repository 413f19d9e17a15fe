/*
 * Barrier block with its own material. It drops no item, refuses torches on top, answers false to
 * every side-render check and -1 for its render type, so it draws no faces in the world. Only its
 * icon, decocrow:barreira, is registered. BlocoBarreiraOculta extends it and keeps all of this
 * except the icon and hit test.
 */
package com.pelreria.decocrow.blocos;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.item.Item;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlocoBarreira extends Block {
    /**
     * One shared material instance, passed to Block by this constructor and inherited by the
     * subclass.
     */
    public static final Material MATERIAL = new Material(MapColor.field_151660_b);

    public BlocoBarreira() {
        super(MATERIAL);
        func_149722_s();
        func_149752_b(6000000.0F);
        func_149713_g(0);
        func_149672_a(field_149769_e);
        func_149649_H();
    }

    @Override
    public boolean func_149662_c() { return false; }

    @Override
    public boolean func_149686_d() { return false; }

    @Override
    public int func_149645_b() { return -1; }

    /**
     * Mobility value 2 is the one pistons treat as immovable.
     */
    @Override
    public int func_149656_h() { return 2; }

    /**
     * A null item means breaking the block drops nothing.
     */
    @Override
    public Item func_149650_a(int meta, Random rng, int fortuna) { return null; }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_149646_a(IBlockAccess mundo, int x, int y, int z, int lado) {
        return false;
    }

    @Override
    public boolean canPlaceTorchOnTop(World mundo, int x, int y, int z) {
        return false;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149651_a(IIconRegister reg) {
        this.field_149761_L =
            reg.func_94245_a("decocrow:barreira");
    }
}
