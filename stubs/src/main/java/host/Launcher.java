// Stand-in for the FML 1.7.10 loader and server start-up (not the real one): written from the mod's call sites.
package host;

import com.mojang.authlib.GameProfile;
import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundCategory;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

public class Launcher {
    private static final String MOD_CLASS = "com.pelreria.decocrow.DecoCrow";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** The few vanilla sound ids (with their categories) the runs need from the client's sound registry. */
    private static final String[][] SOUNDS = { { "music.game", "MUSIC" }, { "records.cat", "RECORDS" },
            { "ambient.cave.cave", "AMBIENT" }, { "note.pling", "RECORDS" } };

    public final Side side;
    public final MinecraftServer server;
    public final WorldServer world;
    public final Object mod;
    public final Minecraft mc;
    public final WorldClient clientWorld;
    /** Client: the block texture atlas, where every block registers its icons once the mod is initialised. */
    public final TextureMap icons = new TextureMap();
    private final String modId;

    private Launcher(Side side, File workDir) throws ReflectiveOperationException {
        this.side = side;
        FMLCommonHandler.instance().bus().clear();
        MinecraftForge.EVENT_BUS.clear();
        NetworkRegistry.INSTANCE.guiHandlers.clear();
        Class<?> type = Class.forName(MOD_CLASS);
        Mod info = type.getAnnotation(Mod.class);
        if (info == null) throw new IllegalStateException(MOD_CLASS + " has no @Mod");
        modId = info.modid();
        GameRegistry.activeModId = modId;
        mod = type.getDeclaredConstructor().newInstance();
        for (Field f : type.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            if (f.isAnnotationPresent(Mod.Instance.class)) f.set(null, mod);
            SidedProxy proxy = f.getAnnotation(SidedProxy.class);
            if (proxy != null) f.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).getDeclaredConstructor().newInstance());
        }
        server = new MinecraftServer(workDir);
        world = server.world;
        if (side == Side.CLIENT) {
            mc = new Minecraft();
            for (String[] s : SOUNDS) mc.func_147118_V().registerSound(s[0], SoundCategory.valueOf(s[1]));
            clientWorld = mc.field_71441_e = new WorldClient(world);
        } else {
            mc = null;
            clientWorld = null;
        }
        File config = new File(workDir, "config");
        config.mkdirs();
        lifecycle(new FMLPreInitializationEvent(config));
        lifecycle(new FMLInitializationEvent());
        Class.forName("net.minecraft.init.Blocks"); // the vanilla blocks are registered before any icon is
        if (mc != null) icons.registerBlockIcons();
        // Only the pre-init, init and server-starting events reach the mod here; FML also sends
        // post-init and load-complete events, and server about-to-start and started events.
        lifecycle(new FMLServerStartingEvent(server));
    }

    public static Launcher start(Side side, File workDir) {
        Launcher l;
        try {
            l = new Launcher(side, workDir);
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot load " + MOD_CLASS, e);
        }
        if (side == Side.CLIENT) l.join("Player");
        return l;
    }

    private void lifecycle(Object event) throws ReflectiveOperationException {
        for (Method m : mod.getClass().getDeclaredMethods()) {
            // Every annotated one-argument method whose parameter accepts the event runs, in
            // reflection order, so a handler declared for a supertype gets all three events; FML
            // matches handlers by the event's exact class.
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes().length == 1 && m.getParameterTypes()[0].isInstance(event)) {
                m.setAccessible(true);
                m.invoke(mod, event);
            }
        }
    }

    private static RuntimeException unwrap(InvocationTargetException e) {
        if (e.getCause() instanceof Error) throw (Error) e.getCause();
        return e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
    }

    public EntityPlayerMP join(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF8)), name);
        EntityPlayerMP player = new EntityPlayerMP(world, profile);
        // Each player starts at this fixed spot here; a Minecraft server places a new player at
        // the world's spawn point.
        player.func_70107_b(0.5, 65, 0.5);
        server.func_71203_ab().addPlayer(player);
        if (mc != null && mc.field_71439_g == null) {
            EntityClientPlayerMP twin = new EntityClientPlayerMP(clientWorld, profile);
            twin.func_70107_b(0.5, 65, 0.5);
            clientWorld.func_72838_d(twin);
            player.twin = twin;
            twin.twin = player;
            mc.field_71439_g = twin;
            mc.field_71451_h = twin;
        }
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            // No WorldTickEvent is posted around the world's tick here; FML sends one before and
            // after each world's tick, inside the server tick's START and END.
            world.tick();
            FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
    }

    public void clientTick(int n) {
        if (clientWorld == null) throw new IllegalStateException("no client on " + side);
        for (int i = 0; i < n; i++) {
            FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            clientWorld.tick();
            Minecraft.func_71410_x().tickMusic();
            Minecraft.func_71410_x().func_147118_V().update();
            FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    /** Client: the block at x, y, z drawn in a world render pass through its block rendering handler, if the block
     *  renders in that pass; what the handler answers (false when nothing drew). */
    public boolean renderBlock(int x, int y, int z, int pass) {
        Block b = clientWorld.func_147439_a(x, y, z);
        ISimpleBlockRenderingHandler h = RenderingRegistry.blockHandlers.get(b.func_149645_b());
        ForgeHooksClient.renderPass = pass;
        return h != null && b.canRenderInPass(pass) && h.renderWorldBlock(clientWorld, x, y, z, b, b.func_149645_b(), new RenderBlocks());
    }

    /** Client: a stack drawn in the inventory: by its item renderer, else a block item by its block's handler. */
    public void renderItem(ItemStack s) {
        IItemRenderer r = MinecraftForgeClient.getItemRenderer(s, IItemRenderer.ItemRenderType.INVENTORY);
        Block b = s.func_77973_b() instanceof ItemBlock ? Block.func_149684_b(Item.field_150901_e.func_148750_c(s.func_77973_b())) : null;
        ISimpleBlockRenderingHandler h = b == null ? null : RenderingRegistry.blockHandlers.get(b.func_149645_b());
        if (r != null) r.renderItem(IItemRenderer.ItemRenderType.INVENTORY, s, new RenderBlocks());
        else if (h != null && h.shouldRender3DInInventory(b.func_149645_b())) h.renderInventoryBlock(b, s.func_77960_j(), b.func_149645_b(), new RenderBlocks());
    }

    /** Client: the tile entity at x, y, z drawn by the renderer bound to its class (or the nearest superclass). */
    public void renderTile(int x, int y, int z, float partial) {
        TileEntity te = clientWorld.func_147438_o(x, y, z);
        for (Class<?> c = te == null ? null : te.getClass(); c != null; c = c.getSuperclass()) {
            TileEntitySpecialRenderer r = ClientRegistry.renderers.get(c);
            if (r != null) {
                // The renderer gets the block's world coordinates here; Minecraft passes them
                // relative to the camera, as renderEntities does for entities.
                r.func_147500_a(te, x, y, z, partial);
                return;
            }
        }
    }

    /** Client: every entity of the client world but the view entity, through the RenderManager, placed relative to
     *  the view entity, which also turns the view. */
    public void renderEntities(float partial) {
        Entity cam = mc.field_71451_h;
        RenderManager.field_78727_a.field_78735_i = cam.field_70177_z;
        RenderManager.field_78727_a.field_78732_j = cam.field_70125_A;
        for (Object o : clientWorld.loadedEntities.toArray()) {
            Entity e = (Entity) o;
            // Positions, yaw and the view angles are used as they stand, not blended from the
            // previous tick by partial as Minecraft does; partial only reaches the renderer.
            if (e != cam) RenderManager.field_78727_a.func_147940_a(e, e.field_70165_t - cam.field_70165_t, e.field_70163_u - cam.field_70163_u, e.field_70161_v - cam.field_70161_v, e.field_70177_z, partial);
        }
    }

    /** Client: the end of a frame: the world's last render event, then the overlay's. */
    public void renderLast(float partial) {
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partial));
        // Only the Post event for ALL is sent here; Forge's overlay also posts a Pre event and
        // events for each overlay element.
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(partial, RenderGameOverlayEvent.ElementType.ALL));
    }

    public String command(ICommandSender sender, String line) {
        List<IChatComponent> chat = sender == server ? server.chat : sender instanceof EntityPlayer ? ((EntityPlayer) sender).chat : null;
        int from = chat == null ? 0 : chat.size();
        server.executeCommand(sender, line);
        StringBuilder out = new StringBuilder();
        for (int i = from; chat != null && i < chat.size(); i++) out.append(out.length() > 0 ? "\n" : "").append(chat.get(i).func_150260_c());
        return out.toString();
    }

    public String summary() {
        int blocks = 0, messages = 0;
        for (Object name : Block.field_149771_c.func_148742_b()) if (String.valueOf(name).startsWith(modId + ":")) blocks++;
        for (SimpleNetworkWrapper channel : NetworkRegistry.INSTANCE.channels.values()) messages += channel.messages.size();
        return modId + " loaded on " + side + ": " + blocks + " blocks, " + GameRegistry.tileEntities.size() + " tile entities, "
                + messages + " messages, " + new HashSet<Object>(server.commands.values()).size() + " commands";
    }

    public static void main(String[] args) throws IOException {
        Side side = args.length > 0 && args[0].equalsIgnoreCase("client") ? Side.CLIENT : Side.SERVER;
        File workDir = new File("run");
        workDir.mkdirs();
        Launcher l = start(side, workDir);
        System.out.println(l.summary());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) continue;
            try {
                String out = l.command(l.server, line.trim());
                if (!out.isEmpty()) System.out.println(out);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }
}
