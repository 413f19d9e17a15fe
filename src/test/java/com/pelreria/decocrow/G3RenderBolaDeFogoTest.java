/*
 * Spawns a fireball in the server world and checks that the client copy got the same seed and a z
 * motion equal to VELOCIDADE. It then renders entities and checks five four-vertex draws whose UVs
 * sit on a 4x4 frame grid, with the generated flame texture bound.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.blocos.EntityBolaDeFogo;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;
import org.junit.Test;

/** G3: a spawned fireball reaches the client and RenderBolaDeFogo draws it with its generated flame texture. */
public class G3RenderBolaDeFogoTest {

    @Test
    public void G3_desenhaABola() throws Exception {
        Launcher l = A1CarregarServidorTest.iniciar(Side.CLIENT, null);
        EntityBolaDeFogo bola = new EntityBolaDeFogo(l.world, 0.5, 66, 5.5, 0, 0, 1, 5f);
        l.world.func_72838_d(bola);
        // Reads the second entity in the client world's entity list.
        EntityBolaDeFogo cliente = (EntityBolaDeFogo) l.clientWorld.loadedEntities.get(1);
        assertEquals(bola.semente, cliente.semente);
        assertEquals(EntityBolaDeFogo.VELOCIDADE, cliente.field_70179_y, 1e-6);

        Tessellator t = Tessellator.field_78398_a;
        t.reset();
        l.renderEntities(0.5f);
        assertEquals(5, t.drawCount);
        assertEquals(20, t.vertices.size());
        assertEquals(-1.15, t.vertices.get(0)[0], 1e-6);
        // u*4 and v*4 must both be whole numbers, so every corner falls on a quarter of the
        // texture.
        for (double[] v : t.vertices) assertEquals(0, v[3] * 4 % 1 + v[4] * 4 % 1, 1e-6);

        TextureManager tm = l.mc.func_110434_K();
        ResourceLocation chama = new ResourceLocation("dynamic/decocrow_chama_1");
        assertEquals(chama, tm.bound);
        int[] px = tm.dynamic.get(chama).func_110565_c();
        for (int f = 0; f < 16; f++) {
            // Frame f is a 64 px square at column f%4 and row f/4 of a 256-wide image, e.g. f 5
            // starts at (64,64); its centre pixel must be white with alpha above 128 and its
            // corner fully transparent.
            int ox = f % 4 * 64, oy = f / 4 * 64;
            assertTrue(px[(oy + 32) * 256 + ox + 32] >>> 24 > 128);
            assertEquals(0, px[oy * 256 + ox] >>> 24);
            assertEquals(0xFFFFFF, px[(oy + 32) * 256 + ox + 32] & 0xFFFFFF);
        }
    }
}
