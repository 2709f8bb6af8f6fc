// Stand-in for Refined Storage 2's UpgradeRegistry: which items each destination takes, and how many of each.
package com.refinedmods.refinedstorage.common.api.upgrade;

import com.refinedmods.refinedstorage.common.upgrade.UpgradeDestinations;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

public class UpgradeRegistry {

    private final Map<UpgradeDestinations, Map<Item, Integer>> maxAmounts = new EnumMap<>(UpgradeDestinations.class);

    public DestinationBuilder forDestination(UpgradeDestinations destination) {
        return new DestinationBuilder(maxAmounts.computeIfAbsent(destination, d -> new HashMap<>()));
    }

    /**
     * 0 for an item that the destination doesn't take.
     */
    public int getMaxAmount(UpgradeDestinations destination, Item item) {
        return maxAmounts.getOrDefault(destination, Map.of()).getOrDefault(item, 0);
    }

    public static class DestinationBuilder {

        private final Map<Item, Integer> maxAmounts;

        DestinationBuilder(Map<Item, Integer> maxAmounts) {
            this.maxAmounts = maxAmounts;
        }

        public DestinationBuilder add(Item upgradeItem, int maxAmount) {
            maxAmounts.put(upgradeItem, maxAmount);
            return this;
        }
    }
}
