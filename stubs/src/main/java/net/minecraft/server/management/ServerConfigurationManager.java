// Stand-in for the Minecraft 1.7.10 / Forge host class (not the real one): written from the mod's call sites.
package net.minecraft.server.management;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;

public class ServerConfigurationManager {
    public final List field_72404_b = new ArrayList();
    private final Set<String> ops = new HashSet<String>();

    /**
     * Op status lives only in this in-memory set, matched by lowercased name or by UUID string.
     */
    public boolean func_152596_g(GameProfile p) {
        return p != null && (p.getName() != null && ops.contains(p.getName().toLowerCase())
                || p.getId() != null && ops.contains(p.getId().toString()));
    }

    public void addOp(GameProfile p) {
        if (p.getName() != null) ops.add(p.getName().toLowerCase());
        if (p.getId() != null) ops.add(p.getId().toString());
    }

    public void addPlayer(EntityPlayerMP player) {
        field_72404_b.add(player);
        player.field_70170_p.func_72838_d(player);
    }
}
