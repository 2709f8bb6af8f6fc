/*
 * Boots once, then checks config loading, game tests, the creative tab, tooltips, upgrade limits,
 * access from other levels and chunk forcing. The server config is static state shared by all
 * tests: serverConfigIsReadFromItsFile runs first so it sees the defaults, and each later test
 * that needs given values writes and loads its own file instead of relying on order.
 */
package uk.co.lorsatix.rsinfinitybooster;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.refinedmods.refinedstorage.common.api.support.network.item.NetworkItemPlayerValidator.PlayerCoordinates;
import com.refinedmods.refinedstorage.common.api.upgrade.UpgradeItem;
import com.refinedmods.refinedstorage.common.content.Blocks;
import com.refinedmods.refinedstorage.common.networking.WirelessTransmitterBlockEntity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import uk.co.lorsatix.rsinfinitybooster.config.RSInfinityBoosterConfig;
import uk.co.lorsatix.rsinfinitybooster.setup.ModItems;

/**
 * Boots the NeoForge jar once, as NeoForgeStart does; the server config is loaded by the tests
 * that need it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RSInfinityBoosterTest {

    /**
     * Prefix of the mod's tooltip keys, e.g. TOOLTIP + energy_usage.
     */
    private static final String TOOLTIP = "item.rsinfinitybooster.tooltip.";

    @TempDir
    static Path gameDir;

    /**
     * Set once in boot and used both to load server configs and to open the config screen.
     */
    private static ModContainer container;

    @BeforeAll
    static void boot() {
        container = NeoForgeStart.boot();
    }

    @Test
    @Order(1)
    void serverConfigIsReadFromItsFile() throws IOException {
        // Defaults, before any file is loaded.
        assertEquals(50, RSInfinityBoosterConfig.infinityCardEnergyUsage());
        assertEquals(100, RSInfinityBoosterConfig.dimensionCardEnergyUsage());
        assertTrue(RSInfinityBoosterConfig.chunkLoadingEnabled());

        // The cards pick up the new values with no reboot: 7 and 9 come straight back from
        // getEnergyUsage.
        loadServerConfig(7, 9, false);
        assertEquals(7, ((UpgradeItem) ModItems.INFINITY_CARD.get()).getEnergyUsage());
        assertEquals(9, ((UpgradeItem) ModItems.DIMENSION_CARD.get()).getEnergyUsage());
        assertFalse(RSInfinityBoosterConfig.chunkLoadingEnabled());
    }

    @Test
    void allGameTestsPass() {
        assertEquals(0, GameTestRunner.runTests(RSInfinityBooster.MODID));
    }

    @Test
    void creativeTabListsBothCards() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath(RSInfinityBooster.MODID, "tab"));
        assertEquals("item_group.rsinfinitybooster.tab", tab.getDisplayName().getKey());
        assertSame(ModItems.INFINITY_CARD.get(), tab.getIconItem().getItem());
        assertEquals(List.of(ModItems.INFINITY_CARD.get(), ModItems.DIMENSION_CARD.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void transmitterTakesOneOfEachCardAndKeepsItsRangeWithout() {
        ServerLevel level = new ServerLevel();
        WirelessTransmitterBlockEntity transmitter = placeTransmitter(level, new BlockPos(0, 64, 0));
        // With no card the registered range modifiers leave a finite range.
        assertTrue(transmitter.getMenuData().range() < Integer.MAX_VALUE);

        // The infinity card's max is 1: the second is refused because one is held, though three of
        // four slots are still free, while a dimension card still fits.
        assertTrue(transmitter.addUpgrade(new ItemStack(ModItems.INFINITY_CARD.get())));
        assertFalse(transmitter.addUpgrade(new ItemStack(ModItems.INFINITY_CARD.get())));
        assertTrue(transmitter.addUpgrade(new ItemStack(ModItems.DIMENSION_CARD.get())));
    }

    @Test
    void tooltipGivesHelpEnergyUsageAndChunkLoading() throws IOException {
        // Tooltip entries: help first, then energy with the dimension card's 9 as argument, then
        // the chunk-loading note.
        loadServerConfig(7, 9, true);
        List<Component> lines = tooltip(ModItems.DIMENSION_CARD.get());
        assertEquals(TOOLTIP + "dimension_card.help", lines.get(0).getKey());
        assertEquals(TOOLTIP + "energy_usage", lines.get(1).getKey());
        assertArrayEquals(new Object[] {9}, lines.get(1).getArgs());
        assertEquals(TOOLTIP + "chunk_loading", lines.get(2).getKey());

        // Turning chunk loading off swaps the third entry's key; checked here on the other card.
        loadServerConfig(7, 9, false);
        assertEquals(TOOLTIP + "no_chunk_loading", tooltip(ModItems.INFINITY_CARD.get()).get(2).getKey());
    }

    @Test
    void configScreenFactoryOpensAScreen() {
        // The factory gives NeoForge's ConfigurationScreen bound to this very container.
        assertSame(container, ((ConfigurationScreen) NeoForgeStart.openConfigScreen(container)).getMod());
    }

    @Test
    void dimensionCardServesPlayersInOtherLevels() {
        ServerLevel level = new ServerLevel();
        // A separately built ServerLevel is another level, so only an active transmitter with the
        // dimension card should accept this player; the inactive one is refused despite its card.
        PlayerCoordinates elsewhere = new PlayerCoordinates(new ServerLevel(), new BlockPos(0, 64, 0));

        // Different positions keep the three transmitters apart in one level.
        assertTrue(placeTransmitter(level, new BlockPos(0, 64, 0), ModItems.DIMENSION_CARD.get(), true).getContainer().isValid(elsewhere));
        assertFalse(placeTransmitter(level, new BlockPos(32, 64, 0), ModItems.INFINITY_CARD.get(), true).getContainer().isValid(elsewhere));
        assertFalse(placeTransmitter(level, new BlockPos(64, 64, 0), ModItems.DIMENSION_CARD.get(), false).getContainer().isValid(elsewhere));
    }

    @Test
    void transmitterWithCardKeepsItsChunkLoaded() throws IOException {
        loadServerConfig(7, 9, true);
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(40, 64, -8);
        // Adding the card alone forces nothing; the chunk is expected forced only after the next
        // tick, whose block tick runs doWork.
        placeTransmitter(level, pos, ModItems.INFINITY_CARD.get(), true);
        assertFalse(isForced(level, pos));
        level.tick();
        assertTrue(isForced(level, pos));
        // Replacing the block is expected to release the chunk.
        level.setBlock(pos, new Block());
        assertFalse(isForced(level, pos));

        loadServerConfig(7, 9, false);
        // A fresh level, so nothing forced above carries over; with chunk loading off, a tick must
        // force nothing.
        ServerLevel unforced = new ServerLevel();
        placeTransmitter(unforced, pos, ModItems.DIMENSION_CARD.get(), true);
        unforced.tick();
        assertFalse(isForced(unforced, pos));
    }

    private static void loadServerConfig(int infinityEnergy, int dimensionEnergy, boolean chunkLoading) throws IOException {
        // The temp dir starts empty, so the folders are made first; the path matches the one
        // NeoForgeStart.loadServerConfig reads. For (7, 9, false) the file holds
        // chunkLoadingEnabled = false, then [infinityCard] energyUsage = 7 and [dimensionCard]
        // energyUsage = 9.
        Path file = Files.createDirectories(gameDir.resolve("world/serverconfig")).resolve("rsinfinitybooster-server.toml");
        Files.writeString(file, "chunkLoadingEnabled = " + chunkLoading + "\n"
                + "[infinityCard]\nenergyUsage = " + infinityEnergy + "\n"
                + "[dimensionCard]\nenergyUsage = " + dimensionEnergy + "\n");
        NeoForgeStart.loadServerConfig(container, gameDir);
    }

    private static List<Component> tooltip(Item card) {
        List<Component> lines = new ArrayList<>();
        // lines::add keeps the entries in the order the card emits them.
        card.appendHoverText(new ItemStack(card), Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        return lines;
    }

    private static WirelessTransmitterBlockEntity placeTransmitter(ServerLevel level, BlockPos pos) {
        // Placing the block makes its block entity at pos, which is read back and cast.
        level.setBlock(pos, Blocks.INSTANCE.getWirelessTransmitter().getDefault());
        return (WirelessTransmitterBlockEntity) level.getBlockEntity(pos);
    }

    private static WirelessTransmitterBlockEntity placeTransmitter(ServerLevel level, BlockPos pos, Item card, boolean active) {
        WirelessTransmitterBlockEntity transmitter = placeTransmitter(level, pos);
        // Activity is set before the card is added; a card the registry refuses fails the test
        // right here.
        transmitter.getNode().setActive(active);
        assertTrue(transmitter.addUpgrade(new ItemStack(card)));
        return transmitter;
    }

    /**
     * Tries to force the chunk, and undoes it when that changed anything.
     */
    private static boolean isForced(ServerLevel level, BlockPos pos) {
        // setChunkForced reports whether the forced state changed. Only a chunk not yet forced
        // changes, so that probe is undone and false returned; no change means it was already
        // forced. For (40, 64, -8) the chunk is (2, -1), since -8 >> 4 is -1.
        boolean changed = level.setChunkForced(pos.getX() >> 4, pos.getZ() >> 4, true);
        if (changed) {
            level.setChunkForced(pos.getX() >> 4, pos.getZ() >> 4, false);
        }
        return !changed;
    }
}
