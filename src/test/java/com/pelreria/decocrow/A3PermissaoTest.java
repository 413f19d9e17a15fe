package com.pelreria.decocrow;

import static com.pelreria.decocrow.Cena.*;
import static com.pelreria.decocrow.DecoPermissao.*;
import static org.junit.Assert.*;

import net.minecraft.entity.player.EntityPlayerMP;
import org.junit.Test;

/** A3: podeEditar only for a creative op; podeUsar for an editor or where WorldGuard lets build, any player without it. */
public class A3PermissaoTest {

    @Test
    public void A3_permissoes() throws Exception {
        iniciar();
        EntityPlayerMP outro = l.join("Outro");
        criativo(true);
        assertFalse(podeEditar(mp) || podeEditar(outro));
        assertTrue(podeUsar(mp, 0, 64, 0) && podeUsar(outro, 0, 64, 0));
        op();
        assertTrue(podeEditar(mp));
        assertFalse(podeEditar(cli) || podeUsar(cli, 0, 64, 0));

        worldGuard();
        wgPermite = false;
        assertTrue(podeUsar(mp, 0, 64, 0));
        assertFalse(podeUsar(outro, 0, 64, 0));
        criativo(false);
        assertFalse(podeEditar(mp) || podeUsar(mp, 0, 64, 0));
        wgPermite = true;
        assertTrue(podeUsar(outro, 0, 64, 0));
    }
}
