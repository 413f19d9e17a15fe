/*
 * Shows the sounds from MusicaDeArea.sonsRegistrados(), filtered by a category the first button
 * cycles through and by a case-insensitive search substring, and keeps the chosen id in escolhido.
 * Each entry is a String array: element 0 is the id and element 1 the category compared with
 * CATEGORIAS. Ouvir plays a MusicaDeArea.Som at the volume passed in, and any preview is stopped
 * before another starts and when the screen closes. Escolher passes a non-empty choice to the
 * Retorno and returns to the calling screen; Voltar and ESC return without passing anything.
 */
package com.pelreria.decocrow.musica;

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
 * Browser de sons: lista os sons registrados, com caixa de busca, categorias rapidas
 * e um "Ouvir" pra conferir o som antes de escolher.
 */
@SideOnly(Side.CLIENT)
public class GuiEscolherSom extends GuiScreen {

    /** Devolve o som escolhido pra tela que abriu este browser. */
    public interface Retorno {
        void escolheu(String som);
    }

    /**
     * Each pair is a category key and a button label; the empty key matches every sound, and
     * categoria cycles through the pairs in this order.
     */
    private static final String[][] CATEGORIAS = {
        { "music", "Musica" }, { "record", "Discos" }, { "ambient", "Ambiente" }, { "", "Todos" } };
    /**
     * Sixteen 11-pixel rows in a 260-wide list, with 130 more pixels to the right for the side
     * panel.
     */
    private static final int LINHA = 11, LINHAS = 16, LISTA_W = 260;

    private final GuiScreen volta;
    private final Retorno retorno;
    /**
     * Previews play at this volume, which is taken from the caller.
     */
    private final float volume;

    /**
     * Fetched once, when the screen object is built.
     */
    private final List<String[]> todos = MusicaDeArea.sonsRegistrados();
    private final List<String[]> filtrados = new ArrayList<String[]>();

    private GuiTextField busca;
    private int categoria, rolagem;
    /**
     * Starts as the caller's current sound; null and empty both count as nothing chosen.
     */
    private String escolhido;
    /**
     * The preview handed to the sound handler, or null when there is none.
     */
    private MusicaDeArea.Som previa;

    public GuiEscolherSom(GuiScreen volta, String atual, float volume, Retorno retorno) {
        this.volta = volta;
        this.escolhido = atual;
        this.volume = volume;
        this.retorno = retorno;
    }

    private int x0() { return (field_146294_l - LISTA_W - 130) / 2; }

    private int y0() { return (field_146295_m - LINHAS * LINHA - 50) / 2; }

    @Override
    public void func_73866_w_() {
        GuiMusica.aberta = true;
        Keyboard.enableRepeatEvents(true);
        int x = x0(), y = y0();

        // The typed query is kept across relayouts; the first layout starts with an empty field.
        String texto = busca == null ? "" : busca.func_146179_b();
        busca = new GuiTextField(field_146289_q, x, y + 14, LISTA_W - 64, 14);
        busca.func_146203_f(64);
        busca.func_146180_a(texto);
        // The field starts focused, so typing filters at once.
        busca.func_146195_b(true);

        field_146292_n.clear();
        // The label is read from the current index, so it survives a relayout.
        field_146292_n.add(new GuiButton(0, x + LISTA_W - 60, y + 12, 60, 18, CATEGORIAS[categoria][1]));

        int x2 = x + LISTA_W + 10;
        field_146292_n.add(new GuiButton(1, x2, y + 34, 55, 18, "Ouvir"));
        field_146292_n.add(new GuiButton(2, x2 + 60, y + 34, 55, 18, "Parar"));
        // Escolher and Voltar sit against the bottom of the list, which ends at y+34+176; they are
        // placed 42 and 18 pixels above that.
        field_146292_n.add(new GuiButton(3, x2, y + 34 + LINHAS * LINHA - 42, 115, 20, "Escolher"));
        field_146292_n.add(new GuiButton(4, x2, y + 34 + LINHAS * LINHA - 18, 115, 20, "Voltar"));
        // Filtering reruns after every layout because the search field was just rebuilt.
        filtrar();
    }

    private void filtrar() {
        filtrados.clear();
        String q = busca.func_146179_b().trim().toLowerCase();
        String cat = CATEGORIAS[categoria][0];
        for (String[] s : todos) {
            // The category must match element 1 exactly, while the query may appear anywhere in
            // the id, ignoring case.
            if (!cat.isEmpty() && !cat.equals(s[1])) continue;
            if (!q.isEmpty() && !s[0].toLowerCase().contains(q)) continue;
            filtrados.add(s);
        }
        // Keeps the scroll in range once the results shrink; size minus LINHAS can be negative, so
        // the outer max restores 0. For example, 20 results with rolagem 10 give 4.
        rolagem = Math.max(0, Math.min(rolagem, filtrados.size() - LINHAS));
    }

    @Override
    protected void func_146284_a(GuiButton b) {
        switch (b.field_146127_k) {
            case 0:
                // Wraps from the last category back to the first.
                categoria = (categoria + 1) % CATEGORIAS.length;
                b.field_146126_j = CATEGORIAS[categoria][1];
                rolagem = 0;
                filtrar();
                break;
            case 1: ouvir(); break;
            case 2: pararPrevia(); break;
            case 3:
                // An empty choice leaves the caller's sound unchanged but still goes back.
                if (escolhido != null && !escolhido.isEmpty()) retorno.escolheu(escolhido);
                field_146297_k.func_147108_a(volta);
                break;
            case 4: field_146297_k.func_147108_a(volta); break;
        }
    }

