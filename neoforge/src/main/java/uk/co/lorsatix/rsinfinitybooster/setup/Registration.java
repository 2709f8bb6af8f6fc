/*
 * Sets up the two card items and a creative tab through deferred registers attached to the mod
 * event bus. Once common setup runs, it makes both cards upgrades for the wireless transmitter and
 * adds a range modifier that turns either card into unlimited range. register must run from the
 * mod constructor so the registers and the setup listener are on the bus before registry and setup
 * events fire.
 */
package uk.co.lorsatix.rsinfinitybooster.setup;

import com.refinedmods.refinedstorage.common.api.RefinedStorageApi;
import com.refinedmods.refinedstorage.common.api.upgrade.UpgradeItem;
import com.refinedmods.refinedstorage.common.api.upgrade.UpgradeState;
import com.refinedmods.refinedstorage.common.api.wirelesstransmitter.WirelessTransmitterRangeModifier;
import com.refinedmods.refinedstorage.common.upgrade.UpgradeDestinations;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

import uk.co.lorsatix.rsinfinitybooster.RSInfinityBooster;

public class Registration {

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(RSInfinityBooster.MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, RSInfinityBooster.MODID);

    /**
     * Registers on ITEMS and returns a supplier that resolves to the item only after item
     * registration has happened.
     */
    static Supplier<Item> item(final String name, final Function<Item.Properties, Item> factory) {
        return ITEMS.registerItem(name, factory);
    }

    /**
     * The icon and display entries are lambdas, so the card items are looked up when the tab is
     * shown, not when the builder is made.
     */
    private static CreativeModeTab.Builder tab() {
        return CreativeModeTab.builder()
            .title(Component.translatable("item_group.rsinfinitybooster.tab"))
            .icon(() -> ModItems.INFINITY_CARD.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                output.accept(ModItems.INFINITY_CARD.get());
                output.accept(ModItems.DIMENSION_CARD.get());
            });
    }

    public static void register(final IEventBus eventBus) {
        // ModItems.register() runs before ITEMS is attached to the bus.
        ModItems.register();
        ITEMS.register(eventBus);
        // The tab entry is added before CREATIVE_MODE_TABS goes on the bus; the builder runs only
        // when the registry fills.
        CREATIVE_MODE_TABS.register("tab", () -> tab().build());
        CREATIVE_MODE_TABS.register(eventBus);
        // Register the upgrades during common setup.
        eventBus.addListener((final FMLCommonSetupEvent event) -> event.enqueueWork(Registration::registerUpgrades));
    }

    /**
     * Runs through enqueueWork, so it runs on the main thread during common setup, after the items
     * exist and their suppliers can be resolved.
     */
    static void registerUpgrades() {
        final RefinedStorageApi api = RefinedStorageApi.INSTANCE;

        // Both cards cover the same range.
        api.getUpgradeRegistry()
            .forDestination(UpgradeDestinations.WIRELESS_TRANSMITTER)
            .add(ModItems.INFINITY_CARD.get(), 1)
            .add(ModItems.DIMENSION_CARD.get(), 1);

        api.addWirelessTransmitterRangeModifier(new WirelessTransmitterRangeModifier() {
            @Override
            public int modifyRange(final UpgradeState upgradeState, final int range) {
                // Either card alone is enough; with neither, the range handed in is returned
                // untouched, so other modifiers' results pass through.
                if (upgradeState.has((UpgradeItem) ModItems.INFINITY_CARD.get()) || upgradeState.has((UpgradeItem) ModItems.DIMENSION_CARD.get())) {
                    return Integer.MAX_VALUE;
                }
                return range;
            }

            @Override
            public int getPriority() {
                // Uses the largest possible int as this modifier's priority.
                return Integer.MAX_VALUE;
            }
        });
    }

}
