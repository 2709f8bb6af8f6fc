// Stand-in for Minecraft's Block: what it makes where it is set and what its ticker does.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Block {

    public BlockEntity newBlockEntity(BlockPos pos) {
        return null;
    }

    public void tick(BlockEntity blockEntity) {
    }
}
