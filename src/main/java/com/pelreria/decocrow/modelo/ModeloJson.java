/*
 * Builds a Modelo from a classpath JSON file: boxes are added first, each getting its face
 * textures in the fixed ORDEM sequence plus optional flags, then four-point planes, then the fire
 * values. The top-level trocar map is then applied to produce the model stored in Lido, alongside
 * particula, luz and conjunto. Each variant starts from this file's geometry or from another file
 * loaded recursively through carregar, and applies its own trocar map. Every failure surfaces as
 * an IllegalStateException whose message starts with [DecoCrow] and names the file path.
 */
package com.pelreria.decocrow.modelo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Carrega um modelo de um {@code .json}: {@code caixas} viram {@link Caixa},
 * {@code planos} viram {@link Plano}; ainda {@code fogo}, {@code particula},
 * {@code luz}, {@code trocar}, {@code conjunto} e ate 4 {@code variantes}.
 * <p>
 * Faces de uma caixa: {@code todas lados cima baixo norte sul oeste leste};
 * {@code null} tira a face.
 */
public final class ModeloJson {
    /**
     * Faces are applied in this order, not in the order the keys appear in the JSON, so broad keys
     * come before narrow ones: with todas "a" and norte "b", the north face ends up "b" even when
     * norte is written first in the file.
     */
    private static final String[] ORDEM = { "todas", "lados", "cima", "baixo", "norte", "sul", "oeste", "leste" };

    private ModeloJson() {
    }

    /** Resultado da leitura: o modelo com as trocas do topo ja aplicadas e as variantes. */
    public static final class Lido {
        public final Modelo modelo;
        /** Particula do modelo; {@code null} se o arquivo nao tiver. */
        public final String particula;
        public final float luz;
        /**
         * Left non-final because it is filled after construction, and only when the file has
         * conjunto; otherwise it stays null.
         */
        public int[] conjunto;
        public final List<Variante> variantes = new ArrayList<>();

        Lido(Modelo modelo, String particula, float luz) {
            this.modelo = modelo;
            this.particula = particula;
            this.luz = luz;
        }
    }

    public static final class Variante {
        public final String nome;
        public final Modelo modelo;
        public final String particula;

        Variante(String nome, Modelo modelo, String particula) {
            this.nome = nome;
            this.modelo = modelo;
            this.particula = particula;
        }
    }

