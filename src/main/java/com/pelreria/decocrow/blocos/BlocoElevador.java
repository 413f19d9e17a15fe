/*
 * Elevator panel block that always carries a TileElevador tile entity. A click with an empty hand,
 * or while sneaking, passes that tile to the proxy. The proxy opens the configuration when the
 * player is sneaking and has the creative capability flag set, and opens the panel otherwise.
 */
package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.DecoCrow;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

/**
 * Painel de elevador: ao clicar abre o painel; agachado em modo criativo,
 * abre a configuração.
 */
public class BlocoElevador extends Block {

    /**
     * Icon for sides 0 and 1. It is registered together with the side icon in func_149651_a and
     * chosen by func_149691_a.
     */
    private IIcon topo;

    public BlocoElevador() {
        super(Material.field_151573_f);
        this.func_149711_c(2.0F);
        this.func_149752_b(10.0F);
        this.func_149672_a(field_149777_j);
        this.setHarvestLevel("pickaxe", 0);
        this.func_149715_a(0.5F);
        this.func_149658_d("decocrow:elevador_lado");
    }

    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister reg) {
        this.field_149761_L = reg.func_94245_a("decocrow:elevador_lado");
        this.topo = reg.func_94245_a("decocrow:elevador_topo");
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_149691_a(int lado, int meta) {
        // Sides 0 and 1 (bottom and top) get the topo icon, and the four lateral sides share the
        // side icon.
        return lado <= 1 ? this.topo : this.field_149761_L;
    }

    public boolean hasTileEntity(int meta) {
        return true;
    }

    public TileEntity createTileEntity(World w, int meta) {
        return new TileElevador();
    }

    public boolean func_149727_a(World w, int x, int y, int z,
            EntityPlayer p, int lado, float hx, float hy, float hz) {
        TileEntity te = w.func_147438_o(x, y, z);
        // When the tile is missing or of another type, the method returns false so the click is
        // not consumed.
        if (!(te instanceof TileElevador))
            return false;
        if (p.func_71045_bC() != null && !p.func_70093_af())
            return false; // com item na mão e de pé, deixa o item agir
        // Only the side where field_72995_K is true opens a screen, but both sides return true so
        // the click counts as handled.
        if (w.field_72995_K) {
            if (p.func_70093_af() && p.field_71075_bZ.field_75098_d)
                DecoCrow.proxy.abrirConfigElevador((TileElevador) te);
            else
                DecoCrow.proxy.abrirPainelElevador((TileElevador) te);
        }
        return true;
    }
}
