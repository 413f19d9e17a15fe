/*
 * Tests decorative blocks F10 to F16 in the FMundo world. Each test places blocks through FMundo
 * helpers in its own x range, reads them back with em and collects drops with recolher. The last
 * test writes JSON model files into the test classpath and loads them with ModeloJson.carregar,
 * checking how boxes, planes, texture swaps and variants are read and which messages invalid files
 * raise.
 */
package com.pelreria.decocrow;

import static com.pelreria.decocrow.FMundo.*;
import static org.junit.Assert.*;

import com.pelreria.decocrow.blocos.ComVariantes;
import com.pelreria.decocrow.modelo.Caixa;
import com.pelreria.decocrow.modelo.ModeloJson;
import com.pelreria.decocrow.modelo.Plano;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Vec3;
import org.junit.BeforeClass;
import org.junit.Test;

/** F10-F16: lotus, sandstone stairs and slabs, portal, invisible blocks, variant cubes, glass showcase, model files. */
public class F10a16Test {

    @BeforeClass
    public static void antes() throws Exception {
        iniciar();
    }

    /**
     * The unlocalized name of the block's item for a given damage value, used to check variant
     * names.
     */
    static String nome(String bloco, int dano) {
        return Item.func_150898_a(b(bloco)).func_77667_c(new ItemStack(b(bloco), 1, dano));
    }

    /**
     * Looks up the icon registered under "decocrow:" plus the name in the launcher's icon map, so
     * assertSame can check which texture a face uses.
     */
    static Object icone(String nome) {
        return l.icons.icons.get("decocrow:" + nome);
    }

    /**
     * Puts the player at y 65 above block (x, 64, z) with pitch 90 and right-clicks air with the
     * stack in slot 0.
     */
    static void olharParaBaixo(int x, int z, ItemStack s) {
        p.func_70107_b(x + .5, 65, z + .5);
        p.field_70125_A = 90;
        p.field_70177_z = 0;
        p.field_71071_by.func_70299_a(0, s);
        p.rightClickAir();
    }

    @Test
    public void F10_lotusSobreAgua() {
        // Using lotus on water puts it at y 65 and costs one item; removing the water also removes
        // the lotus and drops it.
        w.func_147465_d(0, 64, 0, Blocks.water, 0, 3);
        ItemStack s = new ItemStack(b("lotus"), 2, 0);
        olharParaBaixo(0, 0, s);
        assertEquals("lotus@2", em(0, 65, 0));
        assertEquals(1, s.field_77994_a);
        w.func_147468_f(0, 64, 0);
        assertEquals("-", em(0, 65, 0));
        assertEquals("[1xdecocrow:lotus@0]", recolher().toString());
        w.func_147465_d(2, 64, 0, Blocks.field_150348_b, 0, 3);
        w.func_147465_d(4, 64, 0, Blocks.water, 1, 3);
        olharParaBaixo(2, 0, s);
        olharParaBaixo(4, 0, s);
        // On stone and on water with meta 1 nothing is placed, and the stack stays at 1.
        assertEquals("- - 1", em(2, 65, 0) + " " + em(4, 65, 0) + " " + s.field_77994_a);
    }

