/*
 * Marks a block as one floor of an elevator tower, keyed by a group string shared across floors
 * and a floor name, and finds the other floors of that group. setConfig trims and stores both
 * strings, and setConfigDoAndar spreads them by breadth-first search to elevator tiles beside it
 * at the same height. andares scans the columns within ALCANCE blocks for tiles of the same group
 * and sorts them by height. conjuntos splits that list into horizontally connected sets, and the
 * list index of each set becomes its floor number for nomeDoConjunto, nomeExibido and destinoEm.
 * Both strings are saved to NBT and carried in the update packet.
 */
package com.pelreria.decocrow.blocos;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Plataforma do elevador. Identificada por {@code grupo} (compartilhado entre
 * os andares da mesma torre) e {@code nome} (o rotulo do andar).
 */
public class TileElevador extends TileEntity
{
    /** Alcance horizontal do grupo de andares. */
    public static final int ALCANCE = 32;

    /**
     * Empty by default, so fresh tiles all share the empty group and mesmoGrupo matches them with
     * each other.
     */
    private String grupo = "";
    private String nome = "";

    public String grupo() { return grupo; }
    public String nome() { return nome; }

    /**
     * Cuts the group to 24 and the name to 32 characters after trimming, then marks the tile; the
     * block update is skipped while field_145850_b is null.
     */
    public void setConfig(String novoGrupo, String novoNome)
    {
        grupo = limpar(novoGrupo, 24);
        nome = limpar(novoNome, 32);
        func_70296_d();
        if (field_145850_b != null)
        {
            field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
        }
    }

    /** Aplica grupo e nome a todo o andar, como uma cadeia conexa. */
    public int setConfigDoAndar(String novoGrupo, String novoNome)
    {
        Set<TileElevador> visto = new HashSet<TileElevador>();
        ArrayDeque<TileElevador> fila = new ArrayDeque<TileElevador>();
        visto.add(this);
        fila.add(this);
        int[][] viz = new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
        // The search stops once more than 256 tiles have been found, which bounds the work on very
        // large floors; the returned value is the number found.
        while (!fila.isEmpty() && visto.size() <= 256)
        {
            TileElevador atual = fila.poll();
            atual.setConfig(novoGrupo, novoNome);
            // Without a world no neighbours are looked up, so only this tile is configured and the
            // result is 1.
            if (field_145850_b == null)
            {
                continue;
            }
            for (int[] v : viz)
            {
                int x = atual.field_145851_c + v[0];
                int z = atual.field_145849_e + v[1];
                // Neighbours are looked up only where func_72899_e accepts the position and only
                // at the same height, so the change spreads along one horizontal plane.
                if (field_145850_b.func_72899_e(x, atual.field_145848_d, z))
                {
                    TileEntity te = field_145850_b.func_147438_o(x, atual.field_145848_d, z);
                    // visto.add returns false for tiles already queued, so each tile is configured
                    // at most once.
                    if (te instanceof TileElevador && visto.add((TileElevador) te))
                    {
                        fila.add((TileElevador) te);
                    }
                }
            }
        }
        return visto.size();
    }

    private static String limpar(String texto, int limite)
    {
        // Null becomes the empty string, and trimming happens before the cut, so "  ab  " with a
        // limit of 1 gives "a".
        texto = texto == null ? "" : texto.trim();
        return texto.length() > limite ? texto.substring(0, limite) : texto;
    }

    public boolean mesmoGrupo(TileElevador o)
    {
        return grupo.equals(o.grupo);
    }

