package com.pelreria.decocrow.blocos;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

// Dano das lâminas e dos pêndulos aos jogadores.
//
// A cada poucos ticks do servidor, cada jogador fora do modo criativo é
// testado contra as lâminas na sua coluna e contra pêndulos próximos. Uma
// carência por jogador impede golpes seguidos.
public class LaminasDano {

    public static final float DANO = 4f;
    public static final float DANO_PENDULO = 6f; // o arco dá uma varrida

    /**
     * Compared against the world's total time, so it counts ticks of the player's current world.
     */
    private static final int CARENCIA = 20;    // ticks entre lambadas do mesmo jogador
    private static final int INTERVALO = 2;    // ticks entre varridas
    private static final int ALCANCE_PENDULO = 4; // raio horizontal de busca de pêndulos
    public static final DamageSource LAMINA =
            new DamageSource("decocrow.laminas").func_76348_h();

    /**
     * Keyed by player name, so the cooldown survives a reconnect. Only players who were hit get an
     * entry.
     */
    private final Map<String, Long> ultimo = new HashMap<String, Long>();
    private int contador;

    @SubscribeEvent
    public void aoTick(TickEvent.ServerTickEvent evento) {
        // Counting only the END phase gives one count per server tick; with INTERVALO 2, sweeps
        // happen every second tick.
        if (evento.phase != TickEvent.Phase.END) return;
        if (++contador < INTERVALO) return;
        contador = 0;

        MinecraftServer srv = MinecraftServer.func_71276_C();
        if (srv == null) return;

        for (Object o : srv.func_71203_ab().field_72404_b) {
            EntityPlayerMP p = (EntityPlayerMP) o;
            // Creative and dead players are never tested.
            if (p.field_71075_bZ.field_75098_d || p.field_70128_L) continue;
            espetar(p);
        }
    }

    private void espetar(EntityPlayer jogador) {
        World mundo = jogador.field_70170_p;
        long agora = mundo.func_82737_E();

        // Carência: não leva dois golpes seguidos.
        Long antes = ultimo.get(jogador.func_70005_c_());
        // Example: hit at time 1000, the next hit is possible from 1020.
        if (antes != null && agora - antes < CARENCIA) return;

        int x = MathHelper.func_76128_c(jogador.field_70165_t);
        int z = MathHelper.func_76128_c(jogador.field_70161_v);
        // The +0.01 keeps a player standing exactly on a block top from rounding down into the
        // floor block.
        int py = MathHelper.func_76128_c(jogador.field_70121_D.field_72338_b + 0.01);

        // Varre a coluna do jogador, de um bloco abaixo dos pés até dois
        // acima.
        for (int y = py - 1; y <= py + 2; y++) {
            Block b = mundo.func_147439_a(x, y, z);
            if (!(b instanceof BlocoLaminas)) continue;
            BlocoLaminas lam = (BlocoLaminas) b;
            int meta = mundo.func_72805_g(x, y, z);
            if (!lam.machuca(mundo, meta)) continue; // essa lâmina não fere agora
            AxisAlignedBB caixa = lam.caixaDeDano(x, y, z, meta);
            if (caixa.func_72326_a(jogador.field_70121_D)) {
                jogador.func_70097_a(LAMINA, DANO);
                mundo.func_72908_a(x + 0.5, y + 0.5, z + 0.5, "random.break", 0.7F, 1.6F);
                ultimo.put(jogador.func_70005_c_(), agora);
                // Only one blade hit per sweep, and pendulums are not checked after it.
                return;
            }
        }

        // Pêndulo: procura blocos base do chão do jogador até cinco blocos
        // acima; se achar, dá uma única varrida por pêndulo.
        pendulo(jogador, mundo, x, py, z, agora);
    }

    /** Achou pêndulo perto? Varre a fase do braço e, se o arco corta o
     *  jogador, dá o talho e empurra na direção da varrida. */
    private boolean pendulo(EntityPlayer jogador, World mundo, int x, int y, int z, long agora) {
        // The search covers 9 × 9 columns and six layers from the player's floor level up, which
        // is 486 block lookups per player per sweep.
        for (int dy = 0; dy <= 5; dy++)
            for (int dx = -ALCANCE_PENDULO; dx <= ALCANCE_PENDULO; dx++)
                for (int dz = -ALCANCE_PENDULO; dz <= ALCANCE_PENDULO; dz++) {
                    int bx = x + dx, by = y + dy, bz = z + dz;
                    Block b = mundo.func_147439_a(bx, by, bz);
                    if (!(b instanceof BlocoPendulo)) continue;
                    int meta = mundo.func_72805_g(bx, by, bz);
                    if (varreu(bx, by, bz, meta, agora, jogador)) {
                        jogador.func_70097_a(LAMINA, DANO_PENDULO);
                        // Joga o jogador na direção da varrida (no plano) e dá um
                        // ganhinho de altura.
                        double[] d = BlocoPendulo.empurrao(agora, meta);
                        // The push is 1.1 times the swing direction horizontally, plus 0.42
                        // upward.
                        jogador.func_70024_g(d[0] * 1.1, 0.42, d[1] * 1.1);
                        // Marks the velocity as changed so the push reaches the client.
                        jogador.field_70133_I = true;
                        mundo.func_72908_a(bx + 0.5, by + 0.5, bz + 0.5,
                                "random.break", 0.9F, 0.8F);
                        ultimo.put(jogador.func_70005_c_(), agora);
                        return true;
                    }
                }
        return false;
    }

    /** O arco corta o jogador? Testa quatro raios do braço, de 0,5 em 0,5
     *  blocos, na fase de INTERVALO ticks atrás, contra a hitbox um pouco
     *  alargada. */
    private static boolean varreu(int x, int y, int z, int meta, long agora, EntityPlayer jogador) {
        // The hitbox is grown 0.2 horizontally and 0.1 vertically.
        AxisAlignedBB corpo = jogador.field_70121_D.func_72314_b(0.2, 0.1, 0.2);
        for (int i = 1; i <= 4; i++)
            if (BlocoPendulo.corta(x, y, z, meta, agora - INTERVALO, i * 0.5f, corpo)) return true;
        return false;
    }

}
