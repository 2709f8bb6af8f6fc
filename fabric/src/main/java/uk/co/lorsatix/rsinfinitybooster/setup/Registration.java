/*
 * Registers the mod's items, its creative tab and its Refined Storage hooks. register() loads
 * ModItems so both cards exist in the item registry, adds a tab that lists them, and then
 * registerUpgrades declares both cards as Wireless Transmitter upgrades. registerUpgrades also
 * adds a range modifier that makes either card's range unlimited.
 */
package uk.co.lorsatix.rsinfinitybooster.setup;

import com.refinedmods.refinedstorage.common.api.RefinedStorageApi;
import com.refinedmods.refinedstorage.common.api.upgrade.UpgradeItem;
import com.refinedmods.refinedstorage.common.api.upgrade.UpgradeState;
import com.refinedmods.refinedstorage.common.api.wirelesstransmitter.WirelessTransmitterRangeModifier;
import com.refinedmods.refinedstorage.common.upgrade.UpgradeDestinations;

import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

import uk.co.lorsatix.rsinfinitybooster.RSInfinityBooster;

public class Registration {

    /**
     * Builds the id under the mod namespace and passes properties that already carry that id into
     * the factory. It registers the result and returns a supplier of that one registered instance,
     * so every get() yields the same item.
     */
    static Supplier<Item> item(String name, Function<Item.Properties, Item> factory) {
        ResourceKey<Item> key = ResourceKey.create(
                Registries.ITEM, Identifier.fromNamespaceAndPath(RSInfinityBooster.MODID, name));
        Item item = Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
        return () -> item;
    }

    private static CreativeModeTab.Builder tab() {
        // The icon and the item list are lambdas, so they read ModItems only when the tab asks for
        // them, not when the builder is made.
        return FabricCreativeModeTab.builder()
                .title(Component.translatable("item_group." + RSInfinityBooster.MODID + ".tab"))
                .icon(() -> ModItems.INFINITY_CARD.get().getDefaultInstance())
                .displayItems((parameters, output) -> {
                    output.accept(ModItems.INFINITY_CARD.get());
                    output.accept(ModItems.DIMENSION_CARD.get());
                });
    }

    public static void register() {
        ModItems.register();
        Registry.register(
                BuiltInRegistries.CREATIVE_MODE_TAB,
                Identifier.fromNamespaceAndPath(RSInfinityBooster.MODID, "tab"),
                tab().build());
        registerUpgrades();
    }

    static void registerUpgrades() {
        RefinedStorageApi api = RefinedStorageApi.INSTANCE;

        // The 1 after each card caps how many of that card a single transmitter takes.
        api.getUpgradeRegistry()
                .forDestination(UpgradeDestinations.WIRELESS_TRANSMITTER)
                .add(ModItems.INFINITY_CARD.get(), 1)
                .add(ModItems.DIMENSION_CARD.get(), 1);

        api.addWirelessTransmitterRangeModifier(new WirelessTransmitterRangeModifier() {
            @Override
            public int modifyRange(UpgradeState upgradeState, int baseRange) {
                // Either card alone overrides baseRange: a base of 16 with a Dimension Card
                // becomes 2147483647. Without a card, baseRange passes through unchanged.
                if (upgradeState.has((UpgradeItem) ModItems.INFINITY_CARD.get())
                        || upgradeState.has((UpgradeItem) ModItems.DIMENSION_CARD.get())) {
                    return Integer.MAX_VALUE;
                }
                return baseRange;
            }

            @Override
            public int getPriority() {
                // Reports the largest value an int allows, so no other modifier can report a
                // higher priority.
                return Integer.MAX_VALUE;
            }
        });
    }
}
