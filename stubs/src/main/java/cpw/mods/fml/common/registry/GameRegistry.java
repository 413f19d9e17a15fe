// Stand-in for the FML 1.7.10 host class (not the real one): written from the mod's call sites.
package cpw.mods.fml.common.registry;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry {
    /**
     * Every registry name gets this fixed prefix here, set by whoever loads the mod; FML takes the
     * prefix from the mod container that is loading at the time.
     */
    public static String activeModId = "decocrow";
    public static final Map<String, Class<? extends TileEntity>> tileEntities = new LinkedHashMap<String, Class<? extends TileEntity>>();

    public static Block registerBlock(Block block, Class<? extends ItemBlock> itemClass, String name) {
        String id = activeModId + ":" + name;
        Block.field_149771_c.func_82595_a(id, block);
        Item item;
        try {
            item = itemClass.getConstructor(Block.class).newInstance(block);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot build " + itemClass.getName() + " for " + id, e);
        }
        Item.field_150901_e.func_82595_a(id, item);
        return block;
    }

    public static void registerTileEntity(Class<? extends TileEntity> type, String id) {
        TileEntity.func_145826_a(type, id);
        tileEntities.put(id, type);
    }

    public static void registerTileEntityWithAlternatives(Class<? extends TileEntity> type, String id, String... alternatives) {
        registerTileEntity(type, id);
        for (String alt : alternatives) {
            TileEntity.field_145855_i.put(alt, type);
            tileEntities.put(alt, type);
        }
    }
}
