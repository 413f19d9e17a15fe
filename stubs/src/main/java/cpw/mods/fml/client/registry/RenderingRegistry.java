// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package cpw.mods.fml.client.registry;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;

/**
 * Registering only records handlers in these public maps, keyed by render id or entity class;
 * RenderManager here looks renderers up in entityRenderers.
 */
public class RenderingRegistry {
    public static final Map<Integer, ISimpleBlockRenderingHandler> blockHandlers = new HashMap<Integer, ISimpleBlockRenderingHandler>();
    public static final Map<Class<? extends Entity>, Render> entityRenderers = new HashMap<Class<? extends Entity>, Render>();
    private static int nextRenderId = 42;

    public static int getNextAvailableRenderId() { return nextRenderId++; }
    public static void registerBlockHandler(ISimpleBlockRenderingHandler handler) { blockHandlers.put(handler.getRenderId(), handler); }
    public static void registerEntityRenderingHandler(Class<? extends Entity> entity, Render renderer) { entityRenderers.put(entity, renderer); }
}
