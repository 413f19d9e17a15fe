/*
 * Builds and registers every block, item form, tile entity, entity and event handler of the
 * decorative mod with Forge, and defines the four creative tabs those blocks appear in. The
 * package-private registrar() is the single entry point; it runs the setup steps in a fixed order
 * and ends by calling registrarMercado, which in turn calls the tomb, museum, game-shop and
 * laboratory steps. Almost every block passes through the two registrar overloads, which give it
 * the "decocrow." name prefix and the default tab ABA. Callers then override the tab through the
 * returned Block, so the last tab call wins. Public static fields keep the blocks that other code
 * or the tab icons read after registration.
 */
package com.pelreria.decocrow;

import com.pelreria.decocrow.blocos.BlocoBalaustre;
import com.pelreria.decocrow.blocos.BlocoBarreira;
import com.pelreria.decocrow.blocos.BlocoBarreiraOculta;
import com.pelreria.decocrow.blocos.BlocoBauTumba;
import com.pelreria.decocrow.blocos.BlocoBraseiro;
import com.pelreria.decocrow.blocos.BlocoCama;
import com.pelreria.decocrow.blocos.BlocoCartasChao;
import com.pelreria.decocrow.blocos.BlocoColuna;
import com.pelreria.decocrow.blocos.BlocoConjunto;
import com.pelreria.decocrow.blocos.BlocoCordao;
import com.pelreria.decocrow.blocos.BlocoCortina;
import com.pelreria.decocrow.blocos.BlocoCuspidor;
import com.pelreria.decocrow.blocos.BlocoElevador;
import com.pelreria.decocrow.blocos.BlocoEscada;
import com.pelreria.decocrow.blocos.BlocoEscadaGrade;
import com.pelreria.decocrow.blocos.BlocoEstandarte;
import com.pelreria.decocrow.blocos.BlocoEstrado;
import com.pelreria.decocrow.blocos.BlocoGaiola;
import com.pelreria.decocrow.blocos.BlocoGaiolaForro;
import com.pelreria.decocrow.blocos.BlocoGaiolaForroGrade;
import com.pelreria.decocrow.blocos.BlocoGaiolaLimite;
import com.pelreria.decocrow.blocos.BlocoGaiolaPorta;
import com.pelreria.decocrow.blocos.BlocoLaje;
import com.pelreria.decocrow.blocos.BlocoLaminas;
import com.pelreria.decocrow.blocos.BlocoLotus;
import com.pelreria.decocrow.blocos.BlocoLuz;
import com.pelreria.decocrow.blocos.BlocoMosaico;
import com.pelreria.decocrow.blocos.BlocoMostrador;
import com.pelreria.decocrow.blocos.BlocoMovel;
import com.pelreria.decocrow.blocos.BlocoPedestal;
import com.pelreria.decocrow.blocos.BlocoPendulo;
import com.pelreria.decocrow.blocos.BlocoPlaca;
import com.pelreria.decocrow.blocos.BlocoPontas;
import com.pelreria.decocrow.blocos.BlocoPortaGrande;
import com.pelreria.decocrow.blocos.BlocoPortal;
import com.pelreria.decocrow.blocos.BlocoPosteDeitado;
import com.pelreria.decocrow.blocos.BlocoTelaElevador;
import com.pelreria.decocrow.blocos.BlocoVariantes;
import com.pelreria.decocrow.blocos.BlocoVidroVitrine;
import com.pelreria.decocrow.blocos.BlocoVitrine;
import com.pelreria.decocrow.blocos.EntityBolaDeFogo;
import com.pelreria.decocrow.blocos.ItemBlockLotus;
import com.pelreria.decocrow.blocos.ItemBlockVariantes;
import com.pelreria.decocrow.blocos.ItemLaje;
import com.pelreria.decocrow.blocos.LaminasDano;
import com.pelreria.decocrow.blocos.TileBauTumba;
import com.pelreria.decocrow.blocos.TileCartasChao;
import com.pelreria.decocrow.blocos.TileElevador;
import com.pelreria.decocrow.blocos.TileMostrador;
import com.pelreria.decocrow.blocos.TilePedestal;
import com.pelreria.decocrow.blocos.TilePendulo;
import com.pelreria.decocrow.blocos.TilePlaca;
import com.pelreria.decocrow.blocos.TileVitrine;
import com.pelreria.decocrow.musica.BlocoMusica;
import com.pelreria.decocrow.musica.ItemBlocoMusica;
import com.pelreria.decocrow.musica.TileMusica;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

