/*
 * Shared base for the trap tests: one dedicated server is started once per test class through
 * @BeforeClass, plus helpers that add players, place blocks by right-click and wait for a new
 * fireball. The static l and w are shared by every test in a subclass, so the world state one test
 * leaves behind is still there for the next.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.blocos.EntityBolaDeFogo;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.world.WorldServer;
import org.junit.BeforeClass;

/** Shared start and helpers of the E tests: a ticking dedicated server. */
public abstract class Armadilhas {
    static Launcher l;
    static WorldServer w;

    @BeforeClass
    public static void iniciar() throws Exception {
        l = A1CarregarServidorTest.iniciar(Side.SERVER, null);
        w = l.world;
    }

    /**
     * Joins a new player by name, sets its creative flag from criativo and moves it to x, y, z.
     */
    static EntityPlayerMP jogador(String nome, boolean criativo, double x, double y, double z) {
        EntityPlayerMP p = l.join(nome);
        p.field_71075_bZ.field_75098_d = criativo;
        p.func_70107_b(x, y, z);
        return p;
    }

    /**
     * Puts the stack in slot 0, then right-clicks side 1 of the block at x, y, z with hit point
     * 0.5, 1, 0.5, and returns what rightClickBlock reports.
     */
    static boolean clicar(EntityPlayerMP p, ItemStack mao, int x, int y, int z) {
        p.field_71071_by.func_70299_a(0, mao);
        return p.rightClickBlock(x, y, z, 1, 0.5F, 1F, 0.5F);
    }

    /**
     * Sets stone one below the target so there is a block to click. Using the item on it must
     * leave b at y. Slot 0 is emptied afterwards so later clicks hold nothing.
     */
    static void por(EntityPlayerMP p, Block b, int x, int y, int z) {
        w.func_147465_d(x, y - 1, z, Blocks.field_150348_b, 0, 3);
        assertTrue(clicar(p, new ItemStack(b), x, y - 1, z));
        assertSame(b, w.func_147439_a(x, y, z));
        p.field_71071_by.func_70299_a(0, null);
    }

    static String ultimaFala(EntityPlayerMP p) {
        return p.chat.get(p.chat.size() - 1).func_150260_c();
    }

    /**
     * Runs one tick at a time for up to max ticks. Returns the first fireball whose field_70173_aa
     * is 1 after a tick, taken as one that appeared in that tick; returns null if none does.
     */
    static EntityBolaDeFogo novaBola(int max) {
        for (int i = 0; i < max; i++) {
            l.tick(1);
            for (Object o : w.loadedEntities)
                if (o instanceof EntityBolaDeFogo && ((EntityBolaDeFogo) o).field_70173_aa == 1)
                    return (EntityBolaDeFogo) o;
        }
        return null;
    }
}
