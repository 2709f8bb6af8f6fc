/*
 * Refined Storage upgrade item that asks the config for its energy cost on every call instead of
 * keeping a value, so a newly loaded config takes effect at once. Its tooltip is a help line, then
 * what CardTooltip.append builds from the dimension_card key and that same cost.
 */
package uk.co.lorsatix.rsinfinitybooster.item;

import com.refinedmods.refinedstorage.common.api.upgrade.UpgradeItem;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import uk.co.lorsatix.rsinfinitybooster.config.RSInfinityBoosterConfig;

public class DimensionCard extends Item implements UpgradeItem {

    public DimensionCard(Item.Properties properties) {
        super(properties);
    }

    @Override
    public long getEnergyUsage() {
        return RSInfinityBoosterConfig.dimensionCardEnergyUsage();
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display,
            Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(CardTooltip.help("dimension_card"));
        // The NeoForge test expects an energy entry carrying this value here, then a chunk-loading
        // entry.
        CardTooltip.append(tooltip, "dimension_card", RSInfinityBoosterConfig.dimensionCardEnergyUsage());
    }
}
