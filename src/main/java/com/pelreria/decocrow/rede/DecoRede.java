/*
 * Creates the mod's single network channel and binds each packet class to its handler, a numeric
 * discriminator and the side that receives it. registrar must run on both client and server before
 * any packet is sent.
 */
package com.pelreria.decocrow.rede;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

/** Canal de rede do mod. */
public final class DecoRede {

    public static final SimpleNetworkWrapper CANAL = NetworkRegistry.INSTANCE.newSimpleChannel("decocrow");

    private DecoRede() {}

    public static void registrar() {
        // Discriminators 0 to 7 identify packet types on the wire, so both sides must register the
        // same class under the same number. The Side.SERVER entries are client requests, and the
        // two Side.CLIENT entries are server replies.
        CANAL.registerMessage(PacotePedestal.Handler.class, PacotePedestal.class, 0, Side.SERVER);
        CANAL.registerMessage(PacoteElevador.Handler.class, PacoteElevador.class, 1, Side.SERVER);
        CANAL.registerMessage(PacoteElevadorConfig.Handler.class, PacoteElevadorConfig.class, 2, Side.SERVER);
        CANAL.registerMessage(PacoteElevadorChegou.Handler.class, PacoteElevadorChegou.class, 3, Side.CLIENT);
        CANAL.registerMessage(PacoteMusicaConfig.Handler.class, PacoteMusicaConfig.class, 4, Side.SERVER);
        CANAL.registerMessage(PacoteAreasSom.Handler.class, PacoteAreasSom.class, 5, Side.CLIENT);
        CANAL.registerMessage(PacoteAreaEditar.Handler.class, PacoteAreaEditar.class, 6, Side.SERVER);
        CANAL.registerMessage(PacotePlaca.Handler.class, PacotePlaca.class, 7, Side.SERVER);
    }
}
