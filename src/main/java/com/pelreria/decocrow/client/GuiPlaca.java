/*
 * Edits the text lines of a TilePlaca in one text field per line and sends all lines to the server
 * as a PacotePlaca only when the first button is pressed. func_73866_w_ rebuilds the fields and
 * buttons and keeps typed text across rebuilds. func_73869_a moves focus between fields through
 * focado and focar and passes other keys to the focused field. Key repeat is turned on during init
 * and off when the screen closes.
 */
package com.pelreria.decocrow.client;

import com.pelreria.decocrow.blocos.TilePlaca;
import com.pelreria.decocrow.rede.DecoRede;
import com.pelreria.decocrow.rede.PacotePlaca;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Keyboard;

/**
 * Tela de edição da placa. Cinco campos de texto; TAB, ENTER e as setas trocam
 * de linha, ESC cancela. "Pronto" envia todas as linhas num {@link PacotePlaca}
 * ao servidor.
 */
public class GuiPlaca extends GuiScreen {

    private final TilePlaca placa;
    /**
     * Sized by TilePlaca.LINHAS; entries stay null until the first init, which lets func_73866_w_
     * tell a first open from a rebuild.
     */
    private final GuiTextField[] campos = new GuiTextField[TilePlaca.LINHAS];

    public GuiPlaca(TilePlaca placa) {
        this.placa = placa;
    }

    private int x0() {
        return field_146294_l / 2 - 130;
    }

    private int y0() {
        return field_146295_m / 2 - 80;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);
        String[] linhas = placa.linhas();
        for (int i = 0; i < campos.length; i++) {
            // On a repeated init, such as after a window resize, the old field's text replaces the
            // stored line.
            GuiTextField antigo = campos[i];
            GuiTextField f = new GuiTextField(field_146289_q, x0(), y0() + 24 + i * 22, 260, 16);
            f.func_146203_f(TilePlaca.MAX);
            // preserva a digitação ao redimensionar a janela
            f.func_146180_a(antigo != null ? antigo.func_146179_b() : linhas[i]);
            campos[i] = f;
        }
        // Focus always returns to the first field on each init, even if another field was focused
        // before.
        campos[0].func_146195_b(true);

        field_146292_n.clear();
        field_146292_n.add(new GuiButton(0, x0() + 40, y0() + 138, 86, 20,
                I18n.func_135052_a("gui.done")));
        field_146292_n.add(new GuiButton(1, x0() + 134, y0() + 138, 86, 20,
                I18n.func_135052_a("gui.cancel")));
    }

    @Override
    protected void func_146284_a(GuiButton b) {
        // Only button id 0 saves; the cancel button, id 1, closes without sending anything.
        if (b.field_146127_k == 0) salvar();
        field_146297_k.func_147108_a(null);
    }

    private void salvar() {
        String[] linhas = new String[campos.length];
        for (int i = 0; i < linhas.length; i++) linhas[i] = campos[i].func_146179_b();
        DecoRede.CANAL.sendToServer(new PacotePlaca(placa, linhas));
    }

    /**
     * Returns the index of the first focused field, or -1 when no field has focus.
     */
    private int focado() {
        for (int i = 0; i < campos.length; i++)
            if (campos[i].func_146206_l()) return i;
        return -1;
    }

    private void focar(int i) {
        for (int k = 0; k < campos.length; k++) campos[k].func_146195_b(k == i);
    }

    @Override
    protected void func_73869_a(char c, int tecla) {
        int f = focado();
        if (tecla == Keyboard.KEY_TAB || tecla == Keyboard.KEY_DOWN || tecla == Keyboard.KEY_RETURN) {
            // With no focus (-1) this moves to field 0; from the last field, index n-1, it wraps
            // to (n-1+1)%n = 0.
            focar(((f < 0 ? -1 : f) + 1) % campos.length);
        } else if (tecla == Keyboard.KEY_UP) {
            // No focus counts as field 0, so UP lands on the last field; adding campos.length
            // keeps the modulo from going negative, e.g. 0 becomes (0-1+n)%n = n-1.
            focar(((f < 0 ? 0 : f) - 1 + campos.length) % campos.length);
        } else if (tecla == Keyboard.KEY_ESCAPE) {
            field_146297_k.func_147108_a(null);
        } else {
            // Keys pressed with no field focused are dropped.
            if (f >= 0) campos[f].func_146201_a(c, tecla);
        }
    }

    @Override
    protected void func_73864_a(int mx, int my, int botao) {
        super.func_73864_a(mx, my, botao);
        // Every field sees the click, so the clicked one can take focus and the others can lose
        // it.
        for (GuiTextField f : campos) f.func_146192_a(mx, my, botao);
    }

    @Override
    public void func_73876_c() {
        for (GuiTextField f : campos) f.func_146178_a(); // pisca o cursor
    }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        func_146276_q_();
        func_73732_a(field_146289_q, I18n.func_135052_a("decocrow.placa.titulo"),
                field_146294_l / 2, y0(), 0xFFDD66);
        for (int i = 0; i < campos.length; i++) {
            func_73731_b(field_146289_q,
                    i == 0 ? "§e" + I18n.func_135052_a("decocrow.placa.tituloLinha")
                            : String.valueOf(i + 1),
                    x0() - (i == 0 ? field_146289_q.func_78256_a(
                            I18n.func_135052_a("decocrow.placa.tituloLinha")) + 6 : 12),
                    y0() + 28 + i * 22, 0xAAAAAA);
            campos[i].func_146194_f();
        }
        func_73732_a(field_146289_q, "§7" + I18n.func_135052_a("decocrow.placa.dica"),
                field_146294_l / 2, y0() + 12, 0xFFFFFF);
        super.func_73863_a(mx, my, pt);
    }

    @Override
    public void func_146281_b() {
        // Undoes the key repeat turned on in func_73866_w_.
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
