/*
 * Mod entry point. On initialisation it registers the config, then the items, creative tab and
 * upgrades, then the in-world game tests that read both the config and the items.
 */
package uk.co.lorsatix.rsinfinitybooster;

import net.fabricmc.api.ModInitializer;

import uk.co.lorsatix.rsinfinitybooster.config.RSInfinityBoosterConfig;
import uk.co.lorsatix.rsinfinitybooster.gametest.CardGameTests;
import uk.co.lorsatix.rsinfinitybooster.setup.Registration;

public class RSInfinityBooster implements ModInitializer {

    public static final String MODID = "rsinfinitybooster";

    @Override
    public void onInitialize() {
        RSInfinityBoosterConfig.register();
        Registration.register();
        CardGameTests.register();
    }

}
