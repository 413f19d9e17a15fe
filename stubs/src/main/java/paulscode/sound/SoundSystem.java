// Stand-in for the paulscode SoundSystem library class (not the real one): written from the mod's call sites.
package paulscode.sound;

public class SoundSystem {
    public void removeSource(String name) {}
}
