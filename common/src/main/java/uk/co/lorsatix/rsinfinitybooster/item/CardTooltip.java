/*
 * Builds translated tooltip lines for the cards under the item.rsinfinitybooster key prefix,
 * adding an energy line and a chunk-loading note chosen by the current config.
 */
package uk.co.lorsatix.rsinfinitybooster.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import uk.co.lorsatix.rsinfinitybooster.config.RSInfinityBoosterConfig;

public final class CardTooltip {

    private CardTooltip() {
    }

    public static Component help(String card) {
        // For card "x" the key is item.rsinfinitybooster.tooltip.x.help.
        return translatable("tooltip." + card + ".help");
    }

    private static MutableComponent translatable(String key, Object... args) {
        return Component.translatable("item.rsinfinitybooster." + key, args);
    }

    static void append(Consumer<Component> tooltip, String card, int energyUsage) {
        tooltip.accept(translatable("tooltip.energy_usage", energyUsage).withStyle(ChatFormatting.GRAY));

        // The note's key follows the live config switch, so the text changes when the setting is
        // turned off.
        String chunkLoading = RSInfinityBoosterConfig.chunkLoadingEnabled()
                ? "chunk_loading"
                : "no_chunk_loading";
        tooltip.accept(translatable("tooltip." + chunkLoading)
                .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
    }
}
