/*
 * Stone brazier drawn from a box model built in two forms, unlit and lit, and chosen by bit 0 of
 * the metadata. Placing the block lights it. A creative player with editing rights puts it out
 * with an empty hand, or relights it with flint and steel or a fire charge, each with its own
 * sound. While lit it gives light level 15 and, on the client, random flames, smoke and crackling;
 * mudar is the only place that writes the bit.
 */
package com.pelreria.decocrow.blocos;

import com.pelreria.decocrow.DecoPermissao;
import com.pelreria.decocrow.modelo.BlocoModelado;
import com.pelreria.decocrow.modelo.Modelo;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Braseiro de pedra. O bit 0 da meta diz se está aceso; aceso, emite luz,
 * chamas e fumaça. Admins em criativo apagam com a mão vazia e acendem com
 * isqueiro ou carga de fogo.
 */
public class BlocoBraseiro extends BlocoModelado
{
    private static final String PEDRA = "braseiro_pedra";
    private static final String ESCURO = "braseiro_arenito_escuro";

    /**
     * Both models are built once per block instance and reused for every metadata lookup.
     */
    private final Modelo apagado = montar(false);
    private final Modelo aceso = montar(true);

    public BlocoBraseiro()
    {
        super(Material.field_151576_e);
        func_149711_c(1.5F);
        func_149752_b(10.0F);
        func_149672_a(field_149769_e);
        setHarvestLevel("pickaxe", 0);
        ajustarLimites(0);
    }

    /**
     * Units are sixteenths of a block. A 14-wide base 6 high is followed by a neck, shaft and cap,
     * then a bowl floor at 18 to 19 with four rim walls up to 22, so the model rises above one
     * block. The flag only swaps the floor's top texture between embers and ashes and adds the
     * fogo call.
     */
    private static Modelo montar(boolean comFogo)
    {
        Modelo m = new Modelo();

        m.caixa(1, 0, 1, 15, 6, 15)
            .todas(PEDRA).lados("braseiro_base_lado").cima("braseiro_base_topo");
        m.caixa(3, 6, 3, 13, 8, 13)
            .todas(ESCURO).baixo(null);
        m.caixa(4, 8, 4, 12, 15, 12).lados("braseiro_fuste");
        m.caixa(3, 15, 3, 13, 18, 13)
            .lados(ESCURO).baixo(ESCURO);
        m.caixa(1, 18, 1, 15, 19, 15)
            .lados(PEDRA).baixo(PEDRA).cima(comFogo ? "braseiro_brasas" : "braseiro_cinzas");
        m.caixa(1, 19, 1, 15, 22, 3).lados(PEDRA).cima(PEDRA);
        m.caixa(1, 19, 13, 15, 22, 15).lados(PEDRA).cima(PEDRA);
        m.caixa(1, 19, 3, 3, 22, 13).lados(PEDRA).cima(PEDRA);
        m.caixa(13, 19, 3, 15, 22, 13).lados(PEDRA).cima(PEDRA);

        if (comFogo)
        {
            m.fogo(8.0F, 19.0F, 8.0F, 10.0F, 13.0F);
        }

        return m;
    }

    /**
     * Only the lowest bit counts, so meta 3 is lit and meta 2 is unlit.
     */
    public static boolean aceso(int meta)
    {
        return (meta & 1) == 1;
    }

    @Override
    public Modelo modelo(int meta)
    {
        return aceso(meta) ? aceso : apagado;
    }

    @Override
    protected int[] metas()
    {
        return new int[] {0, 1};
    }

    @Override
    protected String texturaParticula()
    {
        return PEDRA;
    }

    @Override
    public int getLightValue(IBlockAccess mundo, int x, int y, int z)
    {
        return aceso(mundo.func_72805_g(x, y, z)) ? 15 : 0;
    }

    @Override
    public void func_149689_a(World mundo, int x, int y, int z,
            EntityLivingBase posicionador, ItemStack item)
    {
        // Ao ser colocado, o braseiro já fica aceso.
        mudar(mundo, x, y, z, true);
    }

