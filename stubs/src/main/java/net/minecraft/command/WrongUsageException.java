// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.command;

public class WrongUsageException extends RuntimeException {
    private final Object[] args;
    public WrongUsageException(String key, Object... args) { super(key); this.args = args; }
    public Object[] args() { return args; }
}
