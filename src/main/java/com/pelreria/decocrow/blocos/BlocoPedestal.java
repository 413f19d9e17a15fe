/*
 * Renders a fixed three-box model and keeps the displayed item and its rotation in a TilePedestal.
 * Placement stores a rotation rounded to sixteenths of a turn from the placer's yaw. A right-click
 * only proceeds while p.field_71075_bZ.field_75098_d is set. With an empty hand, the proxy opens
 * the pedestal GUI when w.field_72995_K is set. With an item in hand, a one-item stack is stored
 * when w.field_72995_K is clear and DecoPermissao.podeEditar allows it.
 */
package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.DecoCrow;
import com.pelreria.decocrow.DecoPermissao;
import com.pelreria.decocrow.modelo.BlocoModelado;
import com.pelreria.decocrow.modelo.Modelo;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * Pedestal que exibe um item. A rotacao do item exibido vem do olhar de quem
 * colocou, em passos de 22.5 graus.
 */
public class BlocoPedestal extends BlocoModelado {

    /**
     * Built once per block instance and returned for every meta.
     */
    private final Modelo modelo = montar();

    public BlocoPedestal() {
        super(Material.field_151576_e);
        func_149711_c(1.5F);
        func_149752_b(10.0F);
        func_149672_a(field_149769_e);
        setHarvestLevel("pickaxe", 0);
        ajustarLimites(0);
    }

    private static Modelo montar() {
        Modelo m = new Modelo();
        m.caixa(1, 0, 1, 15, 2, 15).lados("pedestal_faixa").cima("arenito_tampo").baixo("arenito_tampo");
        m.caixa(3, 2, 3, 13, 10, 13).lados("pedestal_fuste");
        m.caixa(1, 10, 1, 15, 12, 15).lados("pedestal_faixa").cima("pedestal_tampo").baixo("arenito_tampo");
        return m;
    }

    @Override
    public Modelo modelo(int meta) { return modelo; }

    @Override protected String texturaParticula() { return "arenito_liso"; }

    public boolean hasTileEntity(int meta) { return true; }
    public TileEntity createTileEntity(World w, int meta) { return new TilePedestal(); }

    @Override
    public void func_149689_a(World w, int x, int y, int z, EntityLivingBase quem, ItemStack stack) {
        TileEntity te = w.func_147438_o(x, y, z);
        if (te instanceof TilePedestal)
            ((TilePedestal) te).setRotacao((MathHelper.func_76128_c((quem.field_70177_z + 180f) * 16f / 360f + 0.5D) & 0xF) * 22.5f);
    }

    public boolean func_149727_a(World w, int x, int y, int z, EntityPlayer p, int lado, float hx, float hy, float hz) {
        if (!p.field_71075_bZ.field_75098_d) return false;  // so no modo criativo
        TileEntity te = w.func_147438_o(x, y, z);
        // With no pedestal tile entity, the click is still consumed by returning true.
        if (!(te instanceof TilePedestal)) return true;
        TilePedestal ped = (TilePedestal) te;
        ItemStack mao = p.func_71045_bC();
        if (mao == null) {
            if (w.field_72995_K) DecoCrow.proxy.abrirGuiPedestal(ped);
            return true;
        }
        if (!w.field_72995_K && DecoPermissao.podeEditar(p)) {
            // Only the stack returned by func_77946_l has its count forced to 1; this method never
            // changes the held stack's field_77994_a.
            ItemStack copia = mao.func_77946_l();
            copia.field_77994_a = 1;
            ped.setExibido(copia);
            w.func_72908_a(x + .5D, y + 1, z + .5D, "step.stone", 0.6F, 1.4F);
        }
        return true;
    }
}
