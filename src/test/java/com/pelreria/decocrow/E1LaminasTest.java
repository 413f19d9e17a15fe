/*
 * Checks floor blades against a 32-tick cycle of expected states derived from world time. The
 * state sits in the meta bits above the low two, and the blades click once per cycle. An
 * empty-hand click sets phase 1 in the low two bits, which shifts the cycle by 8 ticks.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import java.util.Collections;
import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.Test;

/** E1: placed floor blades run the 32-tick cycle in meta; an empty-hand click advances the phase. */
public class E1LaminasTest extends Armadilhas {

    /**
     * Folds any step, negative ones too, into 0 to 31: steps 0 to 9 give 2, 10 to 25 give 0 and 26
     * to 31 give 1; for example -1 folds to 31 and gives 1.
     */
    static int estadoEsperado(long passo) {
        passo = (passo % 32 + 32) % 32;
        return passo < 10 ? 2 : passo < 26 ? 0 : 1;
    }

    @Test
    public void E1_laminasCicloEFase() {
        EntityPlayerMP p = jogador("E1", false, 10.5, 64, 0.5);
        por(p, DecoBlocos.laminasChao, 0, 64, 0);
        l.tick(1);
        int cliques = Collections.frequency(w.sounds, "random.click");
        for (int i = 0; i < 32; i++, l.tick(1))
            assertEquals(estadoEsperado(w.func_82737_E()), w.func_72805_g(0, 64, 0) >> 2);
        // Exactly one click sound per full cycle.
        assertEquals(cliques + 1, Collections.frequency(w.sounds, "random.click"));

        assertTrue(clicar(p, null, 0, 64, 0));
        assertEquals(1, w.func_72805_g(0, 64, 0) & 3);
        assertEquals("\u00a77Laminas: fase 1 de 4 (ciclo de 1.6s)", ultimaFala(p));
        l.tick(32);
        for (int i = 0; i < 32; i++, l.tick(1))
            assertEquals(estadoEsperado(w.func_82737_E() + 8), w.func_72805_g(0, 64, 0) >> 2);
    }
}
