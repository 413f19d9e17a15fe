/*
 * Places the lotus block only on top of a still water source, whether the item is used on a block
 * or in the air. Both entry points ignore the clicked coordinates and go through colocarNaAgua,
 * which finds its own target from the player's line of sight.
 */
package com.pelreria.decocrow.blocos;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;

// A lótus só é colocada sobre água: o item mira pelo olhar (passando por
// líquidos) e põe o bloco em cima da fonte de água encontrada.
public class ItemBlockLotus extends ItemBlockVariantes {

    public ItemBlockLotus(Block b) { super(b); }

    @Override
    public boolean func_77648_a(ItemStack is, EntityPlayer jog, World mundo,
                                int x, int y, int z, int lado, float fx, float fy, float fz) {
        return colocarNaAgua(is, jog, mundo);
    }

    @Override
    public ItemStack func_77659_a(ItemStack is, World mundo, EntityPlayer jog) {
        colocarNaAgua(is, jog, mundo);
        return is;
    }

    private boolean colocarNaAgua(ItemStack is, EntityPlayer jog, World mundo) {
        // Passing true makes the ray stop at liquids, so the hit is the water block itself and not
        // the floor below it.
        MovingObjectPosition alvo = this.func_77621_a(mundo, jog, true);
        if (alvo == null || alvo.field_72313_a != MovingObjectPosition.MovingObjectType.BLOCK) return false;

        int x = alvo.field_72311_b, y = alvo.field_72312_c, z = alvo.field_72309_d;
        if (mundo.func_147439_a(x, y, z).func_149688_o() != Material.field_151586_h) return false;
        // só sobre fonte de água (metadado 0), não sobre água corrente
        if (mundo.func_72805_g(x, y, z) != 0) return false;

        // The edit check uses the face that was hit and the block above the water.
        if (!jog.func_82247_a(x, y + 1, z, alvo.field_72310_e, is)) return false;
        if (!mundo.func_147437_c(x, y + 1, z)) return false;

        // The client only reports success; the server does the placing, the sound and the stack
        // decrement.
        if (mundo.field_72995_K) return true;

        Block b = field_150939_a;
        int meta = b.func_149660_a(mundo, x, y + 1, z, 1, 0.5f, 1f, 0.5f, is.func_77960_j());
        // Flag 3 updates neighbours and sends the change to clients; if the set fails, nothing is
        // consumed.
        if (!mundo.func_147465_d(x, y + 1, z, b, meta, 3)) return false;
        b.func_149689_a(mundo, x, y + 1, z, jog, is);

        mundo.func_72908_a(x + 0.5, y + 1.5, z + 0.5, b.field_149762_H.func_150496_b(), 1f, 0.8f);
        // Creative players keep the item.
        if (!jog.field_71075_bZ.field_75098_d) is.field_77994_a--;
        return true;
    }
}
