/*
 * Handles /areasom with two subcommands. reload re-reads the server area list from the config
 * folder given at construction, broadcasts it to all players and reports the count. listar
 * serializes the current server list through AreasSom.json, parses it back and prints one chat
 * line per area.
 */
package com.pelreria.decocrow.musica;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.util.ChatComponentText;

/**
 * {@code /areasom reload} rele o {@code areas_som.json} e manda a lista a
 * todos; {@code /areasom listar} mostra as areas do servidor.
 */
public class ComandoAreaSom extends CommandBase {

    private final File configDir;

    public ComandoAreaSom(File configDir) {
        this.configDir = configDir;
    }

    @Override
    public String func_71517_b() {
        return "areasom";
    }

    @Override
    public String func_71518_a(ICommandSender emissor) {
        return "/areasom <reload|listar>";
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public void func_71515_b(ICommandSender emissor, String[] args) {
        if (args.length == 0)
            throw new WrongUsageException(func_71518_a(emissor), new Object[0]);
        // The match ignores case, so "RELOAD" and "Listar" also work; any other word raises the
        // usage error.
        if (args[0].equalsIgnoreCase("reload")) {
            // A missing or unreadable file still yields a count, possibly 0, and that empty list
            // is broadcast.
            int total = AreasSom.carregar(configDir);
            AreasSom.enviarATodos();
            emissor.func_145747_a(new ChatComponentText("\u00a7a[Areas de som] " + total + " area(s) lida(s) e enviada(s)."));
        } else if (args[0].equalsIgnoreCase("listar")) {
            // Reading back through JSON gives a snapshot taken under AreasSom's lock, instead of
            // touching the live list; valida has already made nome, som and caixas non-null, so
            // gson writes those keys for every area.
            JsonArray lista = new JsonParser().parse(AreasSom.json()).getAsJsonArray();
            if (lista.size() == 0)
                emissor.func_145747_a(new ChatComponentText("\u00a77[Areas de som] nenhuma area."));
            for (JsonElement el : lista) {
                JsonObject o = el.getAsJsonObject();
                emissor.func_145747_a(new ChatComponentText("\u00a7f" + o.get("nome").getAsString()
                        + "\u00a77 (dim " + o.get("dimensao").getAsInt()
                        + ", prio " + o.get("prioridade").getAsInt()
                        + ", " + o.getAsJsonArray("caixas").size() + " caixa(s)) \u00a78"
                        + o.get("som").getAsString()));
            }
        } else
            throw new WrongUsageException(func_71518_a(emissor), new Object[0]);
    }

    @Override
    public List func_71516_a(ICommandSender emissor, String[] args) {
        // Only the first argument gets suggestions, drawn from the two subcommand words; later
        // positions return null.
        return args.length == 1 ? func_71530_a(args, new String[] { "reload", "listar" }) : null;
    }
}
