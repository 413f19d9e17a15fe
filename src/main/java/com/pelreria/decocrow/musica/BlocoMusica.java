/*
 * A creative-only block with its own TileMusica: activating it on the field_72995_K side hands
 * that tile to the proxy's configuration screen. The same side check hides the block from aiming
 * unless the proxy reports it is being held. Several overrides return fixed values, and the
 * existing comments mark no drop, no collision and no block render.
 */
package com.pelreria.decocrow.musica;

import com.pelreria.decocrow.DecoCrow;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Bloco de musica: inquebravel, sem colisao, sem drop e sem renderizacao
 * propria. So o criativo abre a configuracao.
 */
public class BlocoMusica extends BlockContainer {

    /**
     * One static Material instance is shared by every BlocoMusica through the constructor.
     */
    public static final Material MATERIAL = new Material(MapColor.field_151660_b);

    public BlocoMusica() {
        super(MATERIAL);
        func_149722_s();
        func_149752_b(6_000_000f);
        func_149713_g(0);
        func_149672_a(field_149769_e);
        func_149649_H();
    }

    @Override
    public TileEntity func_149915_a(World mundo, int meta) {
        // Each placed block gets a fresh TileMusica; this is the tile that the activation handler
        // looks up and passes to abrirConfigMusica.
        return new TileMusica();
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    @Override
    public int func_149645_b() { // sem render do bloco
        return -1;
    }

    @Override
    public int func_149656_h() {
        return 2;
    }

    @Override
    public Item func_149650_a(int meta, Random rng, int fortune) {
        return null; // nao dropa nada
    }

    @Override
    public AxisAlignedBB func_149668_a(World mundo, int x, int y, int z) {
        return null; // sem colisao
    }

    @Override
    public boolean canPlaceTorchOnTop(World mundo, int x, int y, int z) {
        return false;
    }

    /** No cliente, so da para mirar o bloco quem o segura na mao. */
    @Override
    public MovingObjectPosition func_149731_a(World mundo, int x, int y, int z, Vec3 de, Vec3 ate) {
        // Returning null skips the parent's hit test, so on that side the block gives no hit
        // unless the proxy says this block is held.
        if (mundo.field_72995_K && !DecoCrow.proxy.segurando(this))
            return null;
        return super.func_149731_a(mundo, x, y, z, de, ate);
    }

    /** So o jogador no criativo abre a configuracao. */
    @Override
    public boolean func_149727_a(World mundo, int x, int y, int z, EntityPlayer jogador, int lado, float hx,
            float hy,
            float hz) {
        // For a player without field_75098_d set, returning false leaves the interaction unhandled
        // by this block.
        if (!jogador.field_71075_bZ.field_75098_d)
            return false;
        // The screen opens only on the field_72995_K side; the other side just returns true, so
        // both sides report the interaction as handled.
        if (mundo.field_72995_K) {
            TileEntity te = mundo.func_147438_o(x, y, z);
            if (te instanceof TileMusica)
                DecoCrow.proxy.abrirConfigMusica((TileMusica) te);
        }
        return true;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_149646_a(IBlockAccess mundo, int x, int y, int z, int side) {
        return false;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister reg) {
        field_149761_L = reg.func_94245_a("decocrow:musica");
    }
}
