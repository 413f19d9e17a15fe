// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import paulscode.sound.SoundSystem;

/**
 * Tracks playing sounds in insertion order under generated ids and plays no audio; update ticks
 * each tickable sound and drops it once done.
 */
public class SoundManager {
    private final Map<String, ISound> field_148629_h = new LinkedHashMap<String, ISound>();
    private final Map<String, Integer> field_148624_n = new LinkedHashMap<String, Integer>();
    private final SoundSystem field_148620_e = new SoundSystem();
    private int counter;

    void play(ISound s) { if (!isPlaying(s)) field_148629_h.put("sound" + ++counter, s); }
    boolean isPlaying(ISound s) { return s != null && field_148629_h.containsValue(s); }
    List<ISound> playing() { return new ArrayList<ISound>(field_148629_h.values()); }

    void stop(ISound s) {
        for (Map.Entry<String, ISound> e : field_148629_h.entrySet())
            if (e.getValue() == s) { field_148629_h.remove(e.getKey()); field_148624_n.remove(e.getKey()); return; }
    }

    void update() {
        for (ISound s : playing()) {
            if (!(s instanceof ITickableSound)) continue;
            ((ITickableSound) s).func_73660_a();
            if (((ITickableSound) s).func_147667_k()) stop(s);
        }
    }
}
