/*
 * Creates and registers both card items through static field initialisers when the class loads;
 * calling the empty register() is enough to load the class and so run that registration.
 */
package uk.co.lorsatix.rsinfinitybooster.setup;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

import uk.co.lorsatix.rsinfinitybooster.item.DimensionCard;
import uk.co.lorsatix.rsinfinitybooster.item.InfinityCard;

public class ModItems {

    public static final Supplier<Item> INFINITY_CARD = Registration.item("infinity_card", InfinityCard::new);
    public static final Supplier<Item> DIMENSION_CARD = Registration.item("dimension_card", DimensionCard::new);

    static void register() {
    }
}
