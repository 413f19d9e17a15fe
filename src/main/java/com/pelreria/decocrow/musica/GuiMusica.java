/*
 * Edits one music block from the client: the constructor copies the tile's sound, radius, volume
 * and priority into local fields, and only the Salvar button sends them to the server in a
 * PacoteMusicaConfig. Cancelar or closing drops the changes. Init builds the search field and
 * buttons and calls filtrar, which rebuilds the visible list from the full sound list using the
 * category and search text. The mouse, wheel and key handlers change the selection and scroll, and
 * drawing reads the same fields. The static aberta flag is set on init and cleared on close, and
 * while it is true MusicaDeArea picks no area sound.
 */
package com.pelreria.decocrow.musica;

import com.pelreria.decocrow.rede.DecoRede;
import com.pelreria.decocrow.rede.PacoteMusicaConfig;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Tela do bloco de música.
 *
 * Mostra todos os sons registrados do jogo numa lista com campo de busca, que
 * vai filtrando a cada tecla, e um botão de categoria.
 *
 * O botão "Ouvir" toca o som escolhido na hora, como prévia; ela para ao
 * fechar a tela.
 */
@SideOnly(Side.CLIENT)
public class GuiMusica extends GuiScreen
{
    /** Filtros rápidos por categoria. */
    private static final String[][] CATEGORIAS = {
        {"music", "Musica"}, {"record", "Discos"}, {"ambient", "Ambiente"}, {"", "Todos"},
    };

    /**
     * Row height and visible row count; the list box is LINHA * LINHAS = 154 px tall, and both
     * hit-testing and drawing use these values.
     */
    private static final int LINHA = 11;
    private static final int LINHAS = 14;
    private static final int LISTA_W = 230;

    /** Fica true enquanto esta tela está aberta; a música de área se cala nesse tempo. */
    static boolean aberta;

    /**
     * Read only in the constructor and when building the save packet; all edits stay in the local
     * fields until Salvar.
     */
    private final TileMusica te;

    /** Todos os sons do jogo, lidos uma vez. */
    private final List<String[]> todos;
    /** Os que a categoria + busca deixaram passar. */
    private final List<String[]> filtrados = new ArrayList<String[]>();

    /**
     * busca can survive a re-init, such as a resize, so init reads its old text. rolagem is the
     * index in filtrados of the first visible row.
     */
    private GuiTextField busca;
    private int categoria = 0;
    private int rolagem = 0;

    private int raio, prioridade;
    private float volume;
    private String escolhido;

    /** A prévia que está tocando, para dar para parar num clique. */
    private MusicaDeArea.Som previa;

    public GuiMusica(TileMusica te)
    {
        this.te = te;
        // Each entry is {id, category name}, sorted by id, with "" when the category is unknown.
        this.todos = MusicaDeArea.sonsRegistrados();
        this.escolhido = te.som;
        this.raio = te.raio;
        this.volume = te.volume;
        this.prioridade = te.prioridade;
    }

    /**
     * The panel is 360x224 and centered; on an 854-wide screen, x0 = (854 - 360) / 2 = 247.
     */
    private int x0() { return (field_146294_l - 360) / 2; }
    private int y0() { return (field_146295_m - 224) / 2; }

    @Override
    public void func_73866_w_()
    {
        aberta = true;
        Keyboard.enableRepeatEvents(true);

        int x = x0(), y = y0();

        // Keeps the typed search when the field is recreated on re-init.
        String texto = busca == null ? "" : busca.func_146179_b();
        busca = new GuiTextField(field_146289_q, x, y + 14, 166, 14);
        busca.func_146203_f(64);
        busca.func_146180_a(texto);
        busca.func_146195_b(true);

        // Clearing first stops buttons from piling up when init runs again.
        field_146292_n.clear();

        // categoria
        field_146292_n.add(new GuiButton(0, x + LISTA_W - 60, y + 12, 60, 18, CATEGORIAS[categoria][1]));

        int bx = x + LISTA_W + 10;
        int by = y + 34;

        // ouvir / parar
        field_146292_n.add(new GuiButton(1, bx, by, 55, 18, "Ouvir"));
        field_146292_n.add(new GuiButton(2, bx + 60, by, 55, 18, "Parar"));

        // raio / volume / prioridade
        for (int i = 0; i < 3; i++)
        {
            // Ids pair up per row: radius 10/11, volume 12/13, priority 14/15, matching the
            // switch. Rows sit at by + 44 + i*30, the same y that drawing uses for the labels.
            int yy = by + 44 + i * 30;
            field_146292_n.add(new GuiButton(10 + i * 2, bx, yy, 20, 18, "-"));
            field_146292_n.add(new GuiButton(11 + i * 2, bx + 95, yy, 20, 18, "+"));
        }

        // sem som
        field_146292_n.add(new GuiButton(20, bx, by + 140, 115, 18, "Sem som (mudo)"));

        // salvar / cancelar
        int fy = y + 34 + LINHA * LINHAS + 8;
        // fy = y + 34 + 154 + 8 = y + 196, just below the list.
        field_146292_n.add(new GuiButton(30, bx, fy, 55, 20, "Salvar"));
        field_146292_n.add(new GuiButton(31, bx + 60, fy, 55, 20, "Cancelar"));

        // Must run after busca exists, since filtrar reads its text.
        filtrar();
    }

