/*
 * Follows one spat ball tick by tick. It keeps x 0.5 and y 64.5, moves 0.85 toward negative z,
 * passes a creative player and stops at the survival player, who loses 5 health and gets 80 fire
 * ticks. Then a wall at z -10 kills a ball before it reaches z -9, and with the wall gone a ball
 * lives 119 ticks and dies on the 120th.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.blocos.EntityBolaDeFogo;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import org.junit.Test;

/** E5: a spat ball flies straight, burns the first survival player in its path, and dies at a wall or at 120 ticks. */
public class E5BolaDeFogoTest extends Armadilhas {

    @Test
    public void E5_bolaDeFogoVooAcertoEFim() {
        EntityPlayerMP c = jogador("E5c", true, 0.5, 64, -3.5), s = jogador("E5s", false, 0.5, 64, -6.5);
        por(s, DecoBlocos.cuspidor, 0, 64, 0);
        EntityBolaDeFogo b = novaBola(41);
        double z = b.field_70161_v;
        while (!b.field_70128_L) {
            assertEquals(0.5, b.field_70165_t, 0);
            assertEquals(64.5, b.field_70163_u, 0);
            assertEquals(z, b.field_70161_v, 1e-9);
            // The expected z is advanced before the tick, matching the position the next loop pass
            // reads.
            z -= 0.85;
            l.tick(1);
        }
        assertEquals(15F, s.health, 0);
        assertEquals(80, s.fire);
        assertEquals(20F, c.health, 0);

        // Moves the survival player off the path so only the wall can stop the next ball.
        s.func_70107_b(3.5, 64, -6.5);
        w.func_147465_d(0, 64, -10, Blocks.field_150348_b, 0, 3);
        b = novaBola(41);
        l.tick(12);
        assertTrue(b.field_70128_L);
        assertTrue(b.field_70161_v > -9);

        w.func_147468_f(0, 64, -10);
        b = novaBola(41);
        l.tick(119);
        assertFalse(b.field_70128_L);
        l.tick(1);
        assertTrue(b.field_70128_L);
    }
}
