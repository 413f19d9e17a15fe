/*
 * Checks that blades hurt a survival player by 4 health once per 32-tick cycle, leave a creative
 * player at 20, and use an unblockable damage source.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.blocos.LaminasDano;
import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.Test;

/** E2: a survival player on extended blades loses 4 health once per extension; a creative one none. */
public class E2LaminasDanoTest extends Armadilhas {

    @Test
    public void E2_laminasFerem() {
        EntityPlayerMP s = jogador("E2s", false, 0.5, 64, 0.5), c = jogador("E2c", true, 2.5, 64, 0.5);
        por(s, DecoBlocos.laminasChao, 0, 64, 0);
        por(s, DecoBlocos.laminasChao, 2, 64, 0);
        // Starts measuring at step 10 of the cycle, so each 32-tick window holds exactly one full
        // cycle.
        while (w.func_82737_E() % 32 != 10)
            l.tick(1);
        float antes = s.health;
        l.tick(32);
        assertEquals(antes - 4, s.health, 0);
        l.tick(32);
        assertEquals(antes - 8, s.health, 0);
        assertEquals(20F, c.health, 0);
        assertTrue(LaminasDano.LAMINA.isUnblockable());
    }
}
