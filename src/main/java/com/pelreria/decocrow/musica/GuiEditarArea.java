/*
 * Edits the object returned by original.copia() and leaves original alone until Salvar hands both
 * to GuiAreasSom.salvou; Cancelar just returns. The buttons change volume, priority and the box
 * list, where each box is six ints holding two corners taken from the player's foot block. ESC
 * keeps the edit instead of discarding it: the instance is parked in the static emAndamento so
 * that GuiAreasSom.abrir can reopen it, and atual() finds whichever editor is on screen or parked.
 * Choosing a sound opens GuiEscolherSom, which writes the result back into the area through a
 * callback.
 */
package com.pelreria.decocrow.musica;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MathHelper;

import org.lwjgl.input.Keyboard;

/**
 * Editor de uma AreaSom: nome, som (abre GuiEscolherSom), volume, prioridade e caixas.
 * Cada caixa vai de um ponto ate outro; os pontos sao o bloco onde a pessoa esta (pelos pes)
 * quando aperta o botao.
 */
@SideOnly(Side.CLIENT)
public class GuiEditarArea extends GuiScreen {

    /**
     * The box list is 320 wide with six 12-pixel rows and no scrolling, so only the first six
     * boxes are drawn or clickable.
     */
    private static final int LARG = 320, LINHA = 12, LINHAS = 6;

    /**
     * Screen returned to on Salvar or Cancelar; it also receives salvou.
     */
    private final GuiAreasSom volta;
    private final AreaSom original, area;
    /**
     * Picks the title shown and is passed on to salvou.
     */
    private final boolean nova;
    /**
     * Null until the first layout; each later layout reads its text before replacing it.
     */
    private GuiTextField nome;

    /** Edicao guardada ao fechar com ESC; limpa ao Salvar ou Cancelar. */
    static GuiEditarArea emAndamento;

    /** A edicao aberta na tela ou, se nao houver, a guardada. */
    static GuiEditarArea atual() {
        // Only an editor currently on screen counts; otherwise the parked one is returned, which
        // may be null.
        GuiScreen tela = Minecraft.func_71410_x().field_71462_r;
        return tela instanceof GuiEditarArea ? (GuiEditarArea) tela : emAndamento;
    }

    /**
     * Returns the edited copy, not the original, to code that reaches the editor through atual().
     */
    AreaSom area() { return area; }
    int caixaSelecionada() { return caixa; }

    /**
     * Index into area.caixas, or -1 when no box is selected; it is reset after a removal.
     */
    private int caixa = -1;

    public GuiEditarArea(GuiAreasSom volta, AreaSom original, boolean nova) {
        this.volta = volta;
        this.original = original;
        this.area = original.copia();
        this.nova = nova;
    }

    private int x0() { return (field_146294_l - LARG) / 2; }

    /**
     * 230 is the total height of the layout described below, used to center it vertically.
     */
    private int y0() { return (field_146295_m - 230) / 2; }

    // ---- layout (relativo a y0) ----------------------------------------------------------
    // y0+0   titulo
    // y0+16  caixa de nome
    // y0+40  som                            | botao Escolher som
    // y0+64  "Volume" [-][+]   "Prioridade" [-][+]
    // y0+94  "Caixas (pos1 -> pos2)"
    // y0+106 lista de caixas (LINHAS linhas)
    // abaixo: botoes de caixa, depois Salvar/Cancelar

    @Override
    public void func_73866_w_() {
        GuiMusica.aberta = true;
        // Key repeat is turned on for typing in the name field, and the method that clears
        // GuiMusica.aberta turns it off again.
        Keyboard.enableRepeatEvents(true);
        int x = x0(), y = y0();

        // On a relayout, such as coming back from the sound browser, the typed text is kept; the
        // first layout starts from the area's name.
        String t = nome == null ? area.nome : nome.func_146179_b();
        nome = new GuiTextField(field_146289_q, x + 50, y + 16, 150, 14);
        // The name is limited to 32 characters.
        nome.func_146203_f(32);
        nome.func_146180_a(t);

        field_146292_n.clear();
        int somLinha = y + 40;
        field_146292_n.add(new GuiButton(0, x + 210, somLinha, 110, 18, "Escolher som..."));
        field_146292_n.add(new GuiButton(1, x + 50, y + 64, 20, 18, "-"));
        field_146292_n.add(new GuiButton(2, x + 120, y + 64, 20, 18, "+"));
        field_146292_n.add(new GuiButton(3, x + 230, y + 64, 20, 18, "-"));
        field_146292_n.add(new GuiButton(4, x + 300, y + 64, 20, 18, "+"));

        // Box buttons start under the list: y+106 plus six rows of 12 plus 6, which is y+184;
        // Salvar and Cancelar go 30 pixels lower.
        int bl = y + 92 + 14 + LINHAS * LINHA + 6;
        field_146292_n.add(new GuiButton(10, x, bl, 76, 18, "Nova caixa"));
        field_146292_n.add(new GuiButton(11, x + 81, bl, 76, 18, "pos1 aqui"));
        field_146292_n.add(new GuiButton(12, x + 162, bl, 76, 18, "pos2 aqui"));
        field_146292_n.add(new GuiButton(13, x + 244, bl, 76, 18, "Remover caixa"));
        field_146292_n.add(new GuiButton(20, x + 80, bl + 30, 76, 20, "Salvar"));
        field_146292_n.add(new GuiButton(21, x + 164, bl + 30, 76, 20, "Cancelar"));
        // Buttons 11 to 13 need a selected box, so they start disabled unless one is already
        // selected.
        atualizarBotoes();
    }

