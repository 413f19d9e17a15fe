/*
 * Holds a shape as pixel-space boxes and planes plus an optional fire, and keeps a running
 * bounding box that grows each time `caixa` or `plano` adds something. None of the transforming
 * methods (`girado`, `trocando`, `sem`, `pedaco`, `so`, `mais`) alter this instance. Each one
 * builds a new `Modelo` and adds its copies through `caixa`/`plano`, so the new bounds come only
 * from the kept items. `BlocoModelado` reads the bounds for block limits, `caixas()` for collision
 * and `texturas()` for icon registration.
 */
package com.pelreria.decocrow.modelo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Um modelo em dados: {@link Caixa caixas} e {@link Plano}s em pixels (0..16),
 * e um fogo opcional. Pode ser girado, recortado por célula, ter texturas
 * trocadas ou ser separado por grupo.
 */
public final class Modelo {

    private final List<Caixa> caixas = new ArrayList<Caixa>();
    private final List<Plano> planos = new ArrayList<Plano>();
    private Fogo fogo;
    /**
     * Bounds start inverted so the first item sets them; an empty model keeps min 16 and max 0.
     * For example, `caixa(2,0,4,14,8,12)` on an empty model gives minX 2 and maxX 14.
     */
    private int minX = 16, minY = 16, minZ = 16, maxX = 0, maxY = 0, maxZ = 0;

    /** O fogo de uma câmara, em pixels como as caixas. */
    public static final class Fogo {
        public final float cx, y, cz, largura, altura;

        Fogo(float cx, float y, float cz, float largura, float altura) {
            this.cx = cx;
            this.y = y;
            this.cz = cz;
            this.largura = largura;
            this.altura = altura;
        }
    }

    /** Uma caixa pelos cantos em pixels (0..16 em cada eixo). */
    public Caixa caixa(int x0, int y0, int z0, int x1, int y1, int z1) {
        // The `Caixa` constructor sorts each corner pair, so reading `c.x0`/`c.x1` here is correct
        // even if the caller passed the corners reversed.
        Caixa c = new Caixa(x0, y0, z0, x1, y1, z1);
        caixas.add(c);
        minX = Math.min(minX, c.x0);
        minY = Math.min(minY, c.y0);
        minZ = Math.min(minZ, c.z0);
        maxX = Math.max(maxX, c.x1);
        maxY = Math.max(maxY, c.y1);
        maxZ = Math.max(maxZ, c.z1);
        return c;
    }

    /** Um plano por quatro cantos em pixels. */
    public Plano plano(float[][] pontos) {
        return plano(pontos, false);
    }

    /**
     * Um plano. {@code solto} = não entra nos limites do modelo.
     */
    public Plano plano(float[][] pontos, boolean solto) {
        Plano p = new Plano(pontos);
        p.solto = solto;
        planos.add(p);
        // Plane points round outward: a point at x 3.5 lowers minX to 3 and raises maxX to 4.
        // Planes marked `solto` are still stored but never widen the bounds.
        if (!solto) for (float[] q : p.p) {
            minX = Math.min(minX, (int) Math.floor(q[0]));
            maxX = Math.max(maxX, (int) Math.ceil(q[0]));
            minY = Math.min(minY, (int) Math.floor(q[1]));
            maxY = Math.max(maxY, (int) Math.ceil(q[1]));
            minZ = Math.min(minZ, (int) Math.floor(q[2]));
            maxZ = Math.max(maxZ, (int) Math.ceil(q[2]));
        }
        return p;
    }

    /** Declara o fogo. */
    public Modelo fogo(float cx, float y, float cz, float largura, float altura) {
        this.fogo = new Fogo(cx, y, cz, largura, altura);
        return this;
    }

