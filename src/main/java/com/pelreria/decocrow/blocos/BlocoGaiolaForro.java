package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.modelo.Modelo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;

/**
 * Forro da gaiola: placa fina que avança sob as paredes de gaiola vizinhas.
 */
public class BlocoGaiolaForro extends BlocoMovel {

    /** Quanto o forro avança sob a parede, em pixels. */
    private static final int ENTRA = 7;

    /** Modelos já montados, por variante e paredes vizinhas. */
    private final Map<Integer, Modelo> prontos = new ConcurrentHashMap<Integer, Modelo>();

    public BlocoGaiolaForro(String modelo) {
        super(modelo, Material.field_151580_n, field_149779_h);
        this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 1 / 16.0F, 1.0F);
    }

    /** Bloco que conta como parede de gaiola. */
    static boolean parede(IBlockAccess w, int x, int y, int z) {
        Block b = w.func_147439_a(x, y, z);
        return b instanceof BlocoGaiola
                || b instanceof BlocoGaiolaPorta
                || (b instanceof BlocoPortaGrande
                        && ((BlocoPortaGrande) b).ehGaiola());
    }

    @Override
    public Modelo modelo(IBlockAccess w, int x, int y, int z) {
        int m = 0;
        if (parede(w, x, y, z - 1)) m |= 1;
        if (parede(w, x + 1, y, z)) m |= 2;
        if (parede(w, x, y, z + 1)) m |= 4;
        if (parede(w, x - 1, y, z)) m |= 8;
        int v = this.variante(w.func_72805_g(x, y, z));
        // Walls take bits 0 to 3 (0 to 15) and the variant sits above them, so keys never clash.
        int chave = (v << 4) | m;
        Modelo r = this.prontos.get(chave);
        if (r == null) {
            // Texture of face 1 of the first box in the variant's direction-0 model.
            String t = this.modelo(v << 2).caixas().get(0).textura(1);
            r = montar(m, t);
            this.prontos.put(chave, r);
        }
        return r;
    }

    /** Bits de parede: 1 norte, 2 leste, 4 sul, 8 oeste. */
    private static Modelo montar(int m, String t) {
        boolean n = (m & 1) != 0, l = (m & 2) != 0,
                s = (m & 4) != 0, o = (m & 8) != 0;
        Modelo r = new Modelo();
        // Placa cheia do próprio bloco.
        r.caixa(0, 0, 0, 16, 1, 16).todas(t);
        // Abas sob cada parede vizinha, sem a face de baixo nem a face que
        // encosta na placa.
        int x1 = l ? 16 + ENTRA : 16, z1 = s ? 16 + ENTRA : 16;
        if (n) {
            r.caixa(0, 0, -ENTRA, 16, 1, 0).todas(t).baixo(null)
                .face(3, null).naoSolida();
        }
        if (s) {
            r.caixa(0, 0, 16, 16, 1, z1).todas(t).baixo(null)
                .face(2, null).naoSolida();
        }
        if (o) {
            r.caixa(-ENTRA, 0, 0, 0, 1, 16).todas(t).baixo(null)
                .face(5, null).naoSolida();
        }
        if (l) {
            r.caixa(16, 0, 0, x1, 1, 16).todas(t).baixo(null)
                .face(4, null).naoSolida();
        }
        // Cantos entre duas paredes vizinhas.
        if (n && o) r.caixa(-ENTRA, 0, -ENTRA, 0, 1, 0).todas(t).baixo(null).naoSolida();
        if (n && l) r.caixa(16, 0, -ENTRA, x1, 1, 0).todas(t).baixo(null).naoSolida();
        if (s && o) r.caixa(-ENTRA, 0, 16, 0, 1, z1).todas(t).baixo(null).naoSolida();
        if (s && l) r.caixa(16, 0, 16, x1, 1, z1).todas(t).baixo(null).naoSolida();
        return r;
    }

    @Override
    public void func_149719_a(IBlockAccess w, int x, int y, int z) {
        // Bounds stay one pixel thick whatever the tabs. Tabs reach outside the block and take no
        // part in the bounds.
        this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 1 / 16.0F, 1.0F);
    }

    @Override
    public void func_149683_g() {
        this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 1 / 16.0F, 1.0F);
    }
}
