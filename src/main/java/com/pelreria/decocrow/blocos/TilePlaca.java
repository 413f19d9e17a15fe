/*
 * Keeps exactly LINHAS text lines, each cleaned by limpar so it holds no formatting character or
 * line break and has at most MAX characters. setLinhas builds a fresh array, marks the tile and
 * requests a block update. escrever and ler use the keys Linha0 to Linha4 both for saving and for
 * the update packet.
 */
package com.pelreria.decocrow.blocos;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

public class TilePlaca extends TileEntity
{
    public static final int LINHAS = 5;
    public static final int MAX = 48;

    private String[] linhas = vazias();

    private static String[] vazias()
    {
        String[] r = new String[LINHAS];
        for (int i = 0; i < LINHAS; ++i)
        {
            r[i] = "";
        }
        return r;
    }

    public String[] linhas()
    {
        // Returns a copy, so callers cannot change the stored lines without going through
        // setLinhas.
        return linhas.clone();
    }

    public void setLinhas(String[] novas)
    {
        String[] r = vazias();
        // A null array or one shorter than LINHAS leaves the remaining lines empty; entries past
        // the fifth are ignored.
        for (int i = 0; i < LINHAS && novas != null && i < novas.length; ++i)
        {
            r[i] = limpar(novas[i]);
        }
        this.linhas = r;
        func_70296_d();
        if (field_145850_b != null)
        {
            field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
        }
    }

    /**
     * Troca o caractere de formatacao e as quebras de linha por espaco e
     * corta a linha em {@code MAX} caracteres.
     */
    public static String limpar(String s)
    {
        if (s == null)
        {
            return "";
        }
        s = s.replace('\u00A7', ' ').replace('\n', ' ').replace('\r', ' ');
        // The cut comes after the replacements, so each replaced character still counts toward the
        // 48.
        return s.length() > MAX ? s.substring(0, MAX) : s;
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
        for (int i = 0; i < LINHAS; ++i)
        {
            nbt.func_74778_a("Linha" + i, linhas[i]);
        }
    }

    private void ler(NBTTagCompound nbt)
    {
        String[] r = vazias();
        for (int i = 0; i < LINHAS; ++i)
        {
            // Limpa ao ler tambem.
            r[i] = limpar(nbt.func_74779_i("Linha" + i));
        }
        this.linhas = r;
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
}
