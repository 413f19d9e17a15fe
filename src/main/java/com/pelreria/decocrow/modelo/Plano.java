package com.pelreria.decocrow.modelo;

/**
 * Um quad de quatro pontos arbitrarios, para o que nao e uma caixa. Tem
 * textura de frente e de verso.
 */
public final class Plano {
    /** Os quatro pontos, em ordem de borda. */
    final float[][] p = new float[4][3];
    /**
     * frente and verso stay null until textura is called.
     */
    String frente;
    /** Textura da outra face. */
    String verso;
    /** UV em px de 16. */
    float u0 = 0, v0 = 0, u1 = 16, v1 = 16;
    boolean solto;

    /**
     * The coordinates are copied, so changing the caller's arrays later does not move the plane.
     * Each point needs at least three values.
     */
    Plano(float[][] pontos) {
        for (int i = 0; i < 4; i++)
            System.arraycopy(pontos[i], 0, p[i], 0, 3);
    }

    /** Textura; vale para as duas faces. */
    public Plano textura(String t) {
        frente = t;
        verso = t;
        return this;
    }

    /** Textura so da outra face. */
    public Plano verso(String t) {
        verso = t;
        return this;
    }

    /** UV em px de 16. */
    public Plano uv(float u0, float v0, float u1, float v1) {
        this.u0 = u0;
        this.v0 = v0;
        this.u1 = u1;
        this.v1 = v1;
        return this;
    }

    public float x(int i) {
        return p[i][0];
    }

    public float y(int i) {
        return p[i][1];
    }

    public float z(int i) {
        return p[i][2];
    }

    public String frente() {
        return frente;
    }

    public String verso() {
        return verso;
    }

    public float u0() {
        return u0;
    }

    public float v0() {
        return v0;
    }

    public float u1() {
        return u1;
    }

    public float v1() {
        return v1;
    }

    public boolean solto() {
        return solto;
    }

    /**
     * Normal do quad pelo metodo de Newell, normalizada. Plano degenerado sai
     * {@code +y}.
     */
    public float[] normal() {
        float nx = 0, ny = 0, nz = 0;
        for (int i = 0; i < 4; i++) {
            // The (i + 1) % 4 index closes the loop, pairing point 3 back with point 0.
            float[] a = p[i], b = p[(i + 1) % 4];
            nx += (a[1] - b[1]) * (a[2] + b[2]);
            ny += (a[2] - b[2]) * (a[0] + b[0]);
            nz += (a[0] - b[0]) * (a[1] + b[1]);
        }
        float l = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        // Coincident or collinear points give length 0, and this avoids dividing by it.
        return l == 0 ? new float[] { 0, 1, 0 } : new float[] { nx / l, ny / l, nz / l };
    }

    /**
     * Intensidade da sombra de uma normal: topo 1, baixo 0.5, norte/sul 0.8,
     * leste/oeste 0.6, misturados pelo quadrado das componentes.
     */
    public static float sombra(float[] n) {
        // Worked examples: (0,1,0) gives 1, (0,-1,0) gives 0.5, and (0.6,0,0.8) gives 0.36*0.6 +
        // 0.64*0.8 = 0.728.
        float y = n[1] * n[1] * (n[1] > 0 ? 1f : .5f);
        return y + n[2] * n[2] * .8f + n[0] * n[0] * .6f;
    }

    Plano copiar() {
        // The constructor copies the points, so the copy shares no arrays with this plane.
        Plano c = new Plano(p);
        c.solto = solto;
        c.frente = frente;
        c.verso = verso;
        c.u0 = u0;
        c.v0 = v0;
        c.u1 = u1;
        c.v1 = v1;
        return c;
    }
}
