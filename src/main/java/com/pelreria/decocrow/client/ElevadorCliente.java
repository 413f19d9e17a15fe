package com.pelreria.decocrow.client;

import com.pelreria.decocrow.blocos.TileElevador;
import com.pelreria.decocrow.rede.DecoRede;
import com.pelreria.decocrow.rede.PacoteElevador;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.resources.I18n;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

import org.lwjgl.opengl.GL11;

/**
 * Detecção do lado do cliente para o elevador: pulo/agachar pisando num bloco
 * elevador e o aviso ("sem andar acima/abaixo") a cada tentativa frustrada.
 */
public class ElevadorCliente {

	/** Espera entre viagens seguidas. */
	private static final long ESPERA_MS = 400;
	/** Quanto tempo o aviso fica na tela. */
	private static final long AVISO_MS = 2000;

	/**
	 * Key states from the previous tick, kept so only the press itself (the rising edge) triggers
	 * a trip.
	 */
	private boolean pulava, agachava;
	private long ultimaViagem;
	/** Texto do aviso mostrado no centro da tela. */
	private static String aviso;
	/**
	 * Static, like aviso, so mostrar can be called from the proxy without this instance.
	 */
	private static long avisoDesde;
	/** Bloco elevador em que acabou de pisar (vale por alguns ticks após sair). */
	private TileElevador pisando;
	private long pisandoTick;
	private long tickAtual;

	public static void mostrar(String texto) {
		aviso = texto;
		avisoDesde = System.currentTimeMillis();
	}

	@SubscribeEvent
	public void tick(TickEvent.ClientTickEvent evento) {
		// ClientTickEvent fires in both START and END phases. Handling only END makes tickAtual
		// advance once per tick.
		if (evento.phase != TickEvent.Phase.END)
			return;
		Minecraft mc = Minecraft.func_71410_x();
		EntityClientPlayerMP p = mc.field_71439_g;
		// Clearing pisando here stops a tile from a world that was left being reused.
		if (p == null || mc.field_71441_e == null) {
			pisando = null;
			return;
		}
		tickAtual++;
		// pisando is refreshed only while on the ground. In the air it keeps its last value, so a
		// jump that has already left the block still counts.
		if (p.field_70122_E) {
			int x = MathHelper.func_76128_c(p.field_70165_t);
			int z = MathHelper.func_76128_c(p.field_70161_v);
			// The feet sit exactly on the block top, so 0.1 is taken off to land inside the block
			// below. A foot at 65.0 gives 64.9, which floors to 64.
			int y = MathHelper.func_76128_c(p.field_70121_D.field_72338_b - 0.1);
			TileEntity te = mc.field_71441_e.func_147438_o(x, y, z);
			if (te instanceof TileElevador) {
				pisando = (TileElevador) te;
				pisandoTick = tickAtual;
			} else
				pisando = null;
		}
		// pula/agacha lidos das teclas, só sem tela aberta
		boolean pula = mc.field_71462_r == null && mc.field_71474_y.field_74314_A.func_151470_d();
		boolean agacha = mc.field_71462_r == null && mc.field_71474_y.field_74311_E.func_151470_d();
		boolean subiu = pula && !pulava;
		boolean desceu = agacha && !agachava;
		// Stored before the early returns below, so edge detection stays right even when no trip
		// happens.
		pulava = pula;
		agachava = agacha;
		if (!subiu && !desceu)
			return;
		// pisando agora, ou pisou há no máximo 4 ticks
		if (pisando == null || pisando.func_145837_r() || tickAtual - pisandoTick > 4)
			return;
		if (System.currentTimeMillis() - ultimaViagem < ESPERA_MS)
			return;
		// +1 searches upward for a jump, -1 downward for a sneak.
		TileElevador destino = pisando.proximoNaColuna(subiu ? 1 : -1);
		if (destino == null) {
			mostrar(I18n.func_135052_a(subiu ? "gui.decocrow.elevador.sem_acima" : "gui.decocrow.elevador.sem_abaixo"));
			return;
		}
		if (!destino.livreEmCima()) {
			mostrar(I18n.func_135052_a("gui.decocrow.elevador.sem_espaco"));
			return;
		}
		// The cooldown starts only when a request is really sent. Failed attempts show the warning
		// but do not delay the next try.
		ultimaViagem = System.currentTimeMillis();
		DecoRede.CANAL.sendToServer(new PacoteElevador(pisando, destino, false));
	}

	@SubscribeEvent
	public void hud(RenderGameOverlayEvent.Post evento) {
		// ALL in the Post phase fires once per frame, after the whole overlay is drawn.
		if (evento.type != RenderGameOverlayEvent.ElementType.ALL || aviso == null)
			return;
		long tempo = System.currentTimeMillis() - avisoDesde;
		if (tempo > AVISO_MS) {
			aviso = null;
			return;
		}
		// Fully opaque for the first 1500 ms, then a linear fade over the last 500 ms. At 1750 ms,
		// (2000-1750)/500 = 0.5, so a = 127.
		float alfa = tempo < AVISO_MS * 3 / 4 ? 1f
				: (AVISO_MS - tempo) / (float) (AVISO_MS / 4);
		// FontRenderer draws a colour whose top six bits are all zero as fully opaque. The floor
		// of 8 keeps the faded text from flashing back to solid.
		int a = Math.max(8, (int) (alfa * 255));
		Minecraft mc = Minecraft.func_71410_x();
		ScaledResolution resolucao = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
		FontRenderer fonte = mc.field_71466_p;
		// centralizado, um pouco acima do meio da tela, em escala 2x
		GL11.glPushMatrix();
		GL11.glEnable(GL11.GL_BLEND);
		// The translate happens before the 2x scale, so the offset of 30 is in screen units. The
		// text width is then measured in unscaled units.
		GL11.glTranslatef(resolucao.func_78326_a() / 2f, resolucao.func_78328_b() / 2f - 30, 0);
		GL11.glScalef(2f, 2f, 1f);
		fonte.func_78261_a(aviso, -fonte.func_78256_a(aviso) / 2, 0, (a << 24) | 0x55aaff);
		GL11.glPopMatrix();
	}
}
