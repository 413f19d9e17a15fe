package com.pelreria.decocrow.blocos;

/**
 * A block whose variants live as metadata values on a single item.
 */
public interface ComVariantes {
    /**
     * The array index is the item metadata, so the order decides which meta means which variant.
     */
    String[] variantes();
}
