// Stand-in for Refined Storage 2's UpgradeDestinations: the blocks that take upgrades.
package com.refinedmods.refinedstorage.common.upgrade;

public enum UpgradeDestinations {
    WIRELESS_TRANSMITTER
}