/**
 * Static-only holder that cannot be instantiated; its fields stay null until registrar() has run.
 */
public final class DecoBlocos {

    /**
     * The tab icon methods read the static block fields lazily through icone, so the tabs can be
     * created in the static initializer before any block exists.
     */
    public static final CreativeTabs ABA = new CreativeTabs("decocrow") {
        public Item func_78016_d() {
            return icone(braseiro);
        }
    };

    public static final CreativeTabs ABA_MERCADO = new CreativeTabs("decocrow_mercado") {
        public Item func_78016_d() {
            return icone(toldo);
        }

        // Returns 1 as the metadata of the icon item, so the tab shows that variant of toldo
        // rather than variant 0.
        public int func_151243_f() {
            return 1;
        }
    };

    public static final CreativeTabs ABA_KAME = new CreativeTabs("decocrow_kame") {
        public Item func_78016_d() {
            return icone(tartaruga);
        }
    };

    public static final CreativeTabs ABA_LAB = new CreativeTabs("decocrow_lab") {
        public Item func_78016_d() {
            return icone(escadaGrade);
        }

        // Metadata 2 of escadaGrade is used as this tab's icon.
        public int func_151243_f() {
            return 2;
        }
    };

    /**
     * toldo, tartaruga and escadaGrade exist only to feed the tab icons and are assigned inside
     * the mercado, game-shop and lab steps.
     */
    public static Block toldo;
    public static Block tartaruga;
    public static Block escadaGrade;

    /**
     * Resolves a block to its item form. If the block is still null, or has no item, it falls back
     * to the item of Blocks.field_150348_b, so a tab queried before registration never returns
     * null.
     */
    private static Item icone(Block b) {
        Item i = b == null ? null : Item.func_150898_a(b);
        return i != null ? i : Item.func_150898_a(Blocks.field_150348_b);
    }

    /**
     * Handles kept for the blocks that are needed outside this class after registration.
     */
    public static Block barreira;
    public static Block barreiraOculta;
    public static Block luz;
    public static Block musica;

    public static Block braseiro;

    /**
     * arenito is also the source block for the stairs and slabs, which take their textures by
     * metadata from it.
     */
    public static Block arenito;
    public static Block friso;
    public static Block coluna;
    public static Block mosaico;
    public static Block lajeArenito;

    public static Block estandarte;
    public static Block estrado;

	public static Block degrau;

	public static Block pedestal;

	public static Block mostrador;

	public static Block laminasChao;
	public static Block laminasTeto;
	public static Block laminasParede;
	public static Block pendulo;
	public static Block cuspidor;

    /**
     * Private constructor; the class is only a namespace for static state.
     */
    private DecoBlocos() {}

