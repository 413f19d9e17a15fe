/*
 * Writes a deliberately bad decocrow/areas_som.json under a temporary config folder. It loads the
 * file with AreasSom.carregar and reads the kept areas back through AreasSom.json. This shows
 * which entries and boxes survive and how each field is clamped. A second test checks
 * AreaSom.contem on boxes whose corners are given in either order.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelreria.decocrow.musica.AreaSom;
import com.pelreria.decocrow.musica.AreasSom;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

/** Rules of the area list: valida on load (clamps, dropped entries, 64 boxes) and AreaSom.contem. */
public class RegrasAreasSomTest {

    /**
     * A new char array is all '\0', which replace turns into c; for example, rep('n', 3) gives
     * "nnn".
     */
    static String rep(char c, int n) {
        return new String(new char[n]).replace('\0', c);
    }

    @Test
    public void B2_validaAoCarregar() throws Exception {
        File dir = Files.createTempDirectory("decocrow").toFile();
        // A folder without the file loads zero areas.
        assertEquals(0, AreasSom.carregar(dir));
        new File(dir, "decocrow").mkdirs();
        File f = new File(dir, "decocrow/areas_som.json");
        StringBuilder caixas = new StringBuilder("[1,-5,1,2,400,2],[1,2,3],null");
        for (int i = 0; i < 70; i++)
            caixas.append(",[").append(i).append(",1,1,1,1,1]");
        Files.write(f.toPath(), ("[{\"id\":\"a\",\"nome\":\"" + rep('n', 40) + "\",\"som\":\"" + rep('s', 130)
                + "\",\"volume\":0,\"prioridade\":12,\"caixas\":[" + caixas + "]},"
                + "{\"id\":\"\"},{\"id\":\"" + rep('i', 65) + "\"},null,{\"id\":\"b\",\"nome\":null,\"volume\":3,\"prioridade\":-1,"
                + "\"caixas\":null},{\"nome\":\"semId\"}]").getBytes("UTF-8"));
        // Three entries survive: a, b and the one without an id. The empty id, the 65-character id
        // and the null entry are dropped.
        assertEquals(3, AreasSom.carregar(dir));
        JsonArray l = new JsonParser().parse(AreasSom.json()).getAsJsonArray();
        JsonObject a = l.get(0).getAsJsonObject(), b = l.get(1).getAsJsonObject();
        assertEquals(32, a.get("nome").getAsString().length());
        assertEquals(128, a.get("som").getAsString().length());
        // Volume 0 is raised to 0.05, and prioridade 12 is lowered to 9.
        assertEquals(0.05f, a.get("volume").getAsFloat(), 0);
        assertEquals(9, a.get("prioridade").getAsInt());
        JsonArray cx = a.getAsJsonArray("caixas");
        assertEquals(64, cx.size());
        // The y values -5 and 400 are clamped to 0 and 255.
        assertEquals("[1,0,1,2,255,2]", cx.get(0).toString());
        // The short box [1,2,3] and the null box are dropped, leaving 71. Of these, 64 are kept:
        // the first box plus i = 0..62, so index 63 holds i = 62.
        assertEquals("[62,1,1,1,1,1]", cx.get(63).toString());
        // Missing or null fields of b become defaults: empty nome and som, volume 3 lowered to
        // 1.0, prioridade -1 raised to 0, dimensao 0 and no boxes.
        assertEquals("{\"id\":\"b\",\"nome\":\"\",\"som\":\"\",\"volume\":1.0,\"prioridade\":0,\"dimensao\":0,\"caixas\":[]}", b.toString());
        assertEquals("semId", l.get(2).getAsJsonObject().get("nome").getAsString());
        // An entry without an id is kept with a generated id of 36 characters.
        assertEquals(36, l.get(2).getAsJsonObject().get("id").getAsString().length());

        Files.write(f.toPath(), "[{\"id\":".getBytes("UTF-8"));
        // An unparsable file loads zero areas and empties the list loaded before, rather than
        // keeping it.
        assertEquals(0, AreasSom.carregar(dir));
        assertEquals("[]", AreasSom.json());
    }

    @Test
    public void B4_contemComCantosEmQualquerOrdem() {
        AreaSom a = new AreaSom();
        // Corners are given largest first on x and y: x 5 vs 3, y 10 vs 8, z 3 vs 5. The box
        // covers blocks 3..5, 8..10 and 3..5, meaning the point range [3,6) x [8,11) x [3,6),
        // which is why 5.99 is inside and 6 is not.
        a.caixas.add(new int[] { 5, 10, 3, 3, 8, 5 });
        // Equal corners make a single block, [20,21) on x and z, so x 21 falls outside it.
        a.caixas.add(new int[] { 20, 0, 20, 20, 0, 20 });
        assertTrue(a.contem(3, 8, 3));
        assertTrue(a.contem(5.99, 10.99, 5.99));
        assertTrue(a.contem(20.5, 0.5, 20.5));
        assertFalse(a.contem(6, 9, 4));
        assertFalse(a.contem(2.99, 9, 4));
        assertFalse(a.contem(4, 11, 4));
        assertFalse(a.contem(4, 9, 2.99));
        assertFalse(a.contem(21, 0.5, 20.5));
        // An area with no boxes contains no point.
        assertFalse(new AreaSom().contem(0, 0, 0));
    }
}
