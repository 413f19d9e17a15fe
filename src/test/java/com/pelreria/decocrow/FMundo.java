/*
 * Shared static state and helpers for the F tests. iniciar boots a client launcher and keeps its
 * world and the server twin of the client player, and usar and por place blocks by right-clicking
 * with a stack in hotbar slot 0. em, caixas and colisao turn blocks, models and collision boxes
 * into short strings for assertEquals. recolher takes the dropped items out of the world, so each
 * check sees only new drops.
 */
package com.pelreria.decocrow;

import com.pelreria.decocrow.modelo.BlocoModelado;
import com.pelreria.decocrow.modelo.Caixa;
import com.pelreria.decocrow.modelo.Modelo;
import cpw.mods.fml.relauncher.Side;
import host.Launcher;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

/** The client launcher, its server player and what the F tests ask of the world. */
class FMundo {
    static Launcher l;
    static EntityPlayerMP p;
    static World w;

    static void iniciar() throws Exception {
        l = A1CarregarServidorTest.iniciar(Side.CLIENT, null);
        // The server-side twin of the client player does the clicks and harvests, so the changes
        // land in the server world w.
        p = (EntityPlayerMP) l.mc.field_71439_g.twin;
        w = l.world;
    }

    static Block b(String nome) {
        return Block.func_149684_b("decocrow:" + nome);
    }

    /**
     * The stack holds two items so callers can tell from its size whether one was used; yaw is set
     * before the click because placement reads the facing.
     */
    static ItemStack usar(String nome, int dano, float yaw, int x, int y, int z, int lado, float hy) {
        ItemStack s = new ItemStack(b(nome), 2, dano);
        p.field_70177_z = yaw;
        p.field_71071_by.func_70299_a(0, s);
        // Hits face lado of block x,y,z at its horizontal middle and at height hy.
        p.rightClickBlock(x, y, z, lado, .5F, hy, .5F);
        return s;
    }

    static ItemStack por(String nome, int dano, float yaw, int x, int y, int z) {
        // Stone goes under the target and its top face (lado 1) is clicked at full height, so the
        // block lands at x,y,z; whatever stood at y-1 is replaced.
        w.func_147465_d(x, y - 1, z, Blocks.field_150348_b, 0, 3);
        return usar(nome, dano, yaw, x, y - 1, z, 1, 1);
    }

    static String em(int x, int y, int z) {
        // Air gives "-"; otherwise the registry name loses its first nine characters, the
        // "decocrow:" prefix, giving e.g. "toldo@6".
        return w.func_147437_c(x, y, z) ? "-" : Block.field_149771_c.func_148750_c(w.func_147439_a(x, y, z)).substring(9) + "@" + w.func_72805_g(x, y, z);
    }

    static Modelo modelo(int x, int y, int z) {
        // Works only for BlocoModelado blocks; any other block fails the cast.
        return ((BlocoModelado) w.func_147439_a(x, y, z)).modelo(w, x, y, z);
    }

    static String caixas(Modelo m) {
        StringBuilder s = new StringBuilder();
        for (Caixa c : m.caixas()) s.append(c.x0).append(',').append(c.y0).append(',').append(c.z0).append('-').append(c.x1).append(',').append(c.y1).append(',').append(c.z1).append(' ');
        return s.toString().trim();
    }

    static String colisao(int x, int y, int z) {
        List<AxisAlignedBB> r = new ArrayList<AxisAlignedBB>();
        // The query box covers the 3x3x3 cells around the block so none of its boxes are missed;
        // the results are then made relative to the block corner.
        w.func_147439_a(x, y, z).func_149743_a(w, x, y, z, AxisAlignedBB.func_72330_a(x - 1, y - 1, z - 1, x + 2, y + 2, z + 2), r, null);
        StringBuilder s = new StringBuilder();
        for (AxisAlignedBB a : r) s.append(a.minX - x).append(',').append(a.field_72338_b - y).append(',').append(a.minZ - z).append('-').append(a.maxX - x).append(',').append(a.maxY - y).append(',').append(a.maxZ - z).append(' ');
        return s.toString().trim();
    }

    static List<ItemStack> recolher() {
        List<ItemStack> r = new ArrayList<ItemStack>();
        for (Iterator<?> i = w.loadedEntities.iterator(); i.hasNext();) {
            Object e = i.next();
            if (e instanceof EntityItem) {
                r.add(((EntityItem) e).func_92059_d());
                // Removing the entity keeps a later recolher from reporting the same drop again.
                i.remove();
            }
        }
        return r;
    }
}