    /**
     * Must be called once before the blocks are used. The tile-entity and entity registrations sit
     * beside the blocks that use them, and registrarMercado depends on earlier blocks only through
     * name lookups it performs itself.
     */
    static void registrar() {
		braseiro = registrar(new BlocoBraseiro(), "braseiro");

		// Variant names map to metadata by position: liso 0, tijolos 1, hieroglifos 2, rachado 3,
		// olho 4. pedra sets its hardness, sound and pickaxe harvest level before registration.
		arenito = registrar(pedra(new BlocoVariantes(Material.field_151576_e, "arenito", "arenito_tampo", "liso",
				"tijolos", "hieroglifos", "rachado", "olho")),
				ItemBlockVariantes.class, "arenito");
		coluna = registrar(new BlocoColuna(), "coluna");
		friso = registrar(pedra(new BlocoVariantes(Material.field_151576_e, "friso", "arenito_tampo",
				"zigue_zague", "lotus", "ankh")),
				ItemBlockVariantes.class, "friso");
		mosaico = registrar(new BlocoMosaico(), "mosaico");

		// Each name is paired with the arenito metadata at the same index, so liso uses 0, tijolos
		// 1 and rachado 3; index 2 (hieroglifos) gets no stairs or slab.
		String[] nomesArenito = { "liso", "tijolos", "rachado" };
		int[] metasArenito = { 0, 1, 3 };
		// Produces escada_arenito_liso, escada_arenito_tijolos and escada_arenito_rachado, each
		// built from one arenito metadata.
		for (int i = 0; i < nomesArenito.length; i++)
			registrar(new BlocoEscada(arenito, metasArenito[i]), "escada_arenito_" + nomesArenito[i]);
		BlocoLaje laje = new BlocoLaje(false, arenito, "laje_arenito", metasArenito, nomesArenito);
		BlocoLaje lajeDupla = new BlocoLaje(true, arenito, "laje_arenito", metasArenito, nomesArenito);
		// The single and double slab are linked to each other before either is registered, so
		// registrarLaje receives a pair that already knows its partner.
		BlocoLaje.parear(laje, lajeDupla);
		lajeArenito = registrarLaje(laje, lajeDupla, "laje_arenito");

		estandarte = registrar(new BlocoEstandarte(),
				ItemBlockVariantes.class, "estandarte");

		laminasChao = registrar(
				new BlocoLaminas(BlocoLaminas.Origem.CHAO, "laminas_bronze"), "laminas_chao");
		laminasTeto = registrar(
				new BlocoLaminas(BlocoLaminas.Origem.TETO, "laminas_bronze"), "laminas_teto");
		laminasParede = registrar(
				new BlocoLaminas(BlocoLaminas.Origem.PAREDE, "laminas_bronze"), "laminas_parede");
		pendulo = registrar(new BlocoPendulo("laminas_bronze"), "pendulo");
		cuspidor = registrar(new BlocoCuspidor("anubis_rosto"), "cuspidor");
		// Registers the fireball entity with mod-local id 0, tracking range 80 and update
		// frequency 1, with velocity updates sent. When DecoCrow.instance is still null, the mod
		// id string is passed in place of the mod object.
		EntityRegistry.registerModEntity(EntityBolaDeFogo.class, "bola_de_fogo", 0,
				DecoCrow.instance != null ? DecoCrow.instance : "decocrow", 80, 1, true);
		GameRegistry.registerTileEntity(TilePendulo.class, "decocrow:pendulo");
		// The LaminasDano handler is put on the FML event bus, not the Forge bus, so it receives
		// only events posted there.
		FMLCommonHandler.instance().bus().register(new LaminasDano());

		// estrado connects only to other estrado blocks, while degrau connects both to itself and
		// to estrado. The relation is one-way, since e's set does not include d.
		BlocoEstrado e = new BlocoEstrado("estrado", 8);
		BlocoEstrado d = new BlocoEstrado("degrau", 4);
		e.conectaCom(Collections.singleton(e));
		d.conectaCom(new HashSet<Block>(Arrays.asList(d, e)));
		estrado = registrar(e, "estrado");
		degrau = registrar(d, "degrau");

		// Each broken-furniture name is used both as the BlocoMovel texture or model name and as
		// the registry name, all with the wood material and wood sound.
		for (String movel : new String[] { "mesa_rachada", "mesa_quebrada", "mesa_desabada",
				"cadeira_quebrada", "armario_quebrado", "estante_quebrada", "comoda_quebrada",
				"abajur_quebrado", "entulho_madeira" })
			registrar(new BlocoMovel(movel, Material.field_151575_d, Block.field_149766_f), movel);
		registrar(new BlocoMovel("bau_arrombado", Material.field_151576_e, Block.field_149769_e),
				"bau_arrombado");

		// BlocoCama.criar returns the head and foot halves. The foot, index 1, is registered but
		// its tab is cleared, so only the head appears in the creative menu.
		BlocoCama[] cama = BlocoCama.criar("cama_quebrada", "cama_quebrada_pe");
		registrar(cama[0], "cama_quebrada");
		registrar(cama[1], "cama_quebrada_pe").func_149647_a(null);

		// The one-argument registrarConjunto overload supplies the wood material and sound.
		for (String beliche : new String[] { "beliche_2", "beliche_3" })
			registrarConjunto(beliche);

		registrarConjunto("carteira_auditorio", Material.field_151575_d, Block.field_149766_f);

		for (String b : new String[] { "balaustre", "balaustre_pintado" }) {
			BlocoBalaustre bl = new BlocoBalaustre(b, Material.field_151575_d, Block.field_149766_f);
			registrar(bl, ItemBlockVariantes.class, b);
		}

		pedestal = registrar(new BlocoPedestal(), "pedestal");
		mostrador = registrar(new BlocoMostrador(), ItemBlockVariantes.class, "mostrador");
		registrar(new BlocoVitrine(), "vitrine");
		registrar(new BlocoCartasChao(), "cartas_chao");
		barreira = registrar(new BlocoBarreira(), "barreira");
		barreiraOculta = registrar(new BlocoBarreiraOculta(), "barreira_oculta");
		luz = registrar(new BlocoLuz(), ItemBlockVariantes.class, "luz");
		musica = registrar(new BlocoMusica(), ItemBlocoMusica.class, "musica");
		// Besides the decocrow id, the music tile entity is registered under an alternative id, so
		// saved tile entities stored with that name are mapped to TileMusica when loaded.
		GameRegistry.registerTileEntityWithAlternatives(TileMusica.class, "decocrow:musica", "duelmod:musica");
		registrar(new BlocoPortal(),
				ItemBlockVariantes.class, "portal");
		registrar(new BlocoElevador(), "elevador");
		registrar(new BlocoTelaElevador(), "tela_elevador");
		GameRegistry.registerTileEntity(TileElevador.class, "decocrow:elevador");

        // The market step registers its blocks here, before the four tile entities below are
        // registered.
        registrarMercado();

		GameRegistry.registerTileEntity(TilePedestal.class, "decocrow:pedestal");
		GameRegistry.registerTileEntity(TileMostrador.class, "decocrow:mostrador");
		GameRegistry.registerTileEntity(TileVitrine.class, "decocrow:vitrine");
		GameRegistry.registerTileEntity(TileCartasChao.class, "decocrow:cartas_chao");
	}

