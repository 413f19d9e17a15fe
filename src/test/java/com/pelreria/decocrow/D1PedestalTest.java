/*
 * Drives a pedestal through its client GUI and checks that edits reach the server and client tile
 * entities once the player is a creative op. A second test feeds TilePedestal out-of-range values,
 * directly and through NBT, to check clamping and wrapping.
 */
package com.pelreria.decocrow;

import static com.pelreria.decocrow.Cena.*;
import static org.junit.Assert.*;

import com.pelreria.decocrow.blocos.TilePedestal;
import com.pelreria.decocrow.client.GuiPedestal;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import org.junit.Test;

/** D1: the pedestal placed from the yaw, its item set by a creative op, edited in GuiPedestal, kept in NBT. */
public class D1PedestalTest {

    /**
     * Joins rotation, inclination, scale, dx, dy, dz and the shown item into one string in that
     * order, so one assertion compares all seven.
     */
    static String v(TilePedestal t) {
        return t.rotacao() + " " + t.inclinacao() + " " + t.escala() + " " + t.dx() + " " + t.dy() + " " + t.dz() + " " + t.exibido();
    }

    @Test
    public void D1_pedestal() throws Exception {
        iniciar();
        criativo(true);
        colocar("pedestal", 0, 2, 0, 115f);
        TilePedestal s = (TilePedestal) l.world.func_147438_o(2, 64, 0), c = (TilePedestal) l.clientWorld.func_147438_o(2, 64, 0);
        assertEquals("292.5 0.0 1.0 0.0 0.0 0.0 null", v(c));

        clicar(2, 0);
        GuiScreen g = l.mc.field_71462_r;
        assertTrue(g instanceof GuiPedestal);
        // Before op is granted, button 21 changes only the client copy, to 5; the server copy
        // keeps its placed values.
        g.clickButton(21);
        assertEquals(5f, c.inclinacao(), 0f);
        assertEquals("292.5 0.0 1.0 0.0 0.0 0.0 null", v(s));
        g.press('\0', 1);

        // As a creative op, clicking while holding three stone shows one stone on both sides and
        // leaves the held stack at 3.
        op();
        segurar(new ItemStack(Blocks.field_150348_b, 3, 0));
        clicar(2, 0);
        assertEquals("292.5 0.0 1.0 0.0 0.0 0.0 1xminecraft:stone@0", v(c));
        assertEquals(3, mp.func_71045_bC().field_77994_a);
        assertNotSame(mp.func_71045_bC(), s.exibido());

        segurar(null);
        clicar(2, 0);
        g = l.mc.field_71462_r;
        g.clickButton(31);
        g.clickButton(20);
        // After button 31 and two presses of 20 the rotation is 337.5; one more press of 20 wraps
        // it to 0.0, as 337.5 plus 22.5 is 360.
        g.clickButton(20);
        assertEquals(337.5f, s.rotacao(), 0f);
        g.clickButton(20);
        g.clickButton(12);
        // Twenty presses of 21 ask for 100 degrees of inclination, which ends clamped at 90.
        for (int i = 0; i < 20; i++)
            g.clickButton(21);
        GuiButton dx = g.button(3);
        g.click(dx.x + dx.width * 3 / 4, dx.y + 1);
        assertEquals("0.0 90.0 0.95 8.0 0.0 0.0 1xminecraft:stone@0", v(s));
        assertEquals(v(s), v(c));

        NBTTagCompound n = new NBTTagCompound();
        s.func_145841_b(n);
        assertEquals(v(s), v((TilePedestal) TileEntity.func_145827_c(n)));

        // Button 30 clears the shown item on both sides and button 32 closes the screen.
        g.clickButton(30);
        assertNull(s.exibido());
        assertNull(c.exibido());
        g.clickButton(32);
        assertNull(l.mc.field_71462_r);
    }

    @Test
    public void D1_limitesDoPedestal() {
        TilePedestal t = new TilePedestal();
        // NaN takes the lower bound (scale 0.1, dz -16), -90 wraps to 270, and offsets of 20 and
        // -20 clamp to 16 and -16.
        t.setAjustes(-90f, 100f, Float.NaN, 20f, -20f, Float.NaN);
        assertEquals("270.0 90.0 0.1 16.0 -16.0 -16.0 null", v(t));
        // 725 wraps to 5, a NaN inclination goes to -90 and scale 9 clamps to 4.
        t.setAjustes(725f, Float.NaN, 9f, 0.5f, 0f, 16f);
        assertEquals("5.0 -90.0 4.0 0.5 0.0 16.0 null", v(t));
        t.setRotacao(-22.5f);
        assertEquals(337.5f, t.rotacao(), 0f);

        NBTTagCompound n = new NBTTagCompound();
        // With only the byte key "Rotacao", rotation reads 90; the missing Escala, Dx and Dy read
        // as 1, 0 and 0, Incl -200 clamps to -90 and a NaN Dz goes to -16.
        n.func_74774_a("Rotacao", (byte) 0x14);
        n.func_74776_a("Incl", -200f);
        n.func_74776_a("Dz", Float.NaN);
        t.func_145839_a(n);
        assertEquals("90.0 -90.0 1.0 0.0 0.0 -16.0 null", v(t));
        // Once a float "Rot" is present it wins over the byte: 400 wraps to 40, and Escala 0
        // clamps to 0.1.
        n.func_74776_a("Rot", 400f);
        n.func_74776_a("Escala", 0f);
        t.func_145839_a(n);
        assertEquals("40.0 -90.0 0.1 0.0 0.0 -16.0 null", v(t));
    }
}
