/*
 * Runs the NeoForge jar without a mod loader. boot wires one event bus and container, builds the
 * common and client entry classes on them and posts the registration and setup events itself. main
 * then loads the server config, prints the screen title and the tab, and exits with 1 if runTests
 * reports any failure, else 0.
 */
package uk.co.lorsatix.rsinfinitybooster;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.RegisterEvent;

import uk.co.lorsatix.rsinfinitybooster.gametest.CardGameTests;

/**
 * Does FML's part for the NeoForge jar: constructs the mod, posts its events, loads its server
 * config from the game dir (the first argument, run by default), opens its config screen and runs
 * its game tests.
 */
public final class NeoForgeStart {

    private NeoForgeStart() {
    }

    public static void main(String[] args) throws IOException {
        ModContainer container = boot();
        // The game dir is run when no argument is given; until this load the config keeps its
        // defaults.
        loadServerConfig(container, Path.of(args.length > 0 ? args[0] : "run"));
        Screen screen = openConfigScreen(container);
        System.out.println("Config screen: " + screen.getTitle().getKey());
        showTab();
        System.exit(GameTestRunner.runTests(RSInfinityBooster.MODID) == 0 ? 0 : 1);
    }

    static ModContainer boot() {
        IEventBus modEventBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer();
        new RSInfinityBooster(modEventBus, container);
        new RSInfinityBoosterClient(container);
        // Registered before the TEST_FUNCTION event is posted, so CardGameTests receives that
        // event.
        modEventBus.register(CardGameTests.class);
        // Items before the creative tab, whose icon and entries are the cards, and both before the
        // test functions.
        modEventBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        modEventBus.post(new RegisterEvent(BuiltInRegistries.CREATIVE_MODE_TAB));
        modEventBus.post(new RegisterEvent(BuiltInRegistries.TEST_FUNCTION));
        FMLCommonSetupEvent setup = modEventBus.post(new FMLCommonSetupEvent());
        // Work that setup listeners enqueue runs only here, after posting, on this thread.
        setup.runEnqueuedWork();
        return container;
    }

    static void loadServerConfig(ModContainer container, Path gameDir) throws IOException {
        // The world's serverconfig folder, e.g.
        // run/world/serverconfig/rsinfinitybooster-server.toml for the default dir.
        Path file = gameDir.resolve("world/serverconfig/" + RSInfinityBooster.MODID + "-server.toml");
        container.getConfig(ModConfig.Type.SERVER).load(file);
        System.out.println("Server config: " + file.toAbsolutePath());
    }

    static Screen openConfigScreen(ModContainer container) {
        // orElseThrow ends the run when no config screen factory was registered on the container;
        // the screen gets no parent.
        return container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);
    }

    /**
     * The mod's creative tab as a player sees it: each card with its tooltip's keys and arguments.
     */
    static void showTab() {
        // Prints one line per card, its entries shown as key plus arguments, e.g.
        // item.rsinfinitybooster.tooltip.energy_usage[9] when the loaded cost is 9.
        for (ItemStack stack : BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath(RSInfinityBooster.MODID, "tab")).getDisplayItems()) {
            List<String> lines = new ArrayList<>();
            stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT,
                    line -> lines.add(line.getKey() + Arrays.toString(line.getArgs())), TooltipFlag.NORMAL);
            System.out.println(stack.getItem() + " " + lines);
        }
    }
}
