package com.pelreria.decocrow.musica;

import com.pelreria.decocrow.DecoBlocos;
import com.pelreria.decocrow.DecoCrow;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.client.event.RenderWorldLastEvent;

import org.lwjgl.opengl.GL11;

/**
 * Desenha, no cliente, as CAIXAS de cada {@link AreaSom} &mdash; para que o
 * jogador veja onde ficam as zonas sonoras.
 * S&oacute; aparece enquanto o bloco de m&uacute;sica ({@code DecoBlocos.musica}) est&aacute; na m&atilde;o.
 * <p>
 * Alguns ajustes pra n&atilde;o virar um mapa &agrave; mostra:
 * <ul>
 *   <li>as caixas que ficam <b>atr&aacute;s de parede</b> ainda atravessam os
 *       blocos, mas em cor mais apagada (desenhadas com e sem teste de profundidade);</li>
 *   <li>caixas de <b>outra dimens&atilde;o</b> s&atilde;o omitidas;</li>
 *   <li>caixas <b>muito distantes</b> (&gt; {@value #CONTORNO} blocos) n&atilde;o s&atilde;o cercadas,
 *       exceto a que est&aacute; sendo editada;</li>
 *   <li>o <b>r&oacute;tulo aumenta de tamanho com a dist&acirc;ncia</b>;</li>
 *   <li>os marcadores e o texto s&atilde;o <b>desenhados por cima de tudo</b>.</li>
 * </ul>
 * Ao editar uma &aacute;rea, a caixa dela aparece <b>destacada</b> (amarelo
 * vivo e mais opaca), para n&atilde;o confundir com as outras.
 */
@SideOnly(Side.CLIENT)
public class RenderAreasSom {

    /** Acima dessa dist&acirc;ncia (em blocos), o marcador &eacute; trazido para perto da c&acirc;mera. */
    private static final double PERTO = 48.0;
    /** Acima disso (em blocos), a caixa nem &eacute; desenhada. */
    private static final double CONTORNO = 100.0;

    @SubscribeEvent
    public void desenhar(RenderWorldLastEvent ev) {
        Minecraft mc = Minecraft.func_71410_x();
        // Nothing is drawn until there is a player and a world, and the block exists.
        if (mc.field_71439_g == null || mc.field_71441_e == null || DecoBlocos.musica == null) return;
        if (!DecoCrow.proxy.segurando(DecoBlocos.musica)) return;

        GuiEditarArea edicao = GuiEditarArea.atual();
        AreaSom editada = edicao == null ? null : edicao.area();
        int caixaSel = edicao == null ? -1 : edicao.caixaSelecionada();
        int dim = mc.field_71439_g.field_71093_bK;

        // &Aacute;reas do cliente. A que est&aacute; sendo editada entra DEPOIS (prevalece);
        // as de outra dimens&atilde;o s&atilde;o descartadas.
        List<AreaSom> areas = new ArrayList<AreaSom>();
        for (AreaSom a : AreasSom.cliente()) {
            if (a.dimensao != dim) continue;
            // The client copy of the area being edited is skipped. Its open copy is added last,
            // and later checks compare by identity (a == editada), so only that object gets the
            // highlight.
            if (editada != null && a.id.equals(editada.id)) continue;
            areas.add(a);
        }
        if (editada != null && editada.dimensao == dim) areas.add(editada);
        if (areas.isEmpty()) return;

        EntityLivingBase cam = mc.field_71451_h;
        // The camera position is interpolated between its previous and current position by
        // partialTicks. Without this, the boxes would jump once per tick.
        double cx = cam.field_70142_S + (cam.field_70165_t - cam.field_70142_S) * ev.partialTicks;
        double cy = cam.field_70137_T + (cam.field_70163_u - cam.field_70137_T) * ev.partialTicks;
        double cz = cam.field_70136_U + (cam.field_70161_v - cam.field_70136_U) * ev.partialTicks;

        GL11.glPushMatrix();
        // The enable flags, depth state, line width and colour changed below are all restored by
        // the pop at the end.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_LINE_BIT | GL11.GL_CURRENT_BIT);
        RenderHelper.func_74518_a();
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // The translucent lines and quads do not write depth, so overlapping ones do not hide each
        // other.
        GL11.glDepthMask(false);

        // ---- 1) caixas, atravessando paredes ----------------------------------
        for (AreaSom a : areas) {
            float[] cor = cor(a, editada);
            boolean ed = (a == editada);
            for (int i = 0; i < a.caixas.size(); i++) {
                int[] c = a.caixas.get(i);
                // Centro da caixa = referencia pro filtro por distancia.
                double mx = (Math.min(c[0], c[3]) + Math.max(c[0], c[3]) + 1) / 2.0;
                double my = (Math.min(c[1], c[4]) + Math.max(c[1], c[4]) + 1) / 2.0;
                double mz = (Math.min(c[2], c[5]) + Math.max(c[2], c[5]) + 1) / 2.0;
                if (sq(mx - cx, my - cy, mz - cz) > CONTORNO * CONTORNO && !ed) continue;
                float forca = ed ? (i == caixaSel ? 1.0f : 0.7f) : 0.55f;
                // The selected box of the open area gets a thicker line.
                GL11.glLineWidth(ed && i == caixaSel ? 3f : 2f);
                // contorno cheio, so onde nao ha parede na frente...
                GL11.glEnable(GL11.GL_DEPTH_TEST);
                caixa(c, cx, cy, cz, cor, forca);
                // ...e uma copia APAGADA que atravessa as paredes
                GL11.glDisable(GL11.GL_DEPTH_TEST);
                caixa(c, cx, cy, cz, cor, forca * 0.25f);
            }
        }

        // ---- 2) marcadores verticais + r&oacute;tulo (centro de cada canto), por cima ---
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        for (AreaSom a : areas) {
            float[] cor = cor(a, editada);
            boolean ed = (a == editada);
            for (int i = 0; i < a.caixas.size(); i++) {
                int[] c = a.caixas.get(i);
                float forca = ed ? (i == caixaSel ? 1.0f : 0.75f) : 0.6f;
                for (int k = 0; k < 2; k++) {
                    // k=0 uses c[0..2] and k=1 uses c[3..5]. The +0.5 centres the marker on the
                    // block in x and z, while y stays at the block's bottom.
                    double px = c[k * 3] + 0.5;
                    double py = c[k * 3 + 1];
                    double pz = c[k * 3 + 2] + 0.5;
                    String rot = (a.nome.isEmpty() ? "?" : a.nome)
                               + (a.caixas.size() > 1 ? " #" + (i + 1) : "")
                               + " pos" + (k + 1);
                    canto(mc, px, py, pz, cx, cy, cz, cor, forca, rot);
                }
            }
        }

        GL11.glDepthMask(true);
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }

