package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.modelo.Modelo;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;

/**
 * Balaustre que se conecta aos vizinhos: cada direção ligada acrescenta um
 * braço ao pilar. Em linha reta (N+S ou L+O) o pilar some.
 */
public class BlocoBalaustre extends BlocoMovel
{
    // Máscara de direções ligadas.
    private static final int N = 1, L = 2, S = 4, O = 8;

    // {dx, dz} de cada direção.
    private static final int[][] LADO = {{0, -1}, {1, 0}, {0, 1}, {-1, 0}};

    private final Modelo[][] montado;
    private final Modelo[] item;

    public BlocoBalaustre(String id, Material material, Block.SoundType som)
    {
        super(id, material, som);

        int n = variantes().length;
        montado = new Modelo[n][16];
        item = new Modelo[n];

        for (int v = 0; v < n; v++)
        {
            Modelo base = super.modelo(v << 2);
            Modelo pilar = base.so("pilar");
            Modelo braco = base.so("braco");
            Modelo resto = base.so("sem_pilar");

            for (int m = 0; m < 16; m++)
            {
                // Em linha reta não há pilar; entra a parte sem pilar.
                boolean temPilar = m != (N | S) && m != (L | O);
                Modelo r = temPilar ? pilar : new Modelo();

                for (int d = 0; d < 4; d++)
                {
                    if ((m & (1 << d)) != 0)
                    {
                        r = r.mais(braco.girado(d));

                        if (!temPilar)
                        {
                            r = r.mais(resto.girado(d));
                        }
                    }
                }

                montado[v][m] = r;
            }

            // O item mostra o pilar com braços para leste e oeste.
            item[v] = pilar.mais(braco.girado(1)).mais(braco.girado(3));
        }

        ajustarLimites(montado[0][0]);
    }

    @Override
    public Modelo modelo(int meta)
    {
        return montado == null ? super.modelo(meta) : montado[variante(meta)][0];
    }

    @Override
    public Modelo modeloItem(int dano)
    {
        return item[dano >= 0 && dano < item.length ? dano : 0];
    }

    @Override
    public Modelo modelo(IBlockAccess mundo, int x, int y, int z)
    {
        int m = 0;

        for (int d = 0; d < 4; d++)
        {
            if (liga(mundo, x + LADO[d][0], y, z + LADO[d][1]))
            {
                m |= 1 << d;
            }
        }

        return montado[variante(mundo.func_72805_g(x, y, z))][m];
    }

    private boolean liga(IBlockAccess mundo, int x, int y, int z)
    {
        Block b = mundo.func_147439_a(x, y, z);
        return ligaCom(b)
               || b.func_149688_o().func_76218_k() && b.func_149686_d();
    }

    /** Blocos com que esta família se conecta. */
    protected boolean ligaCom(Block b)
    {
        return b instanceof BlocoBalaustre && !(b instanceof BlocoGaiola);
    }
}
