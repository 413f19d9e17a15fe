// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.command;

import java.util.List;

public interface ICommand extends Comparable {
    String func_71517_b();
    String func_71518_a(ICommandSender sender);
    List getCommandAliases();
    void func_71515_b(ICommandSender sender, String[] args);
    boolean func_71519_b(ICommandSender sender);
    List func_71516_a(ICommandSender sender, String[] args);
}
