package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.modelo.Modelo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Grade de forro da gaiola, embaixo ou no alto do bloco, que avança sob as
 * paredes de gaiola vizinhas.
 */
public class BlocoGaiolaForroGrade extends BlocoMovel {

    /** Quanto a grade avança sob a parede, em pixels. */
    private static final int ENTRA = 7;

    /** Barras dentro do bloco: início e fim, em pixels. */
    private static final int[][] DENTRO = { { 1, 2 }, { 4, 5 }, { 7, 9 }, { 11, 12 }, { 14, 15 } };
    /** Barras extras quando há parede antes ou depois no eixo. */
    private static final int[][] ANTES = { { -7, -6 }, { -5, -4 }, { -2, -1 } };
    /**
     * The extra bars reach up to 7 pixels under the neighbouring wall, the same as ENTRA.
     */
    private static final int[][] DEPOIS = { { 17, 18 }, { 20, 21 }, { 22, 23 } };

    /** Modelos já montados, por variante, altura e paredes vizinhas. */
    private final Map<Integer, Modelo> prontos = new ConcurrentHashMap<Integer, Modelo>();

    public BlocoGaiolaForroGrade(String modelo) {
        super(modelo, Material.field_151573_f, field_149777_j);
        this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 1 / 8.0F, 1.0F);
    }

    /** Bit 0 do meta: grade no alto do bloco. */
    private static boolean alto(int meta) {
        return (meta & 1) != 0;
    }

    @Override
    public Modelo modelo(IBlockAccess w, int x, int y, int z) {
        int m = 0;
        if (BlocoGaiolaForro.parede(w, x, y, z - 1)) m |= 1;
        if (BlocoGaiolaForro.parede(w, x + 1, y, z)) m |= 2;
        if (BlocoGaiolaForro.parede(w, x, y, z + 1)) m |= 4;
        if (BlocoGaiolaForro.parede(w, x - 1, y, z)) m |= 8;
        int meta = w.func_72805_g(x, y, z);
        int v = this.variante(meta);
        boolean alto = alto(meta);
        // Layout: bits 0 to 3 are walls, bit 4 is high, and the variant sits from bit 5 up.
        int chave = (v << 5) | (alto ? 0x10 : 0) | m;
        Modelo r = this.prontos.get(chave);
        if (r == null) {
            // The texture name comes from the variant's name.
            r = montar(m, alto, "gaiola/metal_" + variantes()[v]);
            this.prontos.put(chave, r);
        }
        return r;
    }

    /** Barras de um eixo, com as extras nos lados que têm parede. */
    private static List<int[]> posicoes(boolean antes, boolean depois) {
        List<int[]> p = new ArrayList<int[]>();
        if (antes) for (int[] a : ANTES) p.add(a);
        for (int[] a : DENTRO) p.add(a);
        if (depois) for (int[] a : DEPOIS) p.add(a);
        return p;
    }

    /**
     * Duas camadas de barras cruzadas; uma caixa sem textura cobre o bloco
     * para a colisão.
     */
    private static Modelo montar(int m, boolean alto, String t) {
        boolean n = (m & 1) != 0, l = (m & 2) != 0,
                s = (m & 4) != 0, o = (m & 8) != 0;
        // Two one-pixel layers, 14 to 15 and 15 to 16 when high, or 0 to 1 and 1 to 2 when low.
        int y = alto ? 14 : 0; // no alto, ocupa os dois últimos pixels
        // Onde há parede, as barras avançam por baixo dela.
        int x0 = o ? -ENTRA : 0, x1 = l ? 16 + ENTRA : 16;
        int z0 = n ? -ENTRA : 0, z1 = s ? 16 + ENTRA : 16;
        Modelo r = new Modelo();
        // Lower layer: bars run along z and are spread across x. Extras are added on the west side
        // when there is a west wall and on the east side when there is an east wall.
        for (int[] p : posicoes(o, l)) {
            r.caixa(p[0], y, z0, p[1], y + 1, z1).todas(t).naoSolida();
        }
        // The upper layer runs along x and gets its extras from the north and south walls.
        for (int[] p : posicoes(n, s)) {
            r.caixa(x0, y + 1, p[0], x1, y + 2, p[1]).todas(t).naoSolida();
        }
        // Covers the block's two-pixel slab. The bars that reach past it add no solid part.
        r.caixa(0, y, 0, 16, y + 2, 16); // sem textura
        return r;
    }

    /** Clicar embaixo de um bloco, ou na metade de cima de um lado, põe a grade no alto. */
    @Override
    public int func_149660_a(World w, int x, int y, int z, int lado,
                             float hx, float hy, float hz, int meta) {
        // A click on a block's underside (side 0) places the grid high. A click on a top face
        // places it low. On a wall, the hit height decides.
        boolean cima = lado == 0 || (lado != 1 && hy > 0.5F);
        return cima ? 1 : 0;
    }

    @Override
    public void func_149689_a(World w, int x, int y, int z,
                              EntityLivingBase quem, ItemStack stack) {
        int alto = w.func_72805_g(x, y, z) & 1;
        // Item damage is clamped to the variant range, and a null stack gives variant 0. Meta: the
        // variant sits from bit 2 up, and bit 0 is the height chosen at placement.
        int v = stack == null ? 0 : Math.max(0, Math.min(variantes().length - 1, stack.func_77960_j()));
        w.func_72921_c(x, y, z, (v << 2) | alto, 2);
    }

    @Override
    public void func_149719_a(IBlockAccess w, int x, int y, int z) {
        if (alto(w.func_72805_g(x, y, z))) {
            // Bounds follow the height bit. When high they are the top two pixels, from 7/8 to 1.
            this.func_149676_a(0.0F, 7 / 8.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        } else {
            this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 1 / 8.0F, 1.0F);
        }
    }

    @Override
    public void func_149683_g() {
        // Without a position, the low bounds are used.
        this.func_149676_a(0.0F, 0.0F, 0.0F, 1.0F, 1 / 8.0F, 1.0F);
    }
}
