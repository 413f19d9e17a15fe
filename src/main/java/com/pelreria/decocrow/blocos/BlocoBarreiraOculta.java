/*
 * Barrier variant whose ray-trace hit disappears on the client unless the proxy reports the player
 * is holding this block. It can be targeted only while held; the server always uses the parent hit
 * test.
 */
package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.DecoCrow;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class BlocoBarreiraOculta extends BlocoBarreira {
    @Override
    public MovingObjectPosition
        func_149731_a(World mundo, int x, int y, int z,
                      Vec3 origem, Vec3 destino) {
        if (mundo.field_72995_K &&
            !DecoCrow.proxy.segurando(this)) {
            // Null means no hit, so clicks and the selection outline pass through the block.
            return null;
        }
        return super.func_149731_a(
            mundo, x, y, z, origem, destino);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149651_a(IIconRegister reg) {
        this.field_149761_L =
            reg.func_94245_a(
                "decocrow:barreira_oculta");
    }
}
