// Stand-in for Refined Storage 2's WirelessTransmitterRangeModifier: changes a transmitter's range by its upgrades.
package com.refinedmods.refinedstorage.common.api.wirelesstransmitter;

import com.refinedmods.refinedstorage.common.api.upgrade.UpgradeState;

public interface WirelessTransmitterRangeModifier {

    int modifyRange(UpgradeState upgradeState, int range);

    default int getPriority() {
        return 0;
    }
}
