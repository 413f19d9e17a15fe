// Stand-in for the paulscode SoundSystem library class (not the real one): written from the mod's call sites.
package paulscode.sound;

import java.util.ArrayList;
import java.util.List;

public class SoundSystem {
    public final List<String> calls = new ArrayList<String>();

    public void removeSource(String name) { calls.add("removeSource " + name); }
}
