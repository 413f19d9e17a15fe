package com.pelreria.decocrow.client;

import com.pelreria.decocrow.blocos.TilePedestal;
import com.pelreria.decocrow.rede.DecoRede;
import com.pelreria.decocrow.rede.PacotePedestal;

import cpw.mods.fml.client.config.GuiSlider;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Keyboard;

/**
 * Tela de ajustes do pedestal: seis sliders (rotação, inclinação, escala e
 * deslocamentos X/Y/Z) mais os botões {@code -}/{@code +} por linha, tirar o
 * item e resetar. Cada alteração aplica na hora no bloco (efeito visual
 * imediato); um {@link PacotePedestal} com TODOS os valores vai ao servidor a
 * cada clique de botão. Arrastes contínuos no slider enviam só ao soltar o
 * mouse (reduz tráfego).
 */
public class GuiPedestal extends GuiScreen implements GuiSlider.ISlider {

    private static final int LARGURA = 220;
    private static final int ALTURA_LINHA = 24;

    private static final int ROT = 0;
    private static final int INCL = 1;
    private static final int ESCALA = 2;
    private static final int DX = 3;
    private static final int DY = 4;
    private static final int DZ = 5;
    // ids dos botões - e +: B_MENOS + linha (10..15), B_MAIS + linha (20..25)
    private static final int B_MENOS = 10;
    private static final int B_MAIS = 20;
    private static final int B_TIRAR = 30;
    private static final int B_RESETAR = 31;
    private static final int B_PRONTO = 32;

    /**
     * Step per row, indexed like ROT..DZ: one press of - or + moves rotation by 22.5 degrees, tilt
     * by 5, scale by 0.05 and each offset by 1.
     */
    private static final float[] PASSO = {22.5f, 5f, 0.05f, 1f, 1f, 1f};

    private final TilePedestal tile;
    private final GuiSlider[] slider = new GuiSlider[6];
    /**
     * Working copy of the six settings in row order, read from the tile only in the constructor;
     * both sliders and packets are built from it, so it survives a rebuild of the screen.
     */
    private final float[] valor = new float[6];
    /**
     * Set by every local apply and cleared after each send, so enviar sends nothing when no change
     * is pending.
     */
    private boolean mudou;

