// Stand-in for Minecraft's GameTestHelper: a test's origin in its level, its blocks and its outcome.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;

public class GameTestHelper {

    private final ServerLevel level;
    private final BlockPos origin;
    private boolean succeeded;

    public GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public BlockPos absolutePos(BlockPos relative) {
        return origin.offset(relative);
    }

    public void setBlock(BlockPos relative, Block block) {
        level.setBlock(absolutePos(relative), block);
    }

    public void fail(String message) {
        // This throws a plain AssertionError, where Minecraft throws its own
        // GameTestAssertException.
        throw new AssertionError(message);
    }

    public void succeed() {
        succeeded = true;
    }

    boolean hasSucceeded() {
        return succeeded;
    }
}