    @Test
    public void F11_escadasELajesDeArenito() {
        // Each sandstone stair takes its faces from the matching sandstone icon, and the slab
        // still resolves to the cracked icon for side 2 with meta 10.
        assertSame(icone("arenito_rachado"), b("escada_arenito_rachado").func_149691_a(2, 0));
        assertSame(icone("arenito_tijolos"), b("escada_arenito_tijolos").func_149691_a(3, 0));
        assertSame(icone("arenito_tampo"), b("escada_arenito_liso").func_149691_a(1, 0));
        assertEquals("tile.decocrow.laje_arenito.rachado", nome("laje_arenito", 2));
        assertEquals("tile.decocrow.laje_arenito.tijolos", nome("laje_arenito_dupla", 1));
        assertSame(icone("arenito_rachado"), b("laje_arenito").func_149691_a(2, 10));
        por("laje_arenito", 1, 0, 10, 65, 0);
        assertEquals("laje_arenito@1", em(10, 65, 0));
        // Using a damage-1 slab on top of the placed damage-1 slab merges them into a double slab
        // of the same damage, which picks and drops as single slabs.
        usar("laje_arenito", 1, 0, 10, 65, 0, 1, .5F);
        assertEquals("laje_arenito_dupla@1", em(10, 65, 0));
        assertEquals("1xdecocrow:laje_arenito@1", b("laje_arenito_dupla").getPickBlock(null, w, 10, 65, 0).toString());
        p.harvest(10, 65, 0);
        assertEquals("[1xdecocrow:laje_arenito@1, 1xdecocrow:laje_arenito@1]", recolher().toString());
        List<ItemStack> lista = new ArrayList<ItemStack>();
        // The double slab adds nothing to the creative list; the single one adds damage 0, 1 and
        // 2.
        b("laje_arenito_dupla").func_149666_a(null, null, lista);
        b("laje_arenito").func_149666_a(Item.func_150898_a(b("laje_arenito")), null, lista);
        assertEquals("[1xdecocrow:laje_arenito@0, 1xdecocrow:laje_arenito@1, 1xdecocrow:laje_arenito@2]", lista.toString());
    }

    @Test
    public void F12_portal() {
        // Damage 2 with yaw 90 gives meta 6; the second damage-2 portal, placed with yaw 0 next to
        // it, also reads 6, while damage 1 with yaw 90 gives meta 1.
        por("portal", 2, 90, 20, 65, 0);
        por("portal", 2, 0, 20, 65, 1);
        por("portal", 1, 90, 21, 65, 0);
        assertEquals("portal@6 portal@6 portal@1", em(20, 65, 0) + " " + em(20, 65, 1) + " " + em(21, 65, 0));
        Block portal = b("portal");
        // The two metas give thin bounds along different axes, minX 0.375 for one and minZ 0.375
        // for the other; the portal has no collision box, cannot be harvested and picks as damage
        // 2.
        portal.func_149719_a(w, 20, 65, 0);
        assertEquals(.375, portal.minX, 0);
        portal.func_149719_a(w, 21, 65, 0);
        assertEquals(.375, portal.minZ, 0);
        assertNull(portal.func_149668_a(w, 20, 65, 0));
        assertFalse(p.harvest(20, 65, 0));
        assertEquals("1xdecocrow:portal@2", portal.getPickBlock(null, w, 20, 65, 1).toString());
    }

    @Test
    public void F13_blocosInvisiveis() {
        por("barreira", 0, 0, 30, 65, 0);
        // The barrier has a full-block collision box and no drops; only a creative player can
        // break it, and creative mode is switched off again so later tests run in survival.
        assertEquals("box[30.0, 65.0, 0.0 -> 31.0, 66.0, 1.0]", b("barreira").func_149668_a(w, 30, 65, 0).toString());
        assertTrue(b("barreira").getDrops(w, 30, 65, 0, 0, 0).isEmpty());
        assertFalse(p.harvest(30, 65, 0));
        p.field_71075_bZ.field_75098_d = true;
        assertTrue(p.harvest(30, 65, 0));
        p.field_71075_bZ.field_75098_d = false;
        assertEquals("- []", em(30, 65, 0) + " " + recolher());
        por("barreira_oculta", 0, 0, 32, 65, 0);
        EntityPlayer cliente = l.mc.field_71439_g;
        // A client ray trace downward onto the hidden barrier hits it only while the client player
        // holds that block.
        Vec3 de = Vec3.func_72443_a(32.5, 67, .5), ate = Vec3.func_72443_a(32.5, 65.5, .5);
        cliente.field_71071_by.func_70299_a(0, null);
        assertNull(l.clientWorld.func_147447_a(de, ate, false, false, false));
        cliente.field_71071_by.func_70299_a(0, new ItemStack(b("barreira_oculta")));
        assertEquals(32, l.clientWorld.func_147447_a(de, ate, false, false, false).field_72311_b);
        int[] luz = new int[3];
        for (int d = 0; d < 3; d++) {
            por("luz", d, 0, 34 + d, 65, 0);
            luz[d] = b("luz").getLightValue(w, 34 + d, 65, 0);
            assertNull(b("luz").func_149668_a(w, 34 + d, 65, 0));
        }
        // Light blocks with damage 0, 1 and 2 give 15, 11 and 7, four less per step, and have no
        // collision box.
        assertEquals("[15, 11, 7]", Arrays.toString(luz));
    }

