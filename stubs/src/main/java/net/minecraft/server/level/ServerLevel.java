// Stand-in for Minecraft's ServerLevel: force-loaded chunks and the tick of its block entities.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ServerLevel extends Level {

    private final Set<Long> forcedChunks = new HashSet<>();

    /**
     * Returns whether the chunk's forced state changed.
     */
    public boolean setChunkForced(int chunkX, int chunkZ, boolean add) {
        long chunk = ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
        return add ? forcedChunks.add(chunk) : forcedChunks.remove(chunk);
    }

    public void tick() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            blocks.get(blockEntity.getBlockPos()).tick(blockEntity);
        }
    }
}
