package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.DecoCrow;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Placa de texto de museu. O texto fica na TilePlaca; so jogadores em modo
 * criativo abrem a tela de edicao.
 */
public class BlocoPlaca extends BlocoMovel {

    /** Posicao da frente da placa, na unidade do modelo. */
    public static final float FRENTE_Z = 1.0F;
    /** Retangulo onde o texto e desenhado, na unidade do modelo. */
    public static final float TEXTO_X0 = 2.0F;
    /**
     * The text area is 12 x 6 model units.
     */
    public static final float TEXTO_X1 = 14.0F;
    public static final float TEXTO_Y0 = 5.0F;
    public static final float TEXTO_Y1 = 11.0F;

    public BlocoPlaca() {
        super("placa_museu", Material.field_151573_f, field_149777_j);
        func_149711_c(0.8F);
    }

    @Override
    public boolean hasTileEntity(int meta) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World w, int meta) {
        return new TilePlaca();
    }

    @Override
    public boolean func_149727_a(World w, int x, int y, int z, EntityPlayer p, int lado, float hx, float hy, float hz) {
        // So jogador em criativo edita; a tela abre no cliente
        if (!p.field_71075_bZ.field_75098_d) return false;
        // The tile is looked up on both sides, but only the client opens the screen.
        TileEntity te = w.func_147438_o(x, y, z);
        // The click counts as handled for creative players even when no TilePlaca is present.
        if (w.field_72995_K && te instanceof TilePlaca) DecoCrow.proxy.abrirGuiPlaca((TilePlaca) te);
        return true;
    }

    /**
     * Bits 0-1 of the meta.
     */
    public static int direcao(int meta) {
        return meta & 3;
    }
}
