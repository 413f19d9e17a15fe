/*
 * Renders the last world pass on a client and inspects the vertices that reach the Tessellator and
 * the text that reaches the font renderer. With nothing in hand no vertex is drawn; holding the
 * music block draws the box of the area in this dimension and its label.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import java.util.List;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import org.junit.Test;

/** B7: holding the music block, RenderWorldLastEvent → RenderAreasSom draws the boxes of this dimension; not holding it, nothing. */
public class B7DesenharAreasTest {

    /**
     * Clears the Tessellator's recorded vertices, renders one frame with partial tick 1 and
     * returns what was recorded.
     */
    static List<double[]> desenhar(Launcher l) {
        Tessellator.field_78398_a.reset();
        l.renderLast(1f);
        return Tessellator.field_78398_a.vertices;
    }

    @Test
    public void B7_desenharAreas() throws Exception {
        Launcher l = A1CarregarServidorTest.iniciar(Side.CLIENT, "[{\"id\":\"a\",\"nome\":\"Praca\",\"caixas\":[[3,65,3,2,64,2]]},"
                + "{\"id\":\"b\",\"dimensao\":-1,\"caixas\":[[0,0,0,1,1,1]]}]");
        EntityPlayer p = l.mc.field_71439_g;
        assertTrue(desenhar(l).isEmpty());

        p.field_71071_by.func_70299_a(0, new ItemStack(DecoBlocos.musica));
        List<double[]> v = desenhar(l);
        // Only area a is in dimension 0. Each of the four corners below appears 6 times among the
        // first 48 vertices. The corners lie two units apart on every axis, so the box spans both
        // end blocks even though the JSON lists its corners in reverse order.
        assertEquals(72, v.size());
        double[][] cantos = { { 1.5, -1, 1.5 }, { 3.5, -1, 1.5 }, { 3.5, 1, 3.5 }, { 1.5, 1, 3.5 } };
        for (double[] c : cantos) {
            int n = 0;
            for (double[] x : v.subList(0, 48))
                if (x[0] == c[0] && x[1] == c[1] && x[2] == c[2])
                    n++;
            assertEquals(6, n);
        }
        // The label carries the area name, the corner name and a distance of 4 m.
        assertTrue(l.mc.field_71466_p.drawn.contains("Praca pos1 \u00a77- 4 m"));
    }
}
