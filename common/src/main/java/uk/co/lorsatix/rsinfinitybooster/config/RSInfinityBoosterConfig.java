/*
 * Declares the mod's settings, two per-tick energy costs and a chunk-loading switch, in one
 * NeoForge config spec and exposes them through static getters. Each getter checks whether the
 * spec is loaded and falls back to the matching default constant until it is, so callers can read
 * values at any time.
 */
package uk.co.lorsatix.rsinfinitybooster.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class RSInfinityBoosterConfig {

    public static final int DEFAULT_INFINITY_CARD_ENERGY_USAGE = 50;
    public static final int DEFAULT_DIMENSION_CARD_ENERGY_USAGE = 100;

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.IntValue INFINITY_CARD_ENERGY_USAGE = BUILDER
            .push("infinityCard")
            .comment("The energy the Infinity Card uses per tick")
            .defineInRange("energyUsage", DEFAULT_INFINITY_CARD_ENERGY_USAGE, 0, Integer.MAX_VALUE);

    /**
     * pop leaves the infinityCard section first; without it the dimensionCard section would nest
     * inside it.
     */
    private static final ModConfigSpec.IntValue DIMENSION_CARD_ENERGY_USAGE = BUILDER
            .pop()
            .push("dimensionCard")
            .comment("The energy the Dimension Card uses per tick")
            .defineInRange("energyUsage", DEFAULT_DIMENSION_CARD_ENERGY_USAGE, 0, Integer.MAX_VALUE);

    /**
     * The second pop returns to the root, so this switch sits outside both card sections.
     */
    private static final ModConfigSpec.BooleanValue CHUNK_LOADING_ENABLED = BUILDER
            .pop()
            .comment("If true, a Wireless Transmitter holding an Infinity Card or Dimension Card",
                    "keeps its chunk loaded even when no players are nearby.")
            .define("chunkLoadingEnabled", true);

    public static final ModConfigSpec CONFIG_SPEC = BUILDER.build();

    public static int infinityCardEnergyUsage() {
        return CONFIG_SPEC.isLoaded() ? INFINITY_CARD_ENERGY_USAGE.get() : DEFAULT_INFINITY_CARD_ENERGY_USAGE;
    }

    public static int dimensionCardEnergyUsage() {
        return CONFIG_SPEC.isLoaded() ? DIMENSION_CARD_ENERGY_USAGE.get() : DEFAULT_DIMENSION_CARD_ENERGY_USAGE;
    }

    public static boolean chunkLoadingEnabled() {
        // Before the spec loads this yields true, matching the define default.
        return !CONFIG_SPEC.isLoaded() || CHUNK_LOADING_ENABLED.get();
    }
}
