/*
 * Static checks that recognise the mod's two card items by item identity and sum their configured
 * energy across a list of upgrade stacks, with chunk forcing gated by the config switch.
 */
package uk.co.lorsatix.rsinfinitybooster.init;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import uk.co.lorsatix.rsinfinitybooster.config.RSInfinityBoosterConfig;
import uk.co.lorsatix.rsinfinitybooster.setup.ModItems;

public final class Cards {
    private Cards() {
    }

    public static boolean isInfinityCard(ItemStack stack) {
        return stack.getItem() == ModItems.INFINITY_CARD.get();
    }

    public static boolean isDimensionCard(ItemStack stack) {
        return stack.getItem() == ModItems.DIMENSION_CARD.get();
    }

    public static boolean isCard(ItemStack stack) {
        return isInfinityCard(stack) || isDimensionCard(stack);
    }

    /**
     * Either card type counts, and an empty upgrade list gives false.
     */
    public static boolean hasCard(List<ItemStack> upgrades) {
        return upgrades.stream().anyMatch(Cards::isCard);
    }

    /**
     * The configured energy of every installed card, added up; 0 without cards.
     */
    public static int energyUsage(List<ItemStack> upgrades) {
        // Stacks that are not cards add 0, so with defaults one Infinity Card plus one Dimension
        // Card gives 50 + 100 = 150.
        return upgrades.stream().mapToInt(stack -> isInfinityCard(stack) ? RSInfinityBoosterConfig.infinityCardEnergyUsage()
                : isDimensionCard(stack) ? RSInfinityBoosterConfig.dimensionCardEnergyUsage() : 0).sum();
    }

    public static boolean hasDimensionCard(List<ItemStack> upgrades) {
        return upgrades.stream().anyMatch(Cards::isDimensionCard);
    }

    public static boolean shouldForceChunk(List<ItemStack> upgrades) {
        // When chunk loading is disabled in the config this is false even with cards installed.
        return RSInfinityBoosterConfig.chunkLoadingEnabled() && upgrades.stream().anyMatch(Cards::isCard);
    }
}
