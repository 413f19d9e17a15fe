/*
 * Checks models and icons that depend on nearby blocks: a neighbour must change a block's boxes,
 * and removing it must bring them back. The cage ceiling grid sits high or low depending on where
 * it was clicked, banners stack into one column with top, middle and bottom pieces, and floors and
 * columns pick their icon from their neighbours. The last test rotates a hand-built Modelo by
 * quarter turns and compares boxes, face textures, a plane vertex, the fire centre and the bounds.
 */
package com.pelreria.decocrow;

import static com.pelreria.decocrow.FMundo.*;
import static org.junit.Assert.*;

import com.pelreria.decocrow.modelo.Caixa;
import com.pelreria.decocrow.modelo.Modelo;
import com.pelreria.decocrow.modelo.Plano;
import net.minecraft.init.Blocks;
import org.junit.BeforeClass;
import org.junit.Test;

/** F6-F9: shapes and textures that follow the neighbours, the high or low cage grid and the stacked banner. */
public class F6a9FormasTest {

    @BeforeClass
    public static void antes() throws Exception {
        iniciar();
    }

    /**
     * Places nome at (x,65,0) and keeps its lone boxes; when dy is above 0 the neighbour is set by
     * clicking the top face of nome itself, otherwise por puts it at x+dx, z dz. The model must
     * differ while the neighbour stands and match again once that cell is cleared.
     */
    static void junta(String nome, String vizinho, int x, int dx, int dy, int dz) {
        por(nome, 0, 0, x, 65, 0);
        String so = caixas(modelo(x, 65, 0));
        if (dy > 0) usar(vizinho, 0, 0, x, 65, 0, 1, 1);
        else por(vizinho, 0, 0, x + dx, 65, dz);
        assertNotEquals(nome, so, caixas(modelo(x, 65, 0)));
        // Removes only the neighbour cell; the stone that por left under it stays.
        w.func_147468_f(x + dx, 65 + dy, dz);
        assertEquals(nome, so, caixas(modelo(x, 65, 0)));
    }

    @Test
    public void F6_vizinhosMudamOModelo() {
        junta("balaustre", "balaustre", 0, 1, 0, 0);
        junta("gaiola_grade", "gaiola_porta", 4, 1, 0, 0);
        junta("cordao_poste", "cordao_corda", 8, 1, 0, 0);
        junta("cortina", "cortina", 12, 0, 1, 0);
        junta("escada_grade", "escada_grade", 16, 1, 0, 0);
        junta("gaiola_forro", "gaiola_grade", 20, 0, 0, -1);
        junta("gaiola_chao", "gaiola_chao", 24, 1, 0, 0);
        junta("gaiola_tampa", "gaiola_tampa", 28, 1, 0, 0);
        junta("lona_inclinada", "lona_inclinada", 32, 1, 0, 0);
        junta("cumeeira", "cumeeira_ponta", 36, 1, 0, 0);
        junta("poste_deitado", "poste", 40, 0, 0, 1);
    }

    @Test
    public void F7_gradeDoForroEmCimaOuEmBaixo() {
        // Stone at y 67 whose bottom face (lado 0) is clicked, so the grid lands at y 66.
        w.func_147465_d(0, 67, 10, Blocks.field_150348_b, 0, 3);
        usar("gaiola_forro_grade", 0, 0, 0, 67, 10, 0, .5F);
        w.func_147465_d(2, 66, 10, Blocks.field_150348_b, 0, 3);
        // Clicking the +x face (lado 5) of the stone at x 2 puts the grid at x 3, hit at 0.7 of
        // the height.
        usar("gaiola_forro_grade", 0, 0, 2, 66, 10, 5, .7F);
        por("gaiola_forro_grade", 0, 0, 4, 65, 10);
        // The underneath click and the side click both give metadata 1 and the top click gives 0;
        // metadata 1 has minY 14, i.e. 14/16 = 0.875, as the bounds check confirms.
        assertEquals("gaiola_forro_grade@1 gaiola_forro_grade@1 gaiola_forro_grade@0", em(0, 66, 10) + " " + em(3, 66, 10) + " " + em(4, 65, 10));
        assertEquals(14, modelo(0, 66, 10).minY());
        assertEquals(0, modelo(4, 65, 10).minY());
        b("gaiola_forro_grade").func_149719_a(w, 3, 66, 10);
        assertEquals(.875, b("gaiola_forro_grade").minY, 0);
    }