    private static double sq(double x, double y, double z) { return x * x + y * y + z * z; }

    /** Cor est&aacute;vel por &aacute;rea (derivada do id). Destaca a que est&aacute; aberta
     *  e deixa as outras levemente apagadas. */
    private static float[] cor(AreaSom a, AreaSom editada) {
        if (a == editada) return new float[]{1.0f, 0.9f, 0.2f}; // amarelo vivo
        // The hue comes from the id hash, masked to 16 bits and mapped into 0..1. The same id
        // always gets the same colour.
        float h = (a.id.hashCode() & 0xFFFF) / 65535.0f;
        Color c = Color.getHSBColor(h, 0.65f, 1.0f);
        // Ha editada aberta, apaga as outras pra nao disputar com ela
        float apaga = editada != null ? 0.5f : 1.0f;
        return new float[]{c.getRed() / 255f * apaga, c.getGreen() / 255f * apaga,
            c.getBlue() / 255f * apaga};
    }

    /** Caixa inteira em wireframe. */
    private static void caixa(int[] c, double cx, double cy, double cz, float[] cor, float alfa) {
        // Vertices are made relative to the camera because the world is drawn with the camera at
        // the origin.
        double x0 = Math.min(c[0], c[3]) - cx, x1 = Math.max(c[0], c[3]) + 1 - cx;
        double y0 = Math.min(c[1], c[4]) - cy, y1 = Math.max(c[1], c[4]) + 1 - cy;
        double z0 = Math.min(c[2], c[5]) - cz, z1 = Math.max(c[2], c[5]) + 1 - cz;

        Tessellator t = Tessellator.field_78398_a;
        t.func_78371_b(GL11.GL_LINES);
        t.func_78369_a(cor[0], cor[1], cor[2], alfa);
        double[][] v = {
            {x0, y0, z0}, {x1, y0, z0}, {x1, y0, z1}, {x0, y0, z1},
            {x0, y1, z0}, {x1, y1, z0}, {x1, y1, z1}, {x0, y1, z1},
        };
        // There are 12 edges: four on the bottom, four on the top and four verticals. Each pair is
        // an index into v.
        int[][] arestas = {
            {0, 1}, {1, 2}, {2, 3}, {3, 0}, {4, 5}, {5, 6}, {6, 7}, {7, 4},
            {0, 4}, {1, 5}, {2, 6}, {3, 7},
        };
        for (int[] a : arestas) {
            t.func_78377_a(v[a[0]][0], v[a[0]][1], v[a[0]][2]);
            t.func_78377_a(v[a[1]][0], v[a[1]][1], v[a[1]][2]);
        }
        t.func_78381_a();
    }

