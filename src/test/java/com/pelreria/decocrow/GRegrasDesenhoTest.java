/*
 * Runs drawing checks against one client launched for the whole class. Blocks are placed through
 * the server world and then drawn. Results are read from the shared tessellator's vertex list, the
 * font's drawn list and the item renderers' call lists. A break texture must cover a whole block
 * model. A custom item renderer must be reached only for the card item. Blank sign lines must draw
 * nothing. A barrier outline must be drawn only for the held kind within range. The floor text
 * must not be drawn on a HELMET overlay event.
 */
package com.pelreria.decocrow;

import cartas.ItemCard;
import static org.junit.Assert.*;

import com.pelreria.decocrow.blocos.TileMostrador;
import com.pelreria.decocrow.blocos.TilePedestal;
import com.pelreria.decocrow.blocos.TilePlaca;
import com.pelreria.decocrow.modelo.BlocoModelado;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.BeforeClass;
import org.junit.Test;

/** Rules the drawing jobs G1, G2, G4 and G5 rest on. */
public class GRegrasDesenhoTest {

    static final Tessellator T = Tessellator.field_78398_a;
    /**
     * Shared by every test, so each test places its blocks at its own coordinates to keep the
     * tests apart.
     */
    static Launcher l;

    @BeforeClass
    public static void iniciar() throws Exception {
        l = A1CarregarServidorTest.iniciar(Side.CLIENT, null);
    }

    /**
     * Sets the named decocrow block and meta in the server world and returns the tile entity
     * there. The cast is unchecked, so a wrong target type fails with ClassCastException at the
     * caller's assignment.
     */
    static <T> T por(String nome, int x, int y, int z, int meta) {
        l.world.func_147465_d(x, y, z, Block.func_149684_b("decocrow:" + nome), meta, 3);
        return (T) l.world.func_147438_o(x, y, z);
    }

    @Test
    public void G1_texturaDeQuebraCobreTudoSemFogo() {
        RenderBlocks rb = new RenderBlocks();
        // Sets the renderer's texture field to a break-stage icon before drawing, so every face
        // should take its u range from that icon.
        IIcon quebra = rb.field_147840_d = l.icons.func_94245_a("destroy_stage_3");
        por("braseiro", 2, 64, 2, 1);
        T.reset();
        assertTrue(RenderingRegistry.blockHandlers.get(BlocoModelado.renderId).renderWorldBlock(l.clientWorld, 2, 64, 2, DecoBlocos.braseiro, BlocoModelado.renderId, rb));
        // Each face of the meta-1 model is one quad of four vertices, so any extra geometry drawn
        // in this pass would raise the count.
        assertEquals(4 * G1RenderModeloTest.faces(((BlocoModelado) DecoBlocos.braseiro).modelo(1), -1), T.vertices.size());
        // Every vertex's v[3] must fall within the icon's bounds from func_94209_e and
        // func_94212_f, so no face keeps its own texture.
        for (double[] v : T.vertices) assertTrue(v[3] >= quebra.func_94209_e() && v[3] <= quebra.func_94212_f());
    }

    @Test
    public void G2_soCartasPeloRendererDaCarta() {
        final List<ItemStack> desenhadas = new ArrayList<ItemStack>();
        Item outro = new Item(), carta = new ItemCard();
        // Registered under outro: names, so neither item belongs to this mod.
        Item.field_150901_e.func_82595_a("outro:bandeira", outro);
        Item.field_150901_e.func_82595_a("outro:carta", carta);
        // Both renderers record the stack they are asked to draw, so the list shows which stacks
        // reached a custom item renderer.
        MinecraftForgeClient.registerItemRenderer(outro, (t, s, d) -> desenhadas.add(s));
        MinecraftForgeClient.registerItemRenderer(carta, (t, s, d) -> desenhadas.add(s));
        ItemStack bandeira = new ItemStack(outro, 1, 0);

        TilePedestal ped = por("pedestal", 4, 64, 2, 0);
        ped.setExibido(bandeira);
        l.renderTile(4, 64, 2, 0);
        assertTrue(desenhadas.isEmpty());
        // The pedestal still shows the non-card item exactly once, through the render manager's
        // item path instead.
        assertEquals(1, RenderManager.field_78727_a.items.drawn.size());

        TileMostrador m = por("mostrador", 6, 64, 2, 0);
        m.func_70299_a(0, bandeira);
        l.renderTile(6, 64, 2, 0);
        assertTrue(desenhadas.isEmpty());
        // Only after the slot holds the ItemCard stack does its registered renderer get called,
        // once.
        m.func_70299_a(0, new ItemStack(carta, 1, 0));
        l.renderTile(6, 64, 2, 0);
        assertEquals(1, desenhadas.size());

        TilePlaca placa = por("placa_museu", 8, 64, 2, 0);
        // Lines made only of spaces or empty must draw no text at all.
        placa.setLinhas(new String[] { " ", "", "  " });
        l.mc.field_71466_p.drawn.clear();
        l.renderTile(8, 64, 2, 0);
        assertTrue(l.mc.field_71466_p.drawn.isEmpty());
    }

    @Test
    public void G4_G5_soOBlocoSeguradoNoRaioEOHudSoNoAll() {
        int py = 65;
        por("barreira", 16, py, 0, 0);
        por("barreira", 17, py, 0, 0);
        // The barreira_oculta blocks sit 16 away from the origin on y, and on x and z. The
        // barreira blocks sit at x 16 and x 17, which probes the edge of the drawing range.
        por("barreira_oculta", 0, py + 16, 0, 0);
        por("barreira_oculta", -16, py, 16, 0);
        l.mc.field_71439_g.field_71071_by.func_70299_a(0, new ItemStack(DecoBlocos.barreiraOculta));
        T.reset();
        l.renderLast(0);
        // Eight vertices are two quads: one per barreira_oculta, none for the barreira blocks.
        assertEquals(8, T.vertices.size());
        l.mc.field_71439_g.field_71071_by.func_70299_a(0, new ItemStack(DecoBlocos.barreira));
        T.reset();
        l.renderLast(0);
        assertEquals(4, T.vertices.size());
        // Vertices 0 and 2 are opposite corners. Their midpoint at x 16.5 shows that the single
        // quad is the block at x 16, not the one at x 17.
        assertEquals(16.5, (T.vertices.get(0)[0] + T.vertices.get(2)[0]) / 2, 1e-6);

        l.mc.field_71466_p.drawn.clear();
        DecoCrow.proxy.mostrarAndar("Subsolo");
        // A HELMET Post event must not draw the floor name set just before.
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(0, RenderGameOverlayEvent.ElementType.HELMET));
        assertTrue(l.mc.field_71466_p.drawn.isEmpty());
    }
}