    /**
     * Registers the market blocks and then the tomb, museum, game and lab groups. The bloco
     * lookups below resolve through the block registry, so every name they look up must already
     * have been registered earlier in this method.
     */
    private static void registrarMercado() {
        String[] tecido = { "lona_plana", "lona_plana_franja", "lona_plana_canto",
                "franja", "lona_inclinada_esq", "lona_inclinada_dir",
                "lona_canto_externo", "lona_canto_interno", "cumeeira_ponta",
                "lona_parede", "lona_parede_canto", "toldo", "tapete",
                "rolos_tecido", "cesto", "saco", "sacos_pilha", "papiros" };
		// Each curtain gets ABA first from registrar and is then moved to ABA_MERCADO.
		for (String n : new String[] { "cortina", "cortina_canto", "cortina_aberta", "cortina_aberta_dir" }) {
			BlocoCortina b = new BlocoCortina(n, Material.field_151580_n, Block.field_149775_l);
			registrar(b, ItemBlockVariantes.class, n)
					.func_149647_a(ABA_MERCADO);
		}
        String[] madeira = { "poste", "banca", "caixote", "tear" };
        String[] pedra = { "anfora", "jarro", "potes", "anfora_deitada", "lamparina", "vaso_palmeira",
                "papiro_planta", "santuario_anubis", "bastet", "obelisco", "esfinge",
                "obelisco_preto", "obelisco_azul", "obelisco_arenito", "obelisco_branco" };
        // Creates the base pieces of the two canvas families; the side pieces they point to are
        // registered by the tecido loop that follows.
        pontas("lona_inclinada", "lona_inclinada_esq", "lona_inclinada_dir",
                "lona_inclinada_pontas", false);
        pontas("cumeeira", "cumeeira_ponta", "cumeeira_ponta_dir", "cumeeira_pontas", true);
        // mercado registers each name as a BlocoMovel and places it in ABA_MERCADO. This includes
        // lona_inclinada_esq, lona_inclinada_dir, cumeeira_ponta and toldo, which are looked up by
        // name just below.
        for (String n : tecido)
            mercado(n, Material.field_151580_n, Block.field_149775_l);
        // Registered as tapete_bloco because the name tapete is already taken by the tecido loop.
        // The hardness and sound are set before registration, and the tab ends as ABA_MERCADO.
        registrar(new BlocoVariantes(Material.field_151580_n, "tapete", null,
                        "vermelho", "azul", "listrado", "xadrez")
                        .func_149711_c(0.8F).func_149672_a(Block.field_149775_l),
                ItemBlockVariantes.class, "tapete_bloco")
                .func_149647_a(ABA_MERCADO);
        ((BlocoPontas) bloco("lona_inclinada")).continuaCom(
                bloco("lona_inclinada_esq"), bloco("lona_inclinada_dir"));
        ((BlocoPontas) bloco("cumeeira")).continuaCom(bloco("cumeeira_ponta"));
        for (String n : madeira)
            mercado(n, Material.field_151575_d, Block.field_149766_f);
        mercado("palmeira", Material.field_151575_d, Block.field_149766_f);
        for (String n : pedra)
            mercado(n, Material.field_151576_e, Block.field_149769_e);
        mercado("palha", Material.field_151585_k, Block.field_149779_h);
        mercado("balanca", Material.field_151573_f, Block.field_149777_j);
        mercado("lampadario", Material.field_151573_f, Block.field_149777_j);
        // Kept for the ABA_MERCADO icon; it becomes non-null only after the tecido loop has
        // registered toldo.
        toldo = bloco("toldo");
        registrarTumba();
        registrarMuseu();
        registrarKameGame();
        registrarLaboratorio();
    }

