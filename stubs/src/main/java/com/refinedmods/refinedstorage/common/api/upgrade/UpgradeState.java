// Stand-in for Refined Storage 2's UpgradeState: which upgrades a block holds.
package com.refinedmods.refinedstorage.common.api.upgrade;

public interface UpgradeState {

    boolean has(UpgradeItem upgradeItem);
}