    /** O modelo girado em quartos de volta em torno do eixo vertical. */
public Modelo girado(int quartos) {
        // Wraps any count into 0..3, so -1 becomes 3 and 5 becomes 1, and negative turns work.
        int q = ((quartos % 4) + 4) % 4;
        Modelo m = new Modelo();
        for (Caixa c : caixas) {
            int x0 = c.x0, z0 = c.z0, x1 = c.x1, z1 = c.z1;
            // Cloned so the face swaps below leave the source box's textures untouched.
            String[] t = c.texturas.clone();
            for (int k = 0; k < q; k++) {
                // Each quarter turn maps (x, z) to (16 - z, x), and the min/max swap keeps the
                // corners ordered. For example, x 2..6, z 0..4 becomes x 12..16, z 2..6.
                int nx0 = 16 - z1, nx1 = 16 - z0;
                z0 = x0;
                z1 = x1;
                x0 = nx0;
                x1 = nx1;
                // The faces follow the geometry: the low-z face moves to high x, so east takes
                // north's texture, north takes west's, west takes south's and south takes east's.
                String norte = t[Caixa.NORTE];
                t[Caixa.NORTE] = t[Caixa.OESTE];
                t[Caixa.OESTE] = t[Caixa.SUL];
                t[Caixa.SUL] = t[Caixa.LESTE];
                t[Caixa.LESTE] = norte;
            }
            // Going through `m.caixa` recomputes the bounds for the rotated copy.
            Caixa nova = m.caixa(x0, c.y0, z0, x1, c.y1, z1);
            System.arraycopy(t, 0, nova.texturas, 0, 6);
            nova.u = c.u;
            nova.v = c.v;
            nova.solida = c.solida;
            nova.grupo = c.grupo;
            nova.vidro = c.vidro;
        }
        for (Plano p : planos) {
            float[][] pts = new float[4][];
            for (int i = 0; i < 4; i++) {
                float x = p.p[i][0], z = p.p[i][2];
                // Plane corners use the same (x, z) → (16 - z, x) map; each point turns on its
                // own, so no reordering is needed.
                for (int k = 0; k < q; k++) {
                    float n = 16f - z;
                    z = x;
                    x = n;
                }
                pts[i] = new float[] { x, p.p[i][1], z };
            }
            Plano novo = m.plano(pts, p.solto);
            novo.frente = p.frente;
            novo.verso = p.verso;
            novo.u0 = p.u0;
            novo.v0 = p.v0;
            novo.u1 = p.u1;
            novo.v1 = p.v1;
        }
        // Only the fire's centre turns; height, width and base y do not change with a
        // vertical-axis turn.
        if (fogo != null) {
            float cx = fogo.cx, cz = fogo.cz;
            for (int k = 0; k < q; k++) {
                float n = 16f - cz;
                cz = cx;
                cx = n;
            }
            m.fogo(cx, fogo.y, cz, fogo.largura, fogo.altura);
        }
        return m;
    }

/** O modelo com texturas trocadas: cada textura presente no mapa dá lugar à
     *  sua troca. A geometria fica igual. */
    public Modelo trocando(Map<String, String> troca) {
        // Geometry, uv, solidity, group and glass are kept; only texture names pass through
        // `trocar`.
        Modelo m = new Modelo();
        for (Caixa c : caixas) {
            Caixa nova = m.caixa(c.x0, c.y0, c.z0, c.x1, c.y1, c.z1);
            for (int i = 0; i < 6; i++) nova.texturas[i] = trocar(troca, c.texturas[i]);
            nova.u = c.u;
            nova.v = c.v;
            nova.solida = c.solida;
            nova.grupo = c.grupo;
            nova.vidro = c.vidro;
        }
        for (Plano p : planos) {
            Plano novo = m.plano(p.p, p.solto);
            novo.frente = trocar(troca, p.frente);
            novo.verso = trocar(troca, p.verso);
            novo.u0 = p.u0;
            novo.v0 = p.v0;
            novo.u1 = p.u1;
            novo.v1 = p.v1;
        }
        // The same `Fogo` object is shared; its fields are final, so neither model can change it.
        m.fogo = fogo;
        return m;
    }

