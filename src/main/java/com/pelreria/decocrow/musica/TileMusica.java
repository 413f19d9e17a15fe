package com.pelreria.decocrow.musica;

import com.pelreria.decocrow.DecoCrow;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

/**
 * Dados de uma <b>Caixa de M&uacute;sica</b>: faixa, raio, volume e prioridade,
 * salvos em NBT e sincronizados com os clientes.
 *
 * <p>No <b>cliente</b>, ao entrar ou sair do mundo (inclusive quando o chunk
 * &eacute; descarregado), avisa o proxy.
 */
public class TileMusica extends TileEntity {

    /** Raio m&iacute;nimo (blocos). */
    public static final int RAIO_MIN = 2;
    /** Raio m&aacute;ximo (blocos). */
    public static final int RAIO_MAX = 128;
    /** Prioridade m&aacute;xima. */
    public static final int PRIORIDADE_MAX = 9;

    /** Faixa a ser tocada; sem dom&iacute;nio recebe o prefixo "duelmod:". */
    public String som = "";
    /** Raio em blocos. */
    public int raio = 24;
    /** Volume (0.05 a 1 quando definido por {@link #definir}). */
    public float volume = 1.0f;
    /** Prioridade 0..{@value #PRIORIDADE_MAX}. */
    public int prioridade = 0;

    /** N&atilde;o precisa de tick. */
    @Override
    public boolean canUpdate() {
        // This tile has no per-tick work.
        return false;
    }

    /** Configura a caixa (limitando os valores) e pede a re-sincroniza&ccedil;&atilde;o do bloco. */
    public void definir(String som, int raio, float volume, int prioridade) {
        // Values are clamped into range. For example, raio 200 becomes 128, volume 0 becomes 0.05,
        // and prioridade -3 becomes 0.
        this.som = normalizar(som);
        this.raio = Math.max(RAIO_MIN, Math.min(RAIO_MAX, raio));
        this.volume = Math.max(0.05f, Math.min(1.0f, volume));
        this.prioridade = Math.max(0, Math.min(PRIORIDADE_MAX, prioridade));
        func_70296_d();
        // Before the tile is in a world, only the fields change and nothing is resent.
        if (field_145850_b != null) {
            field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
        }
    }

    /** Prefixa {@code duelmod:} em codinome solto. */
    static String normalizar(String texto) {
        // Null becomes "" and text is trimmed. "abc" becomes "duelmod:abc", while "x:y" and ""
        // stay as they are.
        texto = texto == null ? "" : texto.trim();
        if (!texto.isEmpty() && texto.indexOf(':') < 0) {
            texto = "duelmod:" + texto;
        }
        return texto;
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74778_a("faixa", som);
        tag.func_74768_a("raio", raio);
        tag.func_74776_a("volume", volume);
        tag.func_74768_a("prioridade", prioridade);
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        // Values read from NBT are normalised too, so a saved unprefixed name still gets the
        // prefix.
        som = normalizar(tag.func_74779_i("faixa"));
        // When a key is missing, the defaults match the field initialisers (24 and 1.0).
        raio = tag.func_74764_b("raio") ? tag.func_74762_e("raio") : 24;
        volume = tag.func_74764_b("volume") ? tag.func_74760_g("volume") : 1.0f;
        prioridade = tag.func_74762_e("prioridade");
    }

    /** Sincroniza o NBT com os clientes. */
    @Override
    public Packet func_145844_m() {
        NBTTagCompound tag = new NBTTagCompound();
        func_145841_b(tag);
        // The packet carries the same tag that func_145841_b saves. onDataPacket reads it back
        // with func_145839_a, so both keys stay in step.
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 0, tag);
    }

    @Override
    public void onDataPacket(NetworkManager rede, S35PacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }

    // ---- ciclo de vida no cliente -> proxy -----------------------------------

    @Override
    public void func_145829_t() { // carregou / colocou no mundo
        super.func_145829_t();
        // Only the client side reports to the proxy. On the server, these hooks do nothing beyond
        // super.
        if (field_145850_b != null && field_145850_b.field_72995_K) {
            DecoCrow.proxy.caixaDeMusica(this, true);
        }
    }

    @Override
    public void func_145843_s() { // removida do mundo
        super.func_145843_s();
        if (field_145850_b != null && field_145850_b.field_72995_K) {
            DecoCrow.proxy.caixaDeMusica(this, false);
        }
    }

    /**
     * Unloading the chunk also reports false, not just removing the block.
     */
    @Override
    public void onChunkUnload() { // chunk descarregado
        super.onChunkUnload();
        if (field_145850_b != null && field_145850_b.field_72995_K) {
            DecoCrow.proxy.caixaDeMusica(this, false);
        }
    }
}
