/*
 * Tests the elevator panel on a client: the button list built from a group's floors, travel by
 * clicking, the HUD text after arriving, and opening the panel from a tela_elevador. It also runs
 * PacoteElevador's handler directly to check which trips the server accepts. The helpers come from
 * C1ConfigurarAndarTest. One launcher serves all three tests, so each test builds its elevators at
 * its own x range.
 */
package com.pelreria.decocrow;

import static com.pelreria.decocrow.C1ConfigurarAndarTest.*;
import static org.junit.Assert.*;

import com.pelreria.decocrow.blocos.TileElevador;
import com.pelreria.decocrow.client.GuiPainelElevador;
import com.pelreria.decocrow.rede.PacoteElevador;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import org.junit.BeforeClass;
import org.junit.Test;

/** C2: the panel (from the block or a tela_elevador) lists the group's floors and a click takes the player there. */
public class C2PainelElevadorTest {
    static Launcher l;
    /**
     * Counter that gives each joined player a new name: J0, J1 and so on.
     */
    static int jogadores;

    @BeforeClass
    public static void iniciar() throws Exception {
        l = A1CarregarServidorTest.iniciar(Side.CLIENT, null);
    }

    /**
     * Clears the recorded text, renders one frame with partial tick 0 and returns the first string
     * drawn, or null if nothing was drawn.
     */
    static String hud(Launcher l) {
        l.mc.field_71466_p.drawn.clear();
        l.renderLast(0);
        return l.mc.field_71466_p.drawn.isEmpty() ? null : l.mc.field_71466_p.drawn.get(0);
    }

    /**
     * Right-clicks with an empty hand. While the open screen is a GuiPainelElevador, it reads
     * buttons from index 0 until one is null, prefixing a label with "-" when field_146124_l is
     * false and ending each with ";".
     */
    static String painel(int x, int y, int z) {
        EntityPlayer p = l.mc.field_71439_g;
        segurar(p, null);
        p.rightClickBlock(x, y, z, 1, 0.5f, 1f, 0.5f);
        GuiScreen g = l.mc.field_71462_r;
        StringBuilder s = new StringBuilder();
        for (int i = 0; g instanceof GuiPainelElevador && g.button(i) != null; i++)
            s.append(g.button(i).field_146124_l ? "" : "-").append(g.button(i).field_146126_j).append(";");
        return s.toString();
    }

    @Test
    public void C2_viajaPeloPainel() {
        EntityPlayer p = l.mc.field_71439_g;
        for (int y : new int[] { 64, 70, 80 })
            por(l, "elevador", 0, y, 0);
        tile(l.world, 0, 70, 0).setConfigDoAndar("", "Meio");
        l.world.func_147465_d(0, 82, 0, Blocks.field_150348_b, 0, 3);
        // Floors are listed top first. The top floor, at 80, is disabled with stone at 82 over it;
        // the floor at 70 shows its name Meio; and the current floor, at 64, is marked with "§b>"
        // and disabled.
        assertEquals("-Andar 3;Meio;-§b> Andar 1;", painel(0, 64, 0));
        GuiScreen g = l.mc.field_71462_r;
        // Clicking the disabled button 0 leaves the same screen open. Button 1 closes it and puts
        // the player on both sides at y 71, one above the elevator at 70.
        g.clickButton(0);
        assertSame(g, l.mc.field_71462_r);
        g.clickButton(1);
        assertNull(l.mc.field_71462_r);
        assertEquals(71.0, p.twin.field_70163_u, 0);
        assertEquals(71.0, p.field_70163_u, 0);
        // Both sounds are recorded in the server world, and the HUD then shows the floor name.
        assertTrue(l.world.sounds.contains("mob.endermen.portal") && l.world.sounds.contains("note.pling"));
        assertEquals("Meio", hud(l));

        // With the twin back at y 65, a tela_elevador at 3, 65, 0 opens the same list with Andar 1
        // as current.
        p.twin.func_70634_a(0.5, 65, 0.5);
        por(l, "tela_elevador", 3, 65, 0);
        assertEquals("-Andar 3;Meio;-§b> Andar 1;", painel(3, 65, 0));
        l.mc.func_147108_a(null);
        // A tela_elevador at 4, 68, 0 finds no elevator, so no screen opens and the HUD reports
        // that none was found.
        por(l, "tela_elevador", 4, 68, 0);
        assertEquals("", painel(4, 68, 0));
        assertNull(l.mc.field_71462_r);
        assertEquals("Nenhum elevador encontrado", hud(l));
    }

