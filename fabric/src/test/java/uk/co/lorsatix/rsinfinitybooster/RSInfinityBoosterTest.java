/*
 * JUnit checks that the Fabric build boots from a config file and keeps its game tests passing.
 * All three tests share one boot, so the file written in boot is the only config any of them sees.
 */
package uk.co.lorsatix.rsinfinitybooster;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.refinedmods.refinedstorage.common.api.upgrade.UpgradeItem;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.gametest.framework.GameTestRunner;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import uk.co.lorsatix.rsinfinitybooster.config.RSInfinityBoosterConfig;
import uk.co.lorsatix.rsinfinitybooster.setup.ModItems;

/**
 * Boots the Fabric jar once, as FabricStart does, over a config file of its own.
 */
class RSInfinityBoosterTest {

    @TempDir
    static Path gameDir;

    @BeforeAll
    static void boot() throws IOException {
        // Written before FabricStart.boot runs the entrypoint, because the values checked below
        // must come from this file; the -3 is expected back as 0.
        Files.writeString(Files.createDirectories(gameDir.resolve("config")).resolve("rsinfinitybooster.json5"),
                "{ infinityCardEnergyUsage: 5, dimensionCardEnergyUsage: -3, chunkLoadingEnabled: false }");
        FabricStart.boot(gameDir.toString());
    }

    @Test
    void allGameTestsPass() {
        assertEquals(0, GameTestRunner.runTests(RSInfinityBooster.MODID));
    }

    @Test
    void configFileIsReadAndNegativeEnergyClamped() {
        assertEquals(5, ((UpgradeItem) ModItems.INFINITY_CARD.get()).getEnergyUsage());
        // The -3 from the file, clamped to 0.
        assertEquals(0, ((UpgradeItem) ModItems.DIMENSION_CARD.get()).getEnergyUsage());
        assertEquals(false, RSInfinityBoosterConfig.chunkLoadingEnabled());
    }

    @Test
    void modMenuFactoryOpensTheConfigScreen() {
        assertEquals("text.autoconfig.rsinfinitybooster.title", FabricStart.openConfigScreen().getTitle().getKey());
    }
}