    /** O modelo sem as caixas de um grupo. */
    public Modelo sem(String grupo) {
        Modelo m = new Modelo();
        for (Caixa c : caixas) {
            // `grupo` must be non-null. Boxes with a null group never match, so they are always
            // kept.
            if (grupo.equals(c.grupo)) continue;
            Caixa nova = m.caixa(c.x0, c.y0, c.z0, c.x1, c.y1, c.z1);
            System.arraycopy(c.texturas, 0, nova.texturas, 0, 6);
            nova.u = c.u;
            nova.v = c.v;
            nova.solida = c.solida;
            nova.grupo = c.grupo;
            nova.vidro = c.vidro;
        }
        // Planes and fire carry no group, so they are always kept.
        for (Plano p : planos) {
            Plano novo = m.plano(p.p, p.solto);
            novo.frente = p.frente;
            novo.verso = p.verso;
            novo.u0 = p.u0;
            novo.v0 = p.v0;
            novo.u1 = p.u1;
            novo.v1 = p.v1;
        }
        m.fogo = fogo;
        return m;
    }

    /**
     * O pedaço deste modelo na célula ({@code bx, by, bz}), em coordenadas
     * relativas a ela. Planos e fogo vão para a célula do seu centro.
     */
    public Modelo pedaco(int bx, int by, int bz) {
        // Cell (bx, by, bz) covers pixels `ox..ox+16` on x, and likewise on the other axes. Each
        // box is clipped to that range and then shifted to 0..16.
        int ox = bx * 16, oy = by * 16, oz = bz * 16;
        Modelo m = new Modelo();
        for (Caixa c : caixas) {
            int x0 = Math.max(c.x0, ox), y0 = Math.max(c.y0, oy), z0 = Math.max(c.z0, oz);
            int x1 = Math.min(c.x1, ox + 16), y1 = Math.min(c.y1, oy + 16),
                    z1 = Math.min(c.z1, oz + 16);
            // Boxes that miss the cell, or only touch its border (zero thickness), are skipped.
            if (x0 >= x1 || y0 >= y1 || z0 >= z1) continue;
            Caixa nova = m.caixa(x0 - ox, y0 - oy, z0 - oz, x1 - ox, y1 - oy, z1 - oz);
            System.arraycopy(c.texturas, 0, nova.texturas, 0, 6);
            // a face encostada no corte não se desenha
            if (y0 > c.y0) nova.texturas[Caixa.BAIXO] = null;
            if (y1 < c.y1) nova.texturas[Caixa.CIMA] = null;
            if (z0 > c.z0) nova.texturas[Caixa.NORTE] = null;
            if (z1 < c.z1) nova.texturas[Caixa.SUL] = null;
            if (x0 > c.x0) nova.texturas[Caixa.OESTE] = null;
            if (x1 < c.x1) nova.texturas[Caixa.LESTE] = null;
            nova.u = c.u;
            nova.v = c.v;
            nova.solida = c.solida;
            nova.grupo = c.grupo;
            nova.vidro = c.vidro;
        }
        for (Plano p : planos) {
            // The centroid is the plain average of the four corners.
            float cx = 0, cy = 0, cz = 0;
            for (float[] q : p.p) {
                cx += q[0] / 4;
                cy += q[1] / 4;
                cz += q[2] / 4;
            }
            // A plane is not split. It goes whole to the cell holding its centroid, so its corners
            // may fall outside 0..16 there.
            if (Math.floor(cx / 16) != bx || Math.floor(cy / 16) != by
                    || Math.floor(cz / 16) != bz) continue;
            float[][] pts = new float[4][];
            for (int i = 0; i < 4; i++)
                pts[i] = new float[] { p.p[i][0] - ox, p.p[i][1] - oy, p.p[i][2] - oz };
            Plano novo = m.plano(pts, p.solto);
            novo.frente = p.frente;
            novo.verso = p.verso;
            novo.u0 = p.u0;
            novo.v0 = p.v0;
            novo.u1 = p.u1;
            novo.v1 = p.v1;
        }
        // The fire is placed by its centre and base height, not by its extent.
        if (fogo != null && Math.floor(fogo.cx / 16) == bx
                && Math.floor(fogo.y / 16) == by && Math.floor(fogo.cz / 16) == bz)
            m.fogo(fogo.cx - ox, fogo.y - oy, fogo.cz - oz, fogo.largura, fogo.altura);
        return m;
    }


