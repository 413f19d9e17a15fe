package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.modelo.Caixa;
import com.pelreria.decocrow.modelo.Modelo;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;

/**
 * A poste lying on its side. Its boxes are stretched along the length towards
 * each end that touches a standing poste or a lying poste on the other axis.
 */
public class BlocoPosteDeitado extends BlocoMovel {

    /** How far the boxes are stretched at a touching end, in sixteenths of a block. */
    private static final int ATE_O_POSTE = 6;

    /** Pre-computed lying models: [variant][direction][end mask]. */
    private final Modelo[][][] esticado;

    public BlocoPosteDeitado(String modelo) {
        super(modelo, Material.field_151575_d, field_149766_f);
        int n = variantes().length;
        // Indexed [variant][direction][end mask]. Mask bit 1 is the front end and bit 2 the back
        // end, so 0 means no touching end and 3 means both ends touch.
        esticado = new Modelo[n][4][4];
        for (int v = 0; v < n; v++) {
            // v << 2 gives variant v with the direction bits (meta & 3) at 0. The model is
            // stretched unrotated and only turned afterwards.
            Modelo base = super.modelo(v << 2);
            for (int m = 0; m < 4; m++) {
                for (int d = 0; d < 4; d++) {
                    Modelo e = new Modelo();
                    for (Caixa c : base.caixas()) {
                        // In the unrotated model the length runs along z. Bit 1 extends toward -z
                        // and bit 2 toward +z. For example, a box at z 5..11 with m = 3 becomes
                        // -1..17.
                        int z0 = (m & 1) != 0 ? c.z0 - ATE_O_POSTE : c.z0;
                        int z1 = (m & 2) != 0 ? c.z1 + ATE_O_POSTE : c.z1;
                        Caixa nova = e.caixa(c.x0, c.y0, z0, c.x1, c.y1, z1);
                        for (int lado = 0; lado < 6; lado++) {
                            nova.face(lado, c.textura(lado));
                        }
                        // The six faces are copied first so that this override replaces only the
                        // top and bottom.
                        if ((d & 1) != 0) {
                            // on the odd directions the top and bottom take the texture of side 5
                            nova.cima(c.textura(Caixa.LESTE)).baixo(c.textura(Caixa.LESTE));
                        }
                        if (!c.solida()) nova.naoSolida();
                    }
                    // Rotation comes last, so bit 1 must land on the ponta[d] neighbour after
                    // girado(d).
                    esticado[v][d][m] = e.girado(d);
                }
            }
        }
    }

    @Override
    public Modelo modelo(IBlockAccess w, int x, int y, int z) {
        int meta = w.func_72805_g(x, y, z);
        int d = meta & 3;
        // neighbour offsets (x, z) for each direction; each touching end sets one bit of the mask
        int[][] ponta = {{0, -1}, {1, 0}, {0, 1}, {-1, 0}};
        int[] frente = ponta[d];
        // (d + 2) & 3 is the opposite direction, so the back end is the offset that faces away
        // from the front.
        int[] tras = ponta[(d + 2) & 3];
        int m = 0;
        if (encosta(w, x + frente[0], y, z + frente[1], d)) m |= 1;
        if (encosta(w, x + tras[0], y, z + tras[1], d)) m |= 2;
        return esticado[variante(meta)][d][m];
    }

    /** Does this neighbour count as a "poste"? A standing poste, or a lying one on the other axis. */
    private boolean encosta(IBlockAccess w, int x, int y, int z, int d) {
        Block bloco = w.func_147439_a(x, y, z);
        if (bloco == Block.func_149684_b("decocrow:poste")) return true;
        // Directions 0/2 and 1/3 share an axis. A lying poste counts only when its parity differs,
        // so two in a line do not stretch into each other.
        return bloco == this && (w.func_72805_g(x, y, z) & 1) != (d & 1);
    }
}
