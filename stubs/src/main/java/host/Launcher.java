// Stand-in for the FML 1.7.10 loader and server start-up (not the real one): written from the mod's call sites.
package host;

import com.mojang.authlib.GameProfile;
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
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.WorldServer;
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
    public final TextureMap blockTextures = new TextureMap();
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
        world = server.world = new WorldServer(server);
        if (side == Side.CLIENT) {
            mc = new Minecraft();
            for (String[] s : SOUNDS) mc.func_147118_V().registerSound(s[0], SoundCategory.valueOf(s[1]));
            clientWorld = mc.field_71441_e = new WorldClient(world);
            world.client = clientWorld;
        } else {
            mc = null;
            clientWorld = null;
        }
        File config = new File(workDir, "config");
        config.mkdirs();
        lifecycle(new FMLPreInitializationEvent(config));
        lifecycle(new FMLInitializationEvent());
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
        if (side == Side.CLIENT) l.blockTextures.registerBlockIcons();
        if (side == Side.CLIENT) l.join("Player");
        return l;
    }

    private void lifecycle(Object event) throws ReflectiveOperationException {
        for (Method m : mod.getClass().getDeclaredMethods()) {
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
