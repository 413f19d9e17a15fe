/*
 * Resolves GUI requests for the display and showcase blocks. The server side builds a container
 * bound to the player's inventory and the tile entity, and the client side asks the proxy for the
 * matching screen. Both sides require the ID and the tile entity type to agree, so a wrong ID or
 * an absent or different tile entity gives null and nothing opens.
 */
package com.pelreria.decocrow;

import com.pelreria.decocrow.blocos.ContainerMostrador;
import com.pelreria.decocrow.blocos.ContainerVitrine;
import com.pelreria.decocrow.blocos.TileMostrador;
import com.pelreria.decocrow.blocos.TileVitrine;

import cpw.mods.fml.common.network.IGuiHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class DecoGuiHandler implements IGuiHandler
{
    @Override
    public Object getServerGuiElement(int id, EntityPlayer jogador, World mundo, int x, int y, int z)
    {
        TileEntity te = mundo.func_147438_o(x, y, z);

        if (id == DecoCrow.GUI_MOSTRADOR && te instanceof TileMostrador)
        {
            return new ContainerMostrador(jogador.field_71071_by, (TileMostrador) te);
        }
        if (id == DecoCrow.GUI_VITRINE && te instanceof TileVitrine)
        {
            return new ContainerVitrine(jogador.field_71071_by, (TileVitrine) te);
        }
        return null;
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer jogador, World mundo, int x, int y, int z)
    {
        TileEntity te = mundo.func_147438_o(x, y, z);

        if (id == DecoCrow.GUI_MOSTRADOR && te instanceof TileMostrador)
        {
            // Screen creation goes through the proxy, so this class never refers to client screen
            // classes itself.
            return DecoCrow.proxy.guiMostrador(jogador, (TileMostrador) te);
        }
        if (id == DecoCrow.GUI_VITRINE && te instanceof TileVitrine)
        {
            return DecoCrow.proxy.guiVitrine(jogador, (TileVitrine) te);
        }
        return null;
    }
}
