// Stand-in for Refined Storage 2's API: the upgrade registry and the Wireless Transmitter range modifiers.
package com.refinedmods.refinedstorage.common.api;

import com.refinedmods.refinedstorage.common.api.upgrade.UpgradeRegistry;
import com.refinedmods.refinedstorage.common.api.wirelesstransmitter.WirelessTransmitterRangeModifier;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class RefinedStorageApi {

    public static final RefinedStorageApi INSTANCE = new RefinedStorageApi();

    private final UpgradeRegistry upgradeRegistry = new UpgradeRegistry();
    private final List<WirelessTransmitterRangeModifier> rangeModifiers = new ArrayList<>();

    private RefinedStorageApi() {
    }

    public UpgradeRegistry getUpgradeRegistry() {
        return upgradeRegistry;
    }

    public void addWirelessTransmitterRangeModifier(WirelessTransmitterRangeModifier modifier) {
        rangeModifiers.add(modifier);
        rangeModifiers.sort(Comparator.comparingInt(WirelessTransmitterRangeModifier::getPriority));
    }

    /**
     * All registered modifiers as one, lowest priority first.
     */
    public WirelessTransmitterRangeModifier getWirelessTransmitterRangeModifier() {
        return (upgradeState, range) -> {
            int modified = range;
            for (WirelessTransmitterRangeModifier modifier : rangeModifiers) {
                modified = modifier.modifyRange(upgradeState, modified);
            }
            return modified;
        };
    }
}
