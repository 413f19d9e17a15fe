/*
 * Carries either new display adjustments for the item on a pedestal or a request to remove that
 * item. The handler checks edit permission, a 64-block distance, that the position is loaded and
 * that it holds a TilePedestal. It then either clears the shown item or applies all six
 * adjustments at once.
 */
package com.pelreria.decocrow.rede;

import com.pelreria.decocrow.DecoPermissao;
import com.pelreria.decocrow.blocos.TilePedestal;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;

/**
 * Cliente -> servidor: ajustes visuais do item exibido e pedido para tirar o
 * item do pedestal. O servidor revalida distancia/permissao: o pacote nunca
 * e confiado.
 */
public class PacotePedestal implements IMessage {

    private int x, y, z;
    /**
     * rot, incl and escala plus the offsets dx, dy and dz are sent as one set and applied together
     * through setAjustes.
     */
    private float rot, incl, escala, dx, dy, dz;
    /**
     * When true, the handler ignores the six adjustment values and clears the item instead.
     */
    private boolean tirarItem;

    public PacotePedestal() {
    }

    public PacotePedestal(TilePedestal tile, float rot, float incl, float escala, float dx, float dy, float dz) {
        this.x = tile.field_145851_c;
        this.y = tile.field_145848_d;
        this.z = tile.field_145849_e;
        this.rot = rot;
        this.incl = incl;
        this.escala = escala;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    /** Pedido para tirar o item: os ajustes do pacote sao descartados. */
    public static PacotePedestal tirarItem(TilePedestal tile) {
        // Every field is always serialised, so the removal request fills the adjustments with the
        // tile's current values rather than leaving them at zero.
        PacotePedestal p = new PacotePedestal(tile, tile.rotacao(), tile.inclinacao(),
                tile.escala(), tile.dx(), tile.dy(), tile.dz());
        p.tirarItem = true;
        return p;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads in exactly the order toBytes writes: three ints, six floats, then one boolean.
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
        rot = buf.readFloat();
        incl = buf.readFloat();
        escala = buf.readFloat();
        dx = buf.readFloat();
        dy = buf.readFloat();
        dz = buf.readFloat();
        tirarItem = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        buf.writeFloat(rot);
        buf.writeFloat(incl);
        buf.writeFloat(escala);
        buf.writeFloat(dx);
        buf.writeFloat(dy);
        buf.writeFloat(dz);
        buf.writeBoolean(tirarItem);
    }

    public static class Handler implements IMessageHandler<PacotePedestal, IMessage> {

        @Override
        public IMessage onMessage(PacotePedestal m, MessageContext ctx) {
            EntityPlayerMP jogador = ctx.getServerHandler().field_147369_b;
            // Permission is checked before distance and the world lookup, so a rejected player
            // causes no tile entity access.
            if (!DecoPermissao.podeEditar(jogador)) {
                return null;
            }
            if (jogador.func_70092_e(m.x + 0.5, m.y + 0.5, m.z + 0.5) > 4096.0) {
                return null;
            }
            // Positions outside the loaded world are rejected before the tile entity is fetched.
            if (!jogador.field_70170_p.func_72899_e(m.x, m.y, m.z)) {
                return null;
            }
            TileEntity te = jogador.field_70170_p.func_147438_o(m.x, m.y, m.z);
            if (!(te instanceof TilePedestal)) {
                return null;
            }
            TilePedestal pedestal = (TilePedestal) te;
            if (m.tirarItem) {
                // Passing null removes the item shown on the pedestal.
                pedestal.setExibido(null);
            } else {
                pedestal.setAjustes(m.rot, m.incl, m.escala, m.dx, m.dy, m.dz);
            }
            return null;
        }
    }
}