    /**
     * Poste + r&oacute;tulo num ponto da caixa. O r&oacute;tulo cresce com a
     * dist&acirc;ncia (at&eacute; 8&times;) e o texto fica OPACO.
     */
    private static void canto(Minecraft mc, double px, double py, double pz,
                              double cx, double cy, double cz, float[] cor, float forca,
                              String rotulo) {
        double dx = px - cx, dy = py - cy, dz = pz - cz;
        double dist = Math.sqrt(sq(dx, dy, dz));
        // Alem de PERTO, o marcador e puxado para a distancia PERTO, na mesma
        // direcao, para continuar visivel.
        double f = dist > PERTO ? PERTO / dist : 1.0;
        double rx = dx * f, ry = dy * f, rz = dz * f;
        // escala da faixa pela dist&acirc;ncia (de 1 a 4)
        double tela = Math.max(1.0, Math.min(dist, PERTO) / 12.0);

        // The direction from yaw is horizontal. (-sin, cos) is perpendicular to it, so the strip
        // faces the camera.
        double yaw = Math.atan2(rz, rx);   // faixa perpendicular a dire&ccedil;&atilde;o de vis&atilde;o
        double lx = -Math.sin(yaw) * 0.12 * tela, lz = Math.cos(yaw) * 0.12 * tela;
        // The post runs from 64 below to 96 above the point. Both are scaled by f, so a pulled-in
        // post covers the same angle on screen as the real one would.
        double baixo = ry - 64.0 * f, alto = ry + 96.0 * f;            // alturas escalam junto com o ponto
        Tessellator t = Tessellator.field_78398_a;

        // faixa vertical
        t.func_78382_b();
        t.func_78369_a(cor[0], cor[1], cor[2], 0.45f * forca);
        t.func_78377_a(rx - lx, baixo, rz - lz);
        t.func_78377_a(rx + lx, baixo, rz + lz);
        t.func_78377_a(rx + lx, alto, rz + lz);
        t.func_78377_a(rx - lx, alto, rz - lz);
        t.func_78381_a();

        // marca mais larga no proprio ponto
        double m = 0.35 * tela;
        t.func_78382_b();
        t.func_78369_a(cor[0], cor[1], cor[2], 0.9f * forca);
        t.func_78377_a(rx - lx * 3, ry - m, rz - lz * 3);
        t.func_78377_a(rx + lx * 3, ry - m, rz + lz * 3);
        t.func_78377_a(rx + lx * 3, ry + m, rz + lz * 3);
        t.func_78377_a(rx - lx * 3, ry + m, rz - lz * 3);
        t.func_78381_a();

        // r&oacute;tulo: aponta pra c&acirc;mera, OPACO, desenhado por cima de tudo
        String texto = rotulo + " \u00A77- " + Math.round(dist) + " m";
        FontRenderer fr = mc.field_71466_p;
        // The label scale grows with distance up to 8×. Under 6 blocks it is 0.016; at 48 blocks
        // or more it is 0.128.
        float escala = (float) (0.016 * Math.max(1.0, Math.min(dist, PERTO) / 6.0));

        GL11.glPushMatrix();
        GL11.glTranslated(rx, ry + m + escala * 12f, rz);
        GL11.glRotatef(-RenderManager.field_78727_a.field_78735_i, 0f, 1f, 0f);
        GL11.glRotatef(RenderManager.field_78727_a.field_78732_j, 1f, 0f, 0f);
        // Negative x and y flip the font, whose y grows downward, so the text reads upright.
        GL11.glScalef(-escala, -escala, escala);

        // Half the width is used so the text and its backing are centred on x=0.
        int w = fr.func_78256_a(texto) / 2;
        // fundo escuro semitransparente (faz o texto "estourar" contra qualquer coisa)
        t.func_78382_b();
        t.func_78369_a(0f, 0f, 0f, 0.45f);
        t.func_78377_a(-w - 2, -2, 0);
        t.func_78377_a(-w - 2, 9, 0);
        t.func_78377_a(w + 2, 9, 0);
        t.func_78377_a(w + 2, -2, 0);
        t.func_78381_a();
        // The font needs texturing. It is switched off again because the other shapes are drawn
        // untextured.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // The colour is ARGB with alpha 0xFF, so the text is opaque. The components are 0..1, so
        // ×255 fits in 8 bits.
        int c = (0xFF << 24) | ((int) (cor[0] * 255) << 16) | ((int) (cor[1] * 255) << 8)
              | (int) (cor[2] * 255);
        fr.func_78276_b(texto, -w, 0, c);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glPopMatrix();
    }
}