    /**
     * Lab blocks go through registrar or mercado first, so they hold ABA or ABA_MERCADO briefly,
     * and each call chain ends by moving them to ABA_LAB.
     */
    private static void registrarLaboratorio() {
        // Keeping the first lab stair in escadaGrade supplies the icon for ABA_LAB.
        escadaGrade = registrar(new BlocoEscadaGrade("escada_grade"),
                ItemBlockVariantes.class, "escada_grade")
                .func_149647_a(ABA_LAB);
        registrar(new BlocoEscadaGrade("escada_grade_corrimao"),
                ItemBlockVariantes.class, "escada_grade_corrimao")
                .func_149647_a(ABA_LAB);
        for (String n : new String[] { "guarda_corpo", "guarda_corpo_canto", "piso_grade_laje",
                "piso_grade_fino", "ventilacao", "rack_servidor", "pilar_trelica",
                "janela_lab", "ar_condicionado" })
            mercado(n, Material.field_151573_f, Block.field_149777_j).func_149647_a(ABA_LAB);
        // Each metal variant block registers its colour list under a lab texture path and uses the
        // ItemBlockVariants item, so every colour is its own metadata.
        registrar(metal(new BlocoVariantes(Material.field_151573_f, "lab/painel", null,
                        "verde", "cinza", "branco", "escuro")),
                ItemBlockVariantes.class, "painel_lab")
                .func_149647_a(ABA_LAB);
        registrar(metal(new BlocoVariantes(Material.field_151573_f, "lab/malha", null,
                        "escura", "cinza")),
                ItemBlockVariantes.class, "piso_grade")
                .func_149647_a(ABA_LAB);
        registrar(metal(new BlocoVariantes(Material.field_151573_f, "lab/vent", null,
                        "escura", "cinza")),
                ItemBlockVariantes.class, "ventilacao_bloco")
                .func_149647_a(ABA_LAB);
        mercado("kit_quimica", Material.field_151592_s, Block.field_149778_k).func_149647_a(ABA_LAB);
    }

