package com.pelreria.decocrow.rede;

import com.pelreria.decocrow.blocos.TileElevador;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/** Cliente -> servidor: "leva-me deste piso para aquele". */
public class PacoteElevador implements IMessage {

    /**
     * The wire layout is six ints and then the boolean, 25 bytes in all. fromBytes and toBytes
     * must keep the same order.
     */
    private int ox, oy, oz; // bloco de origem
    private int dx, dy, dz; // destino
    private boolean painel; // pedido veio do painel (menu)

    public PacoteElevador() {
    }

    public PacoteElevador(TileElevador origem, TileElevador destino, boolean painel) {
        this.ox = origem.field_145851_c;
        this.oy = origem.field_145848_d;
        this.oz = origem.field_145849_e;
        this.dx = destino.field_145851_c;
        this.dy = destino.field_145848_d;
        this.dz = destino.field_145849_e;
        this.painel = painel;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        ox = buf.readInt();
        oy = buf.readInt();
        oz = buf.readInt();
        dx = buf.readInt();
        dy = buf.readInt();
        dz = buf.readInt();
        painel = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(ox);
        buf.writeInt(oy);
        buf.writeInt(oz);
        buf.writeInt(dx);
        buf.writeInt(dy);
        buf.writeInt(dz);
        buf.writeBoolean(painel);
    }

    /** Limite de uma viagem por jogador a cada 300 ms. */
    private static final long ESPERA_MS = 300L;
    /**
     * Shared by every handler call and keyed by the UUID taken from the player. It is read and
     * written only under its own lock.
     */
    private static final Map<UUID, Long> ULTIMA = new HashMap<UUID, Long>();

    public static class Handler implements IMessageHandler<PacoteElevador, IMessage> {

        @Override
        public IMessage onMessage(PacoteElevador m, MessageContext ctx) {
            EntityPlayerMP jogador = ctx.getServerHandler().field_147369_b;

            long agora = System.currentTimeMillis();
            synchronized (ULTIMA) {
                Long antes = ULTIMA.get(jogador.func_110124_au());
                if (antes != null && agora - antes < ESPERA_MS) {
                    return null; // chamando rapido demais
                }
                // The time is stored before the world checks below, so a request rejected later
                // still starts the 300 ms wait.
                ULTIMA.put(jogador.func_110124_au(), agora);
                // Clearing once the map passes 512 entries bounds its memory. It also resets the
                // wait for every player, so each player can get one request through early.
                if (ULTIMA.size() > 512) {
                    ULTIMA.clear();
                }
            }

            World mundo = jogador.field_70170_p;
            if (!mundo.func_72899_e(m.ox, m.oy, m.oz) || !mundo.func_72899_e(m.dx, m.dy, m.dz)) {
                return null;
            }

            TileEntity entOrigem = mundo.func_147438_o(m.ox, m.oy, m.oz);
            TileEntity entDestino = mundo.func_147438_o(m.dx, m.dy, m.dz);
            // Origin and destination must be two different elevator tiles. The same block on both
            // ends is refused.
            if (!(entOrigem instanceof TileElevador) || !(entDestino instanceof TileElevador) || entOrigem == entDestino) {
                return null;
            }

            TileElevador origem = (TileElevador) entOrigem;
            TileElevador destino = (TileElevador) entDestino;
            if (!origem.mesmoGrupo(destino) || !destino.livreEmCima()) {
                return null; // grupo diferente ou sem espaco livre em cima do destino
            }

            // distancia de uso: maior pelo painel do que pelo teclado
            double perto = m.painel ? 36.0 : 6.25;
            // 36.0 is 6 × 6 and 6.25 is 2.5 × 2.5. Both are measured from the top centre of the
            // origin block.
            if (jogador.func_70092_e(m.ox + 0.5, m.oy + 1, m.oz + 0.5) > perto) {
                return null;
            }
            // pelo painel, o destino fica a no maximo 32 blocos na horizontal
            if (m.painel) {
                // Each axis is limited separately, so the allowed area is a square: an offset of
                // 32 on x together with -32 on z still passes. Height is not limited.
                if (Math.abs(m.dx - m.ox) > TileElevador.ALCANCE || Math.abs(m.dz - m.oz) > TileElevador.ALCANCE) {
                    return null;
                }
            } else if (m.dx != m.ox || m.dz != m.oz) {
                return null; // no teclado so se sobe/desce na mesma coluna
            }

            mundo.func_72908_a(m.ox + 0.5, m.oy + 1, m.oz + 0.5,
                    "mob.endermen.portal", 0.4F, 1.6F); // saindo do bloco de origem
            jogador.field_70143_R = 0; // sem dano de queda pela distancia percorrida
            // Lands on the top centre of the destination block. For example, a destination of (10,
            // 64, -3) puts the player at (10.5, 65, -2.5).
            jogador.func_70634_a(m.dx + 0.5, m.dy + 1, m.dz + 0.5);
            mundo.func_72908_a(m.dx + 0.5, m.dy + 1, m.dz + 0.5,
                    "note.pling", 0.8F, 1.4F); // chegando em cima do destino

            // Sent only after the teleport. nomeExibido must return a non-null string, because it
            // is written as is.
            DecoRede.CANAL.sendTo(new PacoteElevadorChegou(destino.nomeExibido()), jogador);
            return null;
        }
    }
}
