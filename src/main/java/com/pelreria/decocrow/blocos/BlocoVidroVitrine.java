package com.pelreria.decocrow.blocos;

import net.minecraft.block.material.Material;

/**
 * Vidro de vitrine do museu: modelo lido de vidro_vitrine.json. As caixas
 * marcadas {@code "vidro"} no json levam o bloco ao passe translucido (1);
 * a moldura fica no passe solido. A variante vem do dano do item.
 */
public class BlocoVidroVitrine extends BlocoMovel {

    public BlocoVidroVitrine() {
        super("vidro_vitrine", Material.field_151592_s, field_149778_k);
    }
}
