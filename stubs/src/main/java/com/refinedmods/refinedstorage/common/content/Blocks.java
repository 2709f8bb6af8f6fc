// Stand-in for Refined Storage 2's Blocks: the Wireless Transmitter block.
package com.refinedmods.refinedstorage.common.content;

import com.refinedmods.refinedstorage.common.networking.WirelessTransmitterBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class Blocks {

    public static final Blocks INSTANCE = new Blocks();

    private final BlockColorMap wirelessTransmitter = new BlockColorMap(new Block() {
        @Override
        public BlockEntity newBlockEntity(BlockPos pos) {
            return new WirelessTransmitterBlockEntity(pos);
        }

        @Override
        public void tick(BlockEntity blockEntity) {
            ((WirelessTransmitterBlockEntity) blockEntity).doWork();
        }
    });

    private Blocks() {
    }

    public BlockColorMap getWirelessTransmitter() {
        return wirelessTransmitter;
    }

    public static final class BlockColorMap {

        private final Block defaultBlock;

        BlockColorMap(Block defaultBlock) {
            this.defaultBlock = defaultBlock;
        }

        public Block getDefault() {
            return defaultBlock;
        }
    }
}