    /**
     * Applies hardness 1.5, resistance 10 and the metal step sound, and requires a pickaxe of
     * level 0; it returns the same block so the call can be wrapped inline.
     */
    private static Block metal(Block b) {
        b.func_149711_c(1.5F).func_149752_b(10.0F).func_149672_a(Block.field_149777_j);
        b.setHarvestLevel("pickaxe", 0);
        return b;
    }

    /**
     * Every block here ends in ABA_KAME except the extra parts of multi-block doors and the open
     * cage door, whose tab is cleared.
     */
    private static void registrarKameGame() {
        registrarConjunto("letreiro_game", Material.field_151573_f, Block.field_149777_j)
                .func_149647_a(ABA_KAME);
        // The block returned by mercado is the same one retagged to ABA_KAME, and it supplies that
        // tab's icon.
        tartaruga = mercado("placa_tartaruga", Material.field_151575_d, Block.field_149766_f)
                .func_149647_a(ABA_KAME);
        mercado("spot_kame", Material.field_151573_f, Block.field_149777_j).func_149647_a(ABA_KAME);
        // Only part 0 carries a tab; parts from index 1 onward are named porta_kame_p1,
        // porta_kame_p2 and so on, matching the naming used by registrarConjunto.
        BlocoPortaGrande[] porta = BlocoPortaGrande.criar("porta_kame", 2, 3, "kame/porta_moldura");
        registrar(porta[0], "porta_kame").func_149647_a(ABA_KAME);
        for (int i = 1; i < porta.length; i++)
            registrar(porta[i], "porta_kame_p" + i).func_149647_a(null);
        registrar(new BlocoGaiola(), ItemBlockVariantes.class, "gaiola_grade")
                .func_149647_a(ABA_KAME);
        // Index 0 is the door shown in the tab; index 1, the open state, is registered with no
        // tab.
        BlocoGaiolaPorta[] pg = BlocoGaiolaPorta.criar();
        registrar(pg[0], ItemBlockVariantes.class, "gaiola_porta")
                .func_149647_a(ABA_KAME);
        registrar(pg[1], ItemBlockVariantes.class, "gaiola_porta_aberta")
                .func_149647_a(null);
        for (String n : new String[] { "gaiola_teto", "gaiola_base" })
            mercado(n, Material.field_151573_f, Block.field_149777_j).func_149647_a(ABA_KAME);
        // Builds one tall cage door per colour and passes it through deGaiola. Only elements 0 and
        // 1 of the result are registered, as gaiola_porta_alta_<cor> and
        // gaiola_porta_alta_<cor>_p1.
        for (String cor : new String[] { "preto", "dourado", "prata", "branco" }) {
            BlocoPortaGrande[] alta = BlocoPortaGrande.deGaiola(
                    BlocoPortaGrande.criar("gaiola_porta_alta_" + cor, 1, 2, "gaiola/metal_" + cor));
            registrar(alta[0], "gaiola_porta_alta_" + cor).func_149647_a(ABA_KAME);
            registrar(alta[1], "gaiola_porta_alta_" + cor + "_p1").func_149647_a(null);
        }
        registrar(new BlocoGaiolaLimite("gaiola_chao", false),
                ItemBlockVariantes.class, "gaiola_chao")
                .func_149647_a(ABA_KAME);
        registrar(new BlocoGaiolaLimite("gaiola_tampa", true),
                ItemBlockVariantes.class, "gaiola_tampa")
                .func_149647_a(ABA_KAME);
        mercado("gaiola_piso", Material.field_151580_n, Block.field_149779_h).func_149647_a(ABA_KAME);
        registrar(new BlocoGaiolaForro("gaiola_forro"),
                ItemBlockVariantes.class, "gaiola_forro")
                .func_149647_a(ABA_KAME);
        registrar(new BlocoGaiolaForroGrade("gaiola_forro_grade"),
                ItemBlockVariantes.class, "gaiola_forro_grade")
                .func_149647_a(ABA_KAME);
        for (String n : new String[] { "vitrine_kame", "prateleira_kame" })
            mercado(n, Material.field_151575_d, Block.field_149766_f).func_149647_a(ABA_KAME);
        for (String n : new String[] { "display_boosters", "caixas_jogos" })
            mercado(n, Material.field_151580_n, Block.field_149775_l).func_149647_a(ABA_KAME);
    }

