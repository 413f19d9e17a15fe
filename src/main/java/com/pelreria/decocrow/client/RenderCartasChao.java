package com.pelreria.decocrow.client;

import com.pelreria.decocrow.blocos.BlocoMostrador;
import com.pelreria.decocrow.blocos.TileCartasChao;

import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;

import org.lwjgl.opengl.GL11;

/**
 * Renderiza as cartas do {@link TileCartasChao} deitadas no chão. Como
 * {@link RenderPedestal}, reutiliza o renderer de item da carta.
 */
public class RenderCartasChao extends TileEntitySpecialRenderer {

    /** Escala das cartas no chão. */
    private static final float ESCALA = 0.45f;
    /** Pose (x, z em pixels de 1/16, rotY em graus) por slot. */
    private static final float[][] POSE = {
        {-3.5f, -3, 15}, {3.5f, -2.5f, -35}, {-2.5f, 3.5f, 70}, {3, 3, -12}, {0, 0.5f, 40} };
    /**
     * VIRADA pairs with POSE by slot index. Both are indexed with i % length, so slots past 5
     * reuse the poses.
     */
    private static final boolean[] VIRADA = { false, true, false, true, false }; // lado da carta por slot
    private final RenderBlocks renderBlocks = new RenderBlocks();
    private EntityItem entidade;

    @Override
    public void func_147500_a(TileEntity te, double x, double y, double z, float partialTicks) {
        if (!(te instanceof TileCartasChao) || te.func_145831_w() == null) return;
        TileCartasChao t = (TileCartasChao) te;

        // The entity is shared by every tile and is recreated when the world changes, so it never
        // points at an old world.
        if (entidade == null || entidade.field_70170_p != te.func_145831_w()) entidade = new EntityItem(te.func_145831_w());
        entidade.field_70290_d = 0f;

        int luz = te.func_145831_w().func_72802_i(te.field_145851_c, te.field_145848_d, te.field_145849_e, 0);
        // The light value packs block light in the low 16 bits and sky light in the high bits.
        // 15728880 is 240 | 240 << 16.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, luz % 65536, luz / 65536);

        // Giro do conjunto por bloco (múltiplos de 45°), derivado da posição.
        float giroBloco = (((te.field_145851_c * 31 + te.field_145849_e * 17) & 7) * 45f);

        for (int i = 0; i < t.slots(); i++) {
            ItemStack s = t.carta(i);
            if (s == null) continue;
            IItemRenderer carta = MinecraftForgeClient.getItemRenderer(s, IItemRenderer.ItemRenderType.ENTITY);
            if (carta == null || !BlocoMostrador.ehCarta(s)) continue;
            entidade.func_92058_a(s);

            float[] p = POSE[i % POSE.length];
            GL11.glPushMatrix();
            // Each later slot sits 0.004 higher so overlapping cards do not z-fight.
            GL11.glTranslated(x + 0.5, y + 0.02 + i * 0.004, z + 0.5); // deitada no chão
            GL11.glRotatef(giroBloco, 0, 1, 0);                         // giro do bloco
            GL11.glTranslatef(p[0] / 16f, 0, p[1] / 16f);               // posição (meio pixel ok)
            GL11.glRotatef(p[2], 0, 1, 0);                              // rotação individual
            boolean virada = VIRADA[i % VIRADA.length];
            // Ajuste conforme o lado para o qual a carta é deitada.
            GL11.glTranslatef(0, 0, (virada ? -0.375f : 0.375f) * ESCALA);
            GL11.glRotatef(virada ? 90f : -90f, 1, 0, 0);               // face deitada no plano XZ
            GL11.glScalef(ESCALA, ESCALA, ESCALA);
            GL11.glColor4f(1f, 1f, 1f, 1f);
            RenderPedestal.desenharCarta(carta, s, renderBlocks, entidade);
            GL11.glPopMatrix();
        }
    }
}
