// Stand-in for the LWJGL 2 class (not the real one): written from the mod's call sites.
package org.lwjgl.input;

import java.util.HashSet;
import java.util.Set;

public class Keyboard {
    public static final int KEY_ESCAPE = 1, KEY_TAB = 15, KEY_RETURN = 28, KEY_UP = 200, KEY_DOWN = 208;
    public static final Set<Integer> down = new HashSet<Integer>();
    public static boolean repeatEvents;

    public static void enableRepeatEvents(boolean enable) { repeatEvents = enable; }
    public static boolean isKeyDown(int key) { return down.contains(key); }
}