    private void ouvir() {
        // The old preview is stopped first, so previews from this screen never overlap.
        pararPrevia();
        if (escolhido == null || escolhido.isEmpty()) {
            return;
        }

        // The preview is kept so that Parar, the next Ouvir or closing the screen can stop it.
        previa = new MusicaDeArea.Som(escolhido, volume, false, false);
        field_146297_k.func_147118_V().func_147682_a(previa);
    }

    private void pararPrevia() {
        // The reference is dropped whether or not a preview existed.
        if (previa != null) MusicaDeArea.pararDeVez(field_146297_k.func_147118_V(), previa);
        previa = null;
    }

    @Override
    protected void func_73864_a(int mx, int my, int btn) {
        super.func_73864_a(mx, my, btn);
        busca.func_146192_a(mx, my, btn);

        int x = x0(), y = y0() + 34;
        if (mx >= x && mx < x + LISTA_W && my >= y && my < y + LINHAS * LINHA) {
            int i = rolagem + (my - y) / LINHA;
            if (i >= 0 && i < filtrados.size()) {
                // A click on the row that is already selected plays it; the first click only
                // selects.
                boolean mesmo = filtrados.get(i)[0].equals(escolhido);
                escolhido = filtrados.get(i)[0];
                if (mesmo) ouvir(); // 2 cliques = ouve
            }
        }
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        int d = Mouse.getEventDWheel();
        // Moves three rows per wheel event, and the limit keeps the last page full; for example,
        // 40 results allow rolagem up to 24.
        if (d != 0) rolagem = Math.max(0, Math.min(Math.max(0, filtrados.size() - LINHAS), rolagem + (d > 0 ? -3 : 3)));
    }

    @Override
    protected void func_73869_a(char c, int tecla) {
        // ESC goes back to the caller without delivering the choice.
        if (tecla == Keyboard.KEY_ESCAPE) {
            field_146297_k.func_147108_a(volta);
            return;
        }
        // Each key the search field takes refilters from the top of the list.
        if (busca.func_146201_a(c, tecla)) {
            rolagem = 0;
            filtrar();
        }
    }

    @Override public void func_73876_c() { busca.func_146178_a();    }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        func_146276_q_();
        int x = x0(), y = y0();

        func_73731_b(field_146289_q, "\u00a76Escolher som\u00a77  (" + filtrados.size()
            + " de " + todos.size() + ")", x, y, 0xFFFFFF);
        busca.func_146194_f();
        // The placeholder shows only when the field is empty and unfocused.
        if (busca.func_146179_b().isEmpty() && !busca.func_146206_l())
            func_73731_b(field_146289_q, "\u00a78buscar...", x + 4, y + 17, 0xFFFFFF);

        int ly = y + 34;
        func_73734_a(x - 1, ly - 1, x + LISTA_W + 1, ly + LINHAS * LINHA + 1, 0xFF404040);
        func_73734_a(x, ly, x + LISTA_W, ly + LINHAS * LINHA, 0xFF101010);
        for (int i = 0; i < LINHAS && rolagem + i < filtrados.size(); i++) {
            String[] s = filtrados.get(rolagem + i);
            int yy = ly + i * LINHA;
            boolean sel = s[0].equals(escolhido);
            boolean hov = mx >= x && mx < x + LISTA_W && my >= yy && my < yy + LINHA;
            if (sel) func_73734_a(x, yy, x + LISTA_W, yy + LINHA, 0xFF3A5A20);
            else if (hov) func_73734_a(x, yy, x + LISTA_W, yy + LINHA, 0xFF2A2A2A);
            func_73731_b(field_146289_q, field_146289_q.func_78269_a(s[0], LISTA_W - 6),
                x + 3, yy + 2, sel ? 0xFFFF66 : 0xDDDDDD);
        }
        if (filtrados.isEmpty())
            func_73731_b(field_146289_q, "\u00a78nenhum som", x + 3, ly + 3, 0xFFFFFF);

        int x2 = x + LISTA_W + 10;
        func_73731_b(field_146289_q, "\u00a77Selecionado:", x2, y + 2, 0xFFFFFF);
        func_73731_b(field_146289_q, field_146289_q.func_78269_a(
            escolhido == null || escolhido.isEmpty() ? "\u00a78nenhum" : escolhido, 120),
            x2, y + 14, 0xFFFF66);
        // The status shows only while the sound handler reports the preview as playing.
        if (previa != null && field_146297_k.func_147118_V().func_147692_c(previa))
            func_73731_b(field_146289_q, "\u00a7a\u266A tocando", x2, y + 58, 0xFFFFFF);

        super.func_73863_a(mx, my, pt);
    }

    @Override
    public void func_146281_b() {
        // However the screen is left, any preview stops here.
        pararPrevia();
        Keyboard.enableRepeatEvents(false);
        GuiMusica.aberta = false;
    }

    @Override public boolean func_73868_f() { return false; }
}