    public GuiPedestal(TilePedestal t) {
        this.tile = t;
        valor[ROT] = t.rotacao();
        valor[INCL] = t.inclinacao();
        valor[ESCALA] = t.escala();
        valor[DX] = t.dx();
        valor[DY] = t.dy();
        valor[DZ] = t.dz();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void func_73866_w_() {
        // Runs again on every resize; clearing avoids duplicate buttons, and the sliders are
        // recreated from valor, so no setting is lost.
        field_146292_n.clear();
        int x0 = (field_146294_l - LARGURA) / 2;
        int y0 = field_146295_m / 2 - 90;

        String[] chave = {"rotacao", "inclinacao", "escala", "x", "y", "z"};
        String[] sufixo = {"°", "°", "x", " px", " px", " px"};
        // The scale minimum is 0.1f widened to double, so the clamp in passo compares against the
        // same value a float holds.
        double[] min = {0, -90, TilePedestal.ESCALA_MIN, -TilePedestal.DESLOC_MAX, -TilePedestal.DESLOC_MAX, -TilePedestal.DESLOC_MAX};
        double[] max = {360, 90, TilePedestal.ESCALA_MAX, TilePedestal.DESLOC_MAX, TilePedestal.DESLOC_MAX, TilePedestal.DESLOC_MAX};

        for (int i = 0; i < 6; i++) {
            int y = y0 + i * ALTURA_LINHA;
            String prefixo = I18n.func_135052_a("gui.decocrow.pedestal." + chave[i]) + ": ";
            // Slider id equals the row index, which onChangeSliderValue uses to index valor; only
            // the scale row shows decimals.
            slider[i] = new GuiSlider(i, x0 + 22, y, 176, 20, prefixo, sufixo[i],
                    min[i], max[i], valor[i], i == ESCALA, true, this);
            field_146292_n.add(slider[i]);
            // Ids B_MENOS + i and B_MAIS + i must stay clear of slider ids 0..5 and action ids
            // 30..32.
            field_146292_n.add(new GuiButton(B_MENOS + i, x0, y, 20, 20, "-"));
            field_146292_n.add(new GuiButton(B_MAIS + i, x0 + LARGURA - 20, y, 20, 20, "+"));
        }

        int y = y0 + 6 * ALTURA_LINHA + 6;
        field_146292_n.add(new GuiButton(B_TIRAR, x0, y, 70, 20,
                I18n.func_135052_a("gui.decocrow.pedestal.tirar")));
        field_146292_n.add(new GuiButton(B_RESETAR, x0 + 75, y, 70, 20,
                I18n.func_135052_a("gui.decocrow.pedestal.resetar")));
        field_146292_n.add(new GuiButton(B_PRONTO, x0 + 150, y, 70, 20,
                I18n.func_135052_a("gui.done")));
    }

    @Override
    public void func_73863_a(int mx, int my, float parcial) {
        func_146276_q_();
        func_73732_a(field_146289_q, I18n.func_135052_a("gui.decocrow.pedestal.titulo"),
                field_146294_l / 2, field_146295_m / 2 - 108, 0xFFFFFF);
        super.func_73863_a(mx, my, parcial);
    }

    // ---- sliders ----

    @Override
    public void onChangeSliderValue(GuiSlider s) {
        // arredonda no próprio slider: assim o texto mostrado e o valor a enviar
        // ficam iguais (ex.: 15 em vez de 14,999893 direto da barra)
        valor[s.field_146127_k] = s.field_146127_k == ESCALA
                ? Math.round(s.getValue() * 100d) / 100f
                : Math.round(s.getValue());
        s.field_146126_j = s.dispString
                + (s.field_146127_k == ESCALA
                ? String.format("%.2f", valor[s.field_146127_k])
                : String.valueOf((int) valor[s.field_146127_k]))
                + s.suffix;
        aplicar(); // efeito visual imediato e barato (sem rede)
    }

    // ---- botões ----

    @Override
    protected void func_146284_a(GuiButton b) {
        if (b.field_146127_k >= B_MENOS && b.field_146127_k < B_MENOS + 6) {
            passo(b.field_146127_k - B_MENOS, -1);
        } else if (b.field_146127_k >= B_MAIS && b.field_146127_k < B_MAIS + 6) {
            passo(b.field_146127_k - B_MAIS, 1);
        } else if (b.field_146127_k == B_TIRAR) {
            tile.setExibido(null);
            DecoRede.CANAL.sendToServer(PacotePedestal.tirarItem(tile));
        } else if (b.field_146127_k == B_RESETAR) {
            // Rotation keeps its current value; only tilt, scale and offsets return to their
            // defaults.
            valor[INCL] = 0f;
            valor[ESCALA] = 1f;
            valor[DX] = valor[DY] = valor[DZ] = 0f;
            for (int i = INCL; i < 6; i++) {
                slider[i].setValue(valor[i]);
                slider[i].updateSlider();
            }
            aplicar();
            enviar();
        } else if (b.field_146127_k == B_PRONTO) {
            field_146297_k.func_147108_a(null);
        }
    }

    /**
     * i is the row and sentido is -1 or +1.
     */
    private void passo(int i, int sentido) {
        float v = valor[i] + sentido * PASSO[i];
        // Java's % keeps the dividend's sign, hence the extra +360: 0 - 22.5 gives 337.5 and 337.5
        // + 22.5 gives 0.
        if (i == ROT) v = ((v % 360f) + 360f) % 360f; // volta circular
        else v = (float) Math.max(slider[i].minValue, Math.min(slider[i].maxValue, v));
        slider[i].setValue(v);
        slider[i].updateSlider();
        // Rounding to hundredths also removes the float drift that repeated 0.05 steps build up.
        valor[i] = Math.round(v * 100f) / 100f; // depois do slider, que arredonda a rotacao ao grau
        aplicar();
        enviar();
    }

    // ---- aplicação local a cada mudança, envio ao servidor só quando pedido ----

    private void aplicar() {
        tile.setAjustes(valor[ROT], valor[INCL], valor[ESCALA], valor[DX], valor[DY], valor[DZ]);
        mudou = true;
    }

    private void enviar() {
        if (!mudou) return;
        DecoRede.CANAL.sendToServer(new PacotePedestal(tile,
                valor[ROT], valor[INCL], valor[ESCALA], valor[DX], valor[DY], valor[DZ]));
        mudou = false;
    }

    @Override
    protected void func_146286_b(int mx, int my, int botao) {
        // Only a left-button release flushes the change a slider drag left pending.
        super.func_146286_b(mx, my, botao);
        if (botao == 0) enviar(); // soltar o mouse após arrastar o slider
    }

    @Override
    protected void func_73869_a(char c, int tecla) {
        // Key code 1 is ESC; the second key is whatever the player bound to the inventory.
        if (tecla == Keyboard.KEY_ESCAPE || tecla == field_146297_k.field_71474_y.field_151445_Q.func_151463_i()) {
            field_146297_k.func_147108_a(null); // ESC (ou o atalho do inventário) fecha
        } else {
            super.func_73869_a(c, tecla);
        }
    }

    @Override
    public void func_146281_b() {
        // Does nothing when no change is pending.
        enviar(); // garante o envio dos ajustes no fechamento
    }

    @Override
    public boolean func_73868_f() {
        // Returning false keeps the world running in singleplayer while the screen is open.
        return false; // o jogo segue rodando
    }
}
