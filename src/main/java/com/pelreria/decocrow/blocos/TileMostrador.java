/*
 * Holds a single card stack and a material number for a display block. The IInventory methods
 * expose the card as slot 0, a write to that slot trims the stack to one item, and material passes
 * through BlocoMostrador.materialValido both when set and when loaded. Each change goes through
 * atualizar, which marks the tile and asks the world to update the block. The fields used for
 * saving are also sent in the update packet.
 */
package com.pelreria.decocrow.blocos;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

/** Mostrador: exibe uma carta de etiqueta. */
public class TileMostrador extends TileEntity implements IInventory
{
    /**
     * Null when empty; holds the very object handed to func_70299_a, not a copy.
     */
    private ItemStack carta;

    private int material;

    public int material() { return material; }

    public void setMaterial(int valor)
    {
        material = BlocoMostrador.materialValido(valor);
        atualizar();
    }

    public ItemStack carta()
    {
        return carta;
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
        return 1;
    }

    @Override
    public ItemStack func_70301_a(int slot)
    {
        return slot == 0 ? carta : null;
    }

    @Override
    public int func_70297_j_()
    {
        return 1;
    }

    @Override
    public String func_145825_b()
    {
        return "container.decocrow.mostrador";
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
        // Only slot 0 exists, and only stacks that BlocoMostrador.ehCarta accepts may go in.
        return slot == 0 && BlocoMostrador.ehCarta(stack);
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack)
    {
        if (slot != 0)
        {
            return;
        }
        carta = stack;
        // Trims the incoming stack itself, so a caller passing a stack of 5 sees its count become
        // 1.
        if (carta != null && carta.field_77994_a > 1)
        {
            carta.field_77994_a = 1;
        }
        atualizar();
    }

    @Override
    public ItemStack func_70298_a(int slot, int quantidade)
    {
        // The requested quantity is ignored and the whole card is returned, since the slot never
        // holds more than one.
        if (slot != 0 || carta == null)
        {
            return null;
        }
        ItemStack r = carta;
        carta = null;
        atualizar();
        return r;
    }

    @Override
    public ItemStack func_70304_b(int slot)
    {
        // Returns the card without clearing the slot.
        return slot == 0 ? carta : null;
    }

    @Override
    public boolean func_70300_a(EntityPlayer jogador)
    {
        // Requires this tile to still be the one at its position, and the player, measured by
        // func_70092_e from the block centre (+0.5 on each axis), to come within 64.0.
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
        // Material is saved as a single byte, so only values from -128 to 127 survive the round
        // trip; the Carta key is written only when a card is present.
        nbt.func_74774_a("Material", (byte) material);
        if (carta != null)
        {
            nbt.func_74782_a("Carta", carta.func_77955_b(new NBTTagCompound()));
        }
    }

    private void ler(NBTTagCompound nbt)
    {
        material = BlocoMostrador.materialValido(nbt.func_74771_c("Material"));
        // A missing Carta key clears the slot, so loading data or a packet without a card empties
        // it.
        carta = nbt.func_74764_b("Carta") ? ItemStack.func_77949_a(nbt.func_74775_l("Carta")) : null;
    }

    @Override
    public Packet func_145844_m()
    {
        // The packet holds only escrever's fields and leaves out the base data that
        // super.func_145841_b writes.
        NBTTagCompound nbt = new NBTTagCompound();
        escrever(nbt);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 0, nbt);
    }

    @Override
    public void onDataPacket(NetworkManager networkManager, S35PacketUpdateTileEntity pkt)
    {
        ler(pkt.func_148857_g());
        // After applying the packet the block at this position is updated so it reflects the new
        // card and material.
        if (field_145850_b != null)
        {
            field_145850_b.func_147471_g(field_145851_c, field_145848_d, field_145849_e);
        }
    }
}
