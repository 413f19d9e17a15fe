package com.pelreria.decocrow;

import java.util.ArrayList;
import java.util.List;
import host.Launcher;
import net.minecraft.client.audio.ISound;
import net.minecraft.entity.player.EntityPlayer;

/** Test helpers for the sound-area jobs (B): the joined player as a creative op, and the sounds playing. */
class Som {

    static EntityPlayer criativoOp(Launcher l, boolean criativo, boolean op) {
        EntityPlayer p = l.mc.field_71439_g;
        p.field_71075_bZ.field_75098_d = p.twin.field_71075_bZ.field_75098_d = criativo;
        if (op)
            l.server.func_71203_ab().addOp(p.func_146103_bH());
        return p;
    }

    static List<String> tocando(Launcher l) {
        List<String> ids = new ArrayList<String>();
        for (ISound s : l.mc.func_147118_V().playing())
            ids.add(s.getLocation().toString());
        return ids;
    }
}