    /**
     * Todos os blocos com o mesmo grupo dentro do alcance, ordenados por
     * altura. Varre apenas os chunks ja carregados.
     */
    public List<TileElevador> andares()
    {
        List<TileElevador> out = new ArrayList<TileElevador>();
        // Shifting by 4 maps a block coordinate to its 16-wide column index, flooring negatives:
        // at x = 100 the range 68..132 gives columns 4 to 8, and at x = -5 the lower bound -37
        // gives -3.
        for (int cx = (field_145851_c - ALCANCE) >> 4; cx <= (field_145851_c + ALCANCE) >> 4; ++cx)
        {
            for (int cz = (field_145849_e - ALCANCE) >> 4; cz <= (field_145849_e + ALCANCE) >> 4; ++cz)
            {
                // Columns that func_73149_a rejects are skipped rather than loaded, so floors
                // standing in them are missing from the result.
                if (!field_145850_b.func_72863_F().func_73149_a(cx, cz))
                {
                    continue;
                }
                for (Object candidato : field_145850_b.func_72964_e(cx, cz).field_150816_i.values())
                {
                    if (!(candidato instanceof TileElevador))
                    {
                        continue;
                    }
                    TileElevador t = (TileElevador) candidato;
                    // The column scan covers whole 16-wide columns, so the distance test trims it
                    // back to ALCANCE on each horizontal axis; height is not limited. Tiles
                    // flagged by func_145837_r are left out.
                    if (!t.func_145837_r() && mesmoGrupo(t)
                            && Math.abs(t.field_145851_c - field_145851_c) <= ALCANCE
                            && Math.abs(t.field_145849_e - field_145849_e) <= ALCANCE)
                    {
                        out.add(t);
                    }
                }
            }
        }
        // Equal heights fall back to x and then z, so the order is the same on every call;
        // conjuntos and the floor numbering depend on it.
        Collections.sort(out, new Comparator<TileElevador>()
        {
            public int compare(TileElevador a, TileElevador b)
            {
                if (a.field_145848_d != b.field_145848_d) return a.field_145848_d - b.field_145848_d;
                if (a.field_145851_c != b.field_145851_c) return a.field_145851_c - b.field_145851_c;
                return a.field_145849_e - b.field_145849_e;
            }
        });
        return out;
    }

    /** Agrupa os andares em conjuntos ligados no plano, na ordem de altura. */
    public List<List<TileElevador>> conjuntos()
    {
        List<TileElevador> todos = andares();
        Map<Long, TileElevador> porPos = new HashMap<Long, TileElevador>();
        for (TileElevador t : todos)
        {
            porPos.put(chave(t.field_145851_c, t.field_145848_d, t.field_145849_e), t);
        }
        Set<TileElevador> visto = new HashSet<TileElevador>();
        List<List<TileElevador>> out = new ArrayList<List<TileElevador>>();
        for (TileElevador t : todos)
        {
            // Tiles already pulled into an earlier set are skipped, so each tile lands in exactly
            // one set.
            if (!visto.add(t))
            {
                continue;
            }
            List<TileElevador> c = new ArrayList<TileElevador>();
            ArrayDeque<TileElevador> fila = new ArrayDeque<TileElevador>();
            fila.add(t);
            while (!fila.isEmpty())
            {
                TileElevador atual = fila.poll();
                c.add(atual);
                int[][] viz = new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
                for (int[] v : viz)
                {
                    // Neighbour keys keep the same y, so tiles at different heights never join,
                    // even when stacked directly on top of each other.
                    TileElevador vizinho = porPos.get(chave(
                            atual.field_145851_c + v[0], atual.field_145848_d, atual.field_145849_e + v[1]));
                    if (vizinho != null && visto.add(vizinho))
                    {
                        fila.add(vizinho);
                    }
                }
            }
            out.add(c);
        }
        return out;
    }

    private static long chave(int x, int y, int z)
    {
        // Packs x into bits 38 to 63, y into bits 26 to 37 and z into bits 0 to 25; (1, 2, 3)
        // gives 2^38 + 2·2^26 + 3. Masking keeps negatives inside their field, so keys stay
        // distinct while x and z differ by less than 2^26 and y by less than 4096.
        return ((long) (x & 0x3FFFFFF) << 38) | ((long) (y & 0xFFF) << 26) | (z & 0x3FFFFFF);
    }

