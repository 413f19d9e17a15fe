/*
 * Holds a sound area as a set of integer boxes, with a deep copy and a point-in-area test.
 */
package com.pelreria.decocrow.musica;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AreaSom {
    public String id = UUID.randomUUID().toString();
    public String nome = "";
    public String som = "";
    public float volume = 1f;
    public int prioridade = 0;
    public int dimensao = 0;
    public List<int[]> caixas = new ArrayList<>(); // {x1,y1,z1,x2,y2,z2}

    /**
     * The copy keeps the same id and clones each box array, so editing the copy's boxes leaves the
     * original unchanged.
     */
    public AreaSom copia() {
        AreaSom c = new AreaSom();
        c.id = id;
        c.nome = nome;
        c.som = som;
        c.volume = volume;
        c.prioridade = prioridade;
        c.dimensao = dimensao;
        for (int[] b : caixas)
            c.caixas.add(b.clone());
        return c;
    }

    /**
     * Corners may be in any order, and both are inclusive block cells: box {0,0,0,2,0,0} covers x
     * from 0 up to but not including 3.
     */
    public boolean contem(double x, double y, double z) {
        for (int[] b : caixas)
            if (x >= Math.min(b[0], b[3]) && x < Math.max(b[0], b[3]) + 1
                    && y >= Math.min(b[1], b[4]) && y < Math.max(b[1], b[4]) + 1
                    && z >= Math.min(b[2], b[5]) && z < Math.max(b[2], b[5]) + 1)
                return true;
        return false;
    }
}
