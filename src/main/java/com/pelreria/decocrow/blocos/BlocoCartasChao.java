/*
 * A thin card block lying flat on the floor, paired with a TileCartasChao tile entity.
 * Right-clicking opens the display GUI for players that DecoPermissao allows and sends a chat
 * message to everyone else. Breaking it drops the stored cards, provided the tile entity is a
 * TileVitrine.
 */
package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.DecoCrow;
import com.pelreria.decocrow.DecoPermissao;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.world.World;

/**
 * Cartas deitadas direto no chão: um mostrador sem base. Só abre para quem tem permissão.
 */
public class BlocoCartasChao extends Block {

    public BlocoCartasChao() {
        super(Material.field_151594_q);
        func_149711_c(0.2F);
        func_149672_a(field_149775_l);
        // The box is 1/16 of a block high, so the block is only as thick as a card.
        func_149676_a(0F, 0F, 0F, 1F, 0.0625F, 1F);
    }

    public boolean func_149662_c() {
        return false;
    }

    public boolean func_149686_d() {
        return false;
    }

    public int func_149645_b() {
        // Render type -1 makes the normal block renderer skip this block.
        return -1;
    }

    /**
     * A mobility flag of 1 makes a piston break the block instead of pushing it.
     */
    public int func_149656_h() {
        return 1;
    }

    /** Sem colisão: anda-se por cima das cartas. */
    @Override
    public AxisAlignedBB func_149668_a(World w, int x, int y, int z) {
        return null;
    }

    @Override
    public boolean hasTileEntity(int meta) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World w, int meta) {
        return new TileCartasChao();
    }

    @Override
    public boolean func_149727_a(World w, int x, int y, int z, EntityPlayer p, int lado, float hx, float hy,
            float hz) {
        // The client only reports the click as handled, and the GUI is opened from the server.
        if (w.field_72995_K) {
            return true;
        }
        if (DecoPermissao.podeUsar(p, x, y, z)) {
            p.openGui(DecoCrow.instance, DecoCrow.GUI_VITRINE, w, x, y, z);
        } else {
            p.func_145747_a(new ChatComponentTranslation("decocrow.mostrador.semPermissao"));
        }
        return true;
    }

    /** Ao quebrar, derruba as cartas guardadas em vez de perdê-las. */
    @Override
    public void func_149749_a(World w, int x, int y, int z, Block b, int meta) {
        TileEntity te = w.func_147438_o(x, y, z);
        if (te instanceof TileVitrine) {
            for (int i = 0; i < ((TileVitrine) te).slots(); i++) {
                ItemStack s = ((TileVitrine) te).carta(i);
                if (s != null) {
                    EntityItem e = new EntityItem(w, x + 0.5D, y + 0.5D, z + 0.5D, s);
                    // The 10-tick pickup delay stops the cards from being picked up at the same
                    // instant they drop.
                    e.field_145804_b = 10;
                    w.func_72838_d(e);
                }
            }
        }
        // The cards are read before calling super, because the base break removes the tile entity.
        super.func_149749_a(w, x, y, z, b, meta);
    }

    @SideOnly(Side.CLIENT)
    public void func_149651_a(IIconRegister reg) {
        field_149761_L = reg.func_94245_a("decocrow:cartas_chao");
    }
}
