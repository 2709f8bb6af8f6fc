// Stand-in for Minecraft's game test server: runs a namespace's test functions, each in its own force-loaded chunk.
package net.minecraft.gametest.framework;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;

public final class GameTestRunner {

    private GameTestRunner() {
    }

    /**
     * Returns the number of tests that failed.
     */
    public static int runTests(String namespace) {
        ServerLevel level = new ServerLevel();
        int passed = 0;
        int failed = 0;
        for (Map.Entry<Identifier, Consumer<GameTestHelper>> test : BuiltInRegistries.TEST_FUNCTION.entries().entrySet()) {
            if (!test.getKey().getNamespace().equals(namespace)) {
                continue;
            }
            int chunkX = 2 * (passed + failed);
            GameTestHelper helper = new GameTestHelper(level, new BlockPos(chunkX * 16, 0, 0));
            level.setChunkForced(chunkX, 0, true);
            String outcome;
            try {
                test.getValue().accept(helper);
                // A test must call succeed before it returns, because nothing is ticked
                // afterwards; Minecraft's runner can wait for a later success.
                outcome = helper.hasSucceeded() ? null : "did not succeed";
            } catch (RuntimeException | AssertionError e) {
                outcome = String.valueOf(e.getMessage());
            }
            level.setChunkForced(chunkX, 0, false);
            if (outcome == null) {
                passed++;
                System.out.println("PASS " + test.getKey());
            } else {
                failed++;
                System.out.println("FAIL " + test.getKey() + ": " + outcome);
            }
        }
        System.out.println(passed + " passed, " + failed + " failed");
        return failed;
    }
}
