package com.pelreria.decocrow;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/**
 * Quem pode usar os blocos da decoração.
 *
 *  - Admin: jogador em modo criativo E opped no servidor.
 *  - Jogador normal: só onde o WorldGuard permitir construir. Se o
 *    WorldGuard não existir ou falhar, a posição é liberada.
 */
public final class DecoPermissao {
    private DecoPermissao() {}

    /** Usar um bloco na posição dada. */
    public static boolean podeUsar(
            EntityPlayer jogador, int x, int y, int z) {
        if (!(jogador instanceof EntityPlayerMP)) return false;
        if (podeEditar(jogador)) return true;

        return PonteWorldGuard.podeConstruir(
                (EntityPlayerMP) jogador, x, y, z);
    }

    /** Editar a decoração em qualquer lugar. */
    public static boolean podeEditar(EntityPlayer jogador) {
        if (!(jogador instanceof EntityPlayerMP)
                || !jogador.field_71075_bZ.field_75098_d) {
            return false;
        }
        MinecraftServer servidor = MinecraftServer.func_71276_C();
        return servidor != null
                && servidor.func_71203_ab()
                        .func_152596_g(jogador.func_146103_bH());
    }
}
