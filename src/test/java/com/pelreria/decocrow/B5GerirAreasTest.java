/*
 * Drives the area editor screens on a client, starting from the sneaking use of the music item.
 * The path runs through GuiAreasSom and its new-area button, then GuiEditarArea, where a name is
 * typed, a sound is picked in GuiEscolherSom and a box is taken from the player's position. Each
 * save and removal is checked against the client list and the server's areas_som.json. At the end,
 * a player without creative and op tries to save and nothing changes.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.musica.AreaSom;
import com.pelreria.decocrow.musica.AreasSom;
import com.pelreria.decocrow.musica.GuiAreasSom;
import com.pelreria.decocrow.musica.GuiEditarArea;
import com.pelreria.decocrow.musica.GuiEscolherSom;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import org.junit.Test;

/** B5: sneak + use the music item → GuiAreasSom → Nova → GuiEditarArea (+ GuiEscolherSom) → Salvar / Remover → server file and lists. */
public class B5GerirAreasTest {

    /**
     * Set by the test so that tela and arquivo can reach the current screen and the server
     * directory.
     */
    Launcher l;

    /**
     * Asserts the open screen is exactly of class tipo and returns it.
     */
    GuiScreen tela(Class<?> tipo) {
        assertEquals(tipo, l.mc.field_71462_r.getClass());
        return l.mc.field_71462_r;
    }

    String arquivo() throws Exception {
        return new String(Files.readAllBytes(new File(l.server.dataDir, "config/decocrow/areas_som.json").toPath()), "UTF-8");
    }

    @Test
    public void B5_gerirAreas() throws Exception {
        l = A1CarregarServidorTest.iniciar(Side.CLIENT, null);
        EntityPlayer p = Som.criativoOp(l, true, true);
        p.field_71071_by.func_70299_a(0, new ItemStack(DecoBlocos.musica));
        p.setSneaking(true);
        p.rightClickAir();
        tela(GuiAreasSom.class).clickButton(0);

        GuiScreen e = tela(GuiEditarArea.class);
        int w = e.field_146294_l, h = e.field_146295_m;
        // Clicks the name field of the centred 320 by 230 panel; the five backspaces erase up to
        // five characters before Praca is typed.
        e.click((w - 320) / 2 + 55, (h - 230) / 2 + 20);
        e.type("\b\b\b\b\bPraca");
        e.clickButton(0);
        GuiScreen s = tela(GuiEscolherSom.class);
        // In the 390 by 226 picker, button 0 twice, a click on the first row and button 3 choose
        // the sound, which ends up as minecraft:ambient.cave.cave and returns to GuiEditarArea.
        s.clickButton(0);
        s.clickButton(0);
        s.click((w - 390) / 2 + 5, (h - 226) / 2 + 36);
        s.clickButton(3);
        tela(GuiEditarArea.class).clickButton(10);
        // The player is moved to 3.5, 67, -2.5 before button 12. The saved box ends at 3, 67, -3,
        // the floored position, as its second corner.
        p.func_70107_b(3.5, 67, -2.5);
        e.clickButton(12);
        e.clickButton(1);
        e.clickButton(4);
        e.clickButton(20);
        GuiScreen lista = tela(GuiAreasSom.class);

        AreaSom a = AreasSom.cliente().get(0);
        assertEquals("Praca minecraft:ambient.cave.cave 0.9 1 [0, 65, 0, 3, 67, -3]",
                a.nome + " " + a.som + " " + a.volume + " " + a.prioridade + " " + Arrays.toString(a.caixas.get(0)));
        // The file equals AreasSom.json() exactly and is written with a space after each colon.
        assertEquals(AreasSom.json(), arquivo());
        assertTrue(arquivo().contains("\"nome\": \"Praca\""));

        // Selects the first row of the 300 by 226 list; button 2 removes that area from the client
        // list and the file, leaving [].
        lista.click((w - 300) / 2 + 5, (h - 226) / 2 + 25);
        lista.clickButton(2);
        assertTrue(AreasSom.cliente().isEmpty());
        assertEquals("[]", arquivo());

        // Creative and op are taken away before the new area is saved, so both the server JSON and
        // the client list stay empty.
        Som.criativoOp(l, false, false);
        lista.clickButton(0);
        tela(GuiEditarArea.class).clickButton(20);
        assertEquals("[]", AreasSom.json());
        assertTrue(AreasSom.cliente().isEmpty());
    }
}
