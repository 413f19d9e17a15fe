package com.pelreria.decocrow.client;

import com.pelreria.decocrow.blocos.ContainerVitrine;
import com.pelreria.decocrow.blocos.TileVitrine;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;

import org.lwjgl.opengl.GL11;

/**
 * Tela da Vitrine: a linha de itens à mostra no topo e o inventário do jogador
 * abaixo. Visual em blocos lisos pintados via {@code drawRect} (funciona sem
 * imagem).
 */
public class GuiVitrine extends GuiContainer {

    private static final int C_BG = 0xFFC6C6C6;        // fundo do painel
    private static final int C_BORDA = 0xFF373737;    // contorno escuro
    private static final int C_SLOT = 0xFF8B8B8B;     // miolo do slot
    private static final int C_SLOT_CLARO = 0xFFFFFFFF; // borda clara do slot

    private final TileVitrine tile;

    public GuiVitrine(InventoryPlayer inv, TileVitrine t) {
        super(new ContainerVitrine(inv, t));
        this.tile = t;
        // 176 x 142 holds the display row, the 3 x 9 inventory and the hotbar; the slot positions
        // below must match ContainerVitrine.
        this.field_146999_f = 176;
        this.field_147000_g = 142;
    }

    @Override
    protected void func_146976_a(float parcial, int mx, int my) {
        GL11.glDisable(GL11.GL_LIGHTING);

        // ---- painel: fundo cinza + contorno escuro ----
        func_73734_a(field_147003_i, field_147009_r, field_147003_i + field_146999_f,
                field_147009_r + field_147000_g, C_BG);
        // Widths count from zero, so -1 keeps the border on the panel's last column and row.
        func_73730_a(field_147003_i, field_147003_i + field_146999_f - 1, field_147009_r, C_BORDA);
        func_73730_a(field_147003_i, field_147003_i + field_146999_f - 1,
                field_147009_r + field_147000_g - 1, C_BORDA);
        func_73728_b(field_147003_i, field_147009_r, field_147009_r + field_147000_g - 1, C_BORDA);
        func_73728_b(field_147003_i + field_146999_f - 1, field_147009_r,
                field_147009_r + field_147000_g - 1, C_BORDA);

        // ---- fileira da vitrine, centrada conforme o número de slots ----
        for (int i = 0; i < tile.slots(); i++) {
            // Uses the same slotX0 as the container, so the painted frames line up with the real
            // slots at an 18 px pitch.
            int sx = field_147003_i + ContainerVitrine.slotX0(tile.slots()) + i * 18;
            slot(sx, field_147009_r + ContainerVitrine.SLOT_Y);
        }

        // ---- inventário do jogador ----
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++)
                slot(field_147003_i + 8 + c * 18,
                        field_147009_r + ContainerVitrine.Y_INV + r * 18);
        // The hotbar sits at 118: the inventory ends at 60 + 3 * 18 = 114, plus a 4 px gap.
        for (int c = 0; c < 9; c++)
            slot(field_147003_i + 8 + c * 18,
                    field_147009_r + ContainerVitrine.Y_BARRA);
    }

    /**
     * Slot 16x16 no estilo do vanilla: borda escura no topo/esquerda, borda clara
     * na base/direita, com miolo neutro.
     */
    private void slot(int x, int y) {
        // Order matters: each rectangle covers part of the previous one. For x = 8: light 7..25,
        // dark 7..24, core 8..24, leaving the light edge only at right and bottom.
        func_73734_a(x - 1, y - 1, x + 17, y + 17, C_SLOT_CLARO); // engaste todo claro
        func_73734_a(x - 1, y - 1, x + 16, y + 16, C_BORDA);      // topo/esquerda escuro
        func_73734_a(x, y, x + 16, y + 16, C_SLOT);                // miolo
    }

    @Override
    protected void func_146979_b(int mx, int my) {
        // rótulos alinhados à margem esquerda dos slots
        field_146289_q.func_78276_b(I18n.func_135052_a(tile.func_145825_b()), 8, 6, 0x404040);
        field_146289_q.func_78276_b(I18n.func_135052_a("container.inventory"), 8, 50, 0x404040);
    }
}
