/*
 * Lists the sound areas whose dimension matches the player's and lets the user select one by
 * clicking its row. Nova and Editar open GuiEditarArea for a new area or for the selected one. The
 * selection is an index into the filtered list that daDimensao rebuilds on every call, so each use
 * checks it against the current size first. Remover sends a packet at once, while a save arrives
 * later through salvou from the editor. Laying out the screen sets GuiMusica.aberta and closing it
 * clears the flag.
 */
package com.pelreria.decocrow.musica;

import com.pelreria.decocrow.rede.DecoRede;
import com.pelreria.decocrow.rede.PacoteAreaEditar;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Mouse;

/**
 * Tela para administrar areas de som da dimensao atual. Editar abre a GuiEditarArea por cima;
 * alteracoes so sobem pra rede ao apertar Salvar dentro da edicao ou ao Remover uma area.
 */
@SideOnly(Side.CLIENT)
public class GuiAreasSom extends GuiScreen {

    /**
     * Rows are 22 pixels tall, eight are visible, and the list is 300 pixels wide; the layout, the
     * click hit-test and the scroll clamp all derive from these.
     */
    private static final int LINHA = 22, LINHAS = 8, LARG = 300;

    /** Se ja existe uma edicao guardada, volta pra ela. */
    public static GuiScreen abrir() {
        // A pending edit that GuiEditarArea parked on ESC takes precedence, so reopening goes back
        // to that editor instead of to a fresh list.
        return GuiEditarArea.emAndamento != null ? GuiEditarArea.emAndamento : new GuiAreasSom();
    }

    /**
     * Index into daDimensao's filtered list, not into the full area list; -1 means nothing is
     * selected.
     */
    private int selecionada = -1;
    /**
     * Index of the first visible row; the wheel handler keeps it between 0 and size minus LINHAS.
     */
    private int rolagem;

    private List<AreaSom> daDimensao() {
        List<AreaSom> l = new ArrayList<AreaSom>();
        // With no player the dimension falls back to 0, so the list then shows dimension-0 areas.
        int dim = field_146297_k.field_71439_g == null ? 0 : field_146297_k.field_71439_g.field_71093_bK;
        for (AreaSom a : AreasSom.cliente())
            if (a.dimensao == dim) l.add(a);
        return l;
    }

    private int x0() { return (field_146294_l - LARG) / 2; }

    /**
     * Centers the 20-pixel title, the 176-pixel list and the button row; for example, a height of
     * 300 gives (300 - 176 - 50) / 2 = 37.
     */
    private int y0() { return (field_146295_m - LINHAS * LINHA - 50) / 2; }

    @Override
    public void func_73866_w_() {
        GuiMusica.aberta = true;
        field_146292_n.clear();
        // Buttons sit 6 pixels below the list box, which starts 20 pixels under y0 and is
        // LINHAS*LINHA tall.
        int x = x0(), y = y0() + 20 + LINHAS * LINHA + 6;
        field_146292_n.add(new GuiButton(0, x, y, 70, 20, "Nova"));
        field_146292_n.add(new GuiButton(1, x + 76, y, 70, 20, "Editar"));
        field_146292_n.add(new GuiButton(2, x + 152, y, 70, 20, "Remover"));
        field_146292_n.add(new GuiButton(3, x + 230, y, 70, 20, "Fechar"));
        // atualizarBotoes reaches Editar and Remover by list positions 1 and 2, so it relies on
        // the order in which they are added above.
        atualizarBotoes();
    }

    private void atualizarBotoes() {
        // Also disables the buttons when the list has shrunk below the stored selection.
        boolean tem = selecionada >= 0 && selecionada < daDimensao().size();
        ((GuiButton) field_146292_n.get(1)).field_146124_l = tem;
        ((GuiButton) field_146292_n.get(2)).field_146124_l = tem;
    }

    @Override
    protected void func_146284_a(GuiButton b) {
        // Taken once, so the index test and the lookup in each case use the same list.
        List<AreaSom> l = daDimensao();
        switch (b.field_146127_k) {
            case 0: {
                AreaSom a = new AreaSom();
                a.dimensao = field_146297_k.field_71439_g.field_71093_bK;
                // The default name counts only this dimension's areas: with three listed it
                // becomes "area4", which may repeat an existing name.
                a.nome = "area" + (l.size() + 1);
                field_146297_k.func_147108_a(new GuiEditarArea(this, a, true));
                break;
            }
            case 1:
                if (selecionada >= 0 && selecionada < l.size())
                    field_146297_k.func_147108_a(new GuiEditarArea(this, l.get(selecionada), false));
                break;
            case 2:
                if (selecionada >= 0 && selecionada < l.size()) {
                    // Only the id is sent and nothing is removed locally here; the selection is
                    // cleared so Editar and Remover grey out.
                    DecoRede.CANAL.sendToServer(PacoteAreaEditar.remover(l.get(selecionada).id));
                    selecionada = -1;
                    atualizarBotoes();
                }
                break;
            // Passing null leaves for the game screen, and closing clears GuiMusica.aberta.
            case 3: field_146297_k.func_147108_a(null); break;
        }
    }

