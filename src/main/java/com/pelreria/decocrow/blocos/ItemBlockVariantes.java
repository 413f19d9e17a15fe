package com.pelreria.decocrow.blocos;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlockWithMetadata;
import net.minecraft.item.ItemStack;

// Item de um bloco com variantes por metadado: o nome não localizado
// recebe o sufixo da variante (ou da primeira, se o metadado for inválido).
public class ItemBlockVariantes extends ItemBlockWithMetadata {

    public ItemBlockVariantes(Block b) {
        super(b, b);
    }

    @Override
    public String func_77667_c(ItemStack is) {
        // Requires the block to implement ComVariantes; any other block fails this cast.
        String[] v = ((ComVariantes) field_150939_a).variantes();
        int m = is.func_77960_j();
        // Out-of-range damage falls back to the first suffix. For example, damage 7 with three
        // variants uses v[0].
        return super.func_77658_a() + "." + v[m >= 0 && m < v.length ? m : 0];
    }
}
