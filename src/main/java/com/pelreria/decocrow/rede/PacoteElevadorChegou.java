/*
 * Tells the client which floor it reached after PacoteElevador's server handler has moved the
 * player. The server fills it with the destination's display name, and the client handler passes
 * that name to DecoCrow.proxy.mostrarAndar.
 */
package com.pelreria.decocrow.rede;

import com.pelreria.decocrow.DecoCrow;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

/** Servidor -> cliente: confirma a chegada e entrega o nome do andar. */
public class PacoteElevadorChegou implements IMessage {

    private String nome;

    public PacoteElevadorChegou() {
    }

    public PacoteElevadorChegou(String nome) {
        this.nome = nome;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        nome = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // A single length-prefixed UTF-8 string, read back in fromBytes.
        ByteBufUtils.writeUTF8String(buf, nome);
    }

    public static class Handler implements IMessageHandler<PacoteElevadorChegou, IMessage> {

        @Override
        public IMessage onMessage(PacoteElevadorChegou m, MessageContext ctx) {
            DecoCrow.proxy.mostrarAndar(m.nome);
            return null;
        }
    }
}
