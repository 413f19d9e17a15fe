/*
 * Mod entry point, with work split over three lifecycle events. Pre-initialisation stores the
 * config folder, registers blocks, a login listener for sound areas, the network channel and the
 * GUI handler, then calls the side proxy. Init only forwards to the proxy. Server start loads
 * sound areas from the stored folder and registers the command that edits them, so configDir must
 * be set in preInit before serverStarting reads it.
 */
package com.pelreria.decocrow;

import com.pelreria.decocrow.musica.AreasSom;
import com.pelreria.decocrow.musica.AreasSomLogin;
import com.pelreria.decocrow.musica.ComandoAreaSom;
import com.pelreria.decocrow.rede.DecoRede;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkRegistry;

import java.io.File;

@Mod(modid = DecoCrow.MODID, name = "DecoCrow", version = "1.0")
public class DecoCrow
{
    public static final String MODID = "decocrow";

    /**
     * These IDs are checked by DecoGuiHandler together with the tile entity type, so each value
     * must stay distinct.
     */
    public static final int GUI_MOSTRADOR = 0;
    public static final int GUI_VITRINE = 1;

    @Mod.Instance(MODID)
    public static DecoCrow instance;

    @SidedProxy(
        clientSide = "com.pelreria.decocrow.client.ClientProxy",
        serverSide = "com.pelreria.decocrow.CommonProxy"
    )
    public static CommonProxy proxy;

    /**
     * Pasta de config do mod. Guardada no preInit para que as áreas de som
     * sejam carregadas no serverStarting.
     */
    public static File configDir;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent evento)
    {
        configDir = evento.getModConfigurationDirectory();

        DecoBlocos.registrar();
        FMLCommonHandler.instance().bus().register(new AreasSomLogin());
        DecoRede.registrar();

        NetworkRegistry.INSTANCE.registerGuiHandler(this, new DecoGuiHandler());
        proxy.preInit();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent evento)
    {
        proxy.init();
    }

    /**
     * Carrega as áreas de som do config e registra o comando que as cadastra.
     */
    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent evento)
    {
        AreasSom.carregar(configDir);
        // The command gets the same folder that carregar just read, so loading and saving use one
        // location.
        evento.registerServerCommand(new ComandoAreaSom(configDir));
    }
}
