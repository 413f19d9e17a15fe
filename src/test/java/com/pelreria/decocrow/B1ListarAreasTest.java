/*
 * Lists two areas with /areasom listar from the server console, from a player made op and from a
 * plain player. The second area sets no prioridade and no caixas, so it lists with prio 0 and 0
 * caixa(s), while its dimension -1 is kept; the first shows both of its boxes.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.Test;

/** B1: /areasom listar from the console and from an op player (level 2); a plain player is refused. */
public class B1ListarAreasTest {

    @Test
    public void B1_listar() throws Exception {
        Launcher l = A1CarregarServidorTest.iniciar(Side.SERVER, "[{\"id\":\"a\",\"nome\":\"Praca\",\"som\":\"records.cat\","
                + "\"prioridade\":3,\"caixas\":[[0,60,0,9,70,9],[1,1,1,2,2,2]]},"
                + "{\"id\":\"b\",\"nome\":\"Cripta\",\"som\":\"minecraft:ambient.cave.cave\",\"dimensao\":-1}]");
        String lista = "\u00a7fPraca\u00a77 (dim 0, prio 3, 2 caixa(s)) \u00a78records.cat\n"
                + "\u00a7fCripta\u00a77 (dim -1, prio 0, 0 caixa(s)) \u00a78minecraft:ambient.cave.cave";
        // The console accepts a leading slash, and the op sends LISTAR in upper case, so the
        // subcommand is matched without regard to case.
        assertEquals(lista, l.command(l.server, "/areasom listar"));

        EntityPlayerMP op = l.join("Op"), comum = l.join("Comum");
        l.server.func_71203_ab().addOp(op.func_146103_bH());
        assertEquals(lista, l.command(op, "areasom LISTAR"));
        // A player who is not op gets the permission translation key back as the command output.
        assertEquals("commands.generic.permission", l.command(comum, "areasom listar"));
    }
}
