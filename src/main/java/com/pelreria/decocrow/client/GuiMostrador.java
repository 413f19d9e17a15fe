/*
 * Container screen for TileMostrador, drawn entirely with filled rectangles instead of a texture.
 * It paints a 176x142 gray panel with a one-pixel border. It then adds one slot for the tile plus
 * 27 inventory and 9 hotbar slots, placed from ContainerMostrador's position constants so the
 * drawn boxes line up with the real slots.
 */
package com.pelreria.decocrow.client;

import com.pelreria.decocrow.blocos.ContainerMostrador;
import com.pelreria.decocrow.blocos.TileMostrador;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;

import org.lwjgl.opengl.GL11;

public class GuiMostrador extends GuiContainer {

	private static final int C_BG = 0xFFC6C6C6;
	private static final int C_BORDA = 0xFF373737;
	private static final int C_SLOT = 0xFF8B8B8B;
	private static final int C_SLOT_CLARO = 0xFFFFFFFF;

	public GuiMostrador(InventoryPlayer inv, TileMostrador t) {
		super(new ContainerMostrador(inv, t));
		field_146999_f = 176;
		field_147000_g = 142;
	}

	@Override
	protected void func_146976_a(float parcial, int mx, int my) {
		GL11.glDisable(GL11.GL_LIGHTING);
		int x0 = field_147003_i, y0 = field_147009_r;
		func_73734_a(x0, y0, x0 + field_146999_f, y0 + field_147000_g, C_BG);
		// borda simples
		func_73730_a(x0, x0 + field_146999_f - 1, y0, C_BORDA);
		func_73730_a(x0, x0 + field_146999_f - 1, y0 + field_147000_g - 1, C_BORDA);
		func_73728_b(x0, y0, y0 + field_147000_g - 1, C_BORDA);
		func_73728_b(x0 + field_146999_f - 1, y0, y0 + field_147000_g - 1, C_BORDA);

		// slot do bloco
		slot(x0 + ContainerMostrador.SLOT_X, y0 + ContainerMostrador.SLOT_Y);
		// inventário do jogador (3x9)
		for (int l = 0; l < 3; l++)
			for (int c = 0; c < 9; c++)
				slot(x0 + 8 + c * 18, y0 + ContainerMostrador.Y_INV + l * 18);
		// hotbar do jogador
		for (int c = 0; c < 9; c++)
			slot(x0 + 8 + c * 18, y0 + ContainerMostrador.Y_BARRA);
	}

	/**
	 * Draws three overlapping rectangles: white 18x18 from (x-1,y-1), then dark 17x17 over it,
	 * leaving a white edge only on the right and bottom, then the 16x16 gray interior. For x=8
	 * this gives white 7..25, dark 7..24 and gray 8..24.
	 */
	private void slot(int x, int y) {
		func_73734_a(x - 1, y - 1, x + 17, y + 17, C_SLOT_CLARO);
		func_73734_a(x - 1, y - 1, x + 16, y + 16, C_BORDA);
		func_73734_a(x, y, x + 16, y + 16, C_SLOT);
	}

	@Override
	protected void func_146979_b(int mx, int my) {
		field_146289_q.func_78276_b(I18n.func_135052_a("container.decocrow.mostrador"), 8, 6, 0x404040);
		// The inventory label uses a fixed y of 50 rather than Y_INV, so moving the inventory rows
		// requires changing this too.
		field_146289_q.func_78276_b(I18n.func_135052_a("container.inventory"), 8, 50, 0x404040);
	}
}
