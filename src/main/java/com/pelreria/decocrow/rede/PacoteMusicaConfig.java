/*
 * Sends a music block's settings from client to server: the sound name, radius, volume and
 * priority, plus the block position. The handler checks the player's mode, permission level 2 and
 * distance, then applies the values through TileMusica.definir.
 */
package com.pelreria.decocrow.rede;

import com.pelreria.decocrow.musica.TileMusica;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;

/** Cliente -> servidor: ajustes do bloco de musica. Exige modo criativo e permissao de comando. */
public class PacoteMusicaConfig implements IMessage {

    /**
     * raio and prioridade are ints in memory but travel as a short and a byte, so they are
     * narrowed when written.
     */
    int x, y, z, raio, prioridade;
    float volume;
    String som = "";

    public PacoteMusicaConfig() {}

    public PacoteMusicaConfig(TileMusica te, String som, int raio, float volume, int prioridade) {
        this.x = te.field_145851_c;
        this.y = te.field_145848_d;
        this.z = te.field_145849_e;
        this.som = som;
        this.raio = raio;
        this.volume = volume;
        this.prioridade = prioridade;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        ByteBufUtils.writeUTF8String(buf, som);
        // Narrowing happens here. A raio of 40000 is read back as 40000 - 65536 = -25536, and a
        // prioridade of 200 as 200 - 256 = -56.
        buf.writeShort(raio);
        buf.writeFloat(volume);
        buf.writeByte(prioridade);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
        som = ByteBufUtils.readUTF8String(buf);
        // Sound names longer than 128 chars are cut on receipt; for example, a 200-char name keeps
        // only its first 128.
        if (som.length() > 128) {
            som = som.substring(0, 128);
        }
        // Must follow the string read, to match the order in toBytes.
        raio = buf.readShort();
        volume = buf.readFloat();
        prioridade = buf.readByte();
    }

    public static class Handler implements IMessageHandler<PacoteMusicaConfig, IMessage> {

        @Override
        public IMessage onMessage(PacoteMusicaConfig m, MessageContext ctx) {
            EntityPlayerMP jogador = ctx.getServerHandler().field_147369_b;
            if (!jogador.field_71075_bZ.field_75098_d || !jogador.func_70003_b(2, "")) {
                return null; // so criativo com permissao de comando
            }
            // Uses the same 64-block limit as the other edit packets, since 4096 is the square of
            // 64.
            if (jogador.func_70092_e(m.x + 0.5, m.y + 0.5, m.z + 0.5) > 4096.0) {
                return null;
            }
            TileEntity te = jogador.field_70170_p.func_147438_o(m.x, m.y, m.z);
            // Positions without a TileMusica are ignored.
            if (te instanceof TileMusica) {
                ((TileMusica) te).definir(m.som, m.raio, m.volume, m.prioridade);
            }
            return null;
        }
    }
}
