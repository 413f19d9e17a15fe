/*
 * Checks the brazier's light and meta through clicks. It is placed lit, with light 15 and meta 1.
 * A survival click is not handled, and a creative non-op click is handled but changes nothing. An
 * op's empty-hand click puts it out with a fizz sound, and a click with one item relights it.
 * After it is put out again, a click with another item relights it without using up that stack.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import org.junit.Test;

/** E6: a placed brazier is lit; a creative op puts it out and relights it; others change nothing. */
public class E6BraseiroTest extends Armadilhas {

    @Test
    public void E6_braseiroApagaEAcende() {
        EntityPlayerMP op = jogador("E6op", true, 0.5, 64, 3.5), c = jogador("E6c", true, 1.5, 64, 3.5),
                s = jogador("E6s", false, 2.5, 64, 3.5);
        l.server.func_71203_ab().addOp(op.func_146103_bH());
        por(s, DecoBlocos.braseiro, 0, 64, 0);
        Block b = DecoBlocos.braseiro;
        assertEquals(15, b.getLightValue(w, 0, 64, 0));
        assertFalse(clicar(s, null, 0, 64, 0));
        assertTrue(clicar(c, null, 0, 64, 0));
        assertEquals(1, w.func_72805_g(0, 64, 0));

        assertTrue(clicar(op, null, 0, 64, 0));
        assertEquals(0, b.getLightValue(w, 0, 64, 0));
        assertEquals("random.fizz", w.sounds.get(w.sounds.size() - 1));
        assertTrue(clicar(op, new ItemStack(Items.field_151033_d, 1, 0), 0, 64, 0));
        assertEquals(15, b.getLightValue(w, 0, 64, 0));
        assertTrue(clicar(op, null, 0, 64, 0));
        ItemStack carga = new ItemStack(Items.field_151059_bz, 1, 0);
        assertTrue(clicar(op, carga, 0, 64, 0));
        assertEquals(1, w.func_72805_g(0, 64, 0));
        assertEquals(1, carga.field_77994_a);
    }
}
