package com.pelreria.decocrow.modelo;

/**
 * Uma caixa do {@link Modelo}.
 * As coordenadas são em pixels: o bloco todo é {@code 0..16} em cada eixo.
 * <p>
 * As seis texturas seguem a direção — {@code BAIXO}, {@code CIMA},
 * {@code NORTE} (z menor), {@code SUL}, {@code OESTE} (x menor), {@code LESTE}.
 * É a mesma ordem das faces do Minecraft.
 */
public final class Caixa {

    /**
     * These are indices into texturas, in the face order listed above.
     */
    public static final int BAIXO = 0, CIMA = 1, NORTE = 2, SUL = 3, OESTE = 4,
            LESTE = 5;

    public final int x0, y0, z0, x1, y1, z1;
    /**
     * A null entry means the face is not drawn. pedaco nulls the faces lying on a cut, and
     * Modelo.texturas skips nulls.
     */
    final String[] texturas = new String[6];
    /** u fixo (-1 = automático). */
    int u = -1;
    /** v fixo (-1 = automático). */
    int v = -1;
    boolean solida = true;
    String grupo;   // usado por Modelo.so/sem
    /** vidro: leva o bloco ao passe translúcido. */
    boolean vidro;

    Caixa(int x0, int y0, int z0, int x1, int y1, int z1) {
        // Corners may come in either order. For example, x given as 12 and 4 is stored as x0 4 and
        // x1 12, so x0 <= x1 always holds.
        this.x0 = Math.min(x0, x1);
        this.y0 = Math.min(y0, y1);
        this.z0 = Math.min(z0, z1);
        this.x1 = Math.max(x0, x1);
        this.y1 = Math.max(y0, y1);
        this.z1 = Math.max(z0, z1);
    }

    /** A mesma textura nas seis faces. */
    public Caixa todas(String t) {
        for (int i = 0; i < 6; i++) texturas[i] = t;
        return this;
    }

    /** A mesma textura nos quatro lados, tampa e fundo à parte. */
    public Caixa lados(String t) {
        // Indices 2 to 5 are the four sides. Top and bottom keep their textures.
        for (int i = 2; i < 6; i++) texturas[i] = t;
        return this;
    }

    public Caixa cima(String t) {
        texturas[CIMA] = t;
        return this;
    }

    public Caixa baixo(String t) {
        texturas[BAIXO] = t;
        return this;
    }

    /** Uma face pela direção (as constantes da Caixa). */
    public Caixa face(int lado, String textura) {
        // lado must be 0 to 5, or the array access throws.
        texturas[lado] = textura;
        return this;
    }

    /** Fixa o u e o v da textura. */
    public Caixa uv(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** É só desenho: fica fora da colisão. */
    public Caixa naoSolida() {
        solida = false;
        return this;
    }

    /** O grupo desta caixa. */
    public Caixa grupo(String grupo) {
        this.grupo = grupo;
        return this;
    }

    /** Esta caixa é vidro: o bloco passa a desenhar também no passe translúcido. */
    public Caixa vidro() {
        this.vidro = true;
        return this;
    }

    public String textura(int lado) {
        return texturas[lado];
    }

    public boolean solida() {
        return solida;
    }

    public String grupo() {
        return grupo;
    }

    public boolean ehVidro() {
        return vidro;
    }

    /** O u fixo, se houver (-1 = automático). */
    public int u() {
        return u;
    }

    public int v() {
        return v;
    }
}
