/*
 * Launches a client with four areas, then places music blocks along the diagonal (radius 8, volume
 * 1). After each step it runs 60 client ticks and requires exactly one expected sound to be
 * playing.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.musica.TileMusica;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import java.util.Arrays;
import org.junit.Test;

/** MusicaDeArea's choice: higher priority, then a box before an area, then the nearer box or the smaller area box. */
public class RegrasEscolhaMusicaTest {

    Launcher l;

    void caixa(int x, String som, int prioridade) {
        l.world.func_147465_d(x, 65, x, DecoBlocos.musica, 0, 3);
        ((TileMusica) l.world.func_147438_o(x, 65, x)).definir(som, 8, 1f, prioridade);
    }

    void toca(String som) {
        l.clientTick(60);
        assertEquals(Arrays.asList("minecraft:" + som), Som.tocando(l));
    }

    @Test
    public void B4_escolha() throws Exception {
        l = A1CarregarServidorTest.iniciar(Side.CLIENT, "[{\"id\":\"grande\",\"som\":\"ambient.cave.cave\",\"caixas\":[[-20,50,-20,20,80,20]]},"
                + "{\"id\":\"pequena\",\"som\":\"note.pling\",\"caixas\":[[-20,50,-20,20,80,20],[-2,60,-2,2,70,2]]},"
                + "{\"id\":\"outra\",\"som\":\"records.cat\",\"prioridade\":9,\"dimensao\":-1,\"caixas\":[[-2,60,-2,2,70,2]]},"
                + "{\"id\":\"alta\",\"som\":\"records.cat\",\"prioridade\":5,\"caixas\":[[9,60,9,9,70,9]]}]");
        // pequena's smaller box beats grande at equal priority. outra, despite priority 9, does
        // not count; it differs from pequena's small box only by dimensao -1.
        toca("note.pling");
        caixa(3, "minecraft:records.cat", 0);
        // At equal priority 0, a block wins over the areas.
        toca("records.cat");
        caixa(1, "minecraft:ambient.cave.cave", 0);
        // The nearer block, at 1, wins over the one at 3.
        toca("ambient.cave.cave");
        caixa(5, "minecraft:music.game", 1);
        // Priority 1 wins over the nearer priority-0 blocks.
        toca("music.game");
        l.mc.field_71439_g.func_70107_b(9.5, 65, 9.5);
        // At (9.5, 65, 9.5), alta's priority 5 outranks the music.game block's priority 1.
        toca("records.cat");
    }
}
