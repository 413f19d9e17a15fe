/*
 * Screen listing the floors of this elevator's column as buttons, eight per page, in reverse order
 * of conjuntos(). Floor buttons are disabled for the floor containing this elevator and for floors
 * with no destination. Clicking a floor sends PacoteElevador to the server and closes the screen.
 * The arrow buttons change pagina and rebuild the whole screen through init.
 */
package com.pelreria.decocrow.client;

import com.pelreria.decocrow.blocos.TileElevador;
import com.pelreria.decocrow.rede.DecoRede;
import com.pelreria.decocrow.rede.PacoteElevador;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

/** Lista de andares da coluna; clique viaja até o andar escolhido. */
public class GuiPainelElevador extends GuiScreen {
	private static final int POR_PAGINA = 8;
	private static final int LARGURA = 160;
	/**
	 * Navigation ids start at 1000 so they stay apart from floor buttons, whose ids are list
	 * indices; this holds while the column has fewer than 1000 floors.
	 */
	private static final int B_ANTERIOR = 1000, B_PROXIMA = 1001, B_FECHAR = 1002;

	private final TileElevador aqui;
	/** Conjuntos da coluna, um por andar. */
	private List<List<TileElevador>> andares;
	private List<String> nomes;
	private int pagina;

	public GuiPainelElevador(TileElevador t) {
		aqui = t;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void func_73866_w_() {
		// Names are computed before the reversal, so each keeps the index it had in conjuntos()
		// order.
		andares = aqui.conjuntos();
		nomes = new ArrayList<String>();
		for (int i = 0; i < andares.size(); i++)
			nomes.add(TileElevador.nomeDoConjunto(andares.get(i), i));
		// inverte a ordem da lista, mantendo nomes e andares alinhados
		Collections.reverse(andares);
		Collections.reverse(nomes);
		field_146292_n.clear();
		int x0 = (field_146294_l - LARGURA) / 2;
		int y0 = field_146295_m / 2 - 100;
		// With pagina=1 this shows indices 8..15, each button at y0+16+(i-8)*22.
		int inicio = pagina * POR_PAGINA;
		for (int i = inicio; i < Math.min(andares.size(), inicio + POR_PAGINA); i++) {
			List<TileElevador> c = andares.get(i);
			boolean ehAqui = c.contains(this.aqui);
			GuiButton b = new GuiButton(i, x0, y0 + 16 + (i - inicio) * 22, LARGURA, 20,
					(ehAqui ? "§b> " : "") + nomes.get(i));
			// Enabled only for other floors where destinoEm finds a target.
			b.field_146124_l = !ehAqui && this.aqui.destinoEm(c) != null;
			field_146292_n.add(b);
		}
		// The navigation row sits below a full page even when the current page has fewer buttons.
		int yNav = y0 + 16 + POR_PAGINA * 22 + 4;
		if (andares.size() > POR_PAGINA) {
			GuiButton ant = new GuiButton(B_ANTERIOR, x0, yNav, 20, 20, "<");
			GuiButton prox = new GuiButton(B_PROXIMA, x0 + LARGURA - 20, yNav, 20, 20, ">");
			ant.field_146124_l = pagina > 0;
			prox.field_146124_l = (pagina + 1) * POR_PAGINA < andares.size();
			field_146292_n.add(ant);
			field_146292_n.add(prox);
		}
		field_146292_n.add(new GuiButton(B_FECHAR, x0 + 25, yNav, LARGURA - 50, 20,
				I18n.func_135052_a("gui.cancel")));
	}

	@Override
	protected void func_146284_a(GuiButton botao) {
		if (botao.field_146127_k == B_FECHAR) {
			field_146297_k.func_147108_a(null);
			return;
		}
		if (botao.field_146127_k == B_ANTERIOR) {
			pagina--;
			func_73866_w_();
			return;
		}
		if (botao.field_146127_k == B_PROXIMA) {
			pagina++;
			func_73866_w_();
			return;
		}
		// The id is the index into the reversed list, so andares.get(i) is the floor the button
		// showed.
		int i = botao.field_146127_k;
		if (i >= 0 && i < andares.size()) {
			TileElevador destino = aqui.destinoEm(andares.get(i));
			if (destino != null)
				DecoRede.CANAL.sendToServer(new PacoteElevador(aqui, destino, true));
			field_146297_k.func_147108_a(null);
		}
	}

	@Override
	public void func_73863_a(int x, int y, float parcial) {
		func_146276_q_();
		int y0 = field_146295_m / 2 - 100;
		func_73732_a(field_146289_q, I18n.func_135052_a("gui.decocrow.elevador.titulo"),
				field_146294_l / 2, y0, 0x55aaff);
		super.func_73863_a(x, y, parcial);
	}

	@Override
	public boolean func_73868_f() {
		return false;
	}
}
