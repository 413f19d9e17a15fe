/*
 * Tests elevator floor setup on a client with its integrated server. A sneaking creative op names
 * a floor through GuiConfigElevador, and a config packet sent when the server player is not in
 * creative is ignored. setConfigDoAndar spreads group and name only to elevator blocks that touch
 * side by side at the same y. The static helpers segurar, por, tile and elevador are also used by
 * C2PainelElevadorTest, and one launcher serves both tests of this class.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.blocos.TileElevador;
import com.pelreria.decocrow.client.GuiConfigElevador;
import com.pelreria.decocrow.rede.DecoRede;
import com.pelreria.decocrow.rede.PacoteElevadorConfig;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import org.junit.BeforeClass;
import org.junit.Test;

/** C1: a sneaking creative op names an elevator floor in GuiConfigElevador; setConfigDoAndar's reach. */
public class C1ConfigurarAndarTest {
    /**
     * Shared by both tests, so each uses its own coordinates.
     */
    static Launcher l;

    @BeforeClass
    public static void iniciar() throws Exception {
        l = A1CarregarServidorTest.iniciar(Side.CLIENT, null);
    }

    /**
     * Sets slot 0 on the client player and on its server twin; the twin gets a copy of the stack,
     * or null when s is null.
     */
    static void segurar(EntityPlayer p, ItemStack s) {
        p.field_71071_by.func_70299_a(0, s);
        p.twin.field_71071_by.func_70299_a(0, s == null ? null : s.func_77946_l());
    }

    /**
     * Right-clicks x, y, z with the named decocrow block in hand; the callers then read the new
     * tile at that same position.
     */
    static void por(Launcher l, String nome, int x, int y, int z) {
        EntityPlayer p = l.mc.field_71439_g;
        segurar(p, new ItemStack(Block.func_149684_b("decocrow:" + nome)));
        p.rightClickBlock(x, y, z, 1, 0.5f, 1f, 0.5f);
    }

    static TileElevador tile(World w, int x, int y, int z) {
        return (TileElevador) w.func_147438_o(x, y, z);
    }

    /**
     * Puts the elevator block straight into the server world and sets group grupo with an empty
     * name, without going through a click.
     */
    static TileElevador elevador(Launcher l, String grupo, int x, int y, int z) {
        l.world.func_147465_d(x, y, z, Block.func_149684_b("decocrow:elevador"), 0, 3);
        tile(l.world, x, y, z).setConfig(grupo, "");
        return tile(l.world, x, y, z);
    }

    @Test
    public void C1_configuraAndar() {
        EntityPlayer p = l.mc.field_71439_g;
        // Creative is set on both the client player and the twin, and the player is made op on the
        // server.
        p.field_71075_bZ.field_75098_d = p.twin.field_71075_bZ.field_75098_d = true;
        l.server.func_71203_ab().addOp(p.func_146103_bH());
        // Elevators at 0, 64, 0 and 1, 64, 0 touch; the one at 0, 68, 0 does not.
        por(l, "elevador", 0, 64, 0);
        por(l, "elevador", 1, 64, 0);
        por(l, "elevador", 0, 68, 0);
        p.setSneaking(true);
        p.twin.setSneaking(true);
        p.rightClickBlock(1, 64, 0, 1, 0.5f, 1f, 0.5f);
        assertTrue(l.mc.field_71462_r instanceof GuiConfigElevador);
        // Tab moves from the group field to the name field, and the newline saves and closes the
        // screen.
        l.mc.field_71462_r.type("Torre\tTerreo\n");
        assertNull(l.mc.field_71462_r);
        for (World w : new World[] { l.world, l.clientWorld })
            for (int x = 0; x < 2; x++)
                assertEquals("Torre/Terreo", tile(w, x, 64, 0).grupo() + "/" + tile(w, x, 64, 0).nome());
        // The floor at y 68 is not part of the same floor, so its name stays empty on the client.
        assertEquals("", tile(l.clientWorld, 0, 68, 0).nome());

        // With creative off on the server twin, the packet changes nothing on the server or on the
        // client.
        p.twin.field_71075_bZ.field_75098_d = false;
        DecoRede.CANAL.sendToServer(new PacoteElevadorConfig(tile(l.clientWorld, 0, 64, 0), "Outra", "X"));
        assertEquals("Torre", tile(l.world, 0, 64, 0).grupo());
        assertEquals("Terreo", tile(l.clientWorld, 1, 64, 0).nome());
    }

    @Test
    public void C1_andarSoPorBlocosQueSeTocam() {
        // At y 64, (100, 0), (101, 0) and (101, 1) touch side by side. (102, 2) touches (101, 1)
        // only at a corner. Stone at (102, 1) cuts (103, 1) and (103, 0) off. The blocks added one
        // above and one below do not join, so the call returns 3 and stores the trimmed " G " and
        // " Sala".
        for (int[] c : new int[][] { { 0, 0 }, { 1, 0 }, { 1, 1 }, { 2, 2 }, { 3, 1 }, { 3, 0 } })
            elevador(l, "", 100 + c[0], 64, c[1]);
        l.world.func_147465_d(102, 64, 1, Block.func_149684_b("minecraft:stone"), 0, 3);
        elevador(l, "", 100, 65, 0);
        elevador(l, "", 101, 63, 1);
        assertEquals(3, tile(l.world, 100, 64, 0).setConfigDoAndar("  G ", " Sala"));
        int[][] dentro = { { 100, 64, 0 }, { 101, 64, 0 }, { 101, 64, 1 } };
        int[][] fora = { { 102, 64, 2 }, { 103, 64, 1 }, { 103, 64, 0 }, { 100, 65, 0 }, { 101, 63, 1 } };
        for (int[] c : dentro)
            assertEquals("G/Sala", tile(l.clientWorld, c[0], c[1], c[2]).grupo() + "/" + tile(l.clientWorld, c[0], c[1], c[2]).nome());
        for (int[] c : fora)
            assertEquals("", tile(l.world, c[0], c[1], c[2]).grupo());
        // From (103, 1) the pair (103, 1), (103, 0) gives 2. The 27-character group is cut to its
        // first 24 characters, and a null name becomes empty.
        assertEquals(2, tile(l.world, 103, 64, 1).setConfigDoAndar("123456789012345678901234567", null));
        assertEquals("123456789012345678901234/", tile(l.world, 103, 64, 0).grupo() + "/" + tile(l.world, 103, 64, 0).nome());
    }
}
