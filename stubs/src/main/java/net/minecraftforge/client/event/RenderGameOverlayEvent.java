// Stand-in for the Forge 1.7.10 host class (not the real one): written from the mod's call sites.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {
    public final float partialTicks;
    public final ElementType type;

    public RenderGameOverlayEvent(float partialTicks, ElementType type) { this.partialTicks = partialTicks; this.type = type; }

    public enum ElementType { ALL, HELMET }

    public static class Post extends RenderGameOverlayEvent {
        public Post(float partialTicks, ElementType type) { super(partialTicks, type); }
    }
}