    /**
     * Museum blocks go in ABA_MERCADO; the plaque's tile entity is registered right after its
     * block.
     */
    private static void registrarMuseu() {
        registrar(new BlocoVidroVitrine(), ItemBlockVariantes.class,
                "vidro_vitrine").func_149647_a(ABA_MERCADO);
        // The boolean chooses between the post piece (true) and the rope piece (false) of the same
        // cordon class.
        registrar(new BlocoCordao(true), "cordao_poste").func_149647_a(ABA_MERCADO);
        registrar(new BlocoCordao(false), "cordao_corda").func_149647_a(ABA_MERCADO);
        registrar(new BlocoPlaca(), "placa_museu").func_149647_a(ABA_MERCADO);
        GameRegistry.registerTileEntity(TilePlaca.class, "decocrow:placa_museu");
    }

    /**
     * Tomb pieces: plain mercado calls leave blocks in ABA_MERCADO, while calls with an explicit
     * tab override it. pilha_cartas, for example, is moved back to ABA.
     */
    private static void registrarTumba() {
        for (String n : new String[] { "leao_guardiao", "escaravelho" })
            mercado(n, Material.field_151576_e, Block.field_149769_e);
        for (String n : new String[] { "trono", "tocheiro", "lamparina_corrente" })
            mercado(n, Material.field_151573_f, Block.field_149777_j);
        BlocoBauTumba bau = new BlocoBauTumba();
        // The item class is chosen from the block itself: ItemBlockVariantes when it reports
        // variants, otherwise the plain ItemBlock.
        registrar(bau, bau.temVariantes() ? ItemBlockVariantes.class
                : ItemBlock.class, "bau_tumba").func_149647_a(ABA_MERCADO);
        GameRegistry.registerTileEntity(TileBauTumba.class, "decocrow:bau_tumba");
        mercado("estante_papiros", Material.field_151575_d, Block.field_149766_f);
        registrarConjunto("estante_papiros_grande", Material.field_151575_d, Block.field_149766_f)
                .func_149647_a(ABA_MERCADO);
        mercado("corrente", Material.field_151573_f, Block.field_149777_j);
        for (String n : new String[] { "poste_deitado", "poste_deitado_alto" })
            registrar(new BlocoPosteDeitado(n), ItemBlockVariantes.class, n)
                    .func_149647_a(ABA_MERCADO);
        mercado("pilha_cartas", Material.field_151580_n, Block.field_149775_l).func_149647_a(ABA);
        registrarConjunto("estatua_farao", Material.field_151576_e, Block.field_149769_e).func_149647_a(ABA_MERCADO);
        registrarConjunto("sarcofago", Material.field_151573_f, Block.field_149777_j).func_149647_a(ABA_MERCADO);
        registrarConjunto("caixao_mumia", Material.field_151573_f, Block.field_149777_j).func_149647_a(ABA_MERCADO);
        registrarConjunto("papiro_alto", Material.field_151585_k, Block.field_149779_h).func_149647_a(ABA_MERCADO);
        for (String n : new String[] { "tabua_memorias", "tabua_monstros" })
            registrarConjunto(n, Material.field_151576_e, Block.field_149769_e).func_149647_a(ABA_MERCADO);
        registrar(new BlocoLotus(), ItemBlockLotus.class, "lotus").func_149647_a(ABA_MERCADO);
    }

