package com.pelreria.decocrow.musica;

import com.google.common.collect.Multimap;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.relauncher.ReflectionHelper;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.ITickableSound;
import net.minecraft.client.audio.MusicTicker;
import net.minecraft.client.audio.PositionedSound;
import net.minecraft.client.audio.SoundCategory;
import net.minecraft.client.audio.SoundEventAccessorComposite;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.audio.SoundManager;
import net.minecraft.util.RegistrySimple;
import net.minecraft.util.ResourceLocation;

import paulscode.sound.SoundSystem;

/**
 * Música por área no cliente.
 *
 * Quando o jogador está no raio de um bloco de música ou dentro de uma área de
 * som, o som escolhido entra com fade; ao sair, ele some devagar.
 *
 * Se o som pedido é o mesmo de um que ainda está saindo, ele é reaproveitado
 * em vez de começar de novo. Só um som fica como "atual" por vez.
 *
 * Enquanto há um som de área tocando, a música do próprio jogo é calada.
 *
 * Escolha entre vários candidatos:
 *   1. maior prioridade
 *   2. bloco de música antes de área
 *   3. bloco mais perto / menor caixa da área
 */
@SideOnly(Side.CLIENT)
public class MusicaDeArea
{
    /**
     * The set is weak so it does not keep unloaded tile entities alive. Every access to it here
     * holds its lock.
     */
    private static final Set<TileMusica> CAIXAS = Collections.newSetFromMap(new WeakHashMap<TileMusica, Boolean>());

    /**
     * At 20 ticks per second these are 2 s. The fator moves 1/40 = 0.025 per tick.
     */
    private static final int ENTRAR_TICKS = 40;   // 2.0s
    private static final int SAIR_TICKS   = 40;   // 2.0s

    /** O som que está valendo agora; os que estão sumindo ficam em {@link #saindo}. */
    private static Som atual;
    private static final List<Som> saindo = new ArrayList<Som>();

    private static int contador;

    /** Até quando não tentar reiniciar de novo o som atual que parou. */
    private static long proximaTentativa;

    public static void registrar(TileMusica te, boolean ligada)
    {
        synchronized (CAIXAS)
        {
            if (ligada) CAIXAS.add(te);
            else CAIXAS.remove(te);
        }
    }

    public static List<TileMusica> caixas()
    {
        List<TileMusica> l;
        synchronized (CAIXAS)
        {
            l = new ArrayList<TileMusica>();
            // The copy is made under the lock and skips invalid tiles, so callers can iterate it
            // freely.
            for (TileMusica te : CAIXAS) if (!te.func_145837_r()) l.add(te);
        }
        return l;
    }

    // ------------------------------------------------------------------
    //  o som
    // ------------------------------------------------------------------

    static final class Som extends PositionedSound implements ITickableSound
    {
        final String id;
        final float alvo;
        /** 0 = silêncio, 1 = volume cheio. */
        float fator;
        boolean saindo;
        boolean acabou;

        /** Som sem atenuação por distância; com fade ele começa mudo e vai subindo. */
        Som(String id, float alvo, boolean loop, boolean comFade)
        {
            super(new ResourceLocation(id));
            this.id = id;
            this.alvo = alvo;
            this.field_147659_g = loop;
            this.field_147665_h = 0;
            this.field_147666_i = ISound.AttenuationType.NONE;
            this.fator = comFade ? 0F : 1F;
            // The volume floor is 0.001, so it stays above zero even at fator 0. For example, alvo
            // 0.8 with fator 0.5 gives 0.4.
            this.field_147662_b = Math.max(0.001F, alvo * fator);
        }

        /** A cada tick o fator sobe (entrando) ou desce (saindo) um passo fixo. */
        @Override
        public void func_73660_a()
        {
            if (saindo) fator = Math.max(0F, fator - (1F / SAIR_TICKS));
            else fator = Math.min(1F, fator + (1F / ENTRAR_TICKS));

            field_147662_b = Math.max(0.001F, alvo * fator);

            // acabou is only set while the sound is leaving, and func_147667_k reports it as done.
            if (saindo && fator <= 0F) acabou = true;
        }

        /** Termina quando a saída chega ao silêncio. */
        @Override
        public boolean func_147667_k()
        {
            return acabou;
        }
    }

    // ------------------------------------------------------------------
    //  o laço
    // ------------------------------------------------------------------

