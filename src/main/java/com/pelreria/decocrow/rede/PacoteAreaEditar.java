/*
 * Carries an edit of a sound area from client to server. The factories build either a save, which
 * holds the area as JSON, or a removal, which holds its id. The server handler applies the edit
 * through AreasSom and then calls AreasSom.enviarATodos.
 */
package com.pelreria.decocrow.rede;

import com.pelreria.decocrow.musica.AreaSom;
import com.pelreria.decocrow.musica.AreasSom;
import com.google.gson.Gson;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;

/**
 * Cliente -> servidor: criar/atualizar ou remover uma area de som. Exige modo
 * criativo e permissao de comando nivel 2.
 */
public class PacoteAreaEditar implements IMessage {

    /**
     * Action codes travel as one byte, and the handler treats any value other than REMOVER as a
     * save.
     */
    public static final int SALVAR = 0, REMOVER = 1;

    int acao;
    String dado = ""; // JSON da area, ou id

    public PacoteAreaEditar() {}

    public static PacoteAreaEditar salvar(AreaSom area) {
        PacoteAreaEditar p = new PacoteAreaEditar();
        p.acao = SALVAR;
        p.dado = new Gson().toJson(area);
        return p;
    }

    public static PacoteAreaEditar remover(String id) {
        PacoteAreaEditar p = new PacoteAreaEditar();
        p.acao = REMOVER;
        p.dado = id;
        return p;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Field order here must match fromBytes exactly: one action byte, then the length-prefixed
        // UTF-8 string.
        buf.writeByte(acao);
        ByteBufUtils.writeUTF8String(buf, dado);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        acao = buf.readByte();
        dado = ByteBufUtils.readUTF8String(buf);
    }

    public static class Handler implements IMessageHandler<PacoteAreaEditar, IMessage> {

        @Override
        public IMessage onMessage(PacoteAreaEditar m, MessageContext ctx) {
            EntityPlayerMP jogador = ctx.getServerHandler().field_147369_b;
            // Both checks, the flag and permission level 2, must pass before anything else runs; a
            // failing request is dropped with no reply.
            if (!jogador.field_71075_bZ.field_75098_d || !jogador.func_70003_b(2, "")) {
                return null; // so criativo com permissao de comando pode editar area
            }
            // Length is counted in chars before any parsing, so an oversized payload is rejected
            // without running Gson.
            if (m.dado.length() > 32000) {
                return null; // dado grande demais
            }
            if (m.acao == REMOVER) {
                AreasSom.remover(m.dado);
            } else {
                AreaSom area;
                try {
                    // Malformed JSON throws here and the packet is dropped silently; a failed save
                    // is instead reported to the player in chat.
                    area = new Gson().fromJson(m.dado, AreaSom.class);
                } catch (Exception e) {
                    return null; // JSON invalido
                }
                if (!AreasSom.salvar(area)) {
                    jogador.func_145747_a(new ChatComponentText(
                            "§c[Areas de som] nao salvou (limite de areas ou dados invalidos)"));
                    return null;
                }
            }
            // Runs after either a removal or a successful save, so every client gets the updated
            // list. Rejected requests return earlier and broadcast nothing.
            AreasSom.enviarATodos();
            return null;
        }
    }
}
