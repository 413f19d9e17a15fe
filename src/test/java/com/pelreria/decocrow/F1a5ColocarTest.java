/*
 * Places decoration blocks through the FMundo helpers, which click the top of a stone block with
 * the item in hotbar slot 0. It then reads the world back as "name@metadata" strings, model boxes
 * in sixteenths, collision boxes in block units and the items left on the ground. All tests share
 * one world that antes boots once, so each test works in its own x range and calls recolher to
 * clear the drops it checks. Harvesting any cell of a multi-cell piece must remove every cell and
 * drop a single item.
 */
package com.pelreria.decocrow;

import static com.pelreria.decocrow.FMundo.*;
import static org.junit.Assert.*;

import com.pelreria.decocrow.blocos.BlocoMovel;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

/** F1-F5: furniture, sets, big doors, the broken bed and the cage door placed, used and broken by the player. */
public class F1a5ColocarTest {

    @BeforeClass
    public static void antes() throws Exception {
        // iniciar fills the static launcher, player and world that every helper reads, so it has
        // to run before any test.
        iniciar();
    }

    @Test
    public void F1_movelDeFrenteComVariante() {
        // Damage 1 at yaw 0 gives metadata 6; the placements below show the direction in the low
        // two bits, with yaw 0, 90, 180 and 270 giving 2, 3, 0 and 1.
        por("toldo", 1, 0, 0, 65, 0);
        assertEquals("toldo@6", em(0, 65, 0));
        assertEquals("0,14,8-16,16,16 0,12,0-16,14,8", caixas(modelo(0, 65, 0)));
        assertEquals("toldo_azul", modelo(0, 65, 0).caixas().get(0).textura(1));
        // These are the model boxes divided by 16, e.g. y 14 and 16 become 0.875 and 1.0.
        assertEquals("0.0,0.875,0.5-1.0,1.0,1.0 0.0,0.75,0.0-1.0,0.875,0.5", colisao(0, 65, 0));
        por("toldo", 0, 90, 2, 65, 0);
        assertEquals("toldo@3", em(2, 65, 0));
        // At yaw 90 the two slabs that split along z in the first awning now split along x.
        assertEquals("0,14,0-8,16,16 8,12,0-16,14,16", caixas(modelo(2, 65, 0)));
        // func_149719_a sets the block's bounds for that position; minY 0.75 is 12/16, the bottom
        // of the lower slab.
        b("toldo").func_149719_a(w, 2, 65, 0);
        assertEquals(0.75, b("toldo").minY, 0);
        por("mesa_rachada", 1, 270, 4, 65, 0);
        assertEquals("mesa_rachada@1", em(4, 65, 0));
        assertEquals(5, colisao(4, 65, 0).split(" ").length);
        List<ItemStack> lista = new ArrayList<ItemStack>();
        // Listing sub-blocks yields one stack for each of the two variants, damage 0 and 1.
        b("toldo").func_149666_a(Item.func_150898_a(b("toldo")), null, lista);
        assertEquals("[1xdecocrow:toldo@0, 1xdecocrow:toldo@1]", lista.toString());
        p.harvest(0, 65, 0);
        p.harvest(4, 65, 0);
        // The awning with metadata 6 drops damage 1 and the table with metadata 1 drops damage 0,
        // so the drop keeps the variant but not the direction.
        assertEquals("[1xdecocrow:toldo@1, 1xdecocrow:mesa_rachada@0]", recolher().toString());
    }

    @Test
    public void F2_conjuntoInteiroOuNada() {
        // At yaw 0 the bunk fills a 2x2 upright square: the origin, z-1 and both cells above them,
        // all with metadata 2.
        por("beliche_2", 0, 0, 10, 65, 0);
        assertEquals("beliche_2@2 beliche_2_p1@2 beliche_2_p2@2 beliche_2_p3@2",
                em(10, 65, 0) + " " + em(10, 65, -1) + " " + em(10, 66, 0) + " " + em(10, 66, -1));
        // Breaking only the upper back part must clear all four cells and drop one bunk.
        p.harvest(10, 66, -1);
        assertEquals("- - - -", em(10, 65, 0) + " " + em(10, 65, -1) + " " + em(10, 66, 0) + " " + em(10, 66, -1));
        assertEquals("[1xdecocrow:beliche_2@0]", recolher().toString());
        w.func_147465_d(12, 66, -1, Blocks.field_150348_b, 0, 3);
        // Stone in one of the four target cells blocks the whole set; usar hands over two items,
        // so size 1 shows one was taken, and it comes back as the dropped item that recolher picks
        // up.
        assertEquals(1, por("beliche_2", 0, 0, 12, 65, 0).field_77994_a);
        assertEquals("- - -", em(12, 65, 0) + " " + em(12, 65, -1) + " " + em(12, 66, 0));
        assertEquals("[1xdecocrow:beliche_2@0]", recolher().toString());
    }

    @Test
    public void F3_portaGrandeAbreEQuebraInteira() {
        por("porta_kame", 0, 0, 20, 65, 0);
        String fechada = "porta_kame@2 porta_kame_p1@2 porta_kame_p2@2 porta_kame_p3@2 porta_kame_p4@2 porta_kame_p5@2";
        assertEquals(fechada, porta(20, 0));
        // Clicking the upper cell at x-1 opens all six cells together, metadata 2 becoming 6.
        p.rightClickBlock(19, 67, 0, 3, .5F, .5F, 1);
        assertEquals(fechada.replace("@2", "@6"), porta(20, 0));
        // A click on a different cell closes the whole door again.
        p.rightClickBlock(20, 66, 0, 3, .5F, .5F, 1);
        assertEquals(fechada, porta(20, 0));
        p.harvest(19, 66, 0);
        assertEquals("- - - - - -", porta(20, 0));
        assertEquals("[1xdecocrow:porta_kame@0]", recolher().toString());
        por("gaiola_porta_alta_preto", 0, 0, 24, 65, 0);
        // The tall cage door opens both of its cells when its upper cell is clicked from above.
        p.rightClickBlock(24, 66, 0, 1, .5F, 1, .5F);
        assertEquals("gaiola_porta_alta_preto@6 gaiola_porta_alta_preto_p1@6", em(24, 65, 0) + " " + em(24, 66, 0));
    }

