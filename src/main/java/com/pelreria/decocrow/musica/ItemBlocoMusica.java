package com.pelreria.decocrow.musica;

import com.pelreria.decocrow.DecoCrow;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * O item do bloco de música.
 *
 * No modo criativo, agachando e usando o item, abre no cliente a tela das
 * áreas de som. Fora disso não faz nada de diferente.
 */
public class ItemBlocoMusica extends ItemBlock
{
    public ItemBlocoMusica(Block b)
    {
        super(b);
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World w, EntityPlayer p)
    {
        // All three conditions must hold. Otherwise the item acts as a plain block item.
        if (w.field_72995_K && p.func_70093_af() && p.field_71075_bZ.field_75098_d)
        {
            DecoCrow.proxy.abrirAreasSom();
        }
        // The same stack is returned, so this use consumes nothing.
        return stack;
    }
}
