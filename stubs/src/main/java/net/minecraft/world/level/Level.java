// Stand-in for Minecraft's Level: blocks and block entities by position.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class Level {

    protected final Map<BlockPos, Block> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    /**
     * Setting the block that is already there changes nothing; another block removes the old block entity.
     */
    public boolean setBlock(BlockPos pos, Block block) {
        if (blocks.put(pos, block) == block) {
            return false;
        }
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) {
            old.setRemoved();
        }
        BlockEntity created = block.newBlockEntity(pos);
        if (created != null) {
            created.setLevel(this);
            blockEntities.put(pos, created);
        }
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }
}