    @Test
    public void F14_cubosComVariantes() {
        // Pairs of block name and expected last variant name; the damage used is the last index of
        // variantes(), and placing and harvesting must keep it.
        String[] cubos = { "arenito", "olho", "friso", "ankh", "tapete_bloco", "xadrez", "painel_lab", "escuro", "piso_grade", "cinza", "ventilacao_bloco", "cinza" };
        for (int i = 0; i < cubos.length; i += 2) {
            int dano = ((ComVariantes) b(cubos[i])).variantes().length - 1;
            assertEquals("tile.decocrow." + cubos[i] + "." + cubos[i + 1], nome(cubos[i], dano));
            por(cubos[i], dano, 0, 40 + i, 65, 0);
            assertEquals(cubos[i] + "@" + dano, em(40 + i, 65, 0));
            p.harvest(40 + i, 65, 0);
            assertEquals("[1xdecocrow:" + cubos[i] + "@" + dano + "]", recolher().toString());
        }
    }

    @Test
    public void F15_vidroDaVitrine() {
        por("vidro_vitrine", 1, 0, 60, 65, 0);
        // Damage 1 is placed as meta 6; its model's top face uses the gold cage texture, and the
        // block renders in both passes.
        assertEquals("vidro_vitrine@6", em(60, 65, 0));
        assertEquals("tile.decocrow.vidro_vitrine.dourado", nome("vidro_vitrine", 1));
        assertEquals("gaiola/metal_dourado", modelo(60, 65, 0).caixas().get(0).textura(Caixa.CIMA));
        Block v = b("vidro_vitrine");
        assertTrue(v.func_149701_w() == 1 && v.canRenderInPass(0) && v.canRenderInPass(1));
        p.harvest(60, 65, 0);
        assertEquals("[1xdecocrow:vidro_vitrine@1]", recolher().toString());
    }

    /**
     * Folder under the test classpath root where the JSON files are written, so carregar finds
     * them at /assets/decocrow/modelos/<name>.json.
     */
    static File pasta;

    static void arquivo(String nome, String json) throws Exception {
        // Single quotes in the literal become double quotes before the text is written as UTF-8,
        // so the JSON needs no escapes.
        Files.write(new File(pasta, nome + ".json").toPath(), json.replace('\'', '"').getBytes("UTF-8"));
    }

    /**
     * Returns the IllegalStateException message, or null when loading succeeds; any other
     * exception escapes to the test.
     */
    static String falha(String nome) {
        try {
            ModeloJson.carregar(nome);
            return null;
        } catch (IllegalStateException e) {
            return e.getMessage();
        }
    }

    static String faces(Caixa c) {
        return c.textura(0) + " " + c.textura(1) + " " + c.textura(2) + " " + c.textura(3) + " " + c.textura(4) + " " + c.textura(5);
    }

