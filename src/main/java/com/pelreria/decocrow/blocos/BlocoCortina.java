package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.modelo.Modelo;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;

/**
 * Cortina com quatro direções por variante: a meta é {@code (variante << 2) | direcao}.
 *
 * Os modelos são montados na carga para cada variante e direção: o de cortina sozinha (sem a parte
 * {@code so_empilhada}) e o de cortina empilhada (sem vara e amarra), usado quando há outra cortina em cima.
 */
public class BlocoCortina extends BlocoMovel {

    private final Modelo[][] sozinha;
    private final Modelo[][] empilhada;

    public BlocoCortina(String modelo, Material material, Block.SoundType som) {
        super(modelo, material, som);
        int n = variantes().length;
        sozinha = new Modelo[n][4];
        empilhada = new Modelo[n][4];
        for (int v = 0; v < n; v++) {
            for (int q = 0; q < 4; q++) {
                // Variant 2 facing 3 is meta (2 << 2) | 3 = 11.
                Modelo m = super.modelo((v << 2) | q); // modelo girado desta variante e direção
                sozinha[v][q]   = m.sem("so_empilhada");
                // com outra cortina em cima, a vara e a amarra ficam só na de cima
                empilhada[v][q] = m.sem("vara").sem("amarra");
            }
        }
        // limites pelo modelo da meta 0
        ajustarLimites(0);
    }

    @Override
    public Modelo modelo(int meta) {
        // While the tables are still null, as during the parent constructor, the plain model of
        // the meta is used.
        return sozinha == null ? super.modelo(meta) : sozinha[variante(meta)][meta & 3];
    }

    /** Com outra cortina em cima, usa o modelo empilhado. */
    @Override
    public Modelo modelo(IBlockAccess w, int x, int y, int z) {
        int meta = w.func_72805_g(x, y, z);
        // Any curtain above counts, whatever its variant or direction.
        if (w.func_147439_a(x, y + 1, z) instanceof BlocoCortina) {
            return empilhada[variante(meta)][meta & 3];
        }
        return modelo(meta);
    }
}