    @Override
    public boolean func_149727_a(World mundo, int x, int y, int z,
            EntityPlayer jogador, int lado, float hx, float hy, float hz)
    {
        // Non-creative players get false, so their click falls through to normal item use.
        if (!jogador.field_71075_bZ.field_75098_d)
        {
            return false;
        }
        // The client skips this check because podeEditar needs a server player. The server refuses
        // silently but still consumes the click.
        if (!mundo.field_72995_K && !DecoPermissao.podeEditar(jogador))
        {
            return true;
        }

        boolean estaAceso = aceso(mundo.func_72805_g(x, y, z));
        ItemStack mao = jogador.func_71045_bC();

        // The server clears the bit and plays a fizz pitched randomly around 2.6; the client only
        // returns true.
        if (estaAceso && mao == null)
        {
            if (!mundo.field_72995_K)
            {
                mudar(mundo, x, y, z, false);
                mundo.func_72908_a(x + 0.5, y + 1.2, z + 0.5, "random.fizz",
                        0.5F, 2.6F + (mundo.field_73012_v.nextFloat()
                                          - mundo.field_73012_v.nextFloat()) * 0.8F);
            }

            return true;
        }
        if (!estaAceso && mao != null
            && (mao.func_77973_b() == Items.field_151033_d
                || mao.func_77973_b() == Items.field_151059_bz))
        {
            if (!mundo.field_72995_K)
            {
                mudar(mundo, x, y, z, true);

                if (mao.func_77973_b() == Items.field_151033_d)
                {
                    mundo.func_72908_a(x + 0.5, y + 1.2, z + 0.5, "fire.ignite",
                            1.0F, mundo.field_73012_v.nextFloat() * 0.4F + 0.8F);
                    mao.func_77972_a(1, jogador);
                }
                else
                {
                    mundo.func_72908_a(x + 0.5, y + 1.2, z + 0.5,
                            "mob.ghast.fireball", 1.0F,
                            mundo.field_73012_v.nextFloat() * 0.4F + 0.8F);

                    if (!jogador.field_71075_bZ.field_75098_d)
                    {
                        mao.field_77994_a--;
                    }
                }
            }

            return true;
        }

        return false;
    }

    private static void mudar(World mundo, int x, int y, int z, boolean acender)
    {
        int meta = mundo.func_72805_g(x, y, z);
        // Only bit 0 changes: lighting meta 2 gives 3, and putting out 3 gives 2. An unchanged
        // value returns early, with no update.
        int nova = acender ? meta | 1 : meta & ~1;

        if (nova == meta)
        {
            return;
        }

        // Flag 3 notifies neighbours and sends the change to clients. The light recalculation
        // follows because getLightValue reads the new bit.
        mundo.func_72921_c(x, y, z, nova, 3);
        mundo.func_147451_t(x, y, z);
    }

    @Override
    public int func_149692_a(int meta)
    {
        // The dropped item always has damage 0, so it never carries the lit bit.
        return 0;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_149734_b(World mundo, int x, int y, int z, Random rng)
    {
        if (!aceso(mundo.func_72805_g(x, y, z)))
        {
            return;
        }

        // Chamas e fumaça saem da bacia, na altura da borda do topo.
        double cx = x + 0.5;
        // 22/16 is the top of the rim, 1.375 blocks up, so flames start just below it.
        double topo = y + 22.0 / 16.0;
        double cz = z + 0.5;

        for (int i = 0; i < 2; i++)
        {
            mundo.func_72869_a("flame",
                    cx + (rng.nextDouble() - 0.5) * 0.45,
                    topo - 0.1 + rng.nextDouble() * 0.3,
                    cz + (rng.nextDouble() - 0.5) * 0.45, 0.0, 0.01, 0.0);
        }

        // Smoke appears on about one call in three, and the fire sound on one call in 24.
        if (rng.nextInt(3) == 0)
        {
            mundo.func_72869_a("smoke",
                    cx + (rng.nextDouble() - 0.5) * 0.3,
                    topo + 0.6,
                    cz + (rng.nextDouble() - 0.5) * 0.3, 0.0, 0.02, 0.0);
        }

        if (rng.nextInt(24) == 0)
        {
            mundo.func_72980_b(cx, y + 1.2, cz, "fire.fire",
                    0.6F + rng.nextFloat() * 0.4F,
                    rng.nextFloat() * 0.7F + 0.3F, false);
        }
    }
}
