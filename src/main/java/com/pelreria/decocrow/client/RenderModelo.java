package com.pelreria.decocrow.client;

import com.pelreria.decocrow.modelo.BlocoModelado;
import com.pelreria.decocrow.modelo.Caixa;
import com.pelreria.decocrow.modelo.Modelo;
import com.pelreria.decocrow.modelo.Plano;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.init.Blocks;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.opengl.GL11;

/**
 * Renderizador único de todos os blocos {@link BlocoModelado}, direto no Tessellator,
 * com sombra fixa por face no estilo da vanilla.
 */
public class RenderModelo implements ISimpleBlockRenderingHandler {

    /** Sombras por face (down, up, north, south, west, east) — a vanilla. */
    private static final float[] SOMBRA = { 0.5f, 1.0f, 0.8f, 0.8f, 0.6f, 0.6f };
    /**
     * The normals follow the same face order as SOMBRA. They are used only in the inventory, where
     * GL lighting shades the faces.
     */
    private static final float[][] NORMAL = {
            { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 }, { 1, 0, 0 } };

    private final int id;

    public RenderModelo(int id) { this.id = id; }

    @Override
    public int getRenderId() { return id; }

    @Override
    public boolean shouldRender3DInInventory(int modelId) { return true; }

    @Override
    public boolean renderWorldBlock(IBlockAccess w, int x, int y, int z, Block block,
                                    int modelId, RenderBlocks rb) {
        if (!(block instanceof BlocoModelado)) return false;
        BlocoModelado b = (BlocoModelado) block;
        Modelo m = b.modelo(w, x, y, z);
        Tessellator t = Tessellator.field_78398_a;
        t.func_78380_c(block.func_149677_c(w, x, y, z));
        // Blocos com vidro: pass 0 desenha só as caixas sólidas, pass 1 só as de vidro.
        // Planos e fogo ficam no pass 0.
        boolean separar = b.temVidro();
        // Pass 1 is the translucent pass.
        boolean translucida = ForgeHooksClient.getWorldRenderPass() == 1;
        boolean desenhou = false;
        for (Caixa c : m.caixas()) {
            for (int lado = 0; lado < 6; lado++) {
                if (c.textura(lado) == null) continue;
                if (separar && c.ehVidro() != translucida) continue;
                // When rb reports an override texture, every face uses rb's icon instead of the
                // model's own.
                IIcon ic = rb.func_147744_b() ? rb.field_147840_d
                        : b.icone(c.textura(lado));
                float s = SOMBRA[lado];
                t.func_78386_a(s, s, s);
                face(t, c, lado, ic, x, y, z);
                desenhou = true;
            }
        }
        // Planes and fire were already drawn in pass 0. The glass pass reports only whether it
        // emitted any glass face.
        if (separar && translucida) return desenhou;
        for (Plano p : m.planos()) {
            float[] n = p.normal();
            for (int lado = 0; lado < 2; lado++) {
                String nome = lado == 0 ? p.frente() : p.verso();
                if (nome == null) continue;
                IIcon ic = rb.func_147744_b() ? rb.field_147840_d
                        : b.icone(nome);
                // The back side is shaded with the normal negated.
                float s = Plano.sombra(lado == 0 ? n : new float[]{ -n[0], -n[1], -n[2] });
                t.func_78386_a(s, s, s);
                plano(t, p, lado == 1, ic, x, y, z);
            }
        }
        // Fire is skipped whenever rb reports an override texture.
        if (m.fogo() != null && !rb.func_147744_b()) fogo(t, m.fogo(), x, y, z);
        // This returns true even when the model added no faces.
        return true;
    }