    /**
     * Lists the six door cells row by row from y 65 up, origin first and then x-1, matching the
     * order of the part names.
     */
    static String porta(int x, int z) {
        return em(x, 65, z) + " " + em(x - 1, 65, z) + " " + em(x, 66, z) + " " + em(x - 1, 66, z) + " " + em(x, 67, z) + " " + em(x - 1, 67, z);
    }

    @Test
    public void F4_camaComPe() {
        // At yaw 0 the foot lands at z-1.
        por("cama_quebrada", 0, 0, 30, 65, 0);
        assertEquals("cama_quebrada@2 cama_quebrada_pe@2", em(30, 65, 0) + " " + em(30, 65, -1));
        p.harvest(30, 65, -1);
        assertEquals("- -", em(30, 65, 0) + " " + em(30, 65, -1));
        assertEquals("[1xdecocrow:cama_quebrada@0]", recolher().toString());
        // At yaw 180 the foot would go to z+1, which now holds stone, so nothing is placed and the
        // item is dropped.
        w.func_147465_d(32, 65, 1, Blocks.field_150348_b, 0, 3);
        por("cama_quebrada", 0, 180, 32, 65, 0);
        assertEquals("-", em(32, 65, 0));
        assertEquals("[1xdecocrow:cama_quebrada@0]", recolher().toString());
    }

    @Test
    public void F5_portaDaGaiolaAbreEFecha() {
        por("gaiola_porta", 0, 90, 40, 65, 0);
        // Empties slot 0 so the click is made with a bare hand and toggles the door instead of
        // placing.
        p.field_71071_by.func_70299_a(0, null);
        p.rightClickBlock(40, 65, 0, 1, .5F, 1, .5F);
        assertEquals("gaiola_porta_aberta@3", em(40, 65, 0));
        p.rightClickBlock(40, 65, 0, 1, .5F, 1, .5F);
        assertEquals("gaiola_porta@3", em(40, 65, 0));
    }

    @Test
    public void F1_regraMetaDoMovel() {
        BlocoMovel toldo = (BlocoMovel) b("toldo");
        // Bit 16 of the metadata is ignored: 22 returns the very same model object as 6.
        assertSame(toldo.modelo(6), toldo.modelo(6 | 16));
        assertEquals("toldo_vermelho", toldo.modelo(12).caixas().get(0).textura(1));
        // Metadata 14 and 2 share their boxes; metadata 12 picks the red texture.
        assertEquals(caixas(toldo.modelo(2)), caixas(toldo.modelo(14)));
        // The dropped damage is 0 for metadata 12 and 1 for metadata 7.
        assertEquals(0, toldo.func_149692_a(12));
        assertEquals(1, toldo.func_149692_a(7));
        assertEquals("toldo_vermelho", toldo.modeloItem(5).caixas().get(0).textura(1));
        // Damage 5 stores the same upper value as damage 1, and damage -1 the same as 0, as
        // metadata 4 and 1 show.
        por("toldo", 5, 180, 50, 65, 0);
        assertEquals("toldo@4", em(50, 65, 0));
        por("toldo", -1, 270, 51, 65, 0);
        assertEquals("toldo@1", em(51, 65, 0));
    }

    @Test
    public void F2_regraCelulasDoConjuntoPorDirecao() {
        // Expected offset of part p1 for quarter turn q; for q 1 (yaw 90) it sits at z-1 with
        // metadata (1+2)&3 = 3.
        int[][] p1 = { { -1, 0 }, { 0, -1 }, { 1, 0 }, { 0, 1 } };
        for (int q = 0; q < 4; q++) {
            por("carteira_auditorio", 0, q * 90, 60 + 4 * q, 65, 0);
            assertEquals("carteira_auditorio_p1@" + ((q + 2) & 3), em(60 + 4 * q + p1[q][0], 65, p1[q][1]));
        }
    }

    @Test
    public void F3_regraOrigemDaPortaDeQualquerCelula() {
        // At yaw 90 the door runs along z, so its second column is z-1 instead of x-1.
        por("porta_kame", 0, 90, 80, 65, 0);
        assertEquals("porta_kame@3 porta_kame_p1@3", em(80, 65, 0) + " " + em(80, 65, -1));
        for (int c = 0; c < 6; c++) {
            // c walks all six cells, y 65 + c/2 and z -(c%2); each click must toggle all six at
            // once, so metadata is 7 after the clicks on cells 0, 2 and 4 and 3 after the others.
            p.rightClickBlock(80, 65 + c / 2, -(c % 2), 1, .5F, .5F, .5F);
            for (int k = 0; k < 6; k++)
                assertEquals(c % 2 == 0 ? 7 : 3, w.func_72805_g(80, 65 + k / 2, -(k % 2)));
        }
        // Breaking the far top cell removes all six and drops one door.
        p.harvest(80, 67, -1);
        for (int k = 0; k < 6; k++)
            assertEquals("-", em(80, 65 + k / 2, -(k % 2)));
        assertEquals("[1xdecocrow:porta_kame@0]", recolher().toString());
    }
}