    // ---- chamado pela GuiEditarArea ao salvar --------------------------------------------

    void salvou(AreaSom original, AreaSom editada, boolean nova) {
        // The edited area is sent whole through PacoteAreaEditar.salvar; new and existing areas
        // use the same call.
        DecoRede.CANAL.sendToServer(PacoteAreaEditar.salvar(editada));
    }

    @Override
    protected void func_73864_a(int mx, int my, int btn) {
        // super runs first, so a click that lands on a button is handled there as well.
        super.func_73864_a(mx, my, btn);
        int x = x0(), y = y0() + 20;
        // The row index adds the scroll offset; for example, a click 50 pixels below the box top
        // with rolagem 2 gives 2 + 50/22 = 4.
        if (mx >= x && mx < x + LARG && my >= y && my < y + LINHAS * LINHA) {
            int i = rolagem + (my - y) / LINHA;
            if (i < daDimensao().size()) {
                // Clicking the row that is already selected acts as a double click and opens the
                // editor.
                if (i == selecionada) field_146297_k.func_147108_a(new GuiEditarArea(this, daDimensao().get(i), false));
                selecionada = i;
                atualizarBotoes();
            }
        }
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        // Each wheel event moves exactly one row whatever the delta's size, and a positive delta
        // scrolls toward the top.
        int d = Mouse.getEventDWheel();
        // The upper bound is size minus LINHAS, floored at 0 so a short list never scrolls; for
        // example, 11 areas allow rolagem up to 3.
        if (d != 0)
            rolagem = Math.max(0, Math.min(Math.max(0, daDimensao().size() - LINHAS),
                rolagem + (d > 0 ? -1 : 1)));
    }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        func_146276_q_();
        int x = x0(), y = y0();
        List<AreaSom> l = daDimensao();
        func_73731_b(field_146289_q, "\u00a76Areas de som\u00a77  (dimensao "
            + field_146297_k.field_71439_g.field_71093_bK + ", " + l.size() + ")", x, y + 4, 0xFFFFFF);

        int ly = y + 20;
        func_73734_a(x - 1, ly - 1, x + LARG + 1, ly + LINHAS * LINHA + 1, 0xFF404040);
        func_73734_a(x, ly, x + LARG, ly + LINHAS * LINHA, 0xFF101010);
        for (int i = 0; i < LINHAS && rolagem + i < l.size(); i++) {
            AreaSom a = l.get(rolagem + i);
            int yy = ly + i * LINHA;
            boolean sel = rolagem + i == selecionada;
            boolean hov = mx >= x && mx < x + LARG && my >= yy && my < yy + LINHA;
            // The selection highlight wins over the hover highlight.
            if (sel) func_73734_a(x, yy, x + LARG, yy + LINHA, 0xFF3A5A20);
            else if (hov) func_73734_a(x, yy, x + LARG, yy + LINHA, 0xFF2A2A2A);

            // A dot marks each area that AreaSom.contem reports as holding the player's exact
            // position.
            boolean dentro = field_146297_k.field_71439_g != null && a.contem(field_146297_k.field_71439_g.field_70165_t,
                field_146297_k.field_71439_g.field_70163_u, field_146297_k.field_71439_g.field_70161_v);
            func_73731_b(field_146289_q, (dentro ? "\u00a7a\u25CF " : "") + "\u00a7f" + a.nome
                + "\u00a77  prio " + a.prioridade + ", " + a.caixas.size() + " caixa(s)",
                x + 4, yy + 2, 0xFFFFFF);
            // The second line shows the sound id trimmed to the row width, or a placeholder when
            // the id is empty.
            func_73731_b(field_146289_q, "\u00a78" + field_146289_q.func_78269_a(
                a.som.isEmpty() ? "(sem som)" : a.som, LARG - 10), x + 4, yy + 12, 0xFFFFFF);
        }
        if (l.isEmpty())
            func_73731_b(field_146289_q, "\u00a78nenhuma area nesta dimensao: Nova", x + 4, ly + 4, 0xFFFFFF);

        // super is called last, so the buttons draw over the list.
        super.func_73863_a(mx, my, pt);
    }

    @Override public boolean func_73868_f() { return false; }

    @Override
    public void func_146281_b() {
        GuiMusica.aberta = false;
    }
}
