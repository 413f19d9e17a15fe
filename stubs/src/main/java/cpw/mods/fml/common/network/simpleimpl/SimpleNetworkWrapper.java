// Stand-in for the FML 1.7.10 host class (not the real one): written from the mod's call sites.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.lang.reflect.Constructor;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class SimpleNetworkWrapper {
    public final Map<Integer, Class<? extends IMessage>> messages = new TreeMap<Integer, Class<? extends IMessage>>();
    private final Map<Class<?>, Integer> discriminators = new HashMap<Class<?>, Integer>();
    private final Map<Side, Map<Class<?>, IMessageHandler>> handlers = new EnumMap<Side, Map<Class<?>, IMessageHandler>>(Side.class);

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        messages.put(discriminator, message);
        discriminators.put(message, discriminator);
        if (!handlers.containsKey(side)) handlers.put(side, new HashMap<Class<?>, IMessageHandler>());
        handlers.get(side).put(message, create(handler));
    }

    public void sendToServer(IMessage message) {
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer client = mc == null ? null : mc.field_71439_g;
        if (client == null || client.twin == null) throw new IllegalStateException("no client player connected");
        toServer(message, (EntityPlayerMP) client.twin);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        IMessage copy = copy(message);
        if (player.twin == null) return;
        IMessage reply = handle(Side.CLIENT, copy, new MessageContext(Side.CLIENT, null));
        if (reply != null) toServer(reply, player);
    }

    public void sendToAll(IMessage message) {
        for (Object p : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b.toArray()) sendTo(message, (EntityPlayerMP) p);
    }

    /**
     * Runs the server handler at once on the caller's thread, so a send returns only after
     * handling and any reply. FML delivers packets through the network and handles them later on
     * its own threads.
     */
    private void toServer(IMessage message, EntityPlayerMP player) {
        IMessage copy = copy(message);
        IMessage reply = handle(Side.SERVER, copy, new MessageContext(Side.SERVER, player.field_71135_a));
        if (reply != null) sendTo(reply, player);
    }

    @SuppressWarnings("unchecked")
    private IMessage handle(Side side, IMessage message, MessageContext ctx) {
        IMessageHandler h = handlers.containsKey(side) ? handlers.get(side).get(message.getClass()) : null;
        return h == null ? null : h.onMessage(message, ctx);
    }

    private IMessage copy(IMessage message) {
        Integer d = discriminators.get(message.getClass());
        if (d == null) throw new IllegalArgumentException("message not registered: " + message.getClass().getName());
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(d);
        message.toBytes(buf);
        IMessage out = create(messages.get((int) buf.readUnsignedByte()));
        out.fromBytes(buf);
        return out;
    }

    private static <T> T create(Class<? extends T> type) {
        try {
            Constructor<? extends T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + type.getName(), e);
        }
    }
}
