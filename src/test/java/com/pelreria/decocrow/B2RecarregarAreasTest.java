/*
 * Starts a client with one area, rewrites areas_som.json and reloads it through the command. It
 * then checks what reached the client list, the empty file case, the usage line and tab
 * completion. AreasSom.cliente() is read on the client side, so each check also shows that the
 * reload was sent to the player.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.musica.AreaSom;
import com.pelreria.decocrow.musica.AreasSom;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import net.minecraft.command.ICommand;
import org.junit.Test;

/** B2: /areasom reload re-reads areas_som.json through valida and sends the list to the players; usage errors; completion. */
public class B2RecarregarAreasTest {

    @Test
    public void B2_reload() throws Exception {
        Launcher l = A1CarregarServidorTest.iniciar(Side.CLIENT, "[{\"id\":\"velha\",\"som\":\"records.cat\"}]");
        assertEquals("velha", AreasSom.cliente().get(0).id);

        File f = new File(l.server.dataDir, "config/decocrow/areas_som.json");
        // The new file has three entries: n1 with volume 7, priority -2 and a box from y -9 to
        // 300; one with an empty id; and n2. Only two come through, so the empty-id entry is
        // dropped.
        Files.write(f.toPath(), ("[{\"id\":\"n1\",\"nome\":\"Nova\",\"volume\":7,\"prioridade\":-2,\"caixas\":[[0,-9,0,1,300,1]]},"
                + "{\"id\":\"\"},{\"id\":\"n2\"}]").getBytes("UTF-8"));
        assertEquals("\u00a7a[Areas de som] 2 area(s) lida(s) e enviada(s).", l.command(l.server, "areasom reload"));
        List<AreaSom> cli = AreasSom.cliente();
        assertEquals(2, cli.size());
        AreaSom a = cli.get(0);
        // After validation, volume 7 becomes 1.0, priority -2 becomes 0, and the box's y range of
        // -9 to 300 becomes 0 to 255.
        assertEquals("n1 Nova 1.0 0 [0, 0, 0, 1, 255, 1]", a.id + " " + a.nome + " " + a.volume + " " + a.prioridade + " "
                + Arrays.toString(a.caixas.get(0)));
        assertEquals("n2", cli.get(1).id);

        Files.write(f.toPath(), "[]".getBytes("UTF-8"));
        assertEquals("\u00a7a[Areas de som] 0 area(s) lida(s) e enviada(s).", l.command(l.server, "areasom reload"));
        assertTrue(AreasSom.cliente().isEmpty());
        // With no areas, listar answers a fixed grey line instead of an empty string.
        assertEquals("\u00a77[Areas de som] nenhuma area.", l.command(l.server, "areasom listar"));

        // Both a missing subcommand and an unknown one give the usage line.
        assertEquals("/areasom <reload|listar>", l.command(l.server, "areasom"));
        assertEquals("/areasom <reload|listar>", l.command(l.server, "areasom x"));
        ICommand c = l.server.commands.get("areasom");
        // Completion of the first argument matches by prefix without regard to case, so "R" gives
        // reload and an empty prefix gives both names in order; a second argument gets null.
        assertEquals(Arrays.asList("reload"), c.func_71516_a(l.server, new String[] { "R" }));
        assertEquals(Arrays.asList("reload", "listar"), c.func_71516_a(l.server, new String[] { "" }));
        assertNull(c.func_71516_a(l.server, new String[] { "listar", "" }));
    }
}