    /**
     * Looks up a block already registered under the "decocrow:" prefix; it is used only for
     * cross-links and icons after registration.
     */
    private static Block bloco(String nome) {
        return Block.func_149684_b("decocrow:" + nome);
    }

    /**
     * Registers one BlocoPontas under its base name with cloth material and sound, passing along
     * the side names and the symmetry flag it receives.
     */
    private static void pontas(String base, String esq, String dir,
                               String ambas, boolean simetrica) {
        BlocoPontas b = new BlocoPontas(base, esq, dir, ambas, simetrica,
                Material.field_151580_n, Block.field_149775_l);
        registrar(b, ItemBlockVariantes.class, base)
                .func_149647_a(ABA_MERCADO);
    }

    /**
     * Central helper for the simple decorative blocks. It picks the item class from temVariantes,
     * then moves the block from ABA to ABA_MERCADO and returns it so callers can retag it again.
     */
    private static Block mercado(String nome, Material material, Block.SoundType som) {
        BlocoMovel b = new BlocoMovel(nome, material, som);
        registrar(b, b.temVariantes() ? ItemBlockVariantes.class
                : ItemBlock.class, nome);
        return b.func_149647_a(ABA_MERCADO);
    }

    private static Block registrarConjunto(String nome) {
		return registrarConjunto(nome, Material.field_151575_d, Block.field_149766_f);
	}

	/**
	 * BlocoConjunto.criar splits a multi-block piece into parts. Part 0 keeps the real name, the
	 * variant-aware item and tab ABA. Every other part is registered as nome_p1, nome_p2 and so
	 * on, with no tab. For example, three parts named sarcofago give sarcofago, sarcofago_p1 and
	 * sarcofago_p2. Only part 0 is returned, so a caller's tab change affects only the visible
	 * part.
	 */
	private static Block registrarConjunto(String nome, Material material, Block.SoundType som) {
		BlocoConjunto[] p = BlocoConjunto.criar(nome, material, som);
		registrar(p[0], p[0].temVariantes() ? ItemBlockVariantes.class
				: ItemBlock.class, nome);
		for (int i = 1; i < p.length; i++)
			registrar(p[i], nome + "_p" + i).func_149647_a(null);
		return p[0];
	}

	/**
	 * Both halves share the "decocrow.<nome>" unlocalized name and the ItemLaje item class, while
	 * their registry names differ by the "_dupla" suffix. Only the single slab goes into a tab.
	 */
	private static Block registrarLaje(BlocoLaje simples, BlocoLaje dupla, String nome) {
		simples.func_149663_c("decocrow." + nome).func_149647_a(ABA);
		dupla.func_149663_c("decocrow." + nome);
		GameRegistry.registerBlock(simples, ItemLaje.class, nome);
		GameRegistry.registerBlock(dupla, ItemLaje.class, nome + "_dupla");
		return simples;
	}

	/**
	 * Applies hardness 0.8 and the stone step sound, and requires a pickaxe of level 0; the caller
	 * registers the block afterwards.
	 */
	private static Block pedra(Block b) {
		b.func_149711_c(0.8F).func_149672_a(Block.field_149769_e);
		b.setHarvestLevel("pickaxe", 0);
		return b;
	}

	private static Block registrar(Block b, String nome) {
		return registrar(b, ItemBlock.class, nome);
	}

	/**
	 * Sets the unlocalized name and default tab before GameRegistry.registerBlock, and returns the
	 * same block for chaining. A later tab call therefore replaces ABA, and passing null removes
	 * the block from every tab.
	 */
	private static Block registrar(Block b, Class<? extends ItemBlock> item, String nome) {
		b.func_149663_c("decocrow." + nome).func_149647_a(ABA);
		GameRegistry.registerBlock(b, item, nome);
		return b;
	}
}
