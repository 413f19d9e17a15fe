package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.modelo.Modelo;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;

/**
 * Escada de grade que troca de modelo quando há outra igual, na mesma
 * direção, ao lado.
 */
public class BlocoEscadaGrade extends BlocoMovel {

    /** Sufixos dos modelos emendados: índice + 1 dá os bits de vizinhos (1 oeste, 2 leste). */
    private static final String[] EMENDAS = { "sem_oeste", "sem_leste", "meio" };

    /** [emenda][variante][giro]. */
    private final Modelo[][][] emendados = new Modelo[4][][];

    public BlocoEscadaGrade(String nome) {
        super(nome, Material.field_151573_f, field_149777_j);
        for (int e = 0; e < EMENDAS.length; e++) {
            BlocoMovel.Dados d = BlocoMovel.Dados.ler(nome + "_" + EMENDAS[e]);
            Modelo[][] m = new Modelo[d.modelos.length][4];
            for (int v = 0; v < m.length; v++)
                for (int q = 0; q < 4; q++)
                    m[v][q] = d.modelos[v].girado(q);
            // Slot 0 stays empty. When neither neighbour joins, modelo falls back to the plain
            // model.
            this.emendados[e + 1] = m;
        }
    }

    /** Deslocamento (x, z) até o vizinho a oeste ou a leste, girado q quartos de volta. */
    static int[] vizinho(boolean leste, int q) {
        float x = leste ? 16 : 0, z = 8;
        // Each pass maps (x, z) to (16 - z, x). For example, with q = 1 west goes from (0, 8) to
        // (8, 0), giving offset (0, -1), and east goes from (16, 8) to (8, 16), giving (0, 1).
        for (int k = 0; k < q; k++) {
            // gira o ponto um quarto de volta em torno do centro
            float n = 16 - z;
            z = x;
            x = n;
        }
        return new int[] { (int) Math.signum(x - 8), (int) Math.signum(z - 8) };
    }

    /** Vizinho é escada de grade voltada para a mesma direção. */
    private static boolean emenda(IBlockAccess w, int x, int y, int z, int direcao) {
        Block b = w.func_147439_a(x, y, z);
        // Only the two direction bits are compared, so neighbours of another variant still join.
        return b instanceof BlocoEscadaGrade && (w.func_72805_g(x, y, z) & 3) == direcao;
    }

    @Override
    public Modelo modelo(IBlockAccess w, int x, int y, int z) {
        int meta = w.func_72805_g(x, y, z);
        int q = meta & 3;
        int[] o = vizinho(false, q), l = vizinho(true, q);
        int e = (emenda(w, x + o[0], y, z + o[1], q) ? 1 : 0)
                | (emenda(w, x + l[0], y, z + l[1], q) ? 2 : 0);
        if (e == 0) return this.modelo(meta);
        Modelo[][] m = emendados[e];
        int v = variante(meta);
        // A variant with no joined model uses variant 0.
        return m[v < m.length ? v : 0][q];
    }
}
