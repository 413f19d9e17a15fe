// Stand-in for the card item of the other mod that the display blocks accept (not the real one): only its simple name counts.
package cartas;

import net.minecraft.item.Item;

public class ItemCard extends Item {
}
