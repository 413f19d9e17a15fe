/*
 * Checks the trap blocks' rules directly, plus two fireball behaviours on the shared server. The
 * rules are the blade state for each step and phase, each blade block's damage box, the pendulum's
 * hit test and push vector, what a fireball flies through, and the spitter stopping at 32 balls.
 * BlocoLaminas and BlocoPendulo statics are called with plain numbers; the two world tests place
 * blocks near x 1000 and x 2000 so they stay apart.
 */
package com.pelreria.decocrow;

import static org.junit.Assert.*;

import com.pelreria.decocrow.blocos.*;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;
import org.junit.Test;

/** Rules under E1-E5: blade cycle and boxes, pendulum geometry, fireball walls, the spitter's ball limit. */
public class ArmadilhasRegrasTest extends Armadilhas {

    static AxisAlignedBB caixa(double x0, double y0, double z0, double x1, double y1, double z1) {
        return AxisAlignedBB.func_72330_a(x0, y0, z0, x1, y1, z1);
    }

    @Test
    public void E1_cicloDasLaminasPorPassoEFase() {
        // For every phase and step, estado(t, fase | 8) must equal the expected state at t + 8 *
        // fase, so each phase shifts the cycle by eight steps; for example, fase 2 and t 5 must
        // match step 21.
        for (int fase = 0; fase < 4; fase++)
            for (int t = 0; t < 32; t++)
                assertEquals(E1LaminasTest.estadoEsperado(t + 8 * fase), BlocoLaminas.estado(t, fase | 8));
        // A negative step with metadata 0 gives SAINDO.
        assertEquals(BlocoLaminas.SAINDO, BlocoLaminas.estado(-1, 0));
        // 3 << 2 | 1 is 13, and estadoGravado(13) must give ESTENDIDA.
        assertEquals(BlocoLaminas.ESTENDIDA, BlocoLaminas.estadoGravado(3 << 2 | 1));
    }

    @Test
    public void E2_caixaDeDanoPorOrigem() {
        // For a block at 1, 2, 3, the floor blade's box covers the cell but stops 0.05 below its
        // top, the ceiling blade's box starts 0.05 above its bottom, and the wall blade's box
        // fills the whole cell.
        assertEquals("box[1.0, 2.0, 3.0 -> 2.0, 2.95, 4.0]",
                ((BlocoLaminas) DecoBlocos.laminasChao).caixaDeDano(1, 2, 3, 0).toString());
        assertEquals("box[1.0, 2.05, 3.0 -> 2.0, 3.0, 4.0]",
                ((BlocoLaminas) DecoBlocos.laminasTeto).caixaDeDano(1, 2, 3, 0).toString());
        assertEquals("box[1.0, 2.0, 3.0 -> 2.0, 3.0, 4.0]",
                ((BlocoLaminas) DecoBlocos.laminasParede).caixaDeDano(1, 2, 3, 0).toString());
    }

    @Test
    public void E3_penduloCortaEEmpurrao() {
        // Test boxes around a pendulum at the origin: one about two blocks below, one about two
        // blocks toward negative z, and one about three blocks toward positive x.
        AxisAlignedBB baixo = caixa(0.4, -2, 0.4, 0.6, -1.8, 0.6), norte = caixa(0.4, -0.5, -2.1, 0.6, -0.3, -1.8),
                leste = caixa(2.8, -0.5, 0.4, 3.1, -0.3, 0.6);
        assertTrue(BlocoPendulo.corta(0, 0, 0, 0, 0, 0, baixo));
        // Changing the fifth argument from 0 to 10 stops the lower box from being cut, while the
        // negative-z box is cut with 10, with 5, 5 and with 4 in the fourth argument.
        assertFalse(BlocoPendulo.corta(0, 0, 0, 0, 10, 0, baixo));
        assertTrue(BlocoPendulo.corta(0, 0, 0, 0, 10, 0, norte));
        assertTrue(BlocoPendulo.corta(0, 0, 0, 0, 5, 5, norte));
        assertTrue(BlocoPendulo.corta(0, 0, 0, 4, 0, 0, norte));
        assertFalse(BlocoPendulo.corta(0, 0, 0, 1, 10, 0, norte));
        assertTrue(BlocoPendulo.corta(0, 0, 0, 1, 10, 0, leste));

        // empurrao returns two values compared with zero tolerance: (0, 0) gives 0, -1; (0, 1)
        // gives 1, 0; and both (10, 0) and (0, 4) give 0, 1.
        assertArrayEquals(new double[] {0, -1}, BlocoPendulo.empurrao(0, 0), 0);
        assertArrayEquals(new double[] {1, 0}, BlocoPendulo.empurrao(0, 1), 0);
        assertArrayEquals(new double[] {0, 1}, BlocoPendulo.empurrao(10, 0), 0);
        assertArrayEquals(new double[] {0, 1}, BlocoPendulo.empurrao(0, 4), 0);
    }

    @Test
    public void E5_bolaAtravessaLiquidoPlantaELuzMasNaoParede() {
        // Anonymous blocks of liquid and plant material; the plant returns a null collision box,
        // so it has no solid box to hit.
        Block agua = new Block(Material.field_151586_h) { };
        Block planta = new Block(Material.field_151585_k) {
            public AxisAlignedBB func_149668_a(World w, int x, int y, int z) { return null; }
        };
        w.func_147465_d(1002, 64, 0, agua, 0, 3);
        w.func_147465_d(1004, 64, 0, planta, 0, 3);
        w.func_147465_d(1006, 64, 0, DecoBlocos.luz, 0, 3);
        w.func_147465_d(1009, 64, 0, Blocks.field_150348_b, 0, 3);
        // The ball starts at x 1000.5 moving toward +x. It must pass the water at 1002, the plant
        // at 1004 and DecoBlocos.luz at 1006, then be dead with x between 1008 and 1009, just
        // short of the stone at 1009.
        EntityBolaDeFogo b = new EntityBolaDeFogo(w, 1000.5, 64.5, 0.5, 1, 0, 0, 5F);
        w.func_72838_d(b);
        l.tick(12);
        assertTrue(b.field_70128_L);
        assertTrue(b.field_70165_t > 1008 && b.field_70165_t < 1009);
    }

    @Test
    public void E4_cuspidorParaCom32Bolas() {
        // A survival player five blocks from the spitter places it at 2000, 64, 0.
        EntityPlayerMP p = jogador("Regras", false, 1995.5, 64, 0.5);
        por(p, DecoBlocos.cuspidor, 2000, 64, 0);
        EntityBolaDeFogo ultima = null;
        // Adds 32 balls by hand, 8 blocks off in x and z, before waiting. No new ball appears in
        // 41 ticks, but after one is removed a new one does, so 32 live balls stop the spitter.
        for (int i = 0; i < 32; i++)
            w.func_72838_d(ultima = new EntityBolaDeFogo(w, 2008.5, 68.5, 8.5, 0, 0, 0, 5F));
        l.tick(1);
        assertNull(novaBola(41));
        ultima.func_70106_y();
        assertNotNull(novaBola(41));
    }
}