    @Test
    public void F16_arquivosDeModelo() throws Exception {
        // The shipped vidro_vitrine model: particle "vidro", two variants, the second variant's
        // first box topped with the gold cage texture, and a glass second box.
        ModeloJson.Lido vv = ModeloJson.carregar("vidro_vitrine");
        assertEquals("vidro 2 gaiola/metal_dourado true", vv.particula + " " + vv.variantes.size() + " "
                + vv.variantes.get(1).modelo.caixas().get(0).textura(0) + " " + vv.modelo.caixas().get(1).ehVidro());
        pasta = new File(new File(F10a16Test.class.getResource("/").toURI()), "assets/decocrow/modelos");
        pasta.mkdirs();
        arquivo("f16_outro", "{'caixas':[{'de':[0,0,0],'ate':[4,4,4],'todas':'x'}],'particula':'po','trocar':{'x':'y'}}");
        arquivo("f16", "{'caixas':[{'de':[16,8,0],'ate':[0,0,16],'lados':'a','cima':'b','norte':null,'solida':false,'grupo':'g','vidro':true,'uv':[2,3]}],"
                + "'planos':[{'pontos':[[0,0,8],[16,0,8],[16,32,8],[0,32,8]],'textura':'p','verso':'q','solto':true,'uv':[1,2,3,4]}],"
                + "'luz':0.5,'particula':'a','trocar':{'a':'c'},'conjunto':[2,1,3],"
                + "'variantes':[{'nome':'um'},{'nome':'dois','trocar':{'b':'d','a':'e'}},{'nome':'tres','modelo':'f16_outro'}]}");
        // The box corners are given reversed yet read as 0,0,0 to 16,8,16. Face 0 has no texture,
        // face 1 takes "cima", "norte": null leaves face 2 empty, and "lados" fills faces 3 to 5
        // after the top-level swap of a to c. The uv [2,3] sets u and v.
        ModeloJson.Lido f = ModeloJson.carregar("f16");
        Caixa c = f.modelo.caixas().get(0);
        assertEquals("0,0,0-16,8,16 null b null c c c false g true 2 3", caixas(f.modelo) + " " + faces(c) + " " + c.solida() + " " + c.grupo() + " " + c.ehVidro() + " " + c.u() + " " + c.v());
        Plano pl = f.modelo.planos().get(0);
        // The plane keeps its front and back textures and gets u0 1 and v1 4 from its uv; maxY is
        // 8 even though the plane reaches 32.
        assertEquals("p q true 1.0 4.0 8", pl.frente() + " " + pl.verso() + " " + pl.solto() + " " + pl.u0() + " " + pl.v1() + " " + f.modelo.maxY());
        assertEquals("0.5 a [2, 1, 3]", f.luz + " " + f.particula + " " + Arrays.toString(f.conjunto));
        String vs = "";
        for (ModeloJson.Variante v : f.variantes) vs += v.nome + ":" + faces(v.modelo.caixas().get(0)) + ":" + v.particula + " ";
        // Variants "um" and "dois" show "a" where the main model shows "c", so the top-level swap
        // is not applied to them. "dois" applies its own swaps, b to d and a to e, and "tres"
        // loads f16_outro with that file's swap x to y and particle "po".
        assertEquals("um:null b null a a a:a dois:null d null e e e:e tres:y y y y y y:po ", vs);
        arquivo("f16_ruim", "{'caixas':[{'de':[0,0");
        arquivo("f16_forma", "[]");
        arquivo("f16_cinco", "{'variantes':[{'nome':'a'},{'nome':'b'},{'nome':'c'},{'nome':'d'},{'nome':'e'}]}");
        arquivo("f16_aninhado", "{'variantes':[{'nome':'a','modelo':'f16_nada'}]}");
        String cam = "/assets/decocrow/modelos/";
        // A missing file, a truncated one, a top-level array and five variants each fail with
        // their own message; a variant naming a missing model reports the nested file's path.
        assertEquals("[DecoCrow] modelo nao encontrado: " + cam + "f16_nada.json", falha("f16_nada"));
        assertEquals("[DecoCrow] modelo invalido: " + cam + "f16_ruim.json", falha("f16_ruim"));
        assertEquals("[DecoCrow] modelo invalido: " + cam + "f16_forma.json", falha("f16_forma"));
        assertEquals("[DecoCrow] mais de 4 variantes: " + cam + "f16_cinco.json", falha("f16_cinco"));
        assertEquals("[DecoCrow] modelo nao encontrado: " + cam + "f16_nada.json", falha("f16_aninhado"));
    }
}
