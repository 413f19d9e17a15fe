/*
 * Wall-hung screen block: placement stores the wall face it hangs on as metadata 2..5, and the
 * bounds and icons are derived from that value. A right-click on the client scans the cube around
 * the block for the nearest TileElevador and asks the proxy to open its panel, or shows a notice
 * when none is found. The server does nothing on click but still returns true, so the click is
 * consumed on both sides.
 */
package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.DecoCrow;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * A thin wall-mounted screen with no collision. Right-click looks for the
 * nearest {@link TileElevador} within {@link #RAIO} blocks and opens its panel
 * on the client.
 */
public class BlocoTelaElevador extends Block {

    /**
     * Search radius per axis: offsets run from -3 to 3, so 343 positions are checked on each
     * click.
     */
    private static final int RAIO = 3;
    private static final float E = 0.0625f;
    private static final float F = 0.005f;

    private IIcon borda;

    public BlocoTelaElevador() {
        super(Material.field_151594_q);
        func_149711_c(0.5f);
        func_149672_a(field_149777_j);
        func_149715_a(0.4f);
        func_149658_d("decocrow:tela_elevador");
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public boolean func_149686_d() {
        return false;
    }

    /**
     * Returning null gives the screen no collision box, so entities pass through it.
     */
    @Override
    public AxisAlignedBB func_149668_a(World w, int x, int y, int z) {
        return null;
    }

    @Override
    public void func_149719_a(IBlockAccess w, int x, int y, int z) {
        int m = w.func_72805_g(x, y, z);
        // a plate E thick, F away from the wall it hangs on
        float x0 = 0.125f, x1 = 0.875f;
        float y0 = 0.0625f, y1 = 0.9375f;
        // Metadata 2 and 3 put the plate at the high or low z edge and 4 at the high x edge. Any
        // other value, 0 and 1 included, falls to default and puts it at the low x edge.
        switch (m) {
            case 2: func_149676_a(x0, y0, 1 - F - E, x1, y1, 1 - F); break;
            case 3: func_149676_a(x0, y0, F, x1, y1, F + E); break;
            case 4: func_149676_a(1 - F - E, y0, x0, 1 - F, y1, x1); break;
            default: func_149676_a(F, y0, x0, F + E, y1, x1);
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149651_a(IIconRegister reg) {
        this.field_149761_L = reg.func_94245_a("decocrow:tela_elevador");
        this.borda = reg.func_94245_a("decocrow:tela_elevador_borda");
    }

    @SideOnly(Side.CLIENT)
    @Override
    public IIcon func_149691_a(int lado, int meta) {
        // The front is the metadata when that is a wall face, else side 3, so metadata 0 still
        // shows the screen on one face. Every other face gets the border icon.
        int frente = (meta >= 2 && meta <= 5) ? meta : 3;
        return lado == frente ? field_149761_L : borda;
    }

    @Override
    public void func_149683_g() {
        func_149676_a(0.125f, 0.0625f, 0.5f - E / 2, 0.875f, 0.9375f, 0.5f + E / 2);
    }

    @Override
    public int func_149660_a(World w, int x, int y, int z, int lado, float hx, float hy, float hz, int meta) {
        // A click on a side face stores that face; a click on the top or bottom stores 0, which
        // the placement handler below replaces.
        return (lado >= 2 && lado <= 5) ? lado : 0;
    }

    @Override
    public void func_149689_a(World w, int x, int y, int z, EntityLivingBase quem, ItemStack s) {
        if (w.func_72805_g(x, y, z) >= 2 && w.func_72805_g(x, y, z) <= 5) return;
        // Yaw is rounded to the nearest quarter turn 0..3 and mapped through the table, e.g. r = 1
        // gives metadata 5.
        int r = MathHelper.func_76128_c((quem.field_70177_z * 4.0F / 360.0F) + 0.5D) & 3;
        int[] meta = {2, 5, 3, 4};
        w.func_72921_c(x, y, z, meta[r], 2);
    }

    /** Nearest TileElevador within RAIO blocks; vertical distance weighs 1.5x. */
    public static TileElevador maisProximo(World w, int x, int y, int z) {
        TileElevador melhor = null;
        double d = Double.MAX_VALUE;
        for (int dy = -RAIO; dy <= RAIO; dy++)
            for (int dx = -RAIO; dx <= RAIO; dx++)
                for (int dz = -RAIO; dz <= RAIO; dz++) {
                    TileEntity te = w.func_147438_o(x + dx, y + dy, z + dz);
                    if (te instanceof TileElevador) {
                        // Vertical offsets weigh more: a tile at (1, 2, 0) scores 1 + 6 = 7 and
                        // beats one at (2, 0, 2) scoring 8. On a tie the strict < keeps the first
                        // found in dy, dx, dz order.
                        double dd = dx * dx + dy * dy * 1.5 + dz * dz;
                        if (dd < d) { d = dd; melhor = (TileElevador) te; }
                    }
                }
        return melhor;
    }

    @Override
    public boolean func_149727_a(World w, int x, int y, int z, EntityPlayer p, int lado, float hx, float hy, float hz) {
        if (w.field_72995_K) {
            TileElevador t = maisProximo(w, x, y, z);
            if (t != null) {
                DecoCrow.proxy.abrirPainelElevador(t);
            } else {
                DecoCrow.proxy.mostrarAviso("gui.decocrow.elevador.sem_elevador");
            }
        }
        return true;
    }
}