    /**
     * Joins a new server player standing on the origin block, shifted dx in x.
     */
    static EntityPlayerMP jogador(int[] o, double dx) {
        EntityPlayerMP q = l.join("J" + jogadores++);
        q.func_70107_b(o[0] + 0.5 + dx, o[1] + 1, o[2] + 0.5);
        return q;
    }

    /**
     * Runs the packet handler on the server side with the player's connection, and reports whether
     * the player's y changed, that is, whether the trip was carried out.
     */
    static boolean viaja(EntityPlayerMP q, int[] o, int[] d, boolean painel) {
        double y = q.field_70163_u;
        new PacoteElevador.Handler().onMessage(new PacoteElevador(tile(l.world, o[0], o[1], o[2]), tile(l.world, d[0], d[1], d[2]), painel),
                new MessageContext(Side.SERVER, q.field_71135_a));
        return q.field_70163_u != y;
    }

    @Test
    public void C2_servidorConfereAViagem() {
        int[] o = { 300, 64, 0 }, d = { 300, 70, 0 }, outro = { 302, 70, 0 }, cheio = { 304, 70, 0 }, longe = { 333, 70, 0 }, lado = { 301, 70, 0 };
        for (int[] c : new int[][] { o, d, cheio, longe, lado })
            elevador(l, "P", c[0], c[1], c[2]);
        elevador(l, "Q", outro[0], outro[1], outro[2]);
        l.world.func_147465_d(304, 71, 0, Blocks.field_150348_b, 0, 3);
        EntityPlayerMP a = jogador(o, 0);
        // A first trip from o to d succeeds. Moved back onto o, the same player's second trip is
        // refused.
        assertTrue(viaja(a, o, d, false));
        a.func_70107_b(300.5, 65, 0.5);
        assertFalse(viaja(a, o, d, false));
        // Refused: a destination in another group, one with stone over it, and one 33 blocks away.
        // The side block at 301 is refused without the panel flag and accepted with it. A player
        // 2.6 off the block needs the panel flag, and one 6.1 off is refused even with it.
        assertFalse(viaja(jogador(o, 0), o, outro, true));
        assertFalse(viaja(jogador(o, 0), o, cheio, true));
        assertFalse(viaja(jogador(o, 0), o, longe, true));
        assertFalse(viaja(jogador(o, 0), o, lado, false));
        assertTrue(viaja(jogador(o, 0), o, lado, true));
        assertFalse(viaja(jogador(o, 2.6), o, d, false));
        assertTrue(viaja(jogador(o, 2.6), o, d, true));
        assertFalse(viaja(jogador(o, 6.1), o, d, true));
    }

    @Test
    public void C2_listaENomesDosAndares() {
        // Group T has touching pairs at 64 and 70, a lone block at 205, 70, and blocks at 232, 82
        // and 233, 88; the block at 200, 76 is in group U. The panel lists four floors, and the
        // named pair at 70 shows Loja, while 205, 70 shows Andar 3.
        for (int[] c : new int[][] { { 200, 64 }, { 201, 64 }, { 200, 70 }, { 201, 70 }, { 205, 70 }, { 232, 82 }, { 233, 88 } })
            elevador(l, "T", c[0], c[1], 0);
        elevador(l, "U", 200, 76, 0);
        tile(l.world, 201, 70, 0).setConfig("T", "Loja");
        assertEquals("Andar 4;Andar 3;Loja;-§b> Andar 1;", painel(200, 64, 0));
        assertEquals("Loja", tile(l.world, 200, 70, 0).nomeExibido());
        assertEquals("Andar 3", tile(l.world, 205, 70, 0).nomeExibido());
        // The first set from conjuntos() at 201, 64 holds the two touching blocks.
        assertEquals(2, tile(l.world, 201, 64, 0).conjuntos().get(0).size());

        // Ten floors, three blocks apart. The panel shows eight of them, plus page buttons 1000
        // and 1001. Button 1000 starts disabled. Clicking 1001 shows only indices 8 and 9, so
        // buttons keep their floor index, and 1001 then becomes disabled.
        for (int i = 0; i < 10; i++)
            elevador(l, "Alta", 400, 60 + 3 * i, 0);
        assertEquals("Andar 10;Andar 9;Andar 8;Andar 7;Andar 6;Andar 5;Andar 4;Andar 3;", painel(400, 60, 0));
        GuiScreen g = l.mc.field_71462_r;
        assertFalse(g.button(1000).field_146124_l);
        g.clickButton(1001);
        assertNull(g.button(0));
        assertEquals("Andar 2/§b> Andar 1", g.button(8).field_146126_j + "/" + g.button(9).field_146126_j);
        assertFalse(g.button(1001).field_146124_l || g.button(9).field_146124_l);
    }
}
