package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.modelo.Modelo;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;

/**
 * Bloco que troca de modelo nas pontas de uma fileira: quando o vizinho da
 * esquerda e/ou da direita nao continua a fileira, usa o modelo de ponta
 * correspondente.
 */
public class BlocoPontas extends BlocoMovel {

    /** [ponta esquerda, direita, ambas] x variante x direcao. */
    private final Modelo[][][] pontas;
    /** Blocos que contam como continuacao da fileira. */
    private final Set<Block> familia = new HashSet<Block>();
    /** Se verdadeiro, um vizinho virado ao contrario tambem continua a fileira. */
    private final boolean simetrica;

    public BlocoPontas(String base, String esq, String dir, String ambas,
                       boolean simetrica,
                       Material material, SoundType som) {
        super(base, material, som);
        this.simetrica = simetrica;
        // The block itself always continues its own row.
        familia.add(this);
        String[] nomes = {esq, dir, ambas};
        pontas = new Modelo[3][][];
        for (int k = 0; k < 3; k++) {
            Modelo[] m = Dados.ler(nomes[k]).modelos;
            // Each variant is rotated in advance to all 4 directions. variante(meta) must stay
            // below the variant count read from the file.
            pontas[k] = new Modelo[m.length][4];
            for (int v = 0; v < m.length; v++)
                for (int q = 0; q < 4; q++)
                    pontas[k][v][q] = m[v].girado(q);
        }
    }

    /** Acrescenta outros blocos que continuam a mesma fileira. */
    public void continuaCom(Block... outros) {
        // Null entries are skipped.
        for (Block b : outros) if (b != null) familia.add(b);
    }

    @Override
    public Modelo modelo(IBlockAccess w, int x, int y, int z) {
        int meta = w.func_72805_g(x, y, z);
        // sem nada embaixo, fica o modelo normal
        if (w.func_147437_c(x, y - 1, z)) return modelo(meta);
        int q = meta & 3;
        boolean esq = aberto(w, x, y, z, -1, q);
        boolean dir = aberto(w, x, y, z, 1, q);
        if (!esq && !dir) return modelo(meta);
        // Open on the left only gives 0, open on the right only gives 1, and open on both sides
        // gives 2.
        return pontas[(esq && dir) ? 2 : (esq ? 0 : 1)][variante(meta)][q];
    }

    /** Verdadeiro se o vizinho naquele lado nao continua a fileira: outro bloco
     *  ou um da familia virado para outra direcao. */
    private boolean aberto(IBlockAccess w, int x, int y, int z, int dx, int q) {
        int ax = dx, az = 0;
        // Each pass turns (ax, az) a quarter turn, (x, z) -> (-z, x). Example: dx = -1 with q = 1
        // gives (0, -1).
        for (int k = 0; k < q; k++) { int n = -az; az = ax; ax = n; }
        if (!familia.contains(w.func_147439_a(x + ax, y, z + az))) return true;
        int q2 = w.func_72805_g(x + ax, y, z + az) & 3;
        // A family neighbour continues the row only when it faces the same way. When simetrica is
        // set, it also continues when it faces the opposite way; q2 ^ 2 swaps 0/2 and 1/3.
        return q2 != q && !(simetrica && (q2 ^ 2) == q);
    }
}
