/*
 * Draws the cards held in a display case, each as a small standing card. For each slot whose stack
 * has a Forge ENTITY item renderer and passes BlocoMostrador.ehCarta, it turns to the block's
 * facing, moves to that slot's offset, scales and hands off to RenderPedestal.desenharCarta. One
 * EntityItem is reused across slots and frames.
 */
package com.pelreria.decocrow.client;

import com.pelreria.decocrow.blocos.BlocoMostrador;
import com.pelreria.decocrow.blocos.BlocoVitrine;
import com.pelreria.decocrow.blocos.TileVitrine;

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
 * Renderiza as cartas da vitrine, reaproveitando o mesmo caminho do pedestal
 * (RenderPedestal.desenharCarta).
 */
public class RenderVitrine extends TileEntitySpecialRenderer {

    private final RenderBlocks renderBlocks = new RenderBlocks();
    /**
     * Shared holder entity for the card renderer, rebuilt only when its world no longer matches
     * the tile's world.
     */
    private EntityItem entidade;

    @Override
    public void func_147500_a(TileEntity te, double x, double y, double z, float parcial) {
        if (!(te instanceof TileVitrine) || te.func_145831_w() == null) return;
        TileVitrine v = (TileVitrine) te;
        if (entidade == null || entidade.field_70170_p != te.func_145831_w()) {
            entidade = new EntityItem(te.func_145831_w());
        }
        entidade.field_70290_d = 0f;
        int luz = te.func_145831_w().func_72802_i(te.field_145851_c, te.field_145848_d, te.field_145849_e, 0);
        // The packed light is split into its two lightmap coordinates, e.g. 15728880 gives 240 and
        // 240.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, luz % 65536, luz / 65536);
        int dir = BlocoVitrine.direcao(te.func_145832_p());

        for (int i = 0; i < v.slots(); i++) {
            ItemStack s = v.carta(i);
            if (s == null) continue;
            IItemRenderer carta = MinecraftForgeClient.getItemRenderer(s, IItemRenderer.ItemRenderType.ENTITY);
            if (carta == null || !BlocoMostrador.ehCarta(s)) continue;
            entidade.func_92058_a(s);
            // Each card gets its own push and pop so one slot's transforms never carry into the
            // next.
            GL11.glPushMatrix();
            GL11.glTranslated(x + 0.5, y, z + 0.5);
            GL11.glRotatef(-90F * dir, 0, 1, 0);
            // CARTA_X is in sixteenths of a block and must have an entry for every index below
            // slots().
            GL11.glTranslatef(BlocoVitrine.CARTA_X[i] / 16.0F, 0.34375F, -0.41875F);
            GL11.glScalef(BlocoVitrine.ESCALA_CARTA, BlocoVitrine.ESCALA_CARTA, BlocoVitrine.ESCALA_CARTA);
            GL11.glColor4f(1f, 1f, 1f, 1f);
            RenderPedestal.desenharCarta(carta, s, renderBlocks, entidade);
            GL11.glPopMatrix();
        }
    }
}
