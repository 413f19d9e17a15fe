/*
 * Sends packets from the client over DecoRede.CANAL and reads the outcome from the server world,
 * the area list or the server player's chat. Som.criativoOp switches creative mode and op status
 * on the same player between sends. This shows which combination is refused and how accepted
 * values are clamped.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.musica.AreaSom;
import com.pelreria.decocrow.musica.AreasSom;
import com.pelreria.decocrow.musica.TileMusica;
import com.pelreria.decocrow.rede.DecoRede;
import com.pelreria.decocrow.rede.PacoteAreaEditar;
import com.pelreria.decocrow.rede.PacoteMusicaConfig;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import net.minecraft.entity.player.EntityPlayer;
import org.junit.Test;

/** The server side of PacoteMusicaConfig and PacoteAreaEditar: who is refused, what is clamped, when "nao salvou" is said. */
public class RegrasRecusasTest {

    static final String NAO_SALVOU = "\u00a7c[Areas de som] nao salvou (limite de areas ou dados invalidos)";

    /**
     * Builds the packet from the client copy of the block and then reads the server copy. The
     * channel handles packets inside the send call, so the result is there at once, formatted as
     * "som raio volume prioridade".
     */
    static String config(Launcher l, int x, String som, int raio, float volume, int prioridade) {
        TileMusica te = (TileMusica) l.clientWorld.func_147438_o(x, 65, 0);
        DecoRede.CANAL.sendToServer(new PacoteMusicaConfig(te, som, raio, volume, prioridade));
        te = (TileMusica) l.world.func_147438_o(x, 65, 0);
        return te.som + " " + te.raio + " " + te.volume + " " + te.prioridade;
    }

    static AreaSom area(String id) {
        AreaSom a = new AreaSom();
        a.id = id;
        return a;
    }

    @Test
    public void B3_recusasDaCaixaDeMusica() throws Exception {
        Launcher l = A1CarregarServidorTest.iniciar(Side.CLIENT, null);
        l.world.func_147465_d(3, 65, 0, DecoBlocos.musica, 0, 3);
        l.world.func_147465_d(80, 65, 0, DecoBlocos.musica, 0, 3);
        Som.criativoOp(l, true, false);
        // Creative without op is refused, and the defaults remain: empty som, raio 24, volume 1.0,
        // prioridade 0.
        assertEquals(" 24 1.0 0", config(l, 3, "a:b", 30, 0.5f, 1));
        Som.criativoOp(l, false, true);
        // Op without creative is refused too.
        assertEquals(" 24 1.0 0", config(l, 3, "a:b", 30, 0.5f, 1));
        Som.criativoOp(l, true, true);
        // A creative op is refused for the block at x 80. The only difference from the accepted
        // sends below is x 80 instead of 3.
        assertEquals(" 24 1.0 0", config(l, 80, "a:b", 30, 0.5f, 1));
        // " abc " is trimmed and given the duelmod: prefix. Raio 500 is clamped to 128, volume 3
        // to 1.0 and prioridade 12 to 9.
        assertEquals("duelmod:abc 128 1.0 9", config(l, 3, " abc ", 500, 3f, 12));
        // "x:y" is kept as it is. Raio 1 is raised to 2, volume 0 to 0.05 and prioridade -3 to 0.
        assertEquals("x:y 2 0.05 0", config(l, 3, "x:y", 1, 0f, -3));
    }

    @Test
    public void B5_recusasDaArea() throws Exception {
        StringBuilder json = new StringBuilder("[");
        // Fills the list to exactly MAX_AREAS with ids a0, a1, ..., so a1 sits at index 1.
        for (int i = 0; i < AreasSom.MAX_AREAS; i++)
            json.append(i == 0 ? "" : ",").append("{\"id\":\"a").append(i).append("\"}");
        Launcher l = A1CarregarServidorTest.iniciar(Side.CLIENT, json.append("]").toString());
        EntityPlayer p = Som.criativoOp(l, true, false);
        AreaSom nova = area("nova");
        DecoRede.CANAL.sendToServer(PacoteAreaEditar.remover("a1"));
        Som.criativoOp(l, false, true);
        DecoRede.CANAL.sendToServer(PacoteAreaEditar.remover("a1"));
        // Both removals above came from a player lacking either creative or op, so a1 is still
        // there.
        assertTrue(AreasSom.json().contains("\"a1\""));
        Som.criativoOp(l, true, true);
        DecoRede.CANAL.sendToServer(PacoteAreaEditar.salvar(nova));
        // A new id while the list is full is refused with the chat line.
        assertEquals(NAO_SALVOU, p.twin.chat.get(0).func_150260_c());
        nova.id = "a1";
        nova.nome = "Trocada";
        DecoRede.CANAL.sendToServer(PacoteAreaEditar.salvar(nova));
        // Replacing an existing id is accepted even when the list is full.
        assertEquals("Trocada", AreasSom.cliente().get(1).nome);

        DecoRede.CANAL.sendToServer(PacoteAreaEditar.remover("a2"));
        DecoRede.CANAL.sendToServer(PacoteAreaEditar.salvar(area("")));
        // Only one more chat line is added across these two sends. The removal of a2 does go
        // through, as the size check below shows.
        assertEquals(2, p.twin.chat.size());
        nova.nome = RegrasAreasSomTest.rep('n', 32000);
        DecoRede.CANAL.sendToServer(PacoteAreaEditar.salvar(nova));
        assertEquals("Trocada", AreasSom.cliente().get(1).nome);
        assertEquals(AreasSom.MAX_AREAS - 1, AreasSom.cliente().size());
        // The 32000-character nome is not applied, and no chat line is added for it.
        assertEquals(2, p.twin.chat.size());
    }
}
