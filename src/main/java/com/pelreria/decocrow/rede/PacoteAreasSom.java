/*
 * Carries the full list of sound areas from server to client as one JSON string, which the client
 * handler passes to AreasSom.receber.
 */
package com.pelreria.decocrow.rede;

import com.pelreria.decocrow.musica.AreasSom;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;

/**
 * Servidor -> cliente: lista de areas de som, em JSON.
 */
public class PacoteAreasSom implements IMessage {

    /**
     * Defaults to an empty JSON array, so a packet built with the no-arg constructor still
     * describes a valid, empty list.
     */
    String json = "[]";

    public PacoteAreasSom() {}

    public PacoteAreasSom(String json) {
        this.json = json;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, json);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        json = ByteBufUtils.readUTF8String(buf);
    }

    public static class Handler implements IMessageHandler<PacoteAreasSom, IMessage> {

        @Override
        public IMessage onMessage(PacoteAreasSom m, MessageContext ctx) {
            // The handler runs on the network thread, so the update is scheduled onto the client's
            // main thread before AreasSom.receber is called.
            Minecraft.func_71410_x().func_152344_a(new Runnable() {
                @Override
                public void run() {
                    AreasSom.receber(m.json);
                }
            });
            return null;
        }
    }
}
