package com.pelreria.decocrow.client;

import com.pelreria.decocrow.blocos.EntityBolaDeFogo;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Renderiza {@link EntityBolaDeFogo} como uma chama em billboard voltada para a
 * câmera. A textura é um atlas 256x256 de quadros de chama gerados por código
 * (ruído), com alfa que se desvanece nas bordas para a chama não cortar em bordas
 * quadradas. Várias camadas (tamanho/fase/rotação distintas) somadas de forma
 * aditiva dão o brilho.
 */
public class RenderBolaDeFogo extends Render {

    /**
     * The 256 px atlas is split into a 4x4 grid, so there are 16 frames of 64x64 px each.
     */
    private static final int ATLAS = 256, GRID = 4, FRAMES = GRID * GRID;
    private static DynamicTexture chamaTex;
    private static ResourceLocation chamaLoc;
    /** Rampa da borda até o núcleo: vermelho profundo -> laranja -> amarelo -> branco. */
    private static final float[][] RAMPA = {
        {0.10f, 0.02f, 0.01f}, {0.60f, 0.08f, 0.02f}, {1.00f, 0.35f, 0.05f},
        {1.00f, 0.72f, 0.25f}, {1.00f, 0.96f, 0.80f} };

    @Override
    public void func_76986_a(Entity e, double x, double y, double z, float yaw, float partialTick) {
        if (!(e instanceof EntityBolaDeFogo)) return;
        EntityBolaDeFogo bola = (EntityBolaDeFogo) e;
        // Adding partialTick to the tick count lets the animation advance between ticks instead of
        // stepping 20 times a second.
        float idade = e.field_70173_aa + partialTick;

        ligarTextura();
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_BLEND);
        // Additive blending makes the result independent of layer order, so the layers need no
        // sorting.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE); // aditivo -> brilho sobre o fundo
        // With depth writes off, the layers do not hide each other or later translucent geometry.
        // They are turned back on after the layers are drawn.
        GL11.glDepthMask(false);
        // Billboard: encara a câmera.
        GL11.glRotatef(-field_76990_c.field_78735_i, 0, 1, 0);
        GL11.glRotatef(field_76990_c.field_78732_j, 1, 0, 0);

        // Camadas irregulares: tamanhos/fases/rotações distintas -> bloco orgânico.
        int CAMADAS = 5;
        for (int c = 0; c < CAMADAS; c++) {
            float t = c / (float) (CAMADAS - 1);
            float tam = 1.15f - 0.16f * c;                       // primeiras camadas maiores
            // Example: idade 10, semente 3, c 2 gives 9 + 3 + 10 = 22, and 22 % 16 = 6, so frame 6
            // is used (column 2, row 1).
            int quadro = (int) ((idade * 0.9f + bola.semente + c * 5) % FRAMES);
            float giro = (bola.semente * 13 + c * 47 + idade * ((c % 2 == 0) ? 3.0f : -2.2f)) % 360f;
            // Because t is at most 1, the added term truncates to 0, so layer c uses RAMPA[c]. The
            // five layers line up with the five ramp entries.
            float[] cor = RAMPA[Math.min(RAMPA.length - 1, c + (int) (t * 0.5f))]; // clareia p/ o núcleo
            float alfa = (c == 0) ? 0.55f : 0.85f;              // camada externa um pouco mais transparente
            desenharQuadro(quadro, tam, giro, cor, alfa);
        }