    @SubscribeEvent
    public void aoTick(TickEvent.ClientTickEvent ev)
    {
        // Only the END phase is handled, so the body runs once per tick.
        if (ev.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.func_71410_x();
        SoundHandler sons = mc.func_147118_V();
        // ainda não inicializado
        if (sons == null) return;

        // 1) tira de vez os que acabaram de sair ou pararam
        for (int i = saindo.size() - 1; i >= 0; i--)
        {
            // Walking backwards keeps remove(i) from skipping the next entry.
            Som s = saindo.get(i);
            if (s.acabou || !sons.func_147692_c(s))
            {
                pararDeVez(sons, s);
                saindo.remove(i);
            }
        }

        // 2) com som de área tocando, a música do jogo fica calada
        if (atual != null) calarMusicaDoJogo(mc, sons);

        // Cleanup and silencing run every tick. The steps below only run every 10 ticks, which is
        // every 0.5 s.
        if (++contador < 10) return;
        contador = 0;

        // o som atual parou sozinho: tenta tocar de novo, no máximo a cada 5s se falhar
        if (atual != null && !atual.saindo && !sons.func_147692_c(atual)
            && System.currentTimeMillis() >= proximaTentativa)
        {
            // The restart loops at full volume with no fade. The stopped sound is removed before
            // the new one plays.
            Som novo = new Som(atual.id, atual.alvo, true, false);
            pararDeVez(sons, atual);
            sons.func_147682_a(novo);
            atual = novo;
            // A value of 0 allows a retry at the next check. Otherwise retries wait 5000 ms.
            proximaTentativa = sons.func_147692_c(novo) ? 0 : System.currentTimeMillis() + 5000;
        }

        // sem jogador ou mundo, durante um duelo ou com a tela de música aberta: nenhum som
        Escolha escolhida = mc.field_71439_g == null || mc.field_71441_e == null
            || duelando() || GuiMusica.aberta
            ? null : escolher(mc);
        String quer = escolhida == null ? null : escolhida.som;

        // 3) som vazio ou que o jogo não conhece conta como nenhum
        if (quer != null && (quer.isEmpty() || sons.func_147680_a(new ResourceLocation(quer)) == null))
        {
            quer = null;
        }

        // 4) o atual não é mais o pedido: começa a sair
        if (atual != null && (quer == null || !quer.equals(atual.id)))
        {
            // The current sound moves to saindo and fades out from its present fator.
            atual.saindo = true;
            saindo.add(atual);
            atual = null;
        }

        // 5) reaproveita um que está saindo com o mesmo som, ou começa um novo
        if (quer != null && atual == null)
        {
            for (Som s : saindo)
            {
                // A leaving sound with the same id resumes fading in from where it is, so it does
                // not restart. Finished ones are skipped.
                if (s.id.equals(quer) && !s.acabou)
                {
                    s.saindo = false;
                    atual = s;
                    break;
                }
            }
            // The removal happens after the loop, so the list is never changed while it is being
            // iterated.
            if (atual != null) saindo.remove(atual);
            else
            {
                // A new sound loops and fades in from silence.
                atual = new Som(quer, escolhida.volume, true, true);
                sons.func_147682_a(atual);
            }
        }
    }

    // ------------------------------------------------------------------
    //  escolha
    // ------------------------------------------------------------------

    /** Um candidato a som: prioridade, depois tipo, depois desempate (menor ganha). */
    static final class Escolha
    {
        final String som;
        final float volume;
        final int prioridade;
        final int tipo;         // 0 = bloco de música, 1 = área
        final double desempate;

        Escolha(String som, float volume, int prioridade, int tipo, double desempate)
        {
            this.som = som;
            this.volume = volume;
            this.prioridade = prioridade;
            this.tipo = tipo;
            this.desempate = desempate;
        }

        /**
         * Null loses to anything. Then the higher priority wins, then type 0 over type 1, then the
         * smaller desempate. Because the type is checked first, a squared distance is never
         * compared with a box volume.
         */
        boolean melhorQue(Escolha o)
        {
            if (o == null) return true;
            if (prioridade != o.prioridade) return prioridade > o.prioridade;
            if (tipo != o.tipo) return tipo < o.tipo;
            return desempate < o.desempate;
        }
    }

    private static Escolha escolher(Minecraft mc)
    {
        double px = mc.field_71439_g.field_70165_t;
        double py = mc.field_71439_g.field_70163_u;
        double pz = mc.field_71439_g.field_70161_v;

        Escolha melhor = null;

        synchronized (CAIXAS)
        {
            for (TileMusica te : CAIXAS)
            {
                if (te.func_145837_r() || te.func_145831_w() != mc.field_71441_e) continue;
                if (te.som.isEmpty()) continue;

                // The distance is measured from the block centre. It is compared squared against
                // raio squared, so raio 16 reaches 256.
                double dx = te.field_145851_c + 0.5 - px;
                double dy = te.field_145848_d + 0.5 - py;
                double dz = te.field_145849_e + 0.5 - pz;
                double d = dx * dx + dy * dy + dz * dz;

                if (d > (double) te.raio * te.raio) continue; // fora do raio

                Escolha e = new Escolha(te.som, te.volume, te.prioridade, 0, d);
                if (e.melhorQue(melhor)) melhor = e;
            }
        }

        int dim = mc.field_71439_g.field_71093_bK;
        for (AreaSom a : AreasSom.cliente())
        {
            if (a.dimensao != dim || a.som == null || a.som.isEmpty()) continue;
            double menor = Double.MAX_VALUE;
            for (int[] c : a.caixas)
            {
                if (!dentro(c, px, py, pz)) continue;
                // The box volume counts blocks inclusively. Corners 0 and 3 on one axis give 4.
                double tam = (double) (Math.abs(c[3] - c[0]) + 1)
                    * (Math.abs(c[4] - c[1]) + 1) * (Math.abs(c[5] - c[2]) + 1);
                menor = Math.min(menor, tam);
            }
            // The value is still MAX_VALUE only when the player is in none of the area's boxes.
            if (menor == Double.MAX_VALUE) continue;

            Escolha e = new Escolha(a.som, a.volume, a.prioridade, 1, menor);
            if (e.melhorQue(melhor)) melhor = e;
        }

        return melhor;
    }

    private static boolean dentro(int[] c, double x, double y, double z)
    {
        // The corners may be in any order. Each upper bound is the larger corner + 1, exclusive,
        // so c[0]=5, c[3]=2 covers x in [2, 6).
        return x >= Math.min(c[0], c[3]) && x < Math.max(c[0], c[3]) + 1
            && y >= Math.min(c[1], c[4]) && y < Math.max(c[1], c[4]) + 1
            && z >= Math.min(c[2], c[5]) && z < Math.max(c[2], c[5]) + 1;
    }

    @SubscribeEvent
    public void aoDesconectar(FMLNetworkEvent.ClientDisconnectionFromServerEvent ev)
    {
        // On disconnect, every sound this class started is stopped and removed, and the tile and
        // area lists are emptied.
        SoundHandler sons = Minecraft.func_71410_x().func_147118_V();
        if (sons != null)
        {
            if (atual != null) pararDeVez(sons, atual);
            for (Som s : saindo) pararDeVez(sons, s);
        }
        atual = null;
        saindo.clear();
        synchronized (CAIXAS)
        {
            CAIXAS.clear();
        }
        AreasSom.esquecerCliente();
    }

    // ------------------------------------------------------------------
    //  sistema
    // ------------------------------------------------------------------

    private static Method trilhaOcupada;
    private static boolean procurouDuelMod;

    /** A trilha do mod de duelo, se instalado, está ocupada. Sem o mod, nunca. */
    private static boolean duelando()
    {
        // The lookup happens once. A failure is remembered too, so it is never retried.
        if (!procurouDuelMod)
        {
            procurouDuelMod = true;
            try
            {
                Class<?> c = Class.forName("com.duelmod.client.Trilha");
                trilhaOcupada = c.getMethod("ocupada");
            }
            catch (Throwable t)
            {
                trilhaOcupada = null; // nao instalado
            }
        }
        if (trilhaOcupada == null) return false;
        try
        {
            // Any result other than TRUE, or any exception, counts as not busy.
            return Boolean.TRUE.equals(trilhaOcupada.invoke(null));
        }
        catch (Throwable t)
        {
            return false;
        }
    }

    private static Field campoRegistro;

    /**
     * Todos os IDs de som que o jogo conhece, com a categoria de cada um,
     * em ordem alfabética. Para popular a lista.
     */
    public static List<String[]> sonsRegistrados()
    {
        List<String[]> out = new ArrayList<String[]>();
        try
        {
            if (campoRegistro == null)
            {
                campoRegistro = ReflectionHelper.findField(SoundHandler.class, "sndRegistry", "field_147697_e");
            }
            RegistrySimple reg = (RegistrySimple) campoRegistro.get(Minecraft.func_71410_x().func_147118_V());

            for (Object k : reg.func_148742_b())
            {
                Object v = reg.func_82594_a(k);
                SoundCategory c = v instanceof SoundEventAccessorComposite
                    ? ((SoundEventAccessorComposite) v).func_148728_d() : null;
                out.add(new String[]{k.toString(), c == null ? "" : c.func_147155_a()});
            }
        }
        catch (Throwable t)
        {
            // On failure this returns whatever was collected, possibly empty. It is still sorted.
            System.err.println("[DecoCrow] nao li o registro de sons: " + t);
        }

        Collections.sort(out, new Comparator<String[]>()
        {
            @Override
            public int compare(String[] a, String[] b) { return a[0].compareTo(b[0]); }
        });
        return out;
    }

    private static Field campoTicker;
    private static Field campoMusica;
    private static Field campoContador;
    private static boolean reflexaoFalhou;

    /**
     * Cala a música do jogo: segura o timer do MusicTicker e para a música dele
     * que estiver tocando. Se a reflexão falhar uma vez, desiste de vez.
     */
    static void calarMusicaDoJogo(Minecraft mc, SoundHandler sons)
    {
        if (reflexaoFalhou) return;
        try
        {
            if (campoTicker == null)
            {
                campoTicker = ReflectionHelper.findField(Minecraft.class, "mcMusicTicker", "field_147126_aw");
                campoMusica = ReflectionHelper.findField(MusicTicker.class, "currentMusic", "field_147678_c");
                campoContador = ReflectionHelper.findField(MusicTicker.class, "timeUntilNextMusic", "field_147676_d");
            }
            MusicTicker ticker = (MusicTicker) campoTicker.get(mc);
            // The timer is topped up to 1200 every tick while an area sound is current, so it
            // never runs out.
            if (ticker == null) return;

            // mantém o timer alto para a próxima música do jogo não começar
            if (campoContador.getInt(ticker) < 1200) campoContador.setInt(ticker, 1200);

            // para a música do jogo que já estiver tocando
            ISound musica = (ISound) campoMusica.get(ticker);
            // Only music that is actually playing is stopped.
            if (musica != null && sons.func_147692_c(musica))
            {
                sons.func_147683_b(musica);
            }
        }
        catch (Throwable t)
        {
            // This flag is permanent. Every later call returns at once.
            reflexaoFalhou = true;
            System.err.println("[DecoCrow] nao deu para calar a musica do jogo: " + t);
        }
    }

    private static Field campoManager;
    private static Field campoTocando;
    private static Field campoParada;
    private static Field campoSistema;

    /**
     * Para o som E TIRA ELE DA LISTA DO JOGO, removendo também a fonte do
     * sistema de som.
     */
    static void pararDeVez(SoundHandler sons, ISound som)
    {
        if (som == null) return;
        // The normal stop comes first. The reflective cleanup below can fail on its own.
        sons.func_147683_b(som);

        try
        {
            if (campoManager == null)
            {
                campoManager = ReflectionHelper.findField(SoundHandler.class, "sndManager", "field_147694_f");
                campoTocando = ReflectionHelper.findField(SoundManager.class, "playingSounds", "field_148629_h");
                campoParada = ReflectionHelper.findField(SoundManager.class, "playingSoundsStopTime", "field_148624_n");
                campoSistema = ReflectionHelper.findField(SoundManager.class, "sndSystem", "field_148620_e");
            }
            Object gerente = campoManager.get(sons);
            if (gerente == null) return;

            @SuppressWarnings("unchecked")
            Map<String, ISound> tocando = (Map) campoTocando.get(gerente);
            @SuppressWarnings("unchecked")
            Map<String, Integer> parada = (Map) campoParada.get(gerente);

            // acha o nome da fonte deste som
            String nome = null;
            for (Map.Entry<String, ISound> e : tocando.entrySet())
            {
                // Identity comparison finds the exact object that was handed to play.
                if (e.getValue() == som) { nome = e.getKey(); break; }
            }
            // No entry means the sound is no longer listed, so nothing is left to clean.
            if (nome == null) return;

            tocando.remove(nome);
            parada.remove(nome);

            // demais mapas e listas do gerente
            limparListas(gerente, nome, som);

            SoundSystem ss = (SoundSystem) campoSistema.get(gerente);
            if (ss != null) ss.removeSource(nome);
        }
        catch (Throwable t)
        {
            System.err.println("[DecoCrow] nao tirei o som da lista do jogo: " + t);
        }
    }

    /**
     * Tira o nome e o som de todo mapa, multimapa e lista do gerente, sem
     * depender dos nomes dos campos.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void limparListas(Object gerente, String nome, ISound som)
    {
        // Every instance field is scanned. A field that cannot be read or changed is skipped.
        Class<?> c = gerente.getClass();
        for (Field f : c.getDeclaredFields())
        {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try
            {
                f.setAccessible(true);
                Object v = f.get(gerente);

                // Both the name and the sound are removed, since a map may be keyed by either.
                if (v instanceof Map)
                {
                    ((Map) v).remove(nome);
                    ((Map) v).remove(som);
                }
                else if (v instanceof Multimap)
                {
                    // These loops repeat until remove returns false, so every occurrence is
                    // removed.
                    while (((Multimap) v).values().remove(nome)) {}
                }
                else if (v instanceof List)
                {
                    while (((List) v).remove(som)) {}
                }
            }
            catch (Throwable e) { }
        }
    }
}
