/*
 * Starts the client side with no areas file and checks the client-only registrations: the block
 * render handler under BlocoModelado.renderId, the special renderers for six tile classes, the
 * fireball renderer, and the listeners on the FML and Forge event buses. It reuses A1's iniciar
 * with Side.CLIENT, which also gives the launcher a Minecraft instance with a player.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.blocos.*;
import com.pelreria.decocrow.client.*;
import com.pelreria.decocrow.modelo.BlocoModelado;
import com.pelreria.decocrow.musica.MusicaDeArea;
import com.pelreria.decocrow.musica.RenderAreasSom;
import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import java.util.List;
import net.minecraftforge.common.MinecraftForge;
import org.junit.Test;

/** A2: the mod loads on the client, with its integrated server and one player. */
public class A2CarregarClienteTest {

    /**
     * Scans the bus targets and returns true at the first one that is an instance of tipo, so
     * subclasses count as well.
     */
    static boolean tem(List<Object> alvos, Class<?> tipo) {
        for (Object o : alvos)
            if (tipo.isInstance(o))
                return true;
        return false;
    }

    @Test
    public void A2_carregaNoCliente() throws Exception {
        Launcher l = A1CarregarServidorTest.iniciar(Side.CLIENT, null);
        assertEquals(ClientProxy.class, DecoCrow.proxy.getClass());
        assertNotNull(l.mc.field_71439_g);

        assertTrue(RenderingRegistry.blockHandlers.get(BlocoModelado.renderId) instanceof RenderModelo);
        // braseiro stands as one example of a modelled block that returns the shared render id.
        assertEquals(BlocoModelado.renderId, DecoBlocos.braseiro.func_149645_b());
        // Each pair holds a tile class and the renderer class expected for it in ClientRegistry;
        // the check compares exact classes.
        Class<?>[][] tesr = { { TilePedestal.class, RenderPedestal.class }, { TilePendulo.class, RenderPendulo.class },
                { TileMostrador.class, RenderMostrador.class }, { TileVitrine.class, RenderVitrine.class },
                { TileCartasChao.class, RenderCartasChao.class }, { TilePlaca.class, RenderPlaca.class } };
        for (Class<?>[] par : tesr)
            assertEquals(par[1], ClientRegistry.renderers.get(par[0]).getClass());
        assertTrue(RenderingRegistry.entityRenderers.get(EntityBolaDeFogo.class) instanceof RenderBolaDeFogo);

        List<Object> fml = FMLCommonHandler.instance().bus().targets, forge = MinecraftForge.EVENT_BUS.targets;
        // ElevadorCliente must be registered on both buses, FML's and Forge's.
        assertTrue(tem(fml, MusicaDeArea.class) && tem(fml, ElevadorCliente.class) && tem(fml, LaminasDano.class));
        assertTrue(tem(forge, RenderAreasSom.class) && tem(forge, ElevadorCliente.class) && tem(forge, RenderBarreira.class));
    }
}
