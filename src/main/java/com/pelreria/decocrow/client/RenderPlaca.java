package com.pelreria.decocrow.client;

import com.pelreria.decocrow.blocos.BlocoPlaca;
import com.pelreria.decocrow.blocos.TilePlaca;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

import org.lwjgl.opengl.GL11;

/**
 * Renderiza o texto direto na face da placa, com escrita de profundidade
 * desligada (calcomania). Aplica a luz do bloco no lugar.
 */
public class RenderPlaca extends TileEntitySpecialRenderer {
    private static final int COR = 0x3A2808; // marrom escuro
    private static final float LINHA_MAX = 0.11875F; // altura maxima de uma linha

    @Override
    public void func_147500_a(TileEntity te, double x, double y, double z, float parcial) {
        if (!(te instanceof TilePlaca) || te.func_145831_w() == null) return;
        String[] l = ((TilePlaca) te).linhas();
        // Blank lines inside the text are kept, and only the trailing ones are dropped.
        int n = l.length;
        while (n > 0 && l[n - 1].trim().isEmpty()) n--; // ignora linhas vazias finais
        if (n == 0) return;

        FontRenderer fr = Minecraft.func_71410_x().field_71466_p;
        // Starting at 1 keeps the division below from reaching zero when every width is 0.
        int larg = 1;
        // Measured through texto(), so the wider bold first line is counted.
        for (int i = 0; i < n; i++) larg = Math.max(larg, fr.func_78256_a(texto(l, i)));
        // Cabe na area disponivel, com um teto de escala para textos curtos.
        float areaW = 0.75F, areaH = 0.375F;
        // Example: 100 px wide and 2 lines gives min(0.0075, 0.01875, 0.011875) = 0.0075. The cap
        // is LINHA_MAX over the 10 px line height.
        float esc = Math.min(Math.min(areaW / larg, areaH / (10f * n)), 0.011875F);

        // This is the placa's own block light, not the block above it as with the pedestal.
        int luz = te.func_145831_w().func_72802_i(te.field_145851_c, te.field_145848_d, te.field_145849_e, 0);
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, luz % 65536, luz / 65536);

        GL11.glPushMatrix();
        GL11.glTranslated(x + 0.5, y, z + 0.5);
        GL11.glRotatef(-90F * BlocoPlaca.direcao(te.func_145832_p()), 0, 1, 0);
        float cx = 0.0f; // centro do bloco
        float cy = 0.50f; // meia altura do bloco
        GL11.glTranslatef(cx, cy, -0.4345F); // logo a frente da face da placa
        GL11.glScalef(esc, -esc, esc); // Y invertido (fr desenha de cima pra baixo)
        // Normal voltada para a frente da placa.
        GL11.glNormal3f(0F, 0F, -1F);

        GL11.glDepthMask(false); // calcomania: nao escreve profundidade
        // Example: n = 3 gives y0 = -14, with lines at -14, -4 and 6.
        int y0 = -(10 * n) / 2 + 1; // centraliza (linhas de 10px)
        for (int i = 0; i < n; i++) {
            String s = texto(l, i);
            fr.func_78276_b(s, -fr.func_78256_a(s) / 2, y0 + i * 10, COR);
        }
        // Depth writes must be restored or every later render would skip them.
        GL11.glDepthMask(true);
        GL11.glColor4f(1f, 1f, 1f, 1f);
        GL11.glPopMatrix();
    }

    // Primeira linha em negrito.
    private static String texto(String[] l, int i) {
        return i == 0 ? "\u00A7l" + l[i] : l[i];
    }
}