    /** Refaz a lista: o que bate com a categoria e com a busca. */
    private void filtrar()
    {
        filtrados.clear();
        String q = busca.func_146179_b().trim().toLowerCase();
        String cat = CATEGORIAS[categoria][0];

        for (String[] s : todos)
        {
            if (!cat.isEmpty() && !cat.equals(s[1])) continue;
            if (!q.isEmpty() && !s[0].toLowerCase().contains(q)) continue;
            filtrados.add(s);
        }
        // Clamps the scroll; with 20 matches the maximum is 20 - 14 = 6, and with fewer than 14
        // matches it is 0.
        rolagem = Math.max(0, Math.min(rolagem, filtrados.size() - LINHAS));
    }

    @Override
    protected void func_146284_a(GuiButton b)
    {
        // muito comes from the static GuiScreen key check and makes the radius step 16 instead of
        // 4.
        boolean muito = GuiScreen.func_146272_n();

        switch (b.field_146127_k)
        {
            case 0:
                categoria = (categoria + 1) % CATEGORIAS.length;
                b.field_146126_j = CATEGORIAS[categoria][1];
                rolagem = 0;
                filtrar();
                break;
            case 1:
                ouvir();
                break;
            case 2:
                pararPrevia();
                break;
            case 10:
                raio = Math.max(TileMusica.RAIO_MIN, raio - (muito ? 16 : 4));
                break;
            case 11:
                raio = Math.min(TileMusica.RAIO_MAX, raio + (muito ? 16 : 4));
                break;
            case 12:
                // Rounding to tenths removes float drift: 0.7 - 0.1 gives about 0.6000001, which
                // rounds to 6 and then 0.6. The range is 0.1 to 1.0.
                volume = Math.max(0.1F, Math.round((volume - 0.1F) * 10F) / 10F);
                break;
            case 13:
                volume = Math.min(1.0F, Math.round((volume + 0.1F) * 10F) / 10F);
                break;
            case 14:
                prioridade = Math.max(0, prioridade - 1);
                break;
            case 15:
                prioridade = Math.min(TileMusica.PRIORIDADE_MAX, prioridade + 1);
                break;
            case 20:
                // An empty id means mute; MusicaDeArea skips tiles whose som is empty.
                escolhido = "";
                pararPrevia();
                break;
            case 30:
                // Setting a null screen runs func_146281_b, which stops the preview and clears
                // aberta.
                DecoRede.CANAL.sendToServer(new PacoteMusicaConfig(te, escolhido, raio, volume, prioridade));
                field_146297_k.func_147108_a(null);
                break;
            case 31:
                field_146297_k.func_147108_a(null);
                break;
        }
    }

    // ---------- prévia ----------

    /** Toca o som escolhido como prévia, sem repetir. */
    private void ouvir()
    {
        // Stops any earlier preview first so only one plays. The preview does not loop, has no
        // fade and uses the volume being edited, not the saved one.
        pararPrevia();
        if (escolhido == null || escolhido.isEmpty()) return;
        previa = new MusicaDeArea.Som(escolhido, volume, false, false);
        field_146297_k.func_147118_V().func_147682_a(previa);
    }

    private void pararPrevia()
    {
        // pararDeVez also removes the sound from the sound manager's internal lists, not just
        // stops it.
        if (previa != null) MusicaDeArea.pararDeVez(field_146297_k.func_147118_V(), previa);
        previa = null;
    }

    // ---------- entrada ----------

    @Override
    protected void func_73864_a(int mx, int my, int botao)
    {
        super.func_73864_a(mx, my, botao);
        busca.func_146192_a(mx, my, botao);

        // clique numa linha da lista; clicar de novo na escolhida toca a prévia
        int x = x0(), y = y0() + 34;
        if (mx >= x && mx < x + LISTA_W && my >= y && my < y + LINHA * LINHAS)
        {
            // Row under the cursor; with rolagem 3 and my = y + 25, 3 + 25 / 11 = 5.
            int i = rolagem + (my - y) / LINHA;
            if (i >= 0 && i < filtrados.size())
            {
                // A first click selects; clicking the already selected row plays the preview.
                boolean mesmo = filtrados.get(i)[0].equals(escolhido);
                escolhido = filtrados.get(i)[0];
                if (mesmo) ouvir();
            }
        }
    }

