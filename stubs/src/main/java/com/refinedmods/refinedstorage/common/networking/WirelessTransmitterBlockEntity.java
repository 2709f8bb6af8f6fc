// Stand-in for Refined Storage 2's WirelessTransmitterBlockEntity: upgrade slots, range, node and container.
package com.refinedmods.refinedstorage.common.networking;

import com.refinedmods.refinedstorage.api.network.impl.node.AbstractNetworkNode;
import com.refinedmods.refinedstorage.common.api.RefinedStorageApi;
import com.refinedmods.refinedstorage.common.api.upgrade.UpgradeState;
import com.refinedmods.refinedstorage.common.upgrade.UpgradeDestinations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class WirelessTransmitterBlockEntity extends BlockEntity {

    private static final int UPGRADE_SLOTS = 4;
    private static final int BASE_RANGE = 16;

    private final List<ItemStack> upgrades = new ArrayList<>();
    private final AbstractNetworkNode node = new AbstractNetworkNode() {
    };
    private final WirelessTransmitterNetworkNodeContainer container = new WirelessTransmitterNetworkNodeContainer(this, node);

    public WirelessTransmitterBlockEntity(BlockPos pos) {
        super(pos);
    }

    /**
     * Takes only what the upgrade registry allows for the transmitter, up to its max, while a slot is free.
     */
    public boolean addUpgrade(ItemStack stack) {
        int max = RefinedStorageApi.INSTANCE.getUpgradeRegistry().getMaxAmount(UpgradeDestinations.WIRELESS_TRANSMITTER, stack.getItem());
        long held = upgrades.stream().filter(upgrade -> upgrade.getItem() == stack.getItem()).count();
        if (upgrades.size() >= UPGRADE_SLOTS || held >= max) {
            return false;
        }
        return upgrades.add(stack);
    }

    public List<ItemStack> getUpgrades() {
        return Collections.unmodifiableList(upgrades);
    }

    public WirelessTransmitterData getMenuData() {
        UpgradeState upgradeState = upgradeItem -> upgrades.stream().anyMatch(upgrade -> upgrade.getItem() == upgradeItem);
        return new WirelessTransmitterData(RefinedStorageApi.INSTANCE.getWirelessTransmitterRangeModifier().modifyRange(upgradeState, BASE_RANGE));
    }

    public AbstractNetworkNode getNode() {
        return node;
    }

    public WirelessTransmitterNetworkNodeContainer getContainer() {
        return container;
    }

    /**
     * The block's ticker calls this each tick; the node's energy and network work is not modelled.
     */
    public void doWork() {
    }

    /**
     * Declared here so that a mixin can inject into it.
     */
    @Override
    public void setRemoved() {
        super.setRemoved();
    }

    public record WirelessTransmitterData(int range) {
    }
}