    /** Chama em cruz com o ícone do fogo da vanilla: dois cartões diagonais, cada um
     *  desenhado de frente e de verso, com luz máxima. Centrada em cx/cz do modelo. */
    private static void fogo(Tessellator t, Modelo.Fogo f, int x, int y, int z) {
        IIcon ic = Blocks.field_150480_ab.func_149840_c(0);
        double u0 = ic.func_94209_e(), u1 = ic.func_94212_f(), v0 = ic.func_94206_g(), v1 = ic.func_94210_h();
        double cx = x + f.cx / 16.0, cz = z + f.cz / 16.0, yb = y + f.y / 16.0;
        // The half width in blocks is multiplied by cos 45° because the card lies on a diagonal.
        // largura 16 gives r 0.354, which makes the card 1 block across.
        double yt = yb + f.altura / 16.0, r = f.largura / 32.0 * 0.7071; // meia largura projetada na diagonal
        // 15728880 is the maximum for both block and sky light (240 each).
        t.func_78380_c(15728880); // luz máxima
        t.func_78386_a(1f, 1f, 1f);
        for (int k = 0; k < 2; k++) {
            // k 0 lays one diagonal and k 1 the crossing one.
            double dx = r, dz = k == 0 ? r : -r;
            double ax = cx - dx, az = cz - dz, bx = cx + dx, bz = cz + dz;
            t.func_78374_a(ax, yt, az, u0, v0);
            t.func_78374_a(ax, yb, az, u0, v1);
            t.func_78374_a(bx, yb, bz, u1, v1);
            t.func_78374_a(bx, yt, bz, u1, v0);
            // The same quad is emitted with reversed winding so it shows from both sides even with
            // culling on.
            t.func_78374_a(bx, yt, bz, u1, v0); // verso
            t.func_78374_a(bx, yb, bz, u1, v1);
            t.func_78374_a(ax, yb, az, u0, v1);
            t.func_78374_a(ax, yt, az, u0, v0);
        }
    }

    @Override
    public void renderInventoryBlock(Block block, int meta, int modelId, RenderBlocks rb) {
        if (!(block instanceof BlocoModelado)) return;
        BlocoModelado b = (BlocoModelado) block;
        Modelo m = b.modeloItem(meta);
        // Reduz modelos maiores que 16 px para caber; não amplia os menores.
        float maior = Math.max(16, Math.max(m.maxY() - m.minY(),
                Math.max(m.maxX() - m.minX(), m.maxZ() - m.minZ())));
        float esc = 16f / maior;
        GL11.glPushMatrix();
        GL11.glScalef(esc, esc, esc);
        // (min + max) / 2 px, divided by 16, centres the bounding box on the origin, hence the
        // /32.
        GL11.glTranslatef(-(m.minX() + m.maxX()) / 32f, -(m.minY() + m.maxY()) / 32f,
                -(m.minZ() + m.maxZ()) / 32f);
        Tessellator t = Tessellator.field_78398_a;
        // Dois passes: sólidos primeiro (blend do jeito que estiver), vidro depois com blend
        // translúcido ligado.
        boolean misturava = GL11.glIsEnabled(GL11.GL_BLEND);
        for (int vez = 0; vez < 2; vez++) {
            if (vez == 1) {
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            }
            for (Caixa c : m.caixas()) {
                // Solid boxes are drawn on vez 0 and glass boxes on vez 1.
                if (c.ehVidro() != (vez == 1)) continue;
                for (int lado = 0; lado < 6; lado++) {
                    if (c.textura(lado) == null) continue;
                    // Each face is its own draw so it carries its own normal for GL lighting.
                    t.func_78382_b();
                    t.func_78375_b(NORMAL[lado][0], NORMAL[lado][1], NORMAL[lado][2]);
                    face(t, c, lado, b.icone(c.textura(lado)), 0, 0, 0);
                    t.func_78381_a();
                }
            }
        }
        if (!misturava) GL11.glDisable(GL11.GL_BLEND);
        for (Plano p : m.planos()) {
            float[] n = p.normal();
            for (int lado = 0; lado < 2; lado++) {
                String nome = lado == 0 ? p.frente() : p.verso();
                if (nome == null) continue;
                float k = lado == 0 ? 1 : -1;
                t.func_78382_b();
                t.func_78375_b(n[0] * k, n[1] * k, n[2] * k);
                plano(t, p, lado == 1, b.icone(nome), 0, 0, 0);
                t.func_78381_a();
            }
        }
        GL11.glPopMatrix();
    }