        GL11.glDepthMask(true);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glPopMatrix();
    }

    /** Um quadro do atlas, centrado na origem, girado no próprio plano e tingido pela cor da camada. */
    private void desenharQuadro(int quadro, float tam, float giro, float[] cor, float alfa) {
        // Frame 6 maps to column 2, row 1, which is u 0.5..0.75 and v 0.25..0.5.
        int gc = quadro % GRID, gr = quadro / GRID;
        float p = 1f / GRID, u0 = gc * p, v0 = gr * p, u1 = u0 + p, v1 = v0 + p;
        GL11.glPushMatrix();
        GL11.glRotatef(giro, 0, 0, 1);                          // no plano de face
        Tessellator t = Tessellator.field_78398_a;
        t.func_78382_b();
        t.func_78369_a(cor[0], cor[1], cor[2], alfa);
        t.func_78374_a(-tam, -tam, 0, u0, v1);
        t.func_78374_a(tam, -tam, 0, u1, v1);
        t.func_78374_a(tam, tam, 0, u1, v0);
        t.func_78374_a(-tam, tam, 0, u0, v0);
        t.func_78381_a();
        GL11.glPopMatrix();
    }

    // ---- Ruído procedural (value noise) ----------------------------

    private static float h3(int x, int y, int z) {
        // Integer overflow wraps here, as the hash relies on. The low 23 bits give a value in [0,
        // 1).
        int n = x * 374761393 + y * 668265263 + z * 1274126177;
        n = (n ^ (n >>> 13)) * 1274126177;
        n ^= (n >>> 16);
        return (n & 0x7fffff) / (float) 0x800000;
    }
    /**
     * This smoothstep has zero slope at 0 and 1, so the noise shows no creases along lattice
     * lines.
     */
    private static float suave(float t) { return t * t * (3f - 2f * t); }
    private static float misturar(float a, float b, float t) { return a + (b - a) * t; }
    /**
     * A plain (int) cast truncates toward zero, so -0.5 would become 0. This returns -1.
     */
    private static int piso(float v) { int i = (int) v; return v < i ? i - 1 : i; }

    /** Value noise 3D com z em anel de período zp => os quadros formam um laço sem costura. */
    private static float ruido(float x, float y, float z, int zp) {
        int xi = piso(x), yi = piso(y), zi = piso(z);
        float fx = suave(x - xi), fy = suave(y - yi), fz = suave(z - zi);
        // This wraps z into [0, zp) even when zi is negative. z1 wraps from zp-1 back to 0, so the
        // last frame blends into the first. x and y are not wrapped.
        int z0 = ((zi % zp) + zp) % zp, z1 = (z0 + 1) % zp;
        float c00 = misturar(h3(xi, yi, z0), h3(xi + 1, yi, z0), fx);
        float c10 = misturar(h3(xi, yi + 1, z0), h3(xi + 1, yi + 1, z0), fx);
        float c01 = misturar(h3(xi, yi, z1), h3(xi + 1, yi, z1), fx);
        float c11 = misturar(h3(xi, yi + 1, z1), h3(xi + 1, yi + 1, z1), fx);
        return misturar(misturar(c00, c10, fy), misturar(c01, c11, fy), fz);
    }

    /** Gera (uma vez) o atlas 256x256 da chama (ruído com alfa que cai para a borda) e
     *  ativa a textura com filtro LINEAR. */
    private static void ligarTextura() {
        // The atlas is built once, on first use, and shared by every instance.
        if (chamaLoc == null) {
            chamaTex = new DynamicTexture(ATLAS, ATLAS);
            int[] px = chamaTex.func_110565_c();
            final int lado = ATLAS / GRID;
            final int ZP = 3, OITAVAS = 3;
            final float NS = 3.4f; // escala do ruído
            for (int f = 0; f < FRAMES; f++) {
                int ox = (f % GRID) * lado, oy = (f / GRID) * lado;
                // Across the 16 frames fz runs from 0 up to just under 3 (frame 8 is 1.5). Frame
                // 16 would be 3, which wraps to 0, closing the loop.
                float fz = (f / (float) FRAMES) * ZP;
                for (int py = 0; py < lado; py++) for (int pxl = 0; pxl < lado; pxl++) {
                    // The + 0.5 samples pixel centres.
                    float u = (pxl + 0.5f) / lado, v = (py + 0.5f) / lado;
                    float dx = u * 2 - 1, dy = v * 2 - 1;
                    float dist = (float) Math.sqrt(dx * dx + dy * dy);
                    float n = 0, amp = 0.5f;                   // ruído fractal somado
                    int fr = 1;
                    for (int o = 0; o < OITAVAS; o++) {
                        // Scaling the period by fr keeps every octave looping over the same 16
                        // frames. The amplitudes sum to 0.875.
                        n += amp * ruido(u * NS * fr, v * NS * fr, fz * fr, ZP * fr);
                        amp *= 0.5f; fr *= 2;
                    }
                    // Núcleo sólido que cai com a distância ao centro, desgastado pelo ruído.
                    float a = (1f - dist) * 1.5f + (n - 0.5f) * 1.0f - dist * 0.3f;
                    a *= 0.45f + 0.85f * n;
                    // Corta suavemente perto da borda do círculo.
                    float borda = Math.max(0, Math.min(1f, (1f - dist) / 0.26f));
                    a = Math.max(0, Math.min(1f, a * borda));
                    // The smoothstep needs a in [0, 1], so it must come after the clamp.
                    a = a * a * (3f - 2f * a);                // transições suaves
                    int aa = (int) (a * 255f);
                    // The pixel is ARGB with white RGB, so the vertex colour alone sets the hue.
                    px[(oy + py) * ATLAS + (ox + pxl)] = (aa << 24) | 0xFFFFFF; // branca (tingida)
                }
            }
            // This upload has to follow the pixel writes, or the GPU keeps an empty texture.
            chamaTex.func_110564_a();
            chamaLoc = Minecraft.func_71410_x().func_110434_K().func_110578_a("decocrow_chama", chamaTex);
        }
        Minecraft.func_71410_x().func_110434_K().func_110577_a(chamaLoc);
        // The filters apply to the bound texture, so they are set after binding.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity e) { return null; }
}
