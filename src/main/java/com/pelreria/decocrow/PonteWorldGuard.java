/*
 * Asks a Bukkit-side WorldGuard, through reflection only, whether a player may build at a block
 * position. podeConstruir finds the Bukkit class once and fetches the server, the plugin manager
 * and the WorldGuard plugin. It then maps the Forge player to a Bukkit player and moves a clone of
 * that player's location to the target coordinates before calling canBuild. Any missing piece
 * along the way, and any thrown error, returns true, and only the first error is printed.
 */
package com.pelreria.decocrow;

import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Consulta o WorldGuard via reflexão, sem depender das classes do Bukkit
 * em tempo de compilação. Qualquer falha libera a construção.
 */
public final class PonteWorldGuard {
    private PonteWorldGuard() {}

    /**
     * bukkitProcurado makes the Class.forName attempt run once, even when the class is absent and
     * bukkit stays null.
     */
    private static Class<?> bukkit;
    private static boolean bukkitProcurado;
    private static boolean erroLogado;

    public static boolean podeConstruir(
            EntityPlayerMP p, int x, int y, int z) {
        try {
            Class<?> b = bukkit();
            if (b == null) return true;

            Object servidor = b.getMethod("getServer").invoke(null);
            if (servidor == null) return true;

            Object plugins = chamar(servidor, "getPluginManager");
            Object wg = plugins == null ? null : metodo(plugins, "getPlugin",
                    "WorldGuard").invoke(plugins, "WorldGuard");
            // A plugin reporting isEnabled false is treated as no plugin at all.
            if (wg == null || Boolean.FALSE.equals(chamar(wg, "isEnabled"))) {
                return true;
            }

            Object jogador = jogadorBukkit(b, p);
            if (jogador == null) return true;

            // The clone keeps the player's world while only x, y and z change, leaving the
            // player's own location object untouched.
            Object loc = chamar(chamar(jogador, "getLocation"), "clone");
            // Coordinates are boxed as Double so that metodo matches the setter's primitive double
            // parameter.
            metodo(loc, "setX", 0.0).invoke(loc, (double) x);
            metodo(loc, "setY", 0.0).invoke(loc, (double) y);
            metodo(loc, "setZ", 0.0).invoke(loc, (double) z);

            Object r = metodo(wg, "canBuild", jogador, loc)
                    .invoke(wg, jogador, loc);
            // Only an explicit Boolean false denies building; any other result allows it.
            return !(r instanceof Boolean) || (Boolean) r;
        } catch (Throwable t) {
            if (!erroLogado) {
                erroLogado = true;
                System.err.println(
                        "[DecoCrow] WorldGuard indisponivel, liberando: "
                                + t);
            }
            return true;
        }
    }

    private static Class<?> bukkit() {
        if (!bukkitProcurado) {
            bukkitProcurado = true;
            try {
                bukkit = Class.forName("org.bukkit.Bukkit");
            } catch (Throwable t) {
                bukkit = null;
            }
        }
        return bukkit;
    }

    private static Object jogadorBukkit(Class<?> b, EntityPlayerMP p)
            throws Exception {
        try {
            // The UUID lookup comes first. A null result, or a server without getPlayer(UUID),
            // falls back to the exact-name lookup.
            Object o = b.getMethod("getPlayer", UUID.class).invoke(null,
                    p.func_110124_au());
            if (o != null) return o;
        } catch (NoSuchMethodException ignorado) {
            // Sem getPlayer(UUID): busca pelo nome.
        }
        return b.getMethod("getPlayerExact", String.class).invoke(null,
                p.func_70005_c_());
    }

    private static Object chamar(Object alvo, String nome) throws Exception {
        return alvo == null ? null : metodo(alvo, nome).invoke(alvo);
    }

    /**
     * Returns the first public method whose name and argument count match and whose parameters
     * accept the given values. A primitive double needs a Double and an int needs an Integer,
     * other primitives never match, and null fits any reference type. When nothing fits it throws
     * NoSuchMethodException, which podeConstruir's catch turns into allowing; for example,
     * metodo(loc, "setX", 0.0) needs setX(double).
     */
    private static Method metodo(Object alvo, String nome,
            Object... args) throws NoSuchMethodException {
        for (Method m : alvo.getClass().getMethods()) {
            if (!m.getName().equals(nome)
                    || m.getParameterTypes().length != args.length) {
                continue;
            }
            boolean ok = true;
            Class<?>[] tipos = m.getParameterTypes();
            for (int i = 0; i < args.length && ok; i++) {
                Class<?> t = tipos[i];
                if (t.isPrimitive()) {
                    ok = t == double.class
                            ? args[i] instanceof Double
                            : t == int.class
                                    ? args[i] instanceof Integer
                                    : false;
                } else {
                    ok = args[i] == null || t.isInstance(args[i]);
                }
            }
            if (ok) return m;
        }
        throw new NoSuchMethodException(
                alvo.getClass().getName() + "." + nome);
    }
}
