package com.pelreria.decocrow.blocos;

import net.minecraft.block.Block;
import net.minecraft.item.ItemSlab;

// Item da laje: passa ao ItemSlab as versões simples e dupla do próprio
// BlocoLaje.
public class ItemLaje extends ItemSlab {

    public ItemLaje(Block bloco) {
        // Requires a BlocoLaje. The block supplies its single and double forms and whether it is
        // itself the double one.
        super(bloco,
                ((BlocoLaje) bloco).simples(),
                ((BlocoLaje) bloco).dupla(),
                ((BlocoLaje) bloco).ehDupla());
    }
}
