/*
 * Sends an elevator's group and floor name from client to server. The handler checks edit
 * permission, distance, that the position is loaded and that it still holds a TileElevador, and
 * only then calls setConfigDoAndar.
 */
package com.pelreria.decocrow.rede;

import com.pelreria.decocrow.DecoPermissao;
import com.pelreria.decocrow.blocos.TileElevador;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;

/** Cliente -> servidor: salva o grupo e o nome do andar do elevador. */
public class PacoteElevadorConfig implements IMessage {

    /**
     * Block coordinates of the target elevator, copied from the tile when the packet is built.
     */
    private int x, y, z;
    private String grupo;
    private String nome;

    public PacoteElevadorConfig() {}

    public PacoteElevadorConfig(TileElevador tile, String grupo, String nome) {
        this.x = tile.field_145851_c;
        this.y = tile.field_145848_d;
        this.z = tile.field_145849_e;
        this.grupo = grupo;
        this.nome = nome;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
        grupo = ByteBufUtils.readUTF8String(buf);
        nome = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Writes three ints and then two strings; fromBytes must read them in this same order or
        // grupo and nome get swapped or garbled.
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        ByteBufUtils.writeUTF8String(buf, grupo);
        ByteBufUtils.writeUTF8String(buf, nome);
    }

    public static class Handler implements IMessageHandler<PacoteElevadorConfig, IMessage> {

        @Override
        public IMessage onMessage(PacoteElevadorConfig m, MessageContext ctx) {
            EntityPlayerMP jogador = ctx.getServerHandler().field_147369_b;
            // Permission is checked first, so an unauthorised player never causes a world lookup.
            if (!DecoPermissao.podeEditar(jogador)) {
                return null;
            }
            // Squared distance from the player to the block centre. 4096 is 64 squared, so edits
            // from more than 64 blocks away are ignored.
            if (jogador.func_70092_e(m.x + 0.5, m.y + 0.5, m.z + 0.5) > 4096.0) {
                return null;
            }
            // Rejects positions outside the loaded world before the tile entity is fetched.
            if (!jogador.field_70170_p.func_72899_e(m.x, m.y, m.z)) {
                return null;
            }
            TileEntity te = jogador.field_70170_p.func_147438_o(m.x, m.y, m.z);
            // If the block is no longer an elevator, the request is dropped silently.
            if (te instanceof TileElevador) {
                ((TileElevador) te).setConfigDoAndar(m.grupo, m.nome);
            }
            return null;
        }
    }
}
