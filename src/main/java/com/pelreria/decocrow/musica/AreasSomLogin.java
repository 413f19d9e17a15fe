package com.pelreria.decocrow.musica;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Entrega a lista de areas de som ao jogador que acabou de entrar.
 */
public class AreasSomLogin {

    @SubscribeEvent
    public void aoEntrar(PlayerEvent.PlayerLoggedInEvent ev) {
        // Only an EntityPlayerMP is sent the list, since sendTo takes that type.
        if (ev.player instanceof EntityPlayerMP)
            AreasSom.enviar((EntityPlayerMP) ev.player);
    }
}