    /**
     * Le {@code assets/decocrow/modelos/<nome>.json}. Qualquer falha vira
     * {@link IllegalStateException} com o caminho.
     */
    public static Lido carregar(String nome) {
        String caminho = "/assets/decocrow/modelos/" + nome + ".json";
        // The leading slash makes the path resolve from the classpath root rather than from this
        // class's package.
        InputStream in = ModeloJson.class.getResourceAsStream(caminho);
        if (in == null)
            throw new IllegalStateException("[DecoCrow] modelo nao encontrado: " + caminho);
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // A root that is not an object throws gson's IllegalStateException without the prefix,
            // so the catch below wraps it as an invalid model.
            JsonObject raiz = new JsonParser().parse(r).getAsJsonObject();
            Modelo m = new Modelo();

            if (raiz.has("caixas")) {
                for (JsonElement el : raiz.getAsJsonArray("caixas")) {
                    JsonObject o = el.getAsJsonObject();
                    // Only the first three numbers of de and ate are read; a shorter array or a
                    // missing key throws and is reported as an invalid model.
                    int[] de = trio(o.getAsJsonArray("de")), ate = trio(o.getAsJsonArray("ate"));
                    Caixa c = m.caixa(de[0], de[1], de[2], ate[0], ate[1], ate[2]);
                    for (String chave : ORDEM)
                        if (o.has(chave)) {
                            JsonElement t = o.get(chave);
                            // An explicit JSON null becomes a null texture, which removes that
                            // face; a key that is absent leaves the face untouched.
                            aplicar(c, chave, t.isJsonNull() ? null : t.getAsString());
                        }
                    // Only an explicit false changes the box; a missing key or true leaves it
                    // solid.
                    if (o.has("solida") && !o.get("solida").getAsBoolean())
                        c.naoSolida();
                    if (o.has("grupo"))
                        c.grupo(o.get("grupo").getAsString());
                    if (o.has("vidro") && o.get("vidro").getAsBoolean())
                        c.vidro();
                    if (o.has("uv"))
                        c.uv(o.getAsJsonArray("uv").get(0).getAsInt(), o.getAsJsonArray("uv").get(1).getAsInt());
                }
            }
            if (raiz.has("planos")) {
                for (JsonElement el : raiz.getAsJsonArray("planos")) {
                    JsonObject o = el.getAsJsonObject();
                    JsonArray pts = o.getAsJsonArray("pontos");
                    // Exactly four points are read; extra points are ignored, and fewer throw an
                    // index error that is reported as an invalid model.
                    float[][] p = new float[4][];
                    for (int i = 0; i < 4; i++)
                        p[i] = trioF(pts.get(i).getAsJsonArray());
                    boolean solto = o.has("solto") && o.get("solto").getAsBoolean();
                    // textura is required and sets both faces, so verso must be applied after it;
                    // in the opposite order the back texture would be overwritten.
                    Plano pl = m.plano(p, solto).textura(o.get("textura").getAsString());
                    if (o.has("verso"))
                        pl.verso(o.get("verso").isJsonNull() ? null : o.get("verso").getAsString());
                    if (o.has("uv")) {
                        JsonArray uv = o.getAsJsonArray("uv");
                        pl.uv(uv.get(0).getAsFloat(), uv.get(1).getAsFloat(), uv.get(2).getAsFloat(),
                                uv.get(3).getAsFloat());
                    }
                }
            }
            if (raiz.has("fogo")) {
                JsonArray f = raiz.getAsJsonArray("fogo");
                // Exactly five numbers are read from fogo, passed in array order.
                m.fogo(f.get(0).getAsFloat(), f.get(1).getAsFloat(), f.get(2).getAsFloat(), f.get(3).getAsFloat(),
                        f.get(4).getAsFloat());
            }

            String particula = raiz.has("particula") ? raiz.get("particula").getAsString() : null;
            float luz = raiz.has("luz") ? raiz.get("luz").getAsFloat() : 0f;
            // The top-level trocar map is applied only to the Lido model; variants below are given
            // m and their own map.
            Lido lido = new Lido(troca(raiz, m), particula, luz);
            if (raiz.has("conjunto"))
                lido.conjunto = trio(raiz.getAsJsonArray("conjunto"));
            if (raiz.has("variantes"))
                for (JsonElement el : raiz.getAsJsonArray("variantes")) {
                    JsonObject o = el.getAsJsonObject();
                    // a variante herda a geometria deste modelo, ou a de outro modelo indicado
                    Modelo base = m;
                    String part = particula;
                    if (o.has("modelo")) {
                        Lido outro = carregar(o.get("modelo").getAsString());
                        base = outro.modelo;
                        // The other file's particle replaces this one only when that file declares
                        // one.
                        if (outro.particula != null)
                            part = outro.particula;
                    }
                    Map<String, String> t = mapa(o);
                    // The particle name is remapped too: with particula "pedra" and a variant
                    // trocar of {"pedra": "musgo"}, the variant's particle becomes "musgo".
                    if (part != null && t.containsKey(part))
                        part = t.get(part);
                    // nome is required; a variant without it throws and is reported as an invalid
                    // model.
                    lido.variantes.add(new Variante(o.get("nome").getAsString(), base.trocando(t), part));
                }
            // The count is checked only after every variant is built, so a fifth variant also
            // triggers the nested loads of all variants before it.
            if (lido.variantes.size() > 4)
                throw new IllegalStateException("[DecoCrow] mais de 4 variantes: " + caminho);
            return lido;
        } catch (IllegalStateException ex) {
            // Ours is rethrown unchanged, so an error from a nested load keeps that file's path
            // instead of being wrapped again; gson's own (a file of the wrong shape) gets this path.
            if (String.valueOf(ex.getMessage()).startsWith("[DecoCrow]"))
                throw ex;
            throw new IllegalStateException("[DecoCrow] modelo invalido: " + caminho, ex);
        } catch (Exception ex) {
            // Any other failure, such as reading the stream or gson parse errors, is wrapped with
            // this file's path.
            throw new IllegalStateException("[DecoCrow] modelo invalido: " + caminho, ex);
        }
    }

    private static Modelo troca(JsonObject raiz, Modelo m) {
        // Without trocar the same Modelo instance is returned.
        return raiz.has("trocar") ? m.trocando(mapa(raiz)) : m;
    }

    /**
     * Values must be JSON strings; the LinkedHashMap keeps the file's key order, and with no
     * trocar key the map is empty.
     */
    private static Map<String, String> mapa(JsonObject o) {
        Map<String, String> t = new LinkedHashMap<>();
        if (o.has("trocar"))
            for (Map.Entry<String, JsonElement> entrada : o.getAsJsonObject("trocar").entrySet())
                t.put(entrada.getKey(), entrada.getValue().getAsString());
        return t;
    }

    private static float[] trioF(JsonArray arr) {
        return new float[] { arr.get(0).getAsFloat(), arr.get(1).getAsFloat(), arr.get(2).getAsFloat() };
    }

    private static int[] trio(JsonArray arr) {
        // Extra elements are ignored; fewer than three throw.
        return new int[] { arr.get(0).getAsInt(), arr.get(1).getAsInt(), arr.get(2).getAsInt() };
    }

    /** Aplica a textura as faces que a chave indica; {@code leste} e o caso final. */
    private static void aplicar(Caixa caixa, String chave, String textura) {
        // Anything that is not one of the first seven keys falls to leste, which holds only
        // because callers pass keys from ORDEM.
        if (chave.equals("todas"))
            caixa.todas(textura);
        else if (chave.equals("lados"))
            caixa.lados(textura);
        else if (chave.equals("cima"))
            caixa.cima(textura);
        else if (chave.equals("baixo"))
            caixa.baixo(textura);
        else if (chave.equals("norte"))
            caixa.face(Caixa.NORTE, textura);
        else if (chave.equals("sul"))
            caixa.face(Caixa.SUL, textura);
        else if (chave.equals("oeste"))
            caixa.face(Caixa.OESTE, textura);
        else
            caixa.face(Caixa.LESTE, textura);
    }
}
