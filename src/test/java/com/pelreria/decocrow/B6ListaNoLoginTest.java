/*
 * Checks that the area list the client receives on login matches the server's. Both sides are
 * turned into JSON with Gson, and the server's string is parsed first so that layout does not
 * count. The second area leaves most fields out, so the defaults must also agree on both sides.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.pelreria.decocrow.musica.AreasSom;
import cpw.mods.fml.relauncher.Side;
import org.junit.Test;

/** B6: the player joins → PlayerLoggedInEvent → PacoteAreasSom → the client's list equals the server's. */
public class B6ListaNoLoginTest {

    @Test
    public void B6_listaNoLogin() throws Exception {
        A1CarregarServidorTest.iniciar(Side.CLIENT, "[{\"id\":\"a\",\"nome\":\"Praca\",\"som\":\"records.cat\",\"volume\":0.5,"
                + "\"caixas\":[[0,60,0,9,70,9]]},{\"id\":\"b\",\"dimensao\":-1,\"prioridade\":4}]");
        assertEquals(2, AreasSom.cliente().size());
        assertEquals(new Gson().toJson(new JsonParser().parse(AreasSom.json())), new Gson().toJson(AreasSom.cliente()));
    }
}
