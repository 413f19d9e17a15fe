/*
 * Holds a fixed number of card stacks, one per slot. The public constructor makes three slots, and
 * subclasses can pick another count. Through IInventory each slot takes stacks that
 * BlocoMostrador.ehCarta approves, a write trims the stack to one item, and a removal takes the
 * whole card. Each change marks the tile and requests a block update, and escrever and ler share
 * one NBT list layout for saving and for the update packet.
 */
package com.pelreria.decocrow.blocos;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

/** Vitrine: guarda varias cartas de etiqueta, uma por slot. */
public class TileVitrine extends TileEntity implements IInventory
{
    /**
     * Its length is fixed at construction, and null entries are empty slots.
     */
    protected final ItemStack[] cartas;

    public TileVitrine()
    {
        this(3);
    }

    protected TileVitrine(int slots)
    {
        this.cartas = new ItemStack[slots];
    }

    public int slots()
    {
        return cartas.length;
    }

    public ItemStack carta(int slot)
    {
        // Unlike func_70301_a this does no bounds check, so slot must lie between 0 and slots() -
        // 1.
        return cartas[slot];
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

    // -- Inventario ---------------------------------------------------------

    @Override
    public int func_70302_i_()
    {
        return cartas.length;
    }

    @Override
    public ItemStack func_70301_a(int slot)
    {
        return (slot >= 0 && slot < cartas.length) ? cartas[slot] : null;
    }

    @Override
    public int func_70297_j_()
    {
        return 1;
    }

    @Override
    public String func_145825_b()
    {
        return "container.decocrow.vitrine";
    }

    @Override
    public boolean func_145818_k_()
    {
        return false;
    }

    @Override
    public void func_70295_k_() {}

    @Override
    public void func_70305_f() {}

    @Override
    public boolean func_94041_b(int slot, ItemStack stack)
    {
        // The slot number is not checked here; func_70299_a ignores slots out of range instead.
        return BlocoMostrador.ehCarta(stack);
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack)
    {
        if (slot < 0 || slot >= cartas.length)
        {
            return;
        }
        cartas[slot] = stack;
        if (stack != null && stack.field_77994_a > 1)
        {
            // The passed stack itself is cut to one item and stored, not a copy.
            stack.field_77994_a = 1;
        }
        atualizar();
    }

    @Override
    public ItemStack func_70298_a(int slot, int quantidade)
    {
        // Tira a carta inteira, qualquer que seja a quantidade pedida.
        ItemStack r = func_70301_a(slot);
        if (r != null)
        {
            cartas[slot] = null;
            atualizar();
        }
        return r;
    }

    @Override
    public ItemStack func_70304_b(int slot)
    {
        // Returns the card without clearing the slot, and null for a slot out of range.
        return func_70301_a(slot);
    }

    @Override
    public boolean func_70300_a(EntityPlayer jogador)
    {
        // Needs this tile still at its position and the player within 64.0 of the block centre by
        // func_70092_e.
        return field_145850_b.func_147438_o(field_145851_c, field_145848_d, field_145849_e) == this
                && jogador.func_70092_e(field_145851_c + 0.5, field_145848_d + 0.5, field_145849_e + 0.5) <= 64.0;
    }

    // -- Persistencia -------------------------------------------------------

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
        NBTTagList l = new NBTTagList();
        for (int i = 0; i < cartas.length; ++i)
        {
            if (cartas[i] != null)
            {
                NBTTagCompound t = cartas[i].func_77955_b(new NBTTagCompound());
                // Only filled slots are listed, each tagged with its index as a byte, so indexes
                // round-trip only up to 127.
                t.func_74774_a("Slot", (byte) i);
                l.func_74742_a(t);
            }
        }
        nbt.func_74782_a("Cartas", l);
    }

    private void ler(NBTTagCompound nbt)
    {
        // All slots are cleared first, so a slot missing from the list ends empty instead of
        // keeping an older card.
        for (int i = 0; i < cartas.length; ++i)
        {
            cartas[i] = null;
        }
        NBTTagList l = nbt.func_150295_c("Cartas", 10);
        for (int i = 0; i < l.func_74745_c(); ++i)
        {
            NBTTagCompound t = l.func_150305_b(i);
            int slot = t.func_74771_c("Slot");
            // Entries whose Slot falls outside the array are dropped, which also covers lists
            // saved with more slots than this tile has.
            if (slot >= 0 && slot < cartas.length)
            {
                cartas[slot] = ItemStack.func_77949_a(t);
            }
        }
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
