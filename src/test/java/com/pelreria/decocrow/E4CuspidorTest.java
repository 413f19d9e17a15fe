package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.blocos.EntityBolaDeFogo;
import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.Test;

/** E4: the spitter fires a ball at its phase's tick while a player is near; a click shifts the phase. */
public class E4CuspidorTest extends Armadilhas {

    @Test
    public void E4_cuspidorCospeComJogadorPerto() {
        EntityPlayerMP p = jogador("E4", false, 0.5, 64, 10.5);
        por(p, DecoBlocos.cuspidor, 0, 64, 0);
        assertEquals(2, w.func_72805_g(0, 64, 0));
        EntityBolaDeFogo b = novaBola(41);
        assertEquals(0, w.func_82737_E() % 40);
        assertEquals(-0.3, b.field_70161_v + 0.85, 1e-9);

        assertTrue(clicar(p, null, 0, 64, 0));
        assertEquals(2 | 1 << 2, w.func_72805_g(0, 64, 0));
        assertEquals("\u00a77Boca de fogo: fase 1 de 4 (uma cuspida a cada 2.0s)", ultimaFala(p));
        assertNotNull(novaBola(71));
        assertEquals(30, w.func_82737_E() % 40);

        p.func_70107_b(0.5, 64, 30.5);
        assertNull(novaBola(41));
    }
}
