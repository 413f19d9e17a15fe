// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Defaults to permission level 4; tab completion keeps the options that start with the last
 * argument, ignoring case.
 */
public abstract class CommandBase implements ICommand {
    public int func_82362_a() { return 4; }
    public List getCommandAliases() { return null; }
    public boolean func_71519_b(ICommandSender sender) { return sender.func_70003_b(func_82362_a(), func_71517_b()); }
    public List func_71516_a(ICommandSender sender, String[] args) { return null; }
    public int compareTo(Object o) { return func_71517_b().compareTo(((ICommand) o).func_71517_b()); }

    public static List func_71530_a(String[] args, String... options) {
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
        List found = new ArrayList();
        for (String o : options) if (o.toLowerCase().startsWith(last)) found.add(o);
        return found;
    }
}
