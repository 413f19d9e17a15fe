/*
 * Server-side proxy whose methods do nothing or return fixed values. DecoCrow picks it through
 * @SidedProxy on the server, so calls on DecoCrow.proxy have a harmless default there, and the
 * client proxy named in DecoCrow supplies the real screens and effects.
 */
package com.pelreria.decocrow;

import com.pelreria.decocrow.blocos.TileElevador;
import com.pelreria.decocrow.blocos.TileMostrador;
import com.pelreria.decocrow.blocos.TilePedestal;
import com.pelreria.decocrow.blocos.TilePlaca;
import com.pelreria.decocrow.blocos.TileVitrine;
import com.pelreria.decocrow.musica.TileMusica;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;

public class CommonProxy {

    public void preInit() {}

    public void init() {}

    public void abrirGuiPlaca(TilePlaca te) {}

    public void abrirGuiPedestal(TilePedestal te) {}

    /**
     * Null here makes DecoGuiHandler.getClientGuiElement return no screen for the display block.
     */
    public Object guiMostrador(EntityPlayer jogador, TileMostrador te) {
        return null;
    }

    public Object guiVitrine(EntityPlayer jogador, TileVitrine te) {
        return null;
    }

    /**
     * BlocoBarreiraOculta consults this only on a client world; returning true keeps its normal
     * hit test.
     */
    public boolean segurando(Block bloco) {
        return true;
    }

    public void abrirPainelElevador(TileElevador te) {}

    public void abrirConfigElevador(TileElevador te) {}

    public void mostrarAndar(String nome) {}

    public void abrirConfigMusica(TileMusica te) {}

    public void caixaDeMusica(TileMusica te, boolean ligada) {}

    public void abrirAreasSom() {}

    public void mostrarAviso(String chave) {}
}
