/*
 * Drives music box setup on a client. A creative op right-clicks the placed block, GuiMusica is
 * filled through clicks, typing and buttons, and the last button saves and closes the screen. The
 * final check reads the same four fields from the server tile and from the client tile, so the
 * values must have travelled both ways.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.musica.GuiMusica;
import com.pelreria.decocrow.musica.TileMusica;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import org.junit.Test;

/** B3: creative right-click on a music box → GuiMusica → Salvar → PacoteMusicaConfig → server tile → client tile. */
public class B3ConfigurarCaixaTest {

    /**
     * Joins sound, radius, volume and priority with spaces so a whole tile can be compared in one
     * string.
     */
    static String valores(TileMusica t) {
        return t.som + " " + t.raio + " " + t.volume + " " + t.prioridade;
    }

    @Test
    public void B3_configurarCaixa() throws Exception {
        Launcher l = A1CarregarServidorTest.iniciar(Side.CLIENT, null);
        EntityPlayer p = Som.criativoOp(l, true, true);
        l.world.func_147465_d(3, 65, 0, DecoBlocos.musica, 0, 3);
        p.rightClickBlock(3, 65, 0, 1, 0.5f, 1f, 0.5f);
        GuiScreen g = l.mc.field_71462_r;
        assertTrue(g instanceof GuiMusica);

        g.func_73863_a(0, 0, 0);
        // The header reads "1 de 4 sons" both before and after "cat" is typed into the field at y
        // + 20.
        assertTrue(l.mc.field_71466_p.drawn.contains("\u00a76Bloco de Musica\u00a77  (1 de 4 sons)"));
        // Top-left corner of the 360 by 224 panel centred on the screen; the clicks below are
        // offsets from it.
        int x = (g.field_146294_l - 360) / 2, y = (g.field_146295_m - 224) / 2;
        g.clickButton(0);
        g.click(x + 5, y + 20);
        g.type("cat");
        l.mc.field_71466_p.drawn.clear();
        g.func_73863_a(0, 0, 0);
        assertTrue(l.mc.field_71466_p.drawn.contains("\u00a76Bloco de Musica\u00a77  (1 de 4 sons)"));
        g.click(x + 5, y + 36);
        // Buttons 11, 12 twice and 15 adjust the values before 30 saves them; the result is radius
        // 28, volume 0.8 and priority 1.
        g.clickButton(11);
        g.clickButton(12);
        g.clickButton(12);
        g.clickButton(15);
        g.clickButton(30);
        assertNull(l.mc.field_71462_r);

        // The chosen sound is stored with the minecraft: prefix, on both the server and the
        // client.
        assertEquals("minecraft:records.cat 28 0.8 1", valores((TileMusica) l.world.func_147438_o(3, 65, 0)));
        assertEquals("minecraft:records.cat 28 0.8 1", valores((TileMusica) l.clientWorld.func_147438_o(3, 65, 0)));
    }
}