    /** Uma face da caixa, com UV de um recorte do tamanho da face na textura 16x16
     *  (centrado quando a caixa não define u/v). */
    private static void face(Tessellator t, Caixa c, int lado, IIcon ic,
                             double ox, double oy, double oz) {
        double x0 = ox + c.x0 / 16d, y0 = oy + c.y0 / 16d, z0 = oz + c.z0 / 16d;
        double x1 = ox + c.x1 / 16d, y1 = oy + c.y1 / 16d, z1 = oz + c.z1 / 16d;
        // These are the face's width and height in model pixels, taken from the two axes the face
        // spans.
        int w, h; // tamanho em px de mundo da face (largura, altura em UV)
        if (lado == 0 || lado == 1) { w = c.x1 - c.x0; h = c.z1 - c.z0; }
        else if (lado == 2 || lado == 3) { w = c.x1 - c.x0; h = c.y1 - c.y0; }
        else { w = c.z1 - c.z0; h = c.y1 - c.y0; }
        // Sem u/v explícito: centraliza a face na textura 16x16. Max com 0 acomoda
        // caixas maiores que 16 px.
        int pu = c.u() >= 0 ? c.u() : Math.max(0, (16 - w) / 2);
        int pv = c.v() >= 0 ? c.v() : Math.max(0, (16 - h) / 2);
        double uA = ic.func_94214_a(pu), uB = ic.func_94214_a(Math.min(16, pu + w));
        double vA = ic.func_94207_b(pv), vB = ic.func_94207_b(Math.min(16, pv + h));
        switch (lado) {
            case 0: // down
                t.func_78374_a(x0, y0, z1, uA, vB);
                t.func_78374_a(x0, y0, z0, uA, vA);
                t.func_78374_a(x1, y0, z0, uB, vA);
                t.func_78374_a(x1, y0, z1, uB, vB);
                break;
            case 1: // up
                t.func_78374_a(x1, y1, z1, uB, vB);
                t.func_78374_a(x1, y1, z0, uB, vA);
                t.func_78374_a(x0, y1, z0, uA, vA);
                t.func_78374_a(x0, y1, z1, uA, vB);
                break;
            // Reversing u makes the texture read correctly when seen from outside the box.
            case 2: // north (-z) — u invertido
                t.func_78374_a(x0, y1, z0, uB, vA);
                t.func_78374_a(x1, y1, z0, uA, vA);
                t.func_78374_a(x1, y0, z0, uA, vB);
                t.func_78374_a(x0, y0, z0, uB, vB);
                break;
            case 3: // south (+z)
                t.func_78374_a(x0, y1, z1, uA, vA);
                t.func_78374_a(x0, y0, z1, uA, vB);
                t.func_78374_a(x1, y0, z1, uB, vB);
                t.func_78374_a(x1, y1, z1, uB, vA);
                break;
            case 4: // west (-x) — u invertido
                t.func_78374_a(x0, y1, z1, uB, vA);
                t.func_78374_a(x0, y1, z0, uA, vA);
                t.func_78374_a(x0, y0, z0, uA, vB);
                t.func_78374_a(x0, y0, z1, uB, vB);
                break;
            default: // east (+x)
                t.func_78374_a(x1, y0, z1, uA, vB);
                t.func_78374_a(x1, y0, z0, uB, vB);
                t.func_78374_a(x1, y1, z0, uB, vA);
                t.func_78374_a(x1, y1, z1, uA, vA);
                break;
        }
    }

    /** Os 4 vértices do plano, com UV do recorte (u0..u1, v0..v1) do plano. */
    private static void plano(Tessellator t, Plano p, boolean verso, IIcon ic,
                              double ox, double oy, double oz) {
        // The corners pair with UVs (u0,v0), (u0,v1), (u1,v1), (u1,v0). The plane's vertices 0..3
        // must follow that order.
        double[] u = { ic.func_94214_a(p.u0()), ic.func_94214_a(p.u0()), ic.func_94214_a(p.u1()),
                ic.func_94214_a(p.u1()) };
        double[] v = { ic.func_94207_b(p.v0()), ic.func_94207_b(p.v1()), ic.func_94207_b(p.v1()),
                ic.func_94207_b(p.v0()) };
        for (int i = 0; i < 4; i++) {
            // Reversing the order flips the winding. The UVs travel with k, so the back side shows
            // the texture mirrored.
            int k = verso ? 3 - i : i; // ordem inversa = face virada
            t.func_78374_a(ox + p.x(k) / 16d, oy + p.y(k) / 16d, oz + p.z(k) / 16d, u[k], v[k]);
        }
    }

}
