package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.modelo.Caixa;
import com.pelreria.decocrow.modelo.Modelo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;

/**
 * Gaiola de metal (piso ou tampa). O modelo muda conforme os vizinhos iguais: nas ligacoes
 * a grade continua ate a aresta, e o aro so aparece onde o lado esta exposto.
 */
public class BlocoGaiolaLimite extends BlocoMovel {

    /** limites das 3 faixas de celulas: 0-6, 6-10, 10-16. */
    private static final int[] LIMITES = {0, 6, 10, 16};
    /** intervalos ocupados pelas varetas da grade. */
    private static final int[][] VARETA = {{1, 2}, {4, 5}, {7, 9}, {11, 12}, {14, 15}};

    private static final String PALHA = "gaiola/palha";

    private final boolean tampa;
    private final Map<Integer, Modelo> prontos = new ConcurrentHashMap<>();

    public BlocoGaiolaLimite(String modelo, boolean tampa) {
        super(modelo, Material.field_151573_f, field_149777_j);
        this.tampa = tampa;
    }

    private boolean igual(IBlockAccess w, int x, int y, int z) {
        Block b = w.func_147439_a(x, y, z);
        // Floor and lid pieces never join each other. Only cages with the same tampa value count
        // as neighbours.
        return b instanceof BlocoGaiolaLimite && ((BlocoGaiolaLimite) b).tampa == tampa;
    }

    @Override
    public Modelo modelo(IBlockAccess w, int x, int y, int z) {
        // bits: 0 NO 1 N 2 NE 3 O 4 L 5 SO 6 S 7 SE
        int m = 0, k = 0;
        // The scan runs row by row from -z to +z and skips the centre without advancing k, so the
        // eight neighbours fill bits 0..7 exactly.
        for (int dz = -1; dz <= 1; dz++) {
            for (int dx = -1; dx <= 1; dx++) {
                if (dx == 0 && dz == 0) continue;
                if (igual(w, x + dx, y, z + dz)) m |= 1 << k;
                k++;
            }
        }
        int v = variante(w.func_72805_g(x, y, z));
        // The mask uses only the low 8 bits, so the variant shifted left by 8 never collides with
        // it. Variant 2 with N and NE set gives (2 << 8) | 6 = 518.
        Integer chave = (v << 8) | m;
        Modelo r = prontos.get(chave);
        // Two threads may build the same key at once. montar depends only on the mask and texture,
        // so either result is equivalent.
        if (r == null) {
            r = montar(m, "gaiola/metal_" + variantes()[v]);
            prontos.put(chave, r);
        }
        return r;
    }

    // ----------------------------------------------------------------------------------
    // Montagem do modelo a partir da mascara de vizinhos
    // ----------------------------------------------------------------------------------

    private static boolean[][] celulas(int m) {
        boolean no = (m & 1) != 0, n = (m & 2) != 0, ne = (m & 4) != 0;
        boolean o = (m & 8) != 0, l = (m & 16) != 0;
        boolean so = (m & 32) != 0, s = (m & 64) != 0, se = (m & 128) != 0;
        boolean[][] c = new boolean[3][3]; // [x][z]
        // The centre cell is always present. A side cell needs its side neighbour.
        c[1][1] = true;
        c[1][0] = n; c[1][2] = s; c[0][1] = o; c[2][1] = l;
        // A corner fills only when both adjacent sides and the diagonal are cages. An L-shaped
        // join therefore leaves the inner corner open, with a rim.
        c[0][0] = n && o && no; c[2][0] = n && l && ne;
        c[0][2] = s && o && so; c[2][2] = s && l && se;
        return c;
    }

    private static boolean coberta(boolean[][] c, int i, int j) {
        return i >= 0 && i < 3 && j >= 0 && j < 3 && c[i][j];
    }

    /** A face da celula da para uma celula vazia dentro da grade 3x3? */
    private static boolean exposta(boolean[][] c, int i, int j, int di, int dj) {
        int a = i + di, b = j + dj;
        // A side cell exists only when the neighbour on that side connects. So a face on the block
        // boundary always continues into the next cage and never gets a rim.
        if (a < 0 || a > 2 || b < 0 || b > 2) return false; // fora da grade 3x3
        return !c[a][b];
    }