    private void atualizarBotoes() {
        // Also false when the selection lies past the end of the list.
        boolean tem = caixa >= 0 && caixa < area.caixas.size();
        for (Object o : field_146292_n) {
            GuiButton b = (GuiButton) o;
            if (b.field_146127_k >= 11 && b.field_146127_k <= 13) b.field_146124_l = tem;
        }
    }

    /**
     * Floors the player's x, z and the bottom of the collision box; the 0.01 keeps a base sitting
     * a hair under a block edge, such as 63.9999, in the block above (64).
     */
    private int[] aqui() {
        return new int[] {
            MathHelper.func_76128_c(field_146297_k.field_71439_g.field_70165_t),
            // bloco dos pes: base da caixa de colisao
            MathHelper.func_76128_c(field_146297_k.field_71439_g.field_70121_D.field_72338_b + 0.01),
            MathHelper.func_76128_c(field_146297_k.field_71439_g.field_70161_v) };
    }

    @Override
    protected void func_146284_a(GuiButton b) {
        switch (b.field_146127_k) {
            case 0: // escolher som
                // The typed name is copied into the area before the screen switches, so the area
                // holds it while the browser is shown.
                area.nome = nome.func_146179_b();
                field_146297_k.func_147108_a(new GuiEscolherSom(this, area.som, area.volume,
                    new GuiEscolherSom.Retorno() {
                        // Called only when the browser's Escolher is pressed with a non-empty
                        // choice; it writes the id straight into the edited area.
                        @Override public void escolheu(String som) { area.som = som; }
                    }));
                break;
            // Steps down by 0.1 and rounds to one decimal to shed float drift, never going below
            // 0.1; for example, 0.3 becomes round(2.0)/10 = 0.2.
            case 1: area.volume = Math.max(0.1f, Math.round((area.volume - 0.1f) * 10f) / 10f); break;
            // Capped at 1, so 0.9 becomes 1.0 and another press keeps it there.
            case 2: area.volume = Math.min(1f, Math.round((area.volume + 0.1f) * 10f) / 10f); break;
            // Priority stays within 0 to 9 across both buttons.
            case 3: area.prioridade = Math.max(0, area.prioridade - 1); break;
            case 4: area.prioridade = Math.min(9, area.prioridade + 1); break;
            case 10: { // nova caixa ja com pos1 onde a pessoa esta
                int[] p = aqui();
                // Both corners start on the same block, making a 1x1x1 box, and the new box
                // becomes the selection.
                area.caixas.add(new int[] { p[0], p[1], p[2], p[0], p[1], p[2] });
                caixa = area.caixas.size() - 1;
                break;
            }
            // Buttons 11 and 12 are enabled only with a valid selection, and the get below depends
            // on that.
            case 11: case 12: {
                int[] p = aqui();
                int[] c = area.caixas.get(caixa); // [0..2]=pos1, [3..5]=pos2
                // Offset 0 sets the first corner and 3 the second, writing into the array held by
                // the list.
                int o = b.field_146127_k == 11 ? 0 : 3;
                c[o] = p[0]; c[o + 1] = p[1]; c[o + 2] = p[2];
                break;
            }
            // Removes by index; clearing the selection disables buttons 11 to 13.
            case 13: area.caixas.remove(caixa); caixa = -1; break;
            case 20: // salvar
                // A blank or all-space name keeps the original's name; otherwise the trimmed text
                // is used.
                area.nome = nome.func_146179_b().trim().isEmpty() ? original.nome : nome.func_146179_b().trim();
                volta.salvou(original, area, nova);
                // Clearing the parked edit stops GuiAreasSom.abrir from reopening this editor.
                emAndamento = null;
                field_146297_k.func_147108_a(volta);
                break;
            case 21: emAndamento = null; field_146297_k.func_147108_a(volta); break;
        }
        // Runs after every button, so the enabled states follow the new selection and box count.
        atualizarBotoes();
    }

    @Override
    protected void func_73864_a(int mx, int my, int btn) {
        super.func_73864_a(mx, my, btn);
        // The click is forwarded so the name field can take or lose focus.
        nome.func_146192_a(mx, my, btn);

        int x = x0(), y = y0() + 92 + 14;
        // Uses the same row arithmetic as drawing; a click on an empty row keeps the current
        // selection.
        if (mx >= x && mx < x + LARG && my >= y && my < y + LINHAS * LINHA) {
            int i = (my - y) / LINHA;
            if (i < area.caixas.size()) caixa = i;
            atualizarBotoes();
        }
    }

