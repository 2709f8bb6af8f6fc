// Stand-in for Refined Storage 2's UpgradeItem: an upgrade and the energy it uses.
package com.refinedmods.refinedstorage.common.api.upgrade;

public interface UpgradeItem {

    long getEnergyUsage();
}