    /**
     * Only boxes count, planes never do. `BlocoModelado.temVidro` caches this over all metadata
     * models to choose the render pass.
     */
    public boolean temVidro() {
        for (Caixa c : caixas) if (c.vidro) return true;
        return false;
    }

    /** Só as caixas de um grupo. */
public Modelo so(String grupo) {
        // Keeps only matching boxes; planes and fire are dropped.
        Modelo m = new Modelo();
        for (Caixa c : caixas) {
            if (grupo.equals(c.grupo)) m.copiar(c);
        }
        return m;
    }

    /** Os dois modelos em um; se ambos têm fogo, fica o do segundo. */
public Modelo mais(Modelo outro) {
        Modelo m = new Modelo();
        // This model's items come first, then `outro`'s. Because the fire is assigned in that
        // order, the second model's fire wins.
        for (Modelo o : new Modelo[] { this, outro }) {
            for (Caixa c : o.caixas) m.copiar(c);
            for (Plano p : o.planos) {
                Plano novo = m.plano(p.p, p.solto);
                novo.frente = p.frente;
                novo.verso = p.verso;
                novo.u0 = p.u0;
                novo.v0 = p.v0;
                novo.u1 = p.u1;
                novo.v1 = p.v1;
            }
            if (o.fogo != null) m.fogo = o.fogo;
        }
        return m;
    }

    /**
     * Adding through `caixa` grows this model's bounds with the copy.
     */
    private void copiar(Caixa c) {
        Caixa nova = caixa(c.x0, c.y0, c.z0, c.x1, c.y1, c.z1);
        System.arraycopy(c.texturas, 0, nova.texturas, 0, 6);
        nova.u = c.u;
        nova.v = c.v;
        nova.solida = c.solida;
        nova.grupo = c.grupo;
        nova.vidro = c.vidro;
    }
    /** A troca da textura, se estiver no mapa; senão a própria. */
    private static String trocar(Map<String, String> troca, String t) {
        // Null names pass through unchanged. A key mapped to null turns that texture into null.
        return t != null && troca.containsKey(t) ? troca.get(t) : t;
    }

    /**
     * Read-only view: writes throw, and later `caixa` calls show through it.
     */
    public List<Caixa> caixas() {
        return Collections.unmodifiableList(caixas);
    }

    public List<Plano> planos() {
        return Collections.unmodifiableList(planos);
    }

    /** O fogo, se declarado (ou {@code null}). */
    public Fogo fogo() {
        return fogo;
    }

    /**
     * The bounds are in pixels; `BlocoModelado.ajustarLimites` divides them by 16 for block
     * limits.
     */
    public int minX() {
        return minX;
    }

    public int minY() {
        return minY;
    }

    public int minZ() {
        return minZ;
    }

    public int maxX() {
        return maxX;
    }

    public int maxY() {
        return maxY;
    }

    public int maxZ() {
        return maxZ;
    }

    /**
     * As texturas do modelo, sem repetição. A ordem é a de aparição:
     * caixas primeiro, depois planos.
     */
    public List<String> texturas() {
        // Each distinct non-null name appears once, and `BlocoModelado` registers one icon per
        // name. Null faces are skipped.
        List<String> r = new ArrayList<String>();
        for (Caixa c : caixas)
            for (String t : c.texturas)
                if (t != null && !r.contains(t)) r.add(t);
        for (Plano p : planos)
            for (String t : new String[] { p.frente, p.verso })
                if (t != null && !r.contains(t)) r.add(t);
        return r;
    }
}
