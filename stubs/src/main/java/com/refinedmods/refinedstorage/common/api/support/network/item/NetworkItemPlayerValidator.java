// Stand-in for Refined Storage 2's NetworkItemPlayerValidator: whether a player may reach a network wirelessly.
package com.refinedmods.refinedstorage.common.api.support.network.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface NetworkItemPlayerValidator {

    boolean isValid(PlayerCoordinates coordinates);

    record PlayerCoordinates(Level level, BlockPos position) {
    }
}
