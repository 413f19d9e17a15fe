/*
 * Checks elevator travel from the client. Two columns of elevator blocks are built and the
 * player's server twin is teleported onto one. Each key press is driven through client ticks, and
 * the HUD text from C2PainelElevadorTest.hud tells which floor was reached or why the trip was
 * refused.
 */
package com.pelreria.decocrow;

import static com.pelreria.decocrow.C1ConfigurarAndarTest.*;
import static org.junit.Assert.*;

import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import org.junit.Test;

/** C3: standing on an elevator, a jump goes one floor up the column and a sneak one down. */
public class C3PuloElevadorTest {
    static Launcher l;

    /**
     * Holds the key for one client tick and releases it for another, so each call is one separate
     * press; the HUD is read after the release tick.
     */
    static String tecla(KeyBinding k) {
        k.setPressed(true);
        l.clientTick(1);
        k.setPressed(false);
        l.clientTick(1);
        return C2PainelElevadorTest.hud(l);
    }

    @Test
    public void C3_viajaPulandoEAgachando() throws Exception {
        l = A1CarregarServidorTest.iniciar(Side.CLIENT, null);
        EntityPlayer p = l.mc.field_71439_g;
        KeyBinding pulo = l.mc.field_71474_y.field_74314_A, agacha = l.mc.field_71474_y.field_74311_E;
        for (int[] c : new int[][] { { 0, 64 }, { 0, 70 }, { 100, 64 }, { 100, 58 } })
            por(l, "elevador", c[0], c[1], 0);
        // Fills the space above the lower elevator at y 58, so a sneak from y 64 in this column
        // finds a floor but no room to land on it.
        l.world.func_147465_d(100, 59, 0, Blocks.field_150348_b, 0, 3);
        segurar(p, null);
        p.field_70122_E = true;
        p.twin.func_70634_a(100.5, 65, 0.5);
        assertEquals("Sem espaco livre no destino", tecla(agacha));
        p.twin.func_70634_a(0.5, 65, 0.5);
        assertEquals("Nenhum andar abaixo", tecla(agacha));
        // The 5 set here must read 0 after the jump, so a trip resets this value on the twin.
        p.twin.field_70143_R = 5;
        assertEquals("Andar 2", tecla(pulo));
        // Floor 2 is the elevator at y 70, so the player ends at 71, one block above it.
        assertEquals(71.0, p.field_70163_u, 0);
        assertEquals(0, p.twin.field_70143_R, 0);
        Thread.sleep(450);
        assertEquals("Nenhum andar acima", tecla(pulo));
        assertEquals("Andar 1", tecla(agacha));
        assertEquals(65.0, p.twin.field_70163_u, 0);
    }
}
