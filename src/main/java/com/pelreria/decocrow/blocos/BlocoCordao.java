package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.modelo.Modelo;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * Cordão: um poste ou uma corda que se emenda com os cordões vizinhos nos quatro lados. Os modelos das 16
 * combinações de vizinhos são montados na carga a partir do braço girado. A corda não faz canto: sempre
 * atravessa reta, N-S ou L-O.
 */
public class BlocoCordao extends BlocoMovel {

    /**
     * Bit 1 << d marks side d. The order N, L, S, O matches LADO and the turn given to
     * braco.girado(d).
     */
    private static final int N = 1, L = 2, S = 4, O = 8;

    /** Deslocamento {x, z} de cada lado, na ordem dos bits N, L, S, O. */
    private static final int[][] LADO = {
        {0, -1}, {1, 0}, {0, 1}, {-1, 0} // N L S O
    };

    private final boolean   poste;
    private Modelo[]        montado;
    /** Modelo do item. */
    private final Modelo    item;

    public BlocoCordao(boolean poste) {
        super(poste ? "cordao_poste" : "cordao_corda", Material.field_151573_f, Block.field_149777_j);
        this.poste = poste;

        Modelo base = super.modelo(0);
        // o poste tem o mastro fixo; a corda é só braços
        Modelo fixo = poste ? base.so("poste") : new Modelo();
        Modelo braco = base.so(poste ? "braco" : "meia");

        montado = new Modelo[16];
        for (int m = 0; m < 16; m++) {
            int lados = m;
            // A lone rope, or a rope with one end, gets the opposite arm too. For example S (4)
            // becomes N|S (5), and 0 becomes L|O (10).
            if (!poste) { // sozinha ou com uma ponta, a corda atravessa reta
                if (lados == 0) {
                    lados = L | O;
                } else if (lados == N || lados == S) {
                    lados |= N | S;
                } else if (lados == L || lados == O) {
                    lados |= L | O;
                }
            }
            Modelo r = fixo;
            for (int d = 0; d < 4; d++) {
                if ((lados & (1 << d)) != 0) {
                    r = r.mais(braco.girado(d)); // braço virado para o lado d
                }
            }
            montado[m] = r;
        }
        // For the rope, montado[0] was already turned into the straight L-O model.
        item = montado[poste ? L | O : 0];
        func_149711_c(0.8F);
        // The post is bounded by its bare mast, the rope by its straight L-O span.
        ajustarLimites(montado[poste ? 0 : L | O]);
    }

    @Override
    public Modelo modelo(int meta) {
        // Until all 16 models exist, this falls back to the json model. After that the meta is
        // ignored.
        return montado != null && montado[15] != null ? montado[poste ? 0 : L | O] : super.modelo(meta);
    }

    /** O item tem sempre o mesmo modelo, sem vizinhos. */
    @Override
    public Modelo modeloItem(int dano) {
        return item;
    }

    @Override
    public Modelo modelo(IBlockAccess w, int x, int y, int z) {
        int m = 0;
        for (int d = 0; d < 4; d++) {
            // Any BlocoCordao counts as a neighbour, so posts and ropes join each other.
            if (w.func_147439_a(x + LADO[d][0], y, z + LADO[d][1]) instanceof BlocoCordao) {
                m |= 1 << d;
            }
        }
        return montado[m];
    }

    /** Por cima do cordão não se apoia nada: tocha não nasce onde a corda passa. */
    @Override
    public boolean isSideSolid(IBlockAccess w, int x, int y, int z, ForgeDirection lado) {
        return false;
    }

    @Override
    public boolean canPlaceTorchOnTop(World w, int x, int y, int z) {
        return false;
    }
}
