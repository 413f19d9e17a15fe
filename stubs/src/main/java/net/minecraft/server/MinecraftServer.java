// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.WorldServer;

public class MinecraftServer implements ICommandSender {
    private static MinecraftServer last;
    public WorldServer world;
    public final File dataDir;
    public final Map<String, ICommand> commands = new TreeMap<String, ICommand>();
    public final List<IChatComponent> chat = new ArrayList<IChatComponent>();
    private final ServerConfigurationManager players = new ServerConfigurationManager();

    public MinecraftServer(File dataDir) {
        this.dataDir = dataDir;
        last = this;
        world = new WorldServer(this);
    }

    public static MinecraftServer func_71276_C() { return last; }
    public ServerConfigurationManager func_71203_ab() { return players; }

    public void registerCommand(ICommand c) {
        commands.put(c.func_71517_b(), c);
        List aliases = c.getCommandAliases();
        // An alias overwrites whatever command is already stored under that word, even a command
        // registered by that name; in Minecraft the command handler does not let an alias displace
        // a command's own name.
        if (aliases != null) for (Object a : aliases) commands.put((String) a, c);
    }

    public void executeCommand(ICommandSender sender, String line) {
        line = line.trim();
        String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" ");
        ICommand c = commands.get(words[0]);
        if (c == null) {
            sender.func_145747_a(new ChatComponentTranslation("commands.generic.notFound"));
        } else if (!c.func_71519_b(sender)) {
            sender.func_145747_a(new ChatComponentTranslation("commands.generic.permission"));
        } else {
            try {
                c.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
            } catch (WrongUsageException e) {
                sender.func_145747_a(new ChatComponentTranslation(e.getMessage(), e.args()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                sender.func_145747_a(new ChatComponentTranslation("commands.generic.exception"));
            }
        }
    }

    /**
     * Messages sent to the server are only collected in the chat list here, where Minecraft's
     * server writes them to its log.
     */
    public void func_145747_a(IChatComponent message) { chat.add(message); }
    public boolean func_70003_b(int level, String command) { return true; }
    public String func_70005_c_() { return "Server"; }
}