    @Test
    public void F8_estandarteEmColuna() {
        // Damage 1 at yaw 90 stores 7, and a lone banner uses the "sozinho" texture on its west
        // face.
        por("estandarte", 1, 90, 0, 65, 20);
        assertEquals("estandarte@7", em(0, 65, 20));
        assertEquals("estandarte_ankh_sozinho", modelo(0, 65, 20).caixas().get(0).textura(Caixa.OESTE));
        // Each click on the top of the current top banner adds one above it, giving a column at y
        // 65, 66 and 67.
        usar("estandarte", 1, 90, 0, 65, 20, 1, 1);
        usar("estandarte", 1, 90, 0, 66, 20, 1, 1);
        String pecas = "";
        // Reading from top to bottom, the top piece has two boxes and the middle and bottom pieces
        // have one each.
        for (int y = 67; y >= 65; y--)
            pecas += modelo(0, y, 20).caixas().get(0).textura(Caixa.OESTE) + modelo(0, y, 20).caixas().size() + " ";
        assertEquals("estandarte_ankh_topo2 estandarte_ankh_simbolo1 estandarte_ankh_franja1 ", pecas);
        // A middle piece still drops damage 1.
        assertEquals(1, b("estandarte").func_149692_a(w.func_72805_g(0, 66, 20)));
    }

    @Test
    public void F9_texturasDosVizinhos() {
        por("degrau", 0, 0, 0, 65, 30);
        por("estrado", 0, 0, 1, 65, 30);
        por("mosaico", 0, 0, 2, 65, 30);
        por("mosaico", 0, 0, 3, 65, 30);
        por("coluna", 0, 0, 5, 65, 30);
        usar("coluna", 0, 0, 5, 65, 30, 1, 1);
        usar("coluna", 0, 0, 5, 66, 30, 1, 1);
        String[] nomes = { "estrado/degrau_m07", "estrado/estrado_m15", "mosaico/azul_p00_m07", "mosaico/azul_p10_m11" };
        // getIcon for the top face (side 1) in the client world must be the same icon object the
        // client registered under each name.
        for (int x = 0; x < 4; x++)
            assertSame(nomes[x], l.icons.icons.get("decocrow:" + nomes[x]), l.clientWorld.func_147439_a(x, 65, 30).func_149673_e(l.clientWorld, x, 65, 30, 1));
        String[] coluna = { "base", "meio", "topo" };
        for (int y = 0; y < 3; y++)
            assertSame(coluna[y], l.icons.icons.get("decocrow:coluna_" + coluna[y]), b("coluna").func_149673_e(l.clientWorld, 5, 65 + y, 30, 2));
        // Removing the middle column leaves the base alone, so it switches to coluna_sozinha.
        w.func_147468_f(5, 66, 30);
        assertSame(l.icons.icons.get("decocrow:coluna_sozinha"), b("coluna").func_149673_e(l.clientWorld, 5, 65, 30, 3));
    }

    /**
     * Packs a model into one string: its boxes, the textures of faces 2, 3, 4, 5 and then 1, the
     * second vertex x,z of the first plane, the fire centre, and minX-maxZ.
     */
    static String giro(Modelo m) {
        Caixa c = m.caixas().get(0);
        Plano p = m.planos().get(0);
        return caixas(m) + " " + c.textura(2) + c.textura(3) + c.textura(4) + c.textura(5) + c.textura(1) + " " + p.x(1) + "," + p.z(1) + " " + m.fogo().cx + "," + m.fogo().cz + " " + m.minX() + "-" + m.maxZ();
    }

    @Test
    public void F1_regraModeloGirado() {
        Modelo m = new Modelo();
        // At q 0 the texture part reads n s o l, so faces 2 to 5 are NORTE, SUL, OESTE and LESTE.
        m.caixa(0, 0, 2, 4, 1, 6).face(Caixa.NORTE, "n").face(Caixa.SUL, "s").face(Caixa.OESTE, "o").face(Caixa.LESTE, "l").cima("c");
        m.plano(new float[][] { { 0, 0, 0 }, { 4, 0, 0 }, { 4, 4, 0 }, { 0, 4, 0 } }).textura("p");
        m.fogo(4, 1, 2, 2, 3);
        String[] esperado = { "0,0,2-4,1,6 nsolc 4.0,0.0 4.0,2.0 0-6", "10,0,0-14,1,4 olsnc 16.0,4.0 14.0,4.0 10-4",
                "12,0,10-16,1,14 snloc 12.0,16.0 12.0,14.0 12-16", "2,0,12-6,1,16 lonsc 0.0,12.0 2.0,12.0 0-16" };
        // The index (q+4)%4 makes q -1 equal 3, and q 4 and 5 equal 0 and 1. One quarter turn maps
        // (x,z) to (16-z,x): box z 2-6 becomes x 10-14, plane vertex (4,0) becomes (16,4) and fire
        // centre (4,2) becomes (14,4).
        for (int q = -1; q <= 5; q++)
            assertEquals("q" + q, esperado[(q + 4) % 4], giro(m.girado(q)));
    }
}
