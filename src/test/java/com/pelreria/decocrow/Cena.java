/*
 * Builds one client-side scene that tests share through static state. iniciar starts the launcher,
 * keeps the client player and its server twin, registers the card under "duelmod:card" and lays a
 * stone floor at y 63. The other helpers act on both sides at once (creative flag, held stack,
 * yaw) and place or click blocks at y 64 on that floor. A small Bukkit class whose canBuild
 * answers with wgPermite is wired into PonteWorldGuard by reflection, so a test switches building
 * permission by setting that one flag.
 */
package com.pelreria.decocrow;

import cartas.ItemCard;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IChatComponent;

/** Shared scene for A3 and D1-D6: the client launcher, its player on both sides, the other mod's card, a WorldGuard. */
public class Cena {
    static Launcher l;
    static EntityPlayer cli;
    static EntityPlayerMP mp;
    static final Item carta = new ItemCard();
    static boolean wgPermite = true;

    static void iniciar() throws Exception {
        l = A1CarregarServidorTest.iniciar(Side.CLIENT, null);
        cli = l.mc.field_71439_g;
        mp = (EntityPlayerMP) cli.twin;
        // Registering under this name is what makes card stacks print as "duelmod:card" in the
        // tests' expected strings.
        Item.field_150901_e.func_82595_a("duelmod:card", carta);
        // The floor spans x and z from -6 to 6, 13 by 13 blocks; colocar needs a floor block under
        // each coordinate it uses.
        for (int x = -6; x <= 6; x++)
            for (int z = -6; z <= 6; z++)
                l.world.func_147465_d(x, 63, z, Blocks.field_150348_b, 0, 3);
    }

    static void criativo(boolean c) {
        cli.field_71075_bZ.field_75098_d = mp.field_71075_bZ.field_75098_d = c;
    }

    static void op() {
        l.server.func_71203_ab().addOp(mp.func_146103_bH());
    }

    /**
     * The server slot gets the stack itself and the client slot gets the result of func_77946_l on
     * it; null empties both slots.
     */
    static void segurar(ItemStack s) {
        mp.field_71071_by.func_70299_a(0, s);
        cli.field_71071_by.func_70299_a(0, s == null ? null : s.func_77946_l());
    }

    static ItemStack pilha(String nome, int n, int dano) {
        return new ItemStack(Block.func_149684_b("decocrow:" + nome), n, dano);
    }

    /**
     * Clicks the top face (side 1) of the floor block at y 63, so the new block lands at y 64,
     * where clicar and the tile lookups expect it; the hand is emptied afterwards so later clicks
     * use an empty hand.
     */
    static void colocar(String nome, int dano, int x, int z, float yaw) {
        segurar(pilha(nome, 1, dano));
        mp.field_70177_z = cli.field_70177_z = yaw;
        cli.rightClickBlock(x, 63, z, 1, .5f, 1, .5f);
        segurar(null);
    }

    static boolean clicar(int x, int z) {
        return cli.rightClickBlock(x, 64, z, 1, .5f, .5f, .5f);
    }

    /**
     * Returns the unformatted text of the newest message, or null when none has arrived.
     */
    static String chat(EntityPlayer p) {
        List<IChatComponent> c = p.chat;
        return c.isEmpty() ? null : c.get(c.size() - 1).func_150260_c();
    }

    /**
     * Lists each live dropped item and kills it, so the next call reports only drops made after
     * this one.
     */
    static String soltos() {
        List<String> r = new ArrayList<String>();
        for (Object o : l.world.loadedEntities)
            if (o instanceof EntityItem && !((EntityItem) o).field_70128_L) {
                r.add(((EntityItem) o).func_92059_d().toString());
                ((EntityItem) o).func_70106_y();
            }
        return r.toString();
    }

    /**
     * Sets PonteWorldGuard's private static "bukkit" to the Bukkit class below and
     * "bukkitProcurado" to true.
     */
    static void worldGuard() throws Exception {
        for (String n : new String[] { "bukkit", "bukkitProcurado" }) {
            Field f = PonteWorldGuard.class.getDeclaredField(n);
            f.setAccessible(true);
            f.set(null, n.equals("bukkit") ? (Object) Bukkit.class : true);
        }
    }

    public static class Bukkit {
        public static Object getServer() { return new Wg(); }
        public static Object getPlayer(UUID id) { return new Wg(); }
    }

    /**
     * Each lookup returns this same object and isEnabled gives true, so any chain of calls ends at
     * canBuild, which answers with wgPermite.
     */
    public static class Wg {
        public Object getPluginManager() { return this; }
        public Object getPlugin(String n) { return this; }
        public boolean isEnabled() { return true; }
        public Object getLocation() { return this; }
        public Object clone() { return this; }
        public void setX(double v) {}
        public void setY(double v) {}
        public void setZ(double v) {}
        public boolean canBuild(Object jogador, Object onde) { return wgPermite; }
    }
}
