/*
 * Plays area and box sounds through client ticks and checks, through Som.tocando, which sounds are
 * playing at each stage. The player starts inside area c, moves into the music box's radius, then
 * into area x, whose sound id does not exist, and then back to the box.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.musica.TileMusica;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import java.util.Arrays;
import java.util.Collections;
import net.minecraft.entity.player.EntityPlayer;
import org.junit.Test;

/** B4: on client ticks the box's or the area's sound plays, the old one fades out and stops, vanilla music is held off; an unknown id plays nothing. */
public class B4TocarMusicaTest {

    @Test
    public void B4_tocarMusica() throws Exception {
        Launcher l = A1CarregarServidorTest.iniciar(Side.CLIENT,
                "[{\"id\":\"c\",\"som\":\"ambient.cave.cave\",\"caixas\":[[-5,60,-5,9,70,9]]},"
                        + "{\"id\":\"x\",\"som\":\"nao.existe\",\"prioridade\":9,\"caixas\":[[30,60,30,30,70,30]]}]");
        // A box at 5, 65, 5 with radius 3, volume 1 and priority 0, inside area c's box.
        l.world.func_147465_d(5, 65, 5, DecoBlocos.musica, 0, 3);
        ((TileMusica) l.world.func_147438_o(5, 65, 5)).definir("minecraft:records.cat", 3, 1f, 0);
        EntityPlayer p = l.mc.field_71439_g;
        String cave = "minecraft:ambient.cave.cave", cat = "minecraft:records.cat", jogo = "minecraft:music.game";

        l.clientTick(120);
        assertEquals(Arrays.asList(cave), Som.tocando(l));
        p.func_70107_b(5.5, 65, 5.5);
        l.clientTick(10);
        // Right after the move both sounds are listed, the cave sound still fading out.
        assertEquals(Arrays.asList(cave, cat), Som.tocando(l));
        l.clientTick(50);
        // Fifty ticks later only the box sound is left.
        assertEquals(Arrays.asList(cat), Som.tocando(l));

        p.func_70107_b(30.5, 65, 30.5);
        l.clientTick(60);
        // Area x has priority 9 but an unknown sound, so nothing plays there.
        assertEquals(Collections.emptyList(), Som.tocando(l));
        l.clientTick(1200);
        // After 1200 more ticks without a sound of the mod, vanilla game music starts. Back at the
        // box, 20 ticks later only cat is listed.
        assertEquals(Arrays.asList(jogo), Som.tocando(l));
        p.func_70107_b(5.5, 65, 5.5);
        l.clientTick(20);
        assertEquals(Arrays.asList(cat), Som.tocando(l));
    }
}
