/*
 * Places three barreira blocks and one barreiraOculta, then calls renderLast twice. With an empty
 * hand the tessellator is never started; with barreira in slot 0, exactly two quads come out. Each
 * quad is centred on one of the first two barreira blocks and carries the barreira icon, so the
 * block at x 30 and the barreiraOculta add none.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import java.util.List;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import org.junit.Test;

/** G4: holding barreira, the world-render event makes RenderBarreira draw the nearby invisible blocks; else nothing. */
public class G4RenderBarreiraTest {

    @Test
    public void G4_mostraBarreirasSegurando() throws Exception {
        Launcher l = A1CarregarServidorTest.iniciar(Side.CLIENT, null);
        int[][] pos = { { -5, 70, 0 }, { 3, 65, 3 }, { 30, 65, 0 } };
        for (int[] p : pos) l.world.func_147465_d(p[0], p[1], p[2], DecoBlocos.barreira, 0, 3);
        l.world.func_147465_d(2, 65, 0, DecoBlocos.barreiraOculta, 0, 3);
        Tessellator t = Tessellator.field_78398_a;

        l.renderLast(0.5f);
        assertEquals(0, t.startCount);

        l.mc.field_71439_g.field_71071_by.func_70299_a(0, new ItemStack(DecoBlocos.barreira));
        // Yaw 0 on the view entity sets the facing that the mirroring check below relies on.
        l.mc.field_71451_h.field_70177_z = 0f;
        l.renderLast(0.5f);
        List<double[]> v = t.vertices;
        assertEquals(8, v.size());
        IIcon ic = DecoBlocos.barreira.func_149691_a(0, 0);
        for (int q = 0; q < 2; q++) {
            double[] c = new double[3];
            // Averages each quad's four corners; the result must be the block centre, its position
            // plus 0.5.
            for (int i = 0; i < 4; i++) for (int k = 0; k < 3; k++) c[k] += v.get(q * 4 + i)[k] / 4;
            for (int k = 0; k < 3; k++) assertEquals(pos[q][k] + 0.5, c[k], 1e-6);
            // The first corner of each quad takes minU and maxV.
            assertEquals(ic.func_94209_e(), v.get(q * 4)[3], 1e-6);
            assertEquals(ic.func_94210_h(), v.get(q * 4)[4], 1e-6);
        }
        // Facing +z (yaw 0) the camera's left is +x: the icon's left edge (u0) goes there, not mirrored.
        for (double[] c : v.subList(0, 4))
            assertEquals(pos[0][0] + (c[3] == ic.func_94209_e() ? 0.75 : 0.25), c[0], 1e-6);
    }
}
