/*
 * Card display block: the JSON model is loaded once and kept in four pre-rotated copies, and the
 * low two metadata bits pick the copy set at placement. Each block carries a TileVitrine that
 * holds the cards. The server opens the vitrine GUI for players allowed at that position. Breaking
 * the block spills every stored card as an item before the superclass handler runs.
 */
package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.DecoCrow;
import com.pelreria.decocrow.DecoPermissao;
import com.pelreria.decocrow.modelo.BlocoModelado;
import com.pelreria.decocrow.modelo.Modelo;
import com.pelreria.decocrow.modelo.ModeloJson;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * Vitrine de cartas: modelo lido de vitrine.json, com as cartas guardadas
 * num {@link TileVitrine}.
 */
public class BlocoVitrine extends BlocoModelado {

    /** Escala da carta dentro da vitrine. */
    public static final float ESCALA_CARTA = 0.42f;

    /** Posicao das cartas na vitrine: um X por slot, Y e Z comuns. */
    public static final float[] CARTA_X = { -4.4f, 0f, 4.4f };
    public static final float CARTA_Y = 5.5f;
    public static final float CARTA_Z = 1.3f;

    /**
     * Indexed by direction 0..3; entry d is the loaded model after girado(d).
     */
    private final Modelo[] modelos = new Modelo[4];
    private final String particula;

    public BlocoVitrine() {
        super(Material.field_151575_d);
        ModeloJson.Lido lido = ModeloJson.carregar("vitrine");
        for (int d = 0; d < 4; d++) {
            modelos[d] = lido.modelo.girado(d);
        }
        particula = lido.particula;
        func_149711_c(1.0f);
        func_149672_a(field_149766_f);
        setHarvestLevel("axe", 0);
        ajustarLimites(0);
    }

    /** Direcao (0..3) guardada nos metadados: para onde a vitrine esta virada. */
    public static int direcao(int meta) {
        // Only the low two bits count, so any higher metadata bits leave the facing unchanged.
        return meta & 3;
    }

    @Override
    public Modelo modelo(int meta) {
        return modelos[direcao(meta)];
    }

    @Override
    protected String texturaParticula() {
        return particula;
    }

    @Override
    public boolean hasTileEntity(int meta) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World w, int meta) {
        return new TileVitrine();
    }

    @Override
    public void func_149689_a(World w, int x, int y, int z, EntityLivingBase quem, ItemStack stack) {
        // a frente fica virada para quem colocou
        int olhar = MathHelper.func_76128_c((quem.field_70177_z * 4.0F / 360.0F) + 0.5D) & 3;
        // Adding 2 turns the yaw quarter by half a turn, e.g. r = 1 stores 3 and r = 3 stores 1.
        w.func_72921_c(x, y, z, (olhar + 2) & 3, 2);
    }

    @Override
    public boolean func_149727_a(World w, int x, int y, int z, EntityPlayer p, int lado, float hx, float hy, float hz) {
        // The client only reports the click as handled; the permission check and the GUI happen on
        // the server.
        if (w.field_72995_K) return true;
        if (DecoPermissao.podeUsar(p, x, y, z)) {
            p.openGui(DecoCrow.instance, DecoCrow.GUI_VITRINE, w, x, y, z);
        } else {
            p.func_145747_a(new ChatComponentTranslation("decocrow.mostrador.semPermissao"));
        }
        return true;
    }

    @Override
    public void func_149749_a(World w, int x, int y, int z, Block b, int meta) {
        TileEntity te = w.func_147438_o(x, y, z);
        if (te instanceof TileVitrine) {
            // Cards are read from the tile entity before the superclass call at the end. Each
            // non-empty slot becomes its own item entity at the block centre.
            for (int i = 0; i < ((TileVitrine) te).slots(); i++) {
                ItemStack s = ((TileVitrine) te).carta(i);
                if (s != null) {
                    EntityItem e = new EntityItem(w, x + 0.5, y + 0.5, z + 0.5, s);
                    // Pickup delay of 10 ticks on each dropped card.
                    e.field_145804_b = 10;
                    w.func_72838_d(e);
                }
            }
        }
        super.func_149749_a(w, x, y, z, b, meta);
    }
}
