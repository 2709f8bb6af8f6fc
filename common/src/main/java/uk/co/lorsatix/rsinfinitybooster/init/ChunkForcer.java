/*
 * Tracks whether one block position's chunk is forced by this owner, and toggles the server's
 * forced-chunk state as the wanted value changes.
 */
package uk.co.lorsatix.rsinfinitybooster.init;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ChunkForcer {

    private boolean forced;
    private boolean checked;

    public void update(Level level, BlockPos pos, boolean wanted) {
        // Non-server levels are ignored, leaving both flags unchanged.
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        int chunkX = pos.getX() >> 4;
        int chunkZ = pos.getZ() >> 4;

        if (!checked) {
            checked = true;
            if (wanted) {
                // The first check claims the chunk even if it was already forced.
                serverLevel.setChunkForced(chunkX, chunkZ, true);
                forced = true;
                return;
            }
        }

        if (wanted == forced) {
            return;
        }

        boolean changed = serverLevel.setChunkForced(chunkX, chunkZ, wanted);
        // A call that changed nothing leaves forced false, so a chunk forced by something else is
        // never released later by this object.
        forced = wanted && changed;
    }

    public void release(Level level, BlockPos pos) {
        // Setting checked skips the first-call claim, so release only unforces a chunk this object
        // holds.
        checked = true;
        update(level, pos, false);
    }
}
