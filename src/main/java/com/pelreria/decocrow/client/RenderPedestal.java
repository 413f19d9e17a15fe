package com.pelreria.decocrow.client;

import com.pelreria.decocrow.blocos.BlocoMostrador;
import com.pelreria.decocrow.blocos.TilePedestal;

import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;

import org.lwjgl.opengl.GL11;

/**
 * Renderiza o item em miniatura sobre o pedestal.
 *
 * Cartas usam o IItemRenderer do proprio item; os demais itens sao desenhados
 * como uma EntityItem pelo RenderManager.
 */
public class RenderPedestal extends TileEntitySpecialRenderer {

    /** Altura do centro do item sobre a base do pedestal. */
    private static final float TOPO = 0.75F;

    // Largura da carta e proporcao altura/largura.
    private static final float LARGURA_CARTA = 0.55F;
    /**
     * This ratio is also the Y translation in desenharCarta, in card-scaled units: 1.3636364 ×
     * 0.55 ≈ 0.75 block. Changing it moves the card as well as reshaping it.
     */
    private static final float PROPORCAO_CARTA = 1.3636364F;

    /**
     * Kept across frames so nothing is allocated on each draw.
     */
    private final RenderBlocks renderBlocks = new RenderBlocks();
    private EntityItem entidade;

    /** Desenha a carta em pe, virada para o leitor (usado tambem pela vitrine). */
    static void desenharCarta(IItemRenderer carta, ItemStack s,
                              RenderBlocks rb, EntityItem entidade) {
        // Callers must push the matrix first, because these transforms are left applied. The last
        // call acts on vertices first: stand the flat card up, translate, scale by 0.55, then turn
        // it 180° to face the reader.
        GL11.glRotatef(180F, 0F, 1F, 0F);
        GL11.glScalef(LARGURA_CARTA, LARGURA_CARTA, LARGURA_CARTA);
        GL11.glTranslatef(0.5F, PROPORCAO_CARTA, -0.1F);
        GL11.glRotatef(-90F, 1F, 0F, 0F);
        carta.renderItem(IItemRenderer.ItemRenderType.ENTITY, s, rb, entidade);
    }

    @Override
    public void func_147500_a(TileEntity te, double x, double y, double z, float parcial) {
        if (!(te instanceof TilePedestal)) return;
        TilePedestal ped = (TilePedestal) te;
        ItemStack s = ped.exibido();
        if (s == null || te.func_145831_w() == null) return;

        // The entity keeps its world, so it is replaced whenever the tile's world differs.
        if (entidade == null || entidade.field_70170_p != te.func_145831_w()) {
            entidade = new EntityItem(te.func_145831_w());
        }
        entidade.func_92058_a(s);
        entidade.field_70290_d = 0f; // sem oscilacao vertical
        {
            // Ilumina o item com a luz do bloco acima do pedestal.
            int luz = te.func_145831_w().func_72802_i(te.field_145851_c, te.field_145848_d + 1, te.field_145849_e, 0);
            // Packed light: low 16 bits and high 16 bits go to the two lightmap axes. For example,
            // 0xF000F0 gives 240 and 240.
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, luz % 65536, luz / 65536);
        }

        GL11.glPushMatrix();
        // The offsets are in pixels (1/16 block). For example, dy() = 4 lifts the item 0.25 block.
        GL11.glTranslated(x + 0.5 + ped.dx() / 16.0, y + TOPO + ped.dy() / 16.0, z + 0.5 + ped.dz() / 16.0);
        // The order matters: turn about Y, then tilt about the already-turned X, then scale.
        GL11.glRotatef(-ped.rotacao(), 0, 1, 0);   // gira ao redor de Y
        GL11.glRotatef(-ped.inclinacao(), 1, 0, 0);// inclina no eixo X
        GL11.glScalef(ped.escala(), ped.escala(), ped.escala());

        // Reseta a cor para nao herdar a de renderizacoes anteriores.
        GL11.glColor4f(1f, 1f, 1f, 1f);

        IItemRenderer carta = MinecraftForgeClient.getItemRenderer(s, IItemRenderer.ItemRenderType.ENTITY);
        // Items with their own renderer that are not cards take the entity path.
        if (carta != null && BlocoMostrador.ehCarta(s)) {
            GL11.glRotatef(6F, 1F, 0F, 0F);   // leve inclinacao de 6°
            desenharCarta(carta, s, renderBlocks, entidade);
        } else {
            GL11.glTranslatef(0F, 0.05F, 0F);
            GL11.glScalef(1.25F, 1.25F, 1.25F);
            // This static flag is global to item rendering, so it is restored right after the
            // call.
            boolean antes = RenderItem.field_82407_g;
            RenderItem.field_82407_g = true; // desenha como em moldura, sem giro
            RenderManager.field_78727_a.func_147940_a(entidade, 0D, 0D, 0D, 0F, 0F);
            RenderItem.field_82407_g = antes;
        }
        GL11.glPopMatrix();
    }
}
