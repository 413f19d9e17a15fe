// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.client.audio;

import net.minecraft.client.Minecraft;
import net.minecraft.server.gui.IUpdatePlayerListBox;
import net.minecraft.util.ResourceLocation;

public class MusicTicker implements IUpdatePlayerListBox {
    private ISound field_147678_c;
    private int field_147676_d = 100;

    /** Each client tick: forgets music that stopped; when the timer runs out, plays the game music. */
    public void func_73660_a() {
        SoundHandler h = Minecraft.func_71410_x().func_147118_V();
        if (field_147678_c != null && !h.func_147692_c(field_147678_c)) field_147678_c = null;
        if (field_147678_c != null || --field_147676_d > 0) return;
        field_147678_c = new PositionedSound(new ResourceLocation("music.game")) { };
        h.func_147682_a(field_147678_c);
        field_147676_d = 12000;
    }
}
