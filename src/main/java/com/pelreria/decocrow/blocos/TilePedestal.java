/*
 * Stores an item shown on a pedestal, plus a rotation, tilt, scale and three offsets that place
 * it. Every setter clamps or wraps its values and then calls atualizar to mark the tile and
 * request a block update. escrever and ler share one NBT layout for saving and for the update
 * packet. ler re-applies the same limits to whatever it reads and also accepts an older one-byte
 * rotation format. getRenderBoundingBox widens the area used when drawing the item.
 */
package com.pelreria.decocrow.blocos;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;

/** Guarda o item exibido sobre um pedestal e seus ajustes. */
public class TilePedestal extends TileEntity
{
    /** Limites dos ajustes do jogador. */
    public static final float ESCALA_MIN = 0.1f;
    public static final float ESCALA_MAX = 4.0f;
    public static final float DESLOC_MAX = 16.0f;

    private ItemStack exibido;

    /**
     * Kept from 0 up to but not including 360 by normalizar on each write path.
     */
    private float rotacao;  // graus
    private float inclinacao;
    private float escala = 1f;
    // Deslocamentos do item, limitados a +-DESLOC_MAX.
    private float dx, dy, dz;

    public ItemStack exibido()
    {
        return exibido;
    }

    public float rotacao()
    {
        return rotacao;
    }

    public float inclinacao()
    {
        return inclinacao;
    }

    public float escala()
    {
        return escala;
    }

    public float dx()
    {
        return dx;
    }

    public float dy()
    {
        return dy;
    }

    public float dz()
    {
        return dz;
    }

    public void setExibido(ItemStack s)
    {
        this.exibido = s;
        atualizar();
    }

    public void setRotacao(float r)
    {
        this.rotacao = normalizar(r);
        atualizar();
    }

    public void setAjustes(float rot, float incl, float esc, float x, float y, float z)
    {
        this.rotacao = normalizar(rot);
        this.inclinacao = limitar(incl, -90f, 90f);
        this.escala = limitar(esc, ESCALA_MIN, ESCALA_MAX);
        this.dx = limitar(x, -DESLOC_MAX, DESLOC_MAX);
        this.dy = limitar(y, -DESLOC_MAX, DESLOC_MAX);
        this.dz = limitar(z, -DESLOC_MAX, DESLOC_MAX);
        atualizar();
    }

    /** Volta inclinacao, escala e offsets ao neutro, segurando rotacao e item. */
    public void resetarAjustes()
    {
        // Passing rotacao back keeps it unchanged, because normalizar leaves a value already in
        // range as it is.
        setAjustes(rotacao, 0f, 1f, 0f, 0f, 0f);
    }

    private static float normalizar(float graus)
    {
        // Java's % keeps the sign of the dividend, so -30 stays -30 and then becomes 330, while
        // 725 becomes 5.
        graus = graus % 360f;
        return (graus < 0f) ? graus + 360f : graus;
    }

    private static float limitar(float v, float min, float max)
    {
        // NaN goes to the lower bound instead of passing through the comparisons: limitar(20, -16,
        // 16) is 16 and limitar(NaN, 0.1, 4) is 0.1.
        return Float.isNaN(v) ? min : Math.max(min, Math.min(max, v));
    }

    private void atualizar()
    {
        func_70296_d();
        if (field_145850_b != null)
        {
            field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
        }
    }

    @Override
    public boolean canUpdate()
    {
        return false;
    }

    @Override
    public void func_145841_b(NBTTagCompound nbt)
    {
        super.func_145841_b(nbt);
        escrever(nbt);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt)
    {
        super.func_145839_a(nbt);
        ler(nbt);
    }

    private void escrever(NBTTagCompound nbt)
    {
        nbt.func_74776_a("Rot", rotacao);
        nbt.func_74776_a("Incl", inclinacao);
        nbt.func_74776_a("Escala", escala);
        nbt.func_74776_a("Dx", dx);
        nbt.func_74776_a("Dy", dy);
        nbt.func_74776_a("Dz", dz);
        if (exibido != null)
        {
            nbt.func_74782_a("Exibido", exibido.func_77955_b(new NBTTagCompound()));
        }
    }

    private void ler(NBTTagCompound nbt)
    {
        // A float Rot is used when present; otherwise the low four bits of the Rotacao byte pick
        // one of 16 steps of 22.5 degrees, so 4 reads as 90 and 15 as 337.5.
        this.rotacao = nbt.func_74764_b("Rot")
                ? normalizar(nbt.func_74760_g("Rot"))
                : (nbt.func_74771_c("Rotacao") & 0x0F) * 22.5f; // formato antigo, em nibble
        this.inclinacao = limitar(nbt.func_74760_g("Incl"), -90f, 90f);
        // Escala is checked for presence so data without it gets 1, instead of a read value
        // clamped up to ESCALA_MIN.
        this.escala = nbt.func_74764_b("Escala")
                ? limitar(nbt.func_74760_g("Escala"), ESCALA_MIN, ESCALA_MAX) : 1f;
        this.dx = limitar(nbt.func_74760_g("Dx"), -DESLOC_MAX, DESLOC_MAX);
        this.dy = limitar(nbt.func_74760_g("Dy"), -DESLOC_MAX, DESLOC_MAX);
        this.dz = limitar(nbt.func_74760_g("Dz"), -DESLOC_MAX, DESLOC_MAX);
        // A missing Exibido key empties the pedestal, which matters when a packet replaces state
        // that is already there.
        this.exibido = nbt.func_74764_b("Exibido")
                ? ItemStack.func_77949_a(nbt.func_74775_l("Exibido")) : null;
    }

    @Override
    public Packet func_145844_m()
    {
        NBTTagCompound nbt = new NBTTagCompound();
        escrever(nbt);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 0, nbt);
    }

    @Override
    public void onDataPacket(NetworkManager networkManager, S35PacketUpdateTileEntity pkt)
    {
        ler(pkt.func_148857_g());
    }

    /** Caixa de render ampliada para cobrir o item deslocado. */
    @Override
    public AxisAlignedBB getRenderBoundingBox()
    {
        // The box reaches two blocks past the pedestal on each horizontal side, one below and
        // three above, five blocks along every axis.
        return AxisAlignedBB.func_72330_a(
                field_145851_c - 2, field_145848_d - 1, field_145849_e - 2,
                field_145851_c + 3, field_145848_d + 4, field_145849_e + 3);
    }
}
