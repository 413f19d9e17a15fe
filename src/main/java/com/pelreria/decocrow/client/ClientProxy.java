/*
 * Client-side proxy hooks. During preInit it reserves a block render id and installs RenderModelo
 * for BlocoModelado. During init it binds the tile and entity renderers and registers the overlay,
 * music and elevador handlers on the Forge and FML buses. The remaining overrides build GUI
 * objects or open screens for a given tile. They also forward elevador text and music box state to
 * the static entry points of ElevadorCliente and MusicaDeArea.
 */
package com.pelreria.decocrow.client;

import com.pelreria.decocrow.CommonProxy;
import com.pelreria.decocrow.blocos.EntityBolaDeFogo;
import com.pelreria.decocrow.blocos.TileCartasChao;
import com.pelreria.decocrow.blocos.TileElevador;
import com.pelreria.decocrow.blocos.TileMostrador;
import com.pelreria.decocrow.blocos.TilePedestal;
import com.pelreria.decocrow.blocos.TilePendulo;
import com.pelreria.decocrow.blocos.TilePlaca;
import com.pelreria.decocrow.blocos.TileVitrine;
import com.pelreria.decocrow.modelo.BlocoModelado;
import com.pelreria.decocrow.musica.GuiAreasSom;
import com.pelreria.decocrow.musica.GuiMusica;
import com.pelreria.decocrow.musica.MusicaDeArea;
import com.pelreria.decocrow.musica.RenderAreasSom;
import com.pelreria.decocrow.musica.TileMusica;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

/**
 * Ligações exclusivas do cliente: registro de renderizadores, renderizador
 * personalizado do bloco-modelo e abertura das GUIs.
 */
public class ClientProxy extends CommonProxy {

	@Override
	public void preInit() {
		// The same id is stored on BlocoModelado and given to RenderModelo, so blocks reporting
		// that render type reach this handler; it must be set before anything reads
		// BlocoModelado.renderId.
		BlocoModelado.renderId = RenderingRegistry.getNextAvailableRenderId();
		RenderingRegistry.registerBlockHandler(new RenderModelo(BlocoModelado.renderId));
	}

	@Override
	public void init() {
		ClientRegistry.bindTileEntitySpecialRenderer(TilePedestal.class, new RenderPedestal());
		ClientRegistry.bindTileEntitySpecialRenderer(TilePendulo.class, new RenderPendulo());
		RenderingRegistry.registerEntityRenderingHandler(EntityBolaDeFogo.class, new RenderBolaDeFogo());
		ClientRegistry.bindTileEntitySpecialRenderer(TileMostrador.class, new RenderMostrador());
		ClientRegistry.bindTileEntitySpecialRenderer(TileVitrine.class, new RenderVitrine());
		ClientRegistry.bindTileEntitySpecialRenderer(TileCartasChao.class, new RenderCartasChao());
		ClientRegistry.bindTileEntitySpecialRenderer(TilePlaca.class, new RenderPlaca());
		MinecraftForge.EVENT_BUS.register(new RenderBarreira());
		FMLCommonHandler.instance().bus().register(new MusicaDeArea());
		MinecraftForge.EVENT_BUS.register(new RenderAreasSom());
		// One ElevadorCliente instance goes on both buses: its tick handler listens to FML client
		// ticks and its HUD handler to Forge overlay events, so both share its jump/sneak edge
		// state and trip timer.
		ElevadorCliente elevador = new ElevadorCliente();
		FMLCommonHandler.instance().bus().register(elevador);
		MinecraftForge.EVENT_BUS.register(elevador);
	}

	@Override
	public Object guiMostrador(EntityPlayer jogador, TileMostrador tile) {
		// The GUI is built from the player's inventory and the tile; the Object return type keeps
		// client GUI classes out of the shared signature.
		return new GuiMostrador(jogador.field_71071_by, tile);
	}

	@Override
	public Object guiVitrine(EntityPlayer jogador, TileVitrine tile) {
		return new GuiVitrine(jogador.field_71071_by, tile);
	}

	@Override
	public boolean segurando(Block bloco) {
		// Yields false when there is no client player or nothing held; otherwise it compares the
		// held item to the block's item form.
		ItemStack stack = Minecraft.func_71410_x().field_71439_g == null
				? null : Minecraft.func_71410_x().field_71439_g.func_70694_bm();
		return stack != null && stack.func_77973_b() == Item.func_150898_a(bloco);
	}

	@Override
	public void abrirPainelElevador(TileElevador tile) {
		Minecraft.func_71410_x().func_147108_a(new GuiPainelElevador(tile));
	}

	@Override
	public void abrirConfigElevador(TileElevador tile) {
		Minecraft.func_71410_x().func_147108_a(new GuiConfigElevador(tile));
	}

	@Override
	public void mostrarAndar(String nome) {
		// The floor name is shown as given, replacing any current notice and restarting its 2000
		// ms display timer.
		ElevadorCliente.mostrar(nome);
	}

	@Override
	public void abrirConfigMusica(TileMusica tile) {
		Minecraft.func_71410_x().func_147108_a(
				new GuiMusica(tile));
	}

	@Override
	public void abrirAreasSom() {
		Minecraft.func_71410_x().func_147108_a(
				GuiAreasSom.abrir());
	}

	@Override
	public void caixaDeMusica(TileMusica tile, boolean ligada) {
		MusicaDeArea.registrar(tile, ligada);
	}

	@Override
	public void mostrarAviso(String chave) {
		// Unlike mostrarAndar, the key is translated before display; it uses the same single
		// notice slot, so a newer notice overwrites an older one.
		ElevadorCliente.mostrar(I18n.func_135052_a(chave));
	}

	@Override
	public void abrirGuiPlaca(TilePlaca tile) {
		Minecraft.func_71410_x().func_147108_a(new GuiPlaca(tile));
	}

	@Override
	public void abrirGuiPedestal(TilePedestal tile) {
		Minecraft.func_71410_x().func_147108_a(new GuiPedestal(tile));
	}
}
