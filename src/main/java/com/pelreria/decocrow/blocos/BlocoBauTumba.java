/*
 * Iron storage block backed by a TileBauTumba inventory. On the server, a right-click opens that
 * inventory for players who pass DecoPermissao.podeUsar, and others get a translated refusal. The
 * client only reports the click as handled. When the block is broken, each stack left in the
 * inventory is taken out and dropped at the block's centre before the parent cleanup runs.
 */
package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.DecoPermissao;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.world.World;

public class BlocoBauTumba extends BlocoMovel
{
    public BlocoBauTumba()
    {
        super("bau_tumba", Material.field_151573_f, Block.field_149777_j);
    }

    @Override
    public boolean hasTileEntity(int meta)
    {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World mundo, int meta)
    {
        return new TileBauTumba();
    }

    @Override
    public boolean func_149727_a(
            World mundo,
            int x,
            int y,
            int z,
            EntityPlayer jogador,
            int lado,
            float hx,
            float hy,
            float hz)
    {
        if (mundo.field_72995_K)
        {
            // The client only claims the click; permission and opening are decided on the server.
            return true;
        }

        TileEntity te = mundo.func_147438_o(x, y, z);

        if (!(te instanceof TileBauTumba))
        {
            // An absent or foreign tile entity still consumes the click without doing anything.
            return true;
        }
        if (DecoPermissao.podeUsar(jogador, x, y, z))
        {
            jogador.func_71007_a((TileBauTumba) te);
        }
        else
        {
            jogador.func_145747_a(
                    new ChatComponentTranslation(
                            "decocrow.bau_tumba.semPermissao", new Object[0]));
        }
        return true;
    }

    @Override
    public void func_149749_a(
            World mundo,
            int x,
            int y,
            int z,
            Block bloco,
            int meta)
    {
        TileEntity te = mundo.func_147438_o(x, y, z);

        if (te instanceof TileBauTumba)
        {
            TileBauTumba bau = (TileBauTumba) te;

            for (int i = 0; i < bau.func_70302_i_(); i++)
            {
                // Taking the stack out of its slot leaves the dropped entity as its only copy.
                ItemStack s = bau.func_70304_b(i);

                if (s != null)
                {
                    EntityItem e =
                            new EntityItem(
                                    mundo,
                                    x + 0.5,
                                    y + 0.5,
                                    z + 0.5,
                                    s);

                    // Pickup delay in ticks before anyone can collect the dropped stack.
                    e.field_145804_b = 10;
                    mundo.func_72838_d(e);
                }
            }
        }
        // The parent call comes last, after the inventory has been emptied from the tile entity.
        super.func_149749_a(mundo, x, y, z, bloco, meta);
    }
}
