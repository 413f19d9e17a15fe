/*
 * Boots the mod on a dedicated server through Launcher and checks what loading registered: the
 * item class behind each block, the tile entity ids, the fireball entity, eight network messages,
 * two FML bus listeners and the areasom command. The static iniciar and itemDe helpers are reused
 * by the other test classes. Each call to iniciar starts from a new temporary directory, with an
 * optional areas_som.json already written before the launcher starts.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.blocos.*;
import com.pelreria.decocrow.musica.AreasSomLogin;
import com.pelreria.decocrow.musica.ItemBlocoMusica;
import com.pelreria.decocrow.rede.DecoRede;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import java.io.File;
import java.nio.file.Files;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;
import org.junit.Test;

/** A1: the mod loads on a dedicated server, as FML and the server load it. */
public class A1CarregarServidorTest {

    /**
     * The JSON is written to config/decocrow/areas_som.json inside a new temp directory before
     * Launcher.start, so the mod reads it while loading. With null, no file is written.
     */
    static Launcher iniciar(Side lado, String areasJson) throws Exception {
        File dir = Files.createTempDirectory("decocrow").toFile();
        if (areasJson != null) {
            new File(dir, "config/decocrow").mkdirs();
            Files.write(new File(dir, "config/decocrow/areas_som.json").toPath(), areasJson.getBytes("UTF-8"));
        }
        return Launcher.start(lado, dir);
    }

    /**
     * Finds the block registered as decocrow:<nome> and returns the class of its item, which is
     * how the test tells which ItemBlock subclass each block got.
     */
    static Class<?> itemDe(String nome) {
        return Item.func_150898_a(Block.func_149684_b("decocrow:" + nome)).getClass();
    }

    @Test
    public void A1_carregaNoServidor() throws Exception {
        Launcher l = iniciar(Side.SERVER,
                "[{\"id\":\"p1\",\"nome\":\"Praca\",\"som\":\"records.cat\",\"caixas\":[[0,60,0,9,70,9]]}]");
        assertSame(l.mod, DecoCrow.instance);
        assertEquals(CommonProxy.class, DecoCrow.proxy.getClass());

        assertEquals(ItemBlock.class, itemDe("mesa_rachada"));
        assertEquals(ItemBlockVariantes.class, itemDe("vidro_vitrine"));
        assertEquals(ItemBlockVariantes.class, itemDe("arenito"));
        assertEquals(ItemLaje.class, itemDe("laje_arenito"));
        assertEquals(ItemLaje.class, itemDe("laje_arenito_dupla"));
        assertEquals(ItemBlockLotus.class, itemDe("lotus"));
        assertEquals(ItemBlocoMusica.class, itemDe("musica"));
        assertEquals(ItemBlock.class, itemDe("pendulo"));
        assertTrue(Block.func_149684_b("decocrow:vidro_vitrine") instanceof BlocoVidroVitrine);

        // The music tile is expected under both decocrow:musica and duelmod:musica.
        String[] tiles = {"decocrow:pendulo", "decocrow:musica", "duelmod:musica", "decocrow:elevador",
                "decocrow:pedestal", "decocrow:mostrador", "decocrow:vitrine", "decocrow:cartas_chao",
                "decocrow:placa_museu", "decocrow:bau_tumba"};
        for (String id : tiles)
            assertNotNull(id, TileEntity.field_145855_i.get(id));
        assertEquals(EntityBolaDeFogo.class, EntityRegistry.entities.get("bola_de_fogo"));
        // Eight messages on the channel, which matches the "8 messages" in the launcher summary
        // checked below.
        assertEquals(8, DecoRede.CANAL.messages.size());

        boolean login = false, laminas = false;
        for (Object o : FMLCommonHandler.instance().bus().targets) {
            login |= o instanceof AreasSomLogin;
            laminas |= o instanceof LaminasDano;
        }
        assertTrue(login && laminas);

        assertTrue(l.summary(), l.summary().contains("8 messages, 1 commands"));
        // The one area from the JSON above lists its name, dimension 0 and priority 0 (neither is
        // in the JSON), one box, then its sound. Here the command has no leading slash, while B1
        // sends it with one.
        assertEquals("§fPraca§7 (dim 0, prio 0, 1 caixa(s)) §8records.cat", l.command(l.server, "areasom listar"));
    }
}
