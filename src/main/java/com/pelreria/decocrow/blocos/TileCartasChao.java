package com.pelreria.decocrow.blocos;

// As cartas no chão: uma vitrine com 5 espaços.
public class TileCartasChao extends TileVitrine {

    public TileCartasChao() {
        // Five slots, held by the TileVitrine parent.
        super(5);
    }

    @Override
    public String func_145825_b() {
        // Its own container name, replacing the vitrine's.
        return "container.decocrow.cartas_chao";
    }
}
