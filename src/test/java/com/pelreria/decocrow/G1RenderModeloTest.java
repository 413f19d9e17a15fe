/*
 * Boots a client launcher and draws three model blocks (a cracked table, a showcase glass and the
 * brazier) through renderBlock into the shared Tessellator. Each textured box face must give
 * exactly four vertices lying inside the model's boxes. Opaque faces come in pass 0 and glass
 * faces in pass 1, and the brazier with metadata 1 adds 16 fire vertices after its boxes. Item
 * rendering draws modeloItem(0) at the origin with one draw call per face.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.modelo.BlocoModelado;
import com.pelreria.decocrow.modelo.Caixa;
import com.pelreria.decocrow.modelo.Modelo;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import org.junit.Test;

/** G1: RenderModelo draws model blocks in the client world (solid and glass passes, the brazier's fire) and as items. */
public class G1RenderModeloTest {
    static final Tessellator T = Tessellator.field_78398_a;
    static Launcher l;

    /**
     * vidro -1 counts every textured face, 0 counts only non-glass boxes and 1 only glass boxes.
     */
    static int faces(Modelo m, int vidro) {
        int n = 0;
        for (Caixa c : m.caixas())
            for (int f = 0; f < 6; f++)
                if (c.textura(f) != null && (vidro < 0 || c.ehVidro() == (vidro == 1))) n++;
        return n;
    }

    /**
     * a and b are in sixteenths: a box from 0 to 8 accepts 0 to 0.5, with a 1e-6 margin.
     */
    static boolean entre(double d, int a, int b) { return d >= a / 16.0 - 1e-6 && d <= b / 16.0 + 1e-6; }

    static void naCaixas(Modelo m, List<double[]> vs, int x, int y, int z) {
        for (double[] v : vs) {
            boolean ok = false;
            // A vertex passes if it lies inside any box once the block position is subtracted.
            for (Caixa c : m.caixas()) ok |= entre(v[0] - x, c.x0, c.x1) && entre(v[1] - y, c.y0, c.y1) && entre(v[2] - z, c.z0, c.z1);
            assertTrue(v[0] + " " + v[1] + " " + v[2], ok);
        }
    }

    /**
     * Sets the block at (x,64,3) with the given metadata, clears the tessellator, renders one pass
     * and returns the tessellator's vertex list, which the callers also read as T.vertices.
     */
    static List<double[]> mundo(BlocoModelado b, int meta, int x, int passe, boolean desenha) {
        l.world.func_147465_d(x, 64, 3, b, meta, 3);
        T.reset();
        assertEquals(desenha, l.renderBlock(x, 64, 3, passe));
        return T.vertices;
    }

    @Test
    public void G1_desenhaModelosNoMundoENoItem() throws Exception {
        l = A1CarregarServidorTest.iniciar(Side.CLIENT, null);
        BlocoModelado mesa = (BlocoModelado) Block.func_149684_b("decocrow:mesa_rachada");
        BlocoModelado vidro = (BlocoModelado) Block.func_149684_b("decocrow:vidro_vitrine");
        BlocoModelado bras = (BlocoModelado) DecoBlocos.braseiro;

        Modelo m = mesa.modelo(0);
        assertEquals(4 * faces(m, -1), mundo(mesa, 0, 3, 0, true).size());
        naCaixas(m, T.vertices, 3, 64, 3);
        // The table has no glass, so pass 1 draws nothing.
        assertTrue(mundo(mesa, 0, 3, 1, false).isEmpty());

        m = vidro.modelo(0);
        assertEquals(4 * faces(m, 0), mundo(vidro, 0, 5, 0, true).size());
        // The opaque part of the showcase stays within 1/16 above its base.
        for (double[] v : T.vertices) assertTrue(v[1] <= 64 + 1 / 16.0);
        assertEquals(4 * faces(m, 1), mundo(vidro, 0, 5, 1, true).size());
        naCaixas(m, T.vertices, 5, 64, 3);
        IIcon ic = vidro.icone("vidro");
        // Glass vertices must use the "vidro" icon's u range and a v at or above its minimum.
        for (double[] v : T.vertices) assertTrue(v[3] >= ic.func_94209_e() && v[3] <= ic.func_94212_f() && v[4] >= ic.func_94206_g());

        m = bras.modelo(1);
        int n = 4 * faces(m, -1);
        // Metadata 1 adds four fire quads after the n box vertices; with metadata 0 there are
        // none.
        assertEquals(n + 16, mundo(bras, 1, 7, 0, true).size());
        naCaixas(m, T.vertices.subList(0, n), 7, 64, 3);
        IIcon fogo = Blocks.field_150480_ab.func_149840_c(0);
        for (double[] v : T.vertices.subList(n, n + 16)) {
            assertTrue(v[3] == fogo.func_94209_e() || v[3] == fogo.func_94212_f());
            // Fire vertices sit within 0.23 of the block centre (7.5, 3.5), between 19/16 above
            // the base and y 66, with u at an edge of the fire icon.
            assertTrue(Math.abs(v[0] - 7.5) < 0.23 && Math.abs(v[2] - 3.5) < 0.23 && v[1] >= 64 + 19 / 16.0 && v[1] <= 66);
        }
        assertEquals(4 * faces(bras.modelo(0), -1), mundo(bras, 0, 7, 0, true).size());

        for (BlocoModelado b : new BlocoModelado[] { mesa, vidro, bras }) {
            T.reset();
            l.renderItem(new ItemStack(b));
            m = b.modeloItem(0);
            // The item is drawn with one draw call per textured face of its model.
            assertEquals(faces(m, -1), T.drawCount);
            assertEquals(4 * faces(m, -1), T.vertices.size());
            naCaixas(m, T.vertices, 0, 0, 0);
        }
    }
}
