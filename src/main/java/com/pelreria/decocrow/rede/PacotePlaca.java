/*
 * Sends the typed lines for a TilePlaca block from client to server. The line count is capped at
 * TilePlaca.LINHAS when writing and again when reading, and each line passes through
 * TilePlaca.limpar before it is written. The handler checks distance, that the position is loaded
 * and holds a TilePlaca, and the player's use permission there, before calling setLinhas.
 */
package com.pelreria.decocrow.rede;

import com.pelreria.decocrow.DecoPermissao;
import com.pelreria.decocrow.blocos.TilePlaca;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentTranslation;

/**
 * Cliente -> servidor: as linhas digitadas (no maximo 5). O servidor limita o
 * numero de linhas e revalida distancia/permissao: o pacote nunca e confiado.
 */
public class PacotePlaca implements IMessage {

    private int x, y, z;
    /**
     * Empty array by default, so a packet with no lines writes a count of zero.
     */
    private String[] linhas = new String[0];

    public PacotePlaca() {}

    public PacotePlaca(TilePlaca tile, String[] linhas) {
        this.x = tile.field_145851_c;
        this.y = tile.field_145848_d;
        this.z = tile.field_145849_e;
        this.linhas = linhas;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
        // The count is one unsigned byte (0 to 255) clamped to TilePlaca.LINHAS. If a sender
        // declares more, only the first LINHAS strings are read and the rest of the buffer is left
        // unread.
        int n = Math.min(buf.readUnsignedByte(), TilePlaca.LINHAS);
        linhas = new String[n];
        for (int i = 0; i < n; i++) {
            linhas[i] = ByteBufUtils.readUTF8String(buf);
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        // Clamps the same way as fromBytes, so a longer array is truncated before sending.
        int n = Math.min(linhas.length, TilePlaca.LINHAS);
        buf.writeByte(n);
        for (int i = 0; i < n; i++) {
            // Each line is cleaned on the sending side, before it goes on the wire.
            ByteBufUtils.writeUTF8String(buf, TilePlaca.limpar(linhas[i]));
        }
    }

    public static class Handler implements IMessageHandler<PacotePlaca, IMessage> {

        @Override
        public IMessage onMessage(PacotePlaca m, MessageContext ctx) {
            EntityPlayerMP jogador = ctx.getServerHandler().field_147369_b;
            if (jogador.func_70092_e(m.x + 0.5, m.y + 0.5, m.z + 0.5) > 4096.0) {
                return null;
            }
            if (!jogador.field_70170_p.func_72899_e(m.x, m.y, m.z)) {
                return null;
            }
            TileEntity te = jogador.field_70170_p.func_147438_o(m.x, m.y, m.z);
            if (!(te instanceof TilePlaca)) {
                return null;
            }
            // Checked after the tile type. This is the only refusal that tells the player why,
            // through a translated chat message.
            if (!DecoPermissao.podeUsar(jogador, m.x, m.y, m.z)) {
                jogador.func_145747_a(new ChatComponentTranslation("decocrow.placa.semPermissao"));
                return null;
            }
            ((TilePlaca) te).setLinhas(m.linhas);
            return null;
        }
    }
}