    /** Rotulo do conjunto: o primeiro nome definido, senao o indice. */
    public static String nomeDoConjunto(List<TileElevador> conjunto, int indice)
    {
        // Members are checked in flood-fill order, so the first named tile reached from the seed
        // wins; with none named, index 0 yields "Andar 1".
        for (TileElevador t : conjunto)
        {
            if (!t.nome.isEmpty())
            {
                return t.nome;
            }
        }
        return "Andar " + (indice + 1);
    }

    public String nomeExibido()
    {
        // Rebuilds every set on each call, which rescans the surrounding columns. The fallback
        // covers a tile found in no set, such as one whose own column func_73149_a rejects.
        List<List<TileElevador>> cs = conjuntos();
        for (int i = 0; i < cs.size(); ++i)
        {
            if (cs.get(i).contains(this))
            {
                return nomeDoConjunto(cs.get(i), i);
            }
        }
        return nome.isEmpty() ? "Andar" : nome;
    }

    /**
     * Bloco que recebe a cabine neste andar: o livre na mesma coluna, senao
     * o primeiro livre.
     */
    public TileElevador destinoEm(List<TileElevador> conjunto)
    {
        // A tile in the same x/z column is preferred so the cabin keeps its position; otherwise
        // the first free tile in set order is taken, and null means no tile in the set has room
        // above.
        for (TileElevador t : conjunto)
        {
            if (t.field_145851_c == field_145851_c && t.field_145849_e == field_145849_e && t.livreEmCima())
            {
                return t;
            }
        }
        for (TileElevador t : conjunto)
        {
            if (t.livreEmCima())
            {
                return t;
            }
        }
        return null;
    }

    /** Proximo bloco do mesmo grupo na coluna, na direcao dada. */
    public TileElevador proximoNaColuna(int dir)
    {
        World w = field_145850_b;
        // dir must be non-zero, normally 1 or -1. The walk stops at y 0 and below func_72800_K,
        // passes over blocks and tiles of other groups, and returns null when nothing matches.
        for (int y = field_145848_d + dir; y >= 0 && y < w.func_72800_K(); y += dir)
        {
            TileEntity te = w.func_147438_o(field_145851_c, y, field_145849_e);
            if (te instanceof TileElevador && mesmoGrupo((TileElevador) te))
            {
                return (TileElevador) te;
            }
        }
        return null;
    }

    /** Dois blocos nao solidos logo acima. */
    public boolean livreEmCima()
    {
        return !field_145850_b.func_147439_a(field_145851_c, field_145848_d + 1, field_145849_e).func_149721_r()
                && !field_145850_b.func_147439_a(field_145851_c, field_145848_d + 2, field_145849_e).func_149721_r();
    }

    @Override
    public boolean canUpdate()
    {
        // Returning false keeps this tile out of per-tick updates; state changes only through the
        // setters and NBT.
        return false;
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt)
    {
        super.func_145841_b(nbt);
        nbt.func_74778_a("Grupo", grupo);
        nbt.func_74778_a("Nome", nome);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt)
    {
        super.func_145839_a(nbt);
        // Values read here are not passed through limpar, so they are kept exactly as stored.
        grupo = nbt.func_74779_i("Grupo");
        nome = nbt.func_74779_i("Nome");
    }

    @Override
    public Packet func_145844_m()
    {
        NBTTagCompound nbt = new NBTTagCompound();
        // The packet carries everything func_145841_b writes, and onDataPacket applies it through
        // func_145839_a, so grupo and nome match on both sides.
        func_145841_b(nbt);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 0, nbt);
    }

    @Override
    public void onDataPacket(NetworkManager networkManager, S35PacketUpdateTileEntity pkt)
    {
        func_145839_a(pkt.func_148857_g());
    }
}
