/*
 * Draws the card held by a TileMostrador tilted above the block top, turned by the direction
 * stored in the block metadata. It does this by loading the stack into one reused EntityItem and
 * passing it, with the card's ENTITY item renderer, to RenderPedestal.desenharCarta. Nothing is
 * drawn for a null stack or a non-card item.
 */
package com.pelreria.decocrow.client;

import com.pelreria.decocrow.blocos.BlocoMostrador;
import com.pelreria.decocrow.blocos.TileMostrador;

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
 * Renderiza a carta do {@link TileMostrador} inclinada sobre o bloco, reutilizando
 * o renderer de item da carta.
 */
public class RenderMostrador extends TileEntitySpecialRenderer {

    private final RenderBlocks renderBlocks = new RenderBlocks();
    /**
     * One EntityItem per renderer, shared by every tile it draws; only its stack and the field
     * reset below change per call.
     */
    private EntityItem entidade;

    @Override
    public void func_147500_a(TileEntity te, double x, double y, double z, float partialTicks) {
        if (!(te instanceof TileMostrador) || te.func_145831_w() == null) return;
        ItemStack s = ((TileMostrador) te).carta();
        if (s == null) return;

        IItemRenderer carta = MinecraftForgeClient.getItemRenderer(s, IItemRenderer.ItemRenderType.ENTITY);
        if (carta == null || !BlocoMostrador.ehCarta(s)) return; // sem renderer de carta: não renderiza

        // Rebuilt whenever the tile's world differs, so the entity never refers to an old world.
        if (entidade == null || entidade.field_70170_p != te.func_145831_w()) entidade = new EntityItem(te.func_145831_w());
        entidade.func_92058_a(s);
        entidade.field_70290_d = 0f;

        int luz = te.func_145831_w().func_72802_i(te.field_145851_c, te.field_145848_d, te.field_145849_e, 0);
        // The packed light value is split into the two lightmap coordinates; for example, 15728880
        // gives 240 and 240.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, luz % 65536, luz / 65536);

        int dir = BlocoMostrador.direcao(te.func_145832_p());
        GL11.glPushMatrix();
        GL11.glTranslated(x + 0.5, y + 0.0625, z + 0.5);   // superfície do bloco, no centro
        // This rotation comes before the 1/16 shift, so the shift moves along the rotated Z axis,
        // toward the side the block faces.
        GL11.glRotatef(-90f * dir, 0, 1, 0);               // vira conforme a direção do bloco
        GL11.glTranslatef(0, 0, 0.0625f);                  // desloca 1/16
        GL11.glRotatef(-BlocoMostrador.INCLINACAO, 1, 0, 0); // inclinação fixa de 15°
        GL11.glTranslatef(0, 0.0625f, 1f / 64f);           // ergue 1/16 e afasta 1/64
        GL11.glScalef(BlocoMostrador.ESCALA_CARTA, BlocoMostrador.ESCALA_CARTA, BlocoMostrador.ESCALA_CARTA);
        // Resets the tint so color left by earlier drawing does not stain the card.
        GL11.glColor4f(1f, 1f, 1f, 1f);
        RenderPedestal.desenharCarta(carta, s, renderBlocks, entidade);
        GL11.glPopMatrix();
    }
}