    @Override
    public void func_146274_d()
    {
        super.func_146274_d();
        // a roda do mouse rola a lista de sons
        int d = Mouse.getEventDWheel();
        if (d != 0)
        {
            // Each wheel notch moves 3 rows, with up scrolling toward the top, clamped to 0..size
            // - LINHAS.
            rolagem = Math.max(0, Math.min(Math.max(0, filtrados.size() - LINHAS), rolagem + (d > 0 ? -3 : 3)));
        }
    }

    @Override
    protected void func_73869_a(char c, int tecla)
    {
        // If the field used the key, the list is refiltered from the top; other keys go to super,
        // where Esc closes.
        if (busca.func_146201_a(c, tecla))
        {
            rolagem = 0;
            filtrar();
            return;
        }
        super.func_73869_a(c, tecla);
    }

    @Override
    public void func_73876_c()
    {
        // Drives the text field's cursor blink.
        busca.func_146178_a();
    }

    // ---------- desenho ----------

    @Override
    public void func_73863_a(int mx, int my, float pt)
    {
        func_146276_q_();
        int x = x0(), y = y0();

        func_73731_b(field_146289_q, "\u00a76Bloco de Musica\u00a77  (" + filtrados.size()
            + " de " + todos.size() + " sons)", x, y, 0xFFFFFF);

        // busca
        busca.func_146194_f();
        // The placeholder shows only when the field is empty and unfocused; init focuses the
        // field, so it appears after clicking elsewhere.
        if (busca.func_146179_b().isEmpty() && !busca.func_146206_l())
            func_73731_b(field_146289_q, "\u00a78buscar...", x + 4, y + 17, 0xFFFFFF);

        // lista
        int ly = y + 34;
        // A 1-px gray border is drawn first, then the dark background inside it.
        func_73734_a(x - 1, ly - 1, x + LISTA_W + 1, ly + LINHA * LINHAS + 1, 0xFF404040);
        func_73734_a(x, ly, x + LISTA_W, ly + LINHA * LINHAS, 0xFF101010);

        // Draws at most LINHAS rows from rolagem and stops early at the end of the list.
        for (int i = 0; i < LINHAS && rolagem + i < filtrados.size(); i++)
        {
            String[] s = filtrados.get(rolagem + i);
            int yy = ly + i * LINHA;
            boolean sel = s[0].equals(escolhido);
            boolean hov = mx >= x && mx < x + LISTA_W && my >= yy && my < yy + LINHA;

            if (sel) func_73734_a(x, yy, x + LISTA_W, yy + LINHA, 0xFF3A5A20);
            else if (hov) func_73734_a(x, yy, x + LISTA_W, yy + LINHA, 0xFF2A2A2A);

            // Cuts the id to the list width minus 6 px of padding.
            String t = field_146289_q.func_78269_a(s[0], LISTA_W - 6);
            func_73731_b(field_146289_q, t, x + 3, yy + 2, sel ? 0xFFFF66 : 0xDDDDDD);
        }

        if (filtrados.isEmpty())
            func_73731_b(field_146289_q, "\u00a78nenhum som", x + 3, ly + 3, 0xFFFFFF);

        // lado direito
        int bx = x + LISTA_W + 10;

        String atual = escolhido == null || escolhido.isEmpty() ? "\u00a78(mudo)" : escolhido;
        func_73731_b(field_146289_q, "\u00a77Escolhido:", bx, y + 2, 0xFFFFFF);
        func_73731_b(field_146289_q, field_146289_q.func_78269_a(atual, 120), bx, y + 14, 0xFFFF66);

        String[] rot = {"Raio", "Volume", "Prioridade"};
        // Volume is shown as a percentage: 0.6 becomes 60%.
        String[] val = {raio + " blocos", Math.round(volume * 100) + "%", String.valueOf(prioridade)};
        for (int i = 0; i < 3; i++)
        {
            int yy = y + 34 + 44 + i * 30;
            func_73731_b(field_146289_q, rot[i], bx, yy - 10, 0xAAAAAA);
            func_73732_a(field_146289_q, val[i], bx + 57, yy + 5, 0xFFDD66);
        }

        // The note shows only while the sound handler still reports the preview as playing.
        if (previa != null && field_146297_k.func_147118_V().func_147692_c(previa))
            func_73731_b(field_146289_q, "\u00a7a\u266a tocando", bx, y + 34 + 22, 0xFFFFFF);

        super.func_73863_a(mx, my, pt);
    }

    @Override
    public void func_146281_b()
    {
        // Undoes what init turned on: key repeat and aberta, so area music can resume.
        pararPrevia();
        Keyboard.enableRepeatEvents(false);
        aberta = false;
    }

    @Override
    public boolean func_73868_f() { return false; }
}
