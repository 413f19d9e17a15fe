package com.pelreria.decocrow.client;

import com.pelreria.decocrow.blocos.BlocoPendulo;
import com.pelreria.decocrow.blocos.TilePendulo;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;

import org.lwjgl.opengl.GL11;

/**
 * Renderiza a lamina balançando na ponta de uma corda.
 *
 * Usa os icones do proprio bloco: a textura do bloco para a lamina e "corda"
 * para a haste. A corda e feita de duas faixas em cruz, 90° entre si; a lamina
 * de dois planos paralelos com a aresta fina na direcao do balanço.
 */
public class RenderPendulo extends TileEntitySpecialRenderer {

    @Override
    public void func_147500_a(TileEntity te, double x, double y, double z, float parcial) {
        // Drawing needs the world for its time and stops without it.
        if (!(te instanceof TilePendulo) || te.func_145831_w() == null) return;

        int meta = te.func_145832_p();
        long tick = te.func_145831_w().func_82737_E();
        // The angle comes from world time plus the partial tick, so motion is smooth between
        // ticks.
        float ang = BlocoPendulo.angulo(tick, parcial, meta);
        // An even direction swings about X, and an odd one swings about Z.
        boolean emX = (BlocoPendulo.direcao(meta) & 1) == 0;

        if (!(te.func_145838_q() instanceof BlocoPendulo)) return;
        BlocoPendulo bloco = (BlocoPendulo) te.func_145838_q();
        IIcon lamina = bloco.icone(bloco.textura());
        IIcon corda  = bloco.icone("corda");
        // If either icon is missing, nothing is drawn and GL state is left untouched.
        if (lamina == null || corda == null) return;

        GL11.glPushMatrix();
        // Pivot point: everything below hangs at negative Y from here.
        GL11.glTranslated(x + 0.5, y + 0.9, z + 0.5);
        GL11.glRotatef(ang, emX ? 1F : 0F, 0F, emX ? 0F : 1F);

        // Atlas de blocos; sem iluminacao e sem culling para ver os dois lados das faces.
        func_147499_a(TextureMap.field_110575_b);
        // These must be re-enabled after drawing, or later renders would stay unlit and unculled.
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);

        float cu0 = corda.func_94209_e(), cu1 = corda.func_94212_f();
        float cv0 = corda.func_94206_g(), cv1 = corda.func_94210_h();
        float u0 = lamina.func_94209_e(), u1 = lamina.func_94212_f();
        float v0 = lamina.func_94206_g(), v1 = lamina.func_94210_h();

        // The rope ends at -L+0.4 = -2.8. The blade runs to -3.55, about 2.65 below the block's
        // base. Its half-width is 0.9 at the top and 0.495 at the bottom.
        float L = BlocoPendulo.COMPRIMENTO, r = BlocoPendulo.RAIO_LAMINA;
        Tessellator t = Tessellator.field_78398_a;
        t.func_78382_b();
        t.func_78369_a(1F, 1F, 1F, 1F);

        // Corda em X: duas faixas de meia-largura h, perpendiculares entre si.
        float h = 0.055F;
        // Each pass adds one quad 2h = 0.11 wide, and the two are at right angles.
        for (int giro = 0; giro < 2; giro++) {
            float ax = (giro == 0 ? h : 0F); // faixa 1: larga no X
            float az = (giro == 0 ? 0F : h); // faixa 2: larga no Z
            t.func_78374_a(-ax, 0.0, -az, cu0,cv0);
            t.func_78374_a(-ax,  -L+0.4, -az, cu0,cv1);
            t.func_78374_a( ax,  -L+0.4,  az, cu1,cv1);
            t.func_78374_a( ax, 0.0, az, cu1,cv0);
        }

        // Lamina: 2 planos paralelos, um de cada lado do eixo
        float y0 = -L + 0.4F, y1 = -L - 0.35F;
        // lado is -1 then 1, placing the planes at ±0.06, 0.12 apart.
        for (int lado = -1; lado <= 1; lado += 2) {
            float d = 0.06F * lado;
            if (emX) {
                t.func_78374_a(d, y0, -r, u0, v0);
                t.func_78374_a(d, y1, -r*0.55F, u0, v1);
                t.func_78374_a(d, y1,  r*0.55F, u1, v1);
                t.func_78374_a(d, y0,  r, u1, v0);
            } else {
                t.func_78374_a(-r,y0,d,          u0, v0); //canto superior esquerdo
                t.func_78374_a(-r*0.55F,y1,d,    u0, v1); // canto inferior esquerdo
                t.func_78374_a(r*0.55F,y1,d,     u1, v1); //canto inferior direito
                t.func_78374_a(r,y0,d,           u1, v0); //canto superior direito
            }
        }

        // Vertices are only drawn here, so this must come before GL state is restored.
        t.func_78381_a();
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glPopMatrix();
    }
}
