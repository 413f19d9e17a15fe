/*
 * Registers an ItemCard under "duelmod:card" with an item renderer that logs each call as "type
 * stack" in cartas, then places tile blocks, fills them and renders their tiles. A plain item on
 * the pedestal goes through the render manager, while a card goes through the logged renderer. The
 * pendulum, the card stands and the museum plaque are then checked by their vertices, the logged
 * card draws and the font's drawn lines.
 */
package com.pelreria.decocrow;

import cartas.ItemCard;
import static org.junit.Assert.*;

import com.pelreria.decocrow.blocos.*;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;
import org.junit.Test;

/** G2: the bound tile renderers draw the pedestal's item, the pendulum's blade, the stands' cards and the plaque's text. */
public class G2RenderTilesTest {

    static Launcher l;
    static final List<String> cartas = new ArrayList<String>();

    /**
     * Sets the block at (x,64,2) with metadata 0 and returns its tile entity, cast unchecked to
     * whatever type the caller expects.
     */
    static <T> T por(String nome, int x) {
        l.world.func_147465_d(x, 64, 2, Block.func_149684_b("decocrow:" + nome), 0, 3);
        return (T) l.world.func_147438_o(x, 64, 2);
    }

    /**
     * Clears the card log and the tessellator first, so the returned count covers only this tile
     * at partial tick 0.5.
     */
    static int desenhar(int x) {
        cartas.clear();
        Tessellator.field_78398_a.reset();
        l.renderTile(x, 64, 2, 0.5f);
        return cartas.size();
    }

    @Test
    public void G2_desenhaOsTiles() throws Exception {
        l = A1CarregarServidorTest.iniciar(Side.CLIENT, null);
        Item carta = new ItemCard();
        Item.field_150901_e.func_82595_a("duelmod:card", carta);
        MinecraftForgeClient.registerItemRenderer(carta, (tipo, s, dados) -> cartas.add(tipo + " " + s));

        TilePedestal ped = por("pedestal", 2);
        ped.setExibido(new ItemStack(Blocks.field_150348_b));
        // Stone has no card renderer, so nothing is logged and the render manager records the
        // stack instead.
        assertEquals(0, desenhar(2));
        assertEquals("[1xminecraft:stone@0]", RenderManager.field_78727_a.items.drawn.toString());
        ped.setExibido(new ItemStack(carta, 1, 3));
        assertEquals(1, desenhar(2));
        assertEquals("ENTITY 1xduelmod:card@3", cartas.get(0));

        por("pendulo", 4);
        desenhar(4);
        List<double[]> v = Tessellator.field_78398_a.vertices;
        // Four quads; the first vertex uses the rope icon's minU and the last uses the blade
        // icon's maxU.
        assertEquals(16, v.size());
        BlocoPendulo pen = (BlocoPendulo) DecoBlocos.pendulo;
        IIcon corda = pen.icone("corda"), lamina = pen.icone(pen.textura());
        assertEquals(corda.func_94209_e(), v.get(0)[3], 1e-6);
        assertEquals(lamina.func_94212_f(), v.get(15)[3], 1e-6);

        IInventory m = por("mostrador", 6), vit = por("vitrine", 8), chao = por("cartas_chao", 10);
        m.func_70299_a(0, new ItemStack(carta, 1, 0));
        vit.func_70299_a(0, new ItemStack(carta, 1, 0));
        // Slots 0 and 2 are filled and slot 1 is empty, which gives two draws, the second being
        // the damage 2 card.
        vit.func_70299_a(2, new ItemStack(carta, 1, 2));
        for (int i = 0; i < 5; i++) chao.func_70299_a(i, new ItemStack(carta, 1, i));
        assertEquals(1, desenhar(6));
        assertEquals(2, desenhar(8));
        assertEquals("ENTITY 1xduelmod:card@2", cartas.get(1));
        assertEquals(5, desenhar(10));

        TilePlaca placa = por("placa_museu", 12);
        placa.setLinhas(new String[] { "Museu", "", "da \u00a7cidade", "", " " });
        List<String> fonte = l.mc.field_71466_p.drawn;
        fonte.clear();
        desenhar(12);
        // The first line gets the bold code §l and the empty line between text lines is kept. The
        // trailing empty and blank lines are not drawn, and the section sign inside the text is
        // drawn as a space.
        assertEquals(Arrays.asList("\u00a7lMuseu", "", "da  cidade"), fonte);
    }
}
