// Stand-in for the Forge 1.7.10 host class (not the real one): written from the mod's call sites.
package net.minecraftforge.common;

import cpw.mods.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