    @Override
    protected void func_73869_a(char c, int tecla) {
        // Keys the name field takes go no further.
        if (nome.func_146201_a(c, tecla)) return;
        if (tecla == Keyboard.KEY_ESCAPE) {
            // ESC nao guarda no servidor. So fecha o GUI e guarda o editor: as alteracoes ficam
            // na area que esta sendo editada, e so vao pro servidor ao Salvar dentro da edicao.
            area.nome = nome.func_146179_b();
            // The whole instance is parked, including the box selection and the screen to return
            // to.
            emAndamento = this;
            // Null leaves for the game screen rather than going back to the list.
            field_146297_k.func_147108_a(null);
            if (field_146297_k.field_71439_g != null)
                field_146297_k.field_71439_g.func_145747_a(new ChatComponentText(
                    "\u00a77[Areas de som] edicao guardada: ande ate o canto e "
                        + "Shift + clique direito no ar para voltar."));
            return;
        }
        super.func_73869_a(c, tecla);
    }

    @Override public void func_73876_c() { nome.func_146178_a(); }

    /**
     * Formats three ints starting at o: 0 for the first corner, 3 for the second.
     */
    private static String xyz(int[] c, int o) {
        return c[o] + ", " + c[o + 1] + ", " + c[o + 2];
    }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        func_146276_q_();
        int x = x0(), y = y0();
        func_73731_b(field_146289_q, "\u00a76" + (nova ? "Nova area de som" : "Editar area de som"), x, y, 0xFFFFFF);

        func_73731_b(field_146289_q, "Nome", x, y + 19, 0xAAAAAA);
        nome.func_146194_f();

        func_73731_b(field_146289_q, "Som", x, y + 45, 0xAAAAAA);
        func_73731_b(field_146289_q, field_146289_q.func_78269_a(
            area.som.isEmpty() ? "\u00a78(nenhum)" : area.som, 155), x + 50, y + 45, 0xFFFF66);

        func_73731_b(field_146289_q, "Volume", x, y + 69, 0xAAAAAA);
        // Volume is shown as a rounded percentage, so 0.7 shows 70%.
        func_73732_a(field_146289_q, Math.round(area.volume * 100) + "%", x + 95, y + 69, 0xFFDD66);
        func_73731_b(field_146289_q, "Prioridade", x + 165, y + 69, 0xAAAAAA);
        func_73732_a(field_146289_q, String.valueOf(area.prioridade), x + 275, y + 69, 0xFFDD66);

        func_73731_b(field_146289_q, "Caixas (pos1 -> pos2)", x, y + 94, 0xAAAAAA);
        int ly = y + 92 + 14;
        func_73734_a(x - 1, ly - 1, x + LARG + 1, ly + LINHAS * LINHA + 1, 0xFF404040);
        func_73734_a(x, ly, x + LARG, ly + LINHAS * LINHA, 0xFF101010);
        for (int i = 0; i < LINHAS && i < area.caixas.size(); i++) {
            int[] c = area.caixas.get(i);
            int yy = ly + i * LINHA;
            if (i == caixa) func_73734_a(x, yy, x + LARG, yy + LINHA, 0xFF3A5A20);
            // Sizes count blocks inclusively on each axis whichever corner is larger; corners
            // 0,64,0 and 2,64,5 give 3x1x6.
            int dx = Math.abs(c[3] - c[0]) + 1, dy = Math.abs(c[4] - c[1]) + 1, dz = Math.abs(c[5] - c[2]) + 1;
            func_73731_b(field_146289_q, "#" + (i + 1) + "  " + xyz(c, 0) + "  ->  " + xyz(c, 3)
                + "\u00a78  (" + dx + "x" + dy + "x" + dz + ")", x + 3, yy + 2, i == caixa ? 0xFFFF66 : 0xDDDDDD);
        }
        if (area.caixas.isEmpty())
            func_73731_b(field_146289_q, "\u00a78nenhuma caixa: Nova caixa (comeca onde voce esta)", x + 3, ly + 2, 0xFFFFFF);

        // The position readout uses the same foot-block rule as the box buttons and is skipped
        // when there is no player.
        if (field_146297_k.field_71439_g != null) {
            int[] p = aqui();
            func_73731_b(field_146289_q, "\u00a78voce: " + p[0] + ", " + p[1] + ", " + p[2], x + 210, y + 94, 0xFFFFFF);
        }

        super.func_73863_a(mx, my, pt);
    }

    @Override
    public void func_146281_b() {
        Keyboard.enableRepeatEvents(false);
        GuiMusica.aberta = false;
    }

    @Override public boolean func_73868_f() { return false; }
}
