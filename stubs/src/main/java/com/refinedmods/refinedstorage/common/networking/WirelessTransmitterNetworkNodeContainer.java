// Stand-in for Refined Storage 2's WirelessTransmitterNetworkNodeContainer: accepts a player in the transmitter's level and range.
package com.refinedmods.refinedstorage.common.networking;

import com.refinedmods.refinedstorage.api.network.impl.node.AbstractNetworkNode;
import com.refinedmods.refinedstorage.common.api.support.network.item.NetworkItemPlayerValidator;

import net.minecraft.core.BlockPos;

public class WirelessTransmitterNetworkNodeContainer implements NetworkItemPlayerValidator {

    private final WirelessTransmitterBlockEntity blockEntity;
    private final AbstractNetworkNode node;

    WirelessTransmitterNetworkNodeContainer(WirelessTransmitterBlockEntity blockEntity, AbstractNetworkNode node) {
        this.blockEntity = blockEntity;
        this.node = node;
    }

    @Override
    public boolean isValid(PlayerCoordinates coordinates) {
        if (!node.isActive() || coordinates.level() != blockEntity.getLevel()) {
            return false;
        }
        BlockPos pos = blockEntity.getBlockPos();
        double dx = coordinates.position().getX() - pos.getX();
        double dy = coordinates.position().getY() - pos.getY();
        double dz = coordinates.position().getZ() - pos.getZ();
        return Math.sqrt(dx * dx + dy * dy + dz * dz) <= blockEntity.getMenuData().range();
    }
}
