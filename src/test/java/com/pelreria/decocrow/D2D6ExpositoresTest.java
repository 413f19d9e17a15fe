/*
 * Tests the card stand, showcase, floor cards, tomb chest and museum plaque on the shared Cena
 * scene, mostly through the server container opened by a right-click and its shiftClick. All tests
 * share one world and one player. antes wires in the WorldGuard bridge once. zerar restores
 * permission, survival mode, an empty inventory and no open container or screen before each test,
 * and each test builds at its own coordinates so blocks do not overlap.
 */
package com.pelreria.decocrow;

import static com.pelreria.decocrow.Cena.*;
import static org.junit.Assert.*;

import cartas.ItemCard;
import com.pelreria.decocrow.blocos.*;
import com.pelreria.decocrow.client.GuiMostrador;
import com.pelreria.decocrow.client.GuiPlaca;
import com.pelreria.decocrow.client.GuiVitrine;
import java.util.Arrays;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** D2-D6: the card stand, showcase, floor cards, tomb chest and museum plaque, each used from a right-click. */
public class D2D6ExpositoresTest {
    /**
     * The server player's main inventory array itself, so writing to it changes the player's items
     * directly.
     */
    static ItemStack[] inv;

    @BeforeClass
    public static void antes() throws Exception {
        iniciar();
        worldGuard();
        inv = mp.field_71071_by.mainInventory;
    }

    @Before
    public void zerar() {
        wgPermite = true;
        criativo(false);
        Arrays.fill(inv, null);
        mp.field_71070_bA = null;
        l.mc.func_147108_a(null);
    }

    static ItemStack cartas(int n) {
        return new ItemStack(carta, n, 0);
    }

    /**
     * Renders each slot followed by a space, the last one included, which the expected strings
     * repeat.
     */
    static String slots(TileVitrine t) {
        String r = "";
        for (int i = 0; i < t.slots(); i++)
            r += t.carta(i) + " ";
        return r;
    }

    @Test
    public void D2_mostrador() {
        colocar("mostrador", 3, 1, -2, 90f);
        TileMostrador t = (TileMostrador) l.world.func_147438_o(1, 64, -2);
        assertEquals(3, l.clientWorld.func_72805_g(1, 64, -2));
        assertEquals(3, t.material());
        inv[9] = cartas(2);
        inv[10] = new ItemStack(Blocks.field_150348_b, 2, 0);
        assertTrue(clicar(1, -2));
        Container c = mp.field_71070_bA;
        assertTrue(c instanceof ContainerMostrador && l.mc.field_71462_r instanceof GuiMostrador);
        // The tile's slots come first and the player's inventory follows, so for the one-slot
        // stand index 1 is inv[9] (cards) and index 2 is inv[10] (stone), which shiftClick refuses
        // with null.
        assertNull(c.shiftClick(mp, 2));
        // Only one of the two cards moves because the slot holds one; the client tile receives
        // both the card and the placement material 3.
        c.shiftClick(mp, 1);
        assertEquals("1xduelmod:card@0 1", t.carta() + " " + inv[9].field_77994_a);
        assertEquals("3 1xduelmod:card@0", ((TileMostrador) l.clientWorld.func_147438_o(1, 64, -2)).material() + " "
                + ((TileMostrador) l.clientWorld.func_147438_o(1, 64, -2)).carta());
        // Harvesting drops the block with its material as damage, plus the stored card.
        mp.harvest(1, 64, -2);
        assertEquals("[1xdecocrow:mostrador@3, 1xduelmod:card@0]", soltos());
    }

    @Test
    public void D3_vitrine() {
        colocar("vitrine", 0, 2, -2, 0f);
        assertEquals(2, l.world.func_72805_g(2, 64, -2));
        inv[9] = cartas(2);
        inv[10] = new ItemStack(Blocks.field_150348_b, 2, 0);
        clicar(2, -2);
        Container c = mp.field_71070_bA;
        assertTrue(c instanceof ContainerVitrine && l.mc.field_71462_r instanceof GuiVitrine);
        // The showcase has three slots, so player items start at index 3: index 4 is the stone and
        // is refused, and index 3 spreads the two cards one per slot, leaving the third slot
        // empty.
        assertNull(c.shiftClick(mp, 4));
        c.shiftClick(mp, 3);
        assertEquals("1xduelmod:card@0 1xduelmod:card@0 null ", slots((TileVitrine) l.clientWorld.func_147438_o(2, 64, -2)));
        mp.harvest(2, 64, -2);
        assertEquals("[1xduelmod:card@0, 1xduelmod:card@0, 1xdecocrow:vitrine@0]", soltos());
    }

