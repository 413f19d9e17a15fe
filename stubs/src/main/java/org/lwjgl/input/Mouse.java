// Stand-in for the LWJGL 2 class (not the real one): written from the mod's call sites.
package org.lwjgl.input;

public class Mouse {
    public static int eventDWheel;

    public static int getEventDWheel() { return eventDWheel; }
}
