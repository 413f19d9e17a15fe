// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.audio;

import java.util.List;
import net.minecraft.util.RegistrySimple;
import net.minecraft.util.ResourceLocation;

/**
 * Registers sound events by id and forwards play, stop and status calls to a manager; an
 * unregistered sound is silently not played.
 */
public class SoundHandler {
    private final RegistrySimple field_147697_e = new RegistrySimple();
    private final SoundManager field_147694_f = new SoundManager();

    public void registerSound(String id, SoundCategory category) {
        ResourceLocation l = new ResourceLocation(id);
        field_147697_e.func_82595_a(l, new SoundEventAccessorComposite(l, category));
    }

    public SoundEventAccessorComposite func_147680_a(ResourceLocation id) { return (SoundEventAccessorComposite) field_147697_e.func_82594_a(id); }
    public void func_147682_a(ISound s) { if (s != null && func_147680_a(s.getLocation()) != null) field_147694_f.play(s); }
    public void func_147683_b(ISound s) { field_147694_f.stop(s); }
    public boolean func_147692_c(ISound s) { return field_147694_f.isPlaying(s); }
    public void update() { field_147694_f.update(); }
    public List<ISound> playing() { return field_147694_f.playing(); }
}