    @Test
    public void D4_cartasNoChao() {
        colocar("cartas_chao", 0, 3, -2, 0f);
        inv[9] = cartas(6);
        clicar(3, -2);
        Container c = mp.field_71070_bA;
        // 41 slots are the five floor-card slots plus the player's 36, so index 5 is inv[9]; six
        // cards fill five slots one each and one card stays in hand.
        assertTrue(c.field_75151_b.size() == 41 && l.mc.field_71462_r instanceof GuiVitrine);
        c.shiftClick(mp, 5);
        assertEquals(1, inv[9].field_77994_a);
        mp.harvest(3, 64, -2);
        assertEquals("[1xduelmod:card@0, 1xduelmod:card@0, 1xduelmod:card@0, 1xduelmod:card@0, 1xduelmod:card@0, "
                + "1xdecocrow:cartas_chao@0]", soltos());
    }

    @Test
    public void D5_bauTumba() {
        colocar("bau_tumba", 0, -1, -2, 0f);
        TileBauTumba t = (TileBauTumba) l.world.func_147438_o(-1, 64, -2);
        clicar(-1, -2);
        Container c = mp.field_71070_bA;
        // Slots 0 and 53 of the 54 are set directly; the NBT round trip must keep both and leave
        // slot 1 empty.
        assertEquals(54, c.field_75151_b.size());
        ((Slot) c.field_75151_b.get(0)).func_75215_d(cartas(1));
        ((Slot) c.field_75151_b.get(53)).func_75215_d(new ItemStack(Blocks.field_150348_b, 64, 0));
        NBTTagCompound n = new NBTTagCompound();
        t.func_145841_b(n);
        TileBauTumba lido = (TileBauTumba) TileEntity.func_145827_c(n);
        assertEquals("1xduelmod:card@0 64xminecraft:stone@0 null", lido.func_70301_a(0) + " " + lido.func_70301_a(53) + " " + lido.func_70301_a(1));
        // The contents drop before the chest block itself.
        mp.harvest(-1, 64, -2);
        assertEquals("[1xduelmod:card@0, 64xminecraft:stone@0, 1xdecocrow:bau_tumba@0]", soltos());
    }

    @Test
    public void D2a5_recusas() {
        String[] b = { "mostrador", "vitrine", "cartas_chao", "bau_tumba" };
        // With building denied, placement still works, but each click is consumed with a chat key.
        // The first three blocks share the stand's key, the tomb chest has its own, and no
        // container or screen stays open.
        wgPermite = false;
        for (int i = 0; i < 4; i++) {
            colocar(b[i], 0, i - 1, 2, 0f);
            assertTrue(clicar(i - 1, 2));
            assertEquals("decocrow." + (i < 3 ? "mostrador" : "bau_tumba") + ".semPermissao", chat(mp));
        }
        assertNull(mp.field_71070_bA);
        assertNull(l.mc.field_71462_r);
    }

    @Test
    public void D6_placa() {
        criativo(true);
        colocar("placa_museu", 0, -2, -2, 0f);
        TilePlaca s = (TilePlaca) l.world.func_147438_o(-2, 64, -2), c = (TilePlaca) l.clientWorld.func_147438_o(-2, 64, -2);
        clicar(-2, -2);
        GuiScreen g = l.mc.field_71462_r;
        assertTrue(g instanceof GuiPlaca);
        // The newline starts a second line. The § does not reach the tile, so only the two spaces
        // around it remain, and unused lines stay empty, up to five.
        g.type("Sala 1\nOuro § Nilo");
        g.clickButton(0);
        assertNull(l.mc.field_71462_r);
        assertEquals("[Sala 1, Ouro  Nilo, , , ]", Arrays.toString(s.linhas()));
        assertArrayEquals(s.linhas(), c.linhas());
        NBTTagCompound n = new NBTTagCompound();
        s.func_145841_b(n);
        assertArrayEquals(s.linhas(), ((TilePlaca) TileEntity.func_145827_c(n)).linhas());

        // When denied, the edit is refused with a chat key and the client copy keeps its old first
        // line; out of creative mode the click returns false and opens nothing.
        wgPermite = false;
        clicar(-2, -2);
        l.mc.field_71462_r.type("Outra");
        l.mc.field_71462_r.clickButton(0);
        assertEquals("decocrow.placa.semPermissao", chat(mp));
        assertEquals("Sala 1", c.linhas()[0]);
        criativo(false);
        assertFalse(clicar(-2, -2));
        assertNull(l.mc.field_71462_r);
    }

