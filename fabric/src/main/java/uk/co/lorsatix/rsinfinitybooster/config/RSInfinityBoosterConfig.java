/*
 * Holds the mod's settings and stores them through AutoConfig with the Jankson serializer. The
 * settings are each card's per-tick energy use and a chunk-loading flag. register() must run
 * before any static getter, because each getter asks AutoConfig's holder for the config. After a
 * load, validatePostLoad keeps both energy values from going below zero.
 */
package uk.co.lorsatix.rsinfinitybooster.config;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;
import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;
import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment;

import uk.co.lorsatix.rsinfinitybooster.RSInfinityBooster;

@Config(name = RSInfinityBooster.MODID)
public class RSInfinityBoosterConfig implements ConfigData {

    public static final int DEFAULT_INFINITY_CARD_ENERGY_USAGE = 50;
    public static final int DEFAULT_DIMENSION_CARD_ENERGY_USAGE = 100;

    @ConfigEntry.Gui.Tooltip
    @Comment("The energy the Infinity Card uses per tick")
    public int infinityCardEnergyUsage = DEFAULT_INFINITY_CARD_ENERGY_USAGE;

    @ConfigEntry.Gui.Tooltip
    @Comment("The energy the Dimension Card uses per tick")
    public int dimensionCardEnergyUsage = DEFAULT_DIMENSION_CARD_ENERGY_USAGE;

    @ConfigEntry.Gui.Tooltip
    @Comment("If true, a Wireless Transmitter holding an Infinity Card or Dimension Card keeps its chunk loaded even when no players are nearby.")
    public boolean chunkLoadingEnabled = true;

    public static void register() {
        AutoConfig.register(RSInfinityBoosterConfig.class, JanksonConfigSerializer::new);
    }

    /**
     * Fetches the holder's config object on every call instead of caching it, so callers always
     * see the config the holder currently has.
     */
    private static RSInfinityBoosterConfig get() {
        return AutoConfig.getConfigHolder(RSInfinityBoosterConfig.class).getConfig();
    }

    public static int infinityCardEnergyUsage() {
        return get().infinityCardEnergyUsage;
    }

    public static int dimensionCardEnergyUsage() {
        return get().dimensionCardEnergyUsage;
    }

    public static boolean chunkLoadingEnabled() {
        return get().chunkLoadingEnabled;
    }

    @Override
    public void validatePostLoad() {
        // Clamps each value at zero: a file value of -5 becomes 0, while 0 or any positive number
        // is kept as written.
        infinityCardEnergyUsage = Math.max(0, infinityCardEnergyUsage);
        dimensionCardEnergyUsage = Math.max(0, dimensionCardEnergyUsage);
    }

}