    private Modelo montar(int m, String metal) {
        boolean[][] c = celulas(m);
        Modelo r = new Modelo();

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                if (!c[i][j]) continue;
                // Cells are 6, 4 and 6 px wide. Example: i=1, j=0 spans x 6..10 and z 0..6.
                int x0 = LIMITES[i], x1 = LIMITES[i + 1], z0 = LIMITES[j], z1 = LIMITES[j + 1];
                if (tampa) tampa(r, c, i, j, x0, x1, z0, z1, metal);
                else chao(r, c, i, j, x0, x1, z0, z1, metal);
            }
        }
        return r;
    }

    /** Esconde as faces laterais que nao estao expostas. */
    private static void esconder(Caixa cx, boolean[][] c, int i, int j) {
        if (!exposta(c, i, j, -1, 0)) cx.face(4, null); // oeste
        if (!exposta(c, i, j, 1, 0)) cx.face(5, null);  // leste
        if (!exposta(c, i, j, 0, -1)) cx.face(2, null); // norte
        if (!exposta(c, i, j, 0, 1)) cx.face(3, null);  // sul
    }

    /** Limites internos da celula, recuados 1px em cada face exposta. */
    private static int[] dentro(boolean[][] c, int i, int j, int x0, int x1, int z0, int z1) {
        // For a lone cage the centre 6..10 becomes 7..9 on both axes, leaving room for the 1px
        // rim.
        return new int[]{
                x0 + (exposta(c, i, j, -1, 0) ? 1 : 0),
                x1 - (exposta(c, i, j, 1, 0) ? 1 : 0),
                z0 + (exposta(c, i, j, 0, -1) ? 1 : 0),
                z1 - (exposta(c, i, j, 0, 1) ? 1 : 0)
        };
    }

    /** Piso: corpo de metal ate 14px, palha por cima e aro nas faces expostas. */
    private static void chao(Modelo r, boolean[][] c, int i, int j,
                             int x0, int x1, int z0, int z1, String metal) {
        // The top is hidden because the straw and the rim sit directly on it at y 14.
        esconder(r.caixa(x0, 0, z0, x1, 14, z1).todas(metal).cima(null), c, i, j);

        int[] d = dentro(c, i, j, x0, x1, z0, z1);
        esconder(r.caixa(d[0], 14, d[2], d[1], 15, d[3]).todas(PALHA).baixo(null), c, i, j);

        // aro nas faces expostas
        if (exposta(c, i, j, -1, 0)) r.caixa(x0, 14, z0, x0 + 1, 16, z1).todas(metal).baixo(null);
        if (exposta(c, i, j, 1, 0)) r.caixa(x1 - 1, 14, z0, x1, 16, z1).todas(metal).baixo(null);
        if (exposta(c, i, j, 0, -1)) r.caixa(x0, 14, z0, x1, 16, z0 + 1).todas(metal).baixo(null);
        if (exposta(c, i, j, 0, 1)) r.caixa(x0, 14, z1 - 1, x1, 16, z1).todas(metal).baixo(null);
    }

    /** Tampa: grade de varetas e aro de 2px nas faces expostas. */
    private static void tampa(Modelo r, boolean[][] c, int i, int j,
                              int x0, int x1, int z0, int z1, String metal) {
        int[] d = dentro(c, i, j, x0, x1, z0, z1);
        for (int[] v : VARETA) {
            // No rod interval crosses 6 or 10, so each rod lies in exactly one cell. Rods along x
            // sit at y 1..2, above the rods along z at y 0..1. A lone cage fits only the 7..9 rod,
            // giving a single cross.
            if (v[0] >= d[2] && v[1] <= d[3])
                r.caixa(d[0], 1, v[0], d[1], 2, v[1]).todas(metal).naoSolida();
            if (v[0] >= d[0] && v[1] <= d[1])
                r.caixa(v[0], 0, d[2], v[1], 1, d[3]).todas(metal).naoSolida();
        }
        // aro nas faces expostas
        if (exposta(c, i, j, -1, 0)) r.caixa(x0, 0, z0, x0 + 1, 2, z1).todas(metal).naoSolida();
        if (exposta(c, i, j, 1, 0)) r.caixa(x1 - 1, 0, z0, x1, 2, z1).todas(metal).naoSolida();
        if (exposta(c, i, j, 0, -1)) r.caixa(x0, 0, z0, x1, 2, z0 + 1).todas(metal).naoSolida();
        if (exposta(c, i, j, 0, 1)) r.caixa(x0, 0, z1 - 1, x1, 2, z1).todas(metal).naoSolida();
        // This box is the only part not marked non-solid. It spans the whole cell, 2px tall, gaps
        // between rods included.
        r.caixa(x0, 0, z0, x1, 2, z1); // hitbox
    }
}