    @Test
    public void D6_placaLimpa() {
        // limpar maps null to "", turns §, \n and \r each into a space, and cuts 60 characters to
        // 48.
        assertEquals("", TilePlaca.limpar(null));
        assertEquals("a b c d", TilePlaca.limpar("a\u00a7b\nc\rd"));
        assertEquals(48, TilePlaca.limpar(new String(new char[60]).replace('\0', 'x')).length());
        TilePlaca t = new TilePlaca();
        // Six entries are cut to five and a null entry becomes ""; a null array yields five empty
        // lines.
        t.setLinhas(new String[] { "1", null, "3", "4", "5", "6" });
        assertEquals("[1, , 3, 4, 5]", Arrays.toString(t.linhas()));
        t.setLinhas(null);
        assertEquals("[, , , , ]", Arrays.toString(t.linhas()));
        NBTTagCompound n = new NBTTagCompound();
        // The NBT key "Linha4" fills index 4 and is cleaned like typed text.
        n.func_74778_a("Linha4", "\u00a7cfim");
        t.func_145839_a(n);
        assertEquals(" cfim", t.linhas()[4]);
    }

    @Test
    public void D2a4_soCartasUmaPorEspaco() {
        ItemStack pedra = new ItemStack(Blocks.field_150348_b, 1, 0);
        // A subclass of ItemCard counts as a card; stone, a null stack and a stack with a null
        // item do not.
        assertTrue(BlocoMostrador.ehCarta(cartas(1)) && BlocoMostrador.ehCarta(new ItemStack(new ItemCard() {}, 1, 0)));
        assertFalse(BlocoMostrador.ehCarta(pedra) || BlocoMostrador.ehCarta(null)
                || BlocoMostrador.ehCarta(new ItemStack((Item) null, 1, 0)));
        TileMostrador m = new TileMostrador();
        TileVitrine v = new TileVitrine();
        for (Container c : new Container[] { new ContainerMostrador(mp.field_71071_by, m), new ContainerVitrine(mp.field_71071_by, v) }) {
            Slot s = (Slot) c.field_75151_b.get(0);
            // Slot 0 of both containers takes cards only, one at a time.
            assertTrue(s.func_75214_a(cartas(1)) && !s.func_75214_a(pedra) && s.func_75219_a() == 1);
        }
        // The stand has no slot 1, so even a card is refused there.
        assertFalse(m.func_94041_b(0, pedra) || v.func_94041_b(2, pedra) || m.func_94041_b(1, cartas(1)));
        ItemStack tres = cartas(3);
        // Storing a stack of three leaves the passed stack itself at 1 for the stand, and the
        // showcase holds one card.
        m.func_70299_a(0, tres);
        v.func_70299_a(2, cartas(3));
        assertEquals(1, tres.field_77994_a);
        assertEquals(1, v.carta(2).field_77994_a);
    }

    @Test
    public void D2a4_shiftClickNosDoisSentidos() {
        colocar("mostrador", 0, 1, 4, 0f);
        colocar("vitrine", 0, 2, 4, 0f);
        TileMostrador m = (TileMostrador) l.world.func_147438_o(1, 64, 4);
        TileVitrine v = (TileVitrine) l.world.func_147438_o(2, 64, 4);
        Container cm = new ContainerMostrador(mp.field_71071_by, m), cv = new ContainerVitrine(mp.field_71071_by, v);
        inv[9] = cartas(1);
        // Index 1 is inv[9]; moving the card back with index 0 puts it in inv[8].
        cm.shiftClick(mp, 1);
        assertTrue(inv[9] == null && m.carta() != null);
        cm.shiftClick(mp, 0);
        assertTrue(m.carta() == null && inv[8].field_77994_a == 1);

        inv[9] = cartas(5);
        // Three of the five cards fill the showcase; the second call finds no room and returns
        // null, leaving 2.
        cv.shiftClick(mp, 3);
        assertNull(cv.shiftClick(mp, 3));
        assertEquals(2, inv[9].field_77994_a);
        // Taking slot 1 out merges into inv[8], which already held the card from above, giving 2;
        // the next shift-click refills that gap from inv[9], leaving 1.
        cv.shiftClick(mp, 1);
        assertEquals("1xduelmod:card@0 null 1xduelmod:card@0 2", slots(v) + inv[8].field_77994_a);
        cv.shiftClick(mp, 3);
        assertEquals("1xduelmod:card@0 1xduelmod:card@0 1xduelmod:card@0 1", slots(v) + inv[9].field_77994_a);
    }
}
