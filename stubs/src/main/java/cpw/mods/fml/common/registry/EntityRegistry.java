// Stand-in for the FML 1.7.10 host class (not the real one): written from the mod's call sites.
package cpw.mods.fml.common.registry;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityRegistry {
    public static final Map<String, Class<? extends Entity>> entities = new LinkedHashMap<String, Class<? extends Entity>>();

    public static void registerModEntity(Class<? extends Entity> type, String name, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        entities.put(name, type);
    }

    /** The entity FML's spawn packet makes on the client: built through its (World) constructor, placed and turned
     *  like the server's, then given the server's spawn data. */
    public static Entity clientCopy(Entity e, World client) {
        try {
            Entity c = e.getClass().getConstructor(World.class).newInstance(client);
            c.func_70107_b(e.field_70165_t, e.field_70163_u, e.field_70161_v);
            c.field_70177_z = e.field_70177_z;
            c.field_70125_A = e.field_70125_A;
            if (e instanceof IEntityAdditionalSpawnData) {
                ByteBuf data = Unpooled.buffer();
                ((IEntityAdditionalSpawnData) e).writeSpawnData(data);
                ((IEntityAdditionalSpawnData) c).readSpawnData(data);
            }
            return c;
        } catch (ReflectiveOperationException x) {
            throw new RuntimeException(x);
        }
    }
}
