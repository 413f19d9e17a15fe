/*
 * Keeps two separate lists of sound areas: the server one is loaded from a config file by
 * carregar, changed by salvar and remover (each rewriting the file through gravar), and serialized
 * by json for the network packets. The client list is replaced wholesale by receber and read
 * through cliente as a copy. All list access runs under the class lock, so these statics can be
 * called from different threads.
 */
package com.pelreria.decocrow.musica;

import com.pelreria.decocrow.rede.DecoRede;
import com.pelreria.decocrow.rede.PacoteAreasSom;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

import org.apache.commons.io.FileUtils;

/**
 * Areas de som: caixas no mundo, cada area com um som. No servidor a lista
 * vem de e vai para {@code config/decocrow/areas_som.json}; no cliente e so o
 * que o pacote trouxe.
 */
public final class AreasSom {

    /** Caixas por area. */
    public static final int MAX_CAIXAS = 64;
    /** Areas no servidor. */
    public static final int MAX_AREAS = 512;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final List<AreaSom> SERVIDOR = new ArrayList<>();
    private static final List<AreaSom> CLIENTE = new ArrayList<>();
    private static File arquivo;

    private AreasSom() {
    }

    // ---------------- servidor ----------------

    public static synchronized int carregar(File configDir) {
        // Until this runs, arquivo is null and gravar returns true without writing anything.
        arquivo = new File(new File(configDir, "decocrow"), "areas_som.json");
        // Clearing first means a missing or unreadable file leaves an empty server list rather
        // than stale entries.
        SERVIDOR.clear();
        if (arquivo.isFile())
            try {
                List<AreaSom> lista = GSON.fromJson(FileUtils.readFileToString(arquivo, "UTF-8"),
                        new TypeToken<List<AreaSom>>() {
                        }.getType());
                if (lista != null)
                    for (AreaSom a : lista)
                        if (valida(a))
                            SERVIDOR.add(a);
            } catch (Exception e) {
                System.err.println("[DecoCrow] areas_som.json ilegivel: " + e);
            }
        return SERVIDOR.size();
    }

    private static synchronized boolean gravar() {
        if (arquivo == null)
            return true;
        try {
            arquivo.getParentFile().mkdirs();
            // The full content is written to the temporary file before the original is deleted; if
            // the rename fails, a copy takes its place.
            File tmp = new File(arquivo.getPath() + ".tmp");
            FileUtils.writeStringToFile(tmp, GSON.toJson(SERVIDOR), "UTF-8");
            if (arquivo.exists())
                arquivo.delete();
            if (!tmp.renameTo(arquivo))
                FileUtils.copyFile(tmp, arquivo);
            tmp.delete();
            return true;
        } catch (Exception e) {
            System.err.println("[DecoCrow] nao gravou areas_som.json: " + e);
            return false;
        }
    }

    /** Recusa area sem id valido; corta e limita o resto para caber. */
    static boolean valida(AreaSom a) {
        // The id must hold 1 to 64 characters; every other field is repaired rather than rejected.
        if (a == null || a.id == null || a.id.isEmpty() || a.id.length() > 64)
            return false;
        if (a.nome == null)
            a.nome = "";
        if (a.nome.length() > 32)
            a.nome = a.nome.substring(0, 32);
        if (a.som == null)
            a.som = "";
        if (a.som.length() > 128)
            a.som = a.som.substring(0, 128);
        // Example: volume 1.5 becomes 1, and 0 becomes 0.05; priority is held to 0..9.
        a.volume = Math.max(0.05f, Math.min(1f, a.volume));
        a.prioridade = Math.max(0, Math.min(9, a.prioridade));
        if (a.caixas == null)
            a.caixas = new ArrayList<>();
        List<int[]> boas = new ArrayList<>();
        for (int[] b : a.caixas) {
            if (b == null || b.length != 6)
                continue;
            // Only the two y values (indices 1 and 4) are clamped to 0..255; x and z are kept as
            // given.
            b[1] = Math.max(0, Math.min(255, b[1]));
            b[4] = Math.max(0, Math.min(255, b[4]));
            boas.add(b);
            // Boxes that are null or not six long are skipped, and the first 64 valid boxes are
            // kept.
            if (boas.size() >= MAX_CAIXAS)
                break;
        }
        a.caixas = boas;
        return true;
    }

    public static synchronized boolean salvar(AreaSom a) {
        if (!valida(a))
            return false;
        // An existing id is replaced in place, even when the list is at MAX_AREAS; only a new id
        // is refused at that limit.
        for (int i = 0; i < SERVIDOR.size(); i++)
            if (SERVIDOR.get(i).id.equals(a.id)) {
                SERVIDOR.set(i, a);
                // The in-memory list has already changed, so false here means only that the file
                // was not updated.
                return gravar();
            }
        if (SERVIDOR.size() >= MAX_AREAS)
            return false;
        SERVIDOR.add(a);
        return gravar();
    }

    public static synchronized void remover(String id) {
        // An unknown id changes nothing and does not write the file.
        for (int i = 0; i < SERVIDOR.size(); i++)
            if (SERVIDOR.get(i).id.equals(id)) {
                SERVIDOR.remove(i);
                gravar();
                return;
            }
    }

    public static synchronized String json() {
        return GSON.toJson(SERVIDOR);
    }

    // ---------------- rede ----------------

    /** Manda a lista a um jogador. */
    public static void enviar(EntityPlayerMP jogador) {
        // json() takes the lock, but the send itself happens outside it.
        DecoRede.CANAL.sendTo(new PacoteAreasSom(json()), jogador);
    }

    /** Manda a lista a todos os jogadores. */
    public static void enviarATodos() {
        DecoRede.CANAL.sendToAll(new PacoteAreasSom(json()));
    }

    // ---------------- cliente ----------------

    public static synchronized List<AreaSom> cliente() {
        // Returns a copy so callers can iterate without holding the lock while receber replaces
        // the list.
        return new ArrayList<>(CLIENTE);
    }

    public static synchronized void receber(String json) {
        // Clearing first leaves an empty list when the packet cannot be parsed; received areas do
        // not go through valida.
        CLIENTE.clear();
        try {
            List<AreaSom> lista = GSON.fromJson(json, new TypeToken<List<AreaSom>>() {
            }.getType());
            if (lista != null)
                CLIENTE.addAll(lista);
        } catch (Exception e) {
            System.err.println("[DecoCrow] lista de areas ilegivel: " + e);
        }
    }

    public static synchronized void esquecerCliente() {
        CLIENTE.clear();
    }
}
