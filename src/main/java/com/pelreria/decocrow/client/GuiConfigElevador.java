/*
 * Screen for editing an elevator's group and name through two text fields prefilled from the tile.
 * Save sends a PacoteElevadorConfig with both texts to the server; any other button just closes.
 * Key repeat is enabled while the screen is built and disabled when it closes. Tab swaps focus
 * between the fields, and Enter acts as Save.
 */
package com.pelreria.decocrow.client;

import com.pelreria.decocrow.blocos.TileElevador;
import com.pelreria.decocrow.rede.DecoRede;
import com.pelreria.decocrow.rede.PacoteElevadorConfig;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.resources.I18n;

import org.lwjgl.input.Keyboard;

/** Tela para editar o grupo e o nome de um elevador. */
public class GuiConfigElevador extends GuiScreen {
	private static final int LARGURA = 200;
	/**
	 * Button ids double as list positions: Enter fetches field_146292_n.get(B_SALVAR), so Save
	 * must stay the first button added.
	 */
	private static final int B_SALVAR = 0, B_CANCELAR = 1;

	private final TileElevador tile;
	private GuiTextField grupo, nome;

	public GuiConfigElevador(TileElevador t) {
		tile = t;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void func_73866_w_() {
		Keyboard.enableRepeatEvents(true);
		int x0 = (field_146294_l - LARGURA) / 2;
		int y0 = field_146295_m / 2 - 50;
		grupo = new GuiTextField(field_146289_q, x0, y0 + 12, LARGURA, 18);
		// Caps the group at 24 characters and the name at 32.
		grupo.func_146203_f(24);
		grupo.func_146180_a(tile.grupo());
		grupo.func_146195_b(true);
		nome = new GuiTextField(field_146289_q, x0, y0 + 48, LARGURA, 18);
		nome.func_146203_f(32);
		nome.func_146180_a(tile.nome());
		// Clearing first keeps a repeated init from stacking duplicate buttons.
		field_146292_n.clear();
		field_146292_n.add(new GuiButton(B_SALVAR, x0, y0 + 80, LARGURA / 2 - 2, 20,
				I18n.func_135052_a("gui.done")));
		field_146292_n.add(new GuiButton(B_CANCELAR, x0 + LARGURA / 2 + 2, y0 + 80,
				LARGURA / 2 - 2, 20, I18n.func_135052_a("gui.cancel")));
	}

	@Override
	public void func_146281_b() {
		Keyboard.enableRepeatEvents(false);
	}

	@Override
	protected void func_146284_a(GuiButton botao) {
		// Cancel, or any id other than B_SALVAR, closes without sending anything.
		if (botao.field_146127_k == B_SALVAR)
			DecoRede.CANAL.sendToServer(
					new PacoteElevadorConfig(tile, grupo.func_146179_b(), nome.func_146179_b()));
		field_146297_k.func_147108_a(null);
	}

	@Override
	protected void func_73869_a(char caractere, int tecla) {
		if (tecla == Keyboard.KEY_TAB) {
			// If group has focus, focus moves to name; otherwise, including when neither field is
			// focused, group gets it.
			boolean grupoFocado = grupo.func_146206_l();
			grupo.func_146195_b(!grupoFocado);
			nome.func_146195_b(grupoFocado);
			return;
		}
		if (tecla == Keyboard.KEY_RETURN) {
			func_146284_a((GuiButton) field_146292_n.get(B_SALVAR));
			return;
		}
		// Short-circuit means name only sees the key when group did not consume it; unconsumed
		// keys fall through to the base screen.
		if (grupo.func_146201_a(caractere, tecla) || nome.func_146201_a(caractere, tecla))
			return;
		super.func_73869_a(caractere, tecla);
	}

	@Override
	protected void func_73864_a(int x, int y, int btn) {
		super.func_73864_a(x, y, btn);
		grupo.func_146192_a(x, y, btn);
		nome.func_146192_a(x, y, btn);
	}

	@Override
	public void func_73876_c() {
		grupo.func_146178_a();
		nome.func_146178_a();
	}

	@Override
	public void func_73863_a(int x, int y, float parcial) {
		func_146276_q_();
		int x0 = (field_146294_l - LARGURA) / 2;
		// Same origin as init, so labels sit 12 pixels above their fields: group label at y0 and
		// field at y0+12, name label at y0+36 and field at y0+48.
		int y0 = field_146295_m / 2 - 50;
		func_73732_a(field_146289_q, I18n.func_135052_a("gui.decocrow.elevador.config"),
				field_146294_l / 2, y0 - 16, 0x55aaff);
		func_73731_b(field_146289_q, I18n.func_135052_a("gui.decocrow.elevador.grupo"), x0, y0, 0xa0a0a0);
		func_73731_b(field_146289_q, I18n.func_135052_a("gui.decocrow.elevador.nome"), x0, y0 + 36, 0xa0a0a0);
		grupo.func_146194_f();
		nome.func_146194_f();
		super.func_73863_a(x, y, parcial);
	}
}
