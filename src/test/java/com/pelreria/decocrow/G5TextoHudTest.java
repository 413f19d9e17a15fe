/*
 * Drives one client session. A render before anything is sent draws nothing. A floor-arrival
 * packet sent from the server makes the next render draw the floor name. Right-clicking a
 * tela_elevador block then draws a warning.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.rede.DecoRede;
import com.pelreria.decocrow.rede.PacoteElevadorChegou;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import java.util.Arrays;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.Test;

/** G5: after a floor arrival or a warning the overlay event draws the text, and it is gone after its time. */
public class G5TextoHudTest {

    @Test
    public void G5_textoNoHudSome() throws Exception {
        Launcher l = A1CarregarServidorTest.iniciar(Side.CLIENT, null);
        // The font's list collects the strings drawn across renders, so it is cleared before each
        // render whose output is compared.
        List<String> fonte = l.mc.field_71466_p.drawn;
        l.renderLast(0);
        assertTrue(fonte.isEmpty());

        DecoRede.CANAL.sendTo(new PacoteElevadorChegou("Terraco"), (EntityPlayerMP) l.server.func_71203_ab().field_72404_b.get(0));
        l.renderLast(0);
        assertEquals(Arrays.asList("Terraco"), fonte);

        l.world.func_147465_d(3, 65, 3, Block.func_149684_b("decocrow:tela_elevador"), 0, 3);
        l.mc.field_71439_g.rightClickBlock(3, 65, 3, 1, 0.5f, 1, 0.5f);
        fonte.clear();
        l.renderLast(0);
        l.renderLast(0);
        // Two renders give two entries, so the warning stays up across frames, and the floor name
        // drawn earlier is gone from them.
        assertEquals(Arrays.asList("Nenhum elevador encontrado", "Nenhum elevador encontrado"), fonte);
        // Waiting 2100 ms must outlast the warning's display time.
        Thread.sleep(2100);
        fonte.clear();
        l.renderLast(0);
        assertTrue(fonte.isEmpty());
    }
}
