/*
 * Places a pendulum with yaw 90 above a survival player and checks the hit: 6 health lost, an
 * upward push of 0.42, a push of 1.1 along z and none along x. A player 3 blocks away on x is
 * untouched, and a click then sets phase 1.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.blocos.TilePendulo;
import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.Test;

/** E3: a pendulum placed by yaw cuts and pushes a player in its path; a click advances its phase. */
public class E3PenduloTest extends Armadilhas {

    @Test
    public void E3_penduloCortaEEmpurra() {
        EntityPlayerMP p = jogador("E3", false, 0.5, 61, 0.5), fora = jogador("E3f", false, 3.5, 61, 0.5);
        p.field_70177_z = 90;
        por(p, DecoBlocos.pendulo, 0, 64, 0);
        assertEquals(2, w.func_72805_g(0, 64, 0));
        assertTrue(w.func_147438_o(0, 64, 0) instanceof TilePendulo);
        // Stops at the first tick the player is hurt, at most 40, so motion is read right after
        // the hit.
        for (int i = 0; i < 40 && p.health == 20F; i++)
            l.tick(1);
        assertEquals(14F, p.health, 0);
        assertEquals(0.42, p.field_70181_x, 1e-9);
        assertEquals(1.1, Math.abs(p.field_70179_y), 1e-9);
        assertEquals(0, p.field_70159_w, 0);
        assertTrue(p.field_70133_I);
        assertEquals(20F, fora.health, 0);

        assertTrue(clicar(p, null, 0, 64, 0));
        // The facing 2 stays in the low two bits and the phase sits above them: 2 | 1 << 2 is 6.
        assertEquals(2 | 1 << 2, w.func_72805_g(0, 64, 0));
        assertEquals("\u00a77Pendulo: fase 1 de 4 (ciclo de 2.0s)", ultimaFala(p));
    }
}
