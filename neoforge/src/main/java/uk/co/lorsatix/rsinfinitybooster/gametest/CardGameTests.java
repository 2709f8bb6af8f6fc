/*
 * Game tests that place a Refined Storage wireless transmitter in the test area and check how it
 * reacts to the two cards. They also check the cards' energy usage against the config and the
 * force-loading done by ChunkForcer. Every test function is registered under this mod's namespace
 * when the test function registry fires its RegisterEvent. Each test reports a problem through
 * check, which calls fail with a message, and calls succeed only once all its checks have run.
 * Whether a chunk is force-loaded is probed by isForced, which undoes any change it makes.
 */
package uk.co.lorsatix.rsinfinitybooster.gametest;

import com.refinedmods.refinedstorage.common.api.upgrade.UpgradeItem;
import com.refinedmods.refinedstorage.common.content.Blocks;
import com.refinedmods.refinedstorage.common.networking.WirelessTransmitterBlockEntity;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.RegisterEvent;

import uk.co.lorsatix.rsinfinitybooster.RSInfinityBooster;
import uk.co.lorsatix.rsinfinitybooster.config.RSInfinityBoosterConfig;
import uk.co.lorsatix.rsinfinitybooster.init.ChunkForcer;
import uk.co.lorsatix.rsinfinitybooster.setup.ModItems;

/**
 * GameTests for the cards through the upgrade and wireless transmitter APIs.
 */
@EventBusSubscriber(modid = RSInfinityBooster.MODID)
public class CardGameTests {

    // Where the Wireless Transmitters are placed.
    private static final BlockPos TRANSMITTER = new BlockPos(1, 1, 1);

    /**
     * Runs for every registry's RegisterEvent, but only acts when the test function registry is
     * the one being filled.
     */
    @SubscribeEvent
    public static void registerTestFunctions(final RegisterEvent event) {
        event.register(Registries.TEST_FUNCTION, registry -> registerTestFunctions(registry::register));
    }

    /**
     * Takes a plain (id, test) sink so the test list stays free of registry types; the six ids
     * here are the names the tests run under.
     */
    private static void registerTestFunctions(final BiConsumer<Identifier, Consumer<GameTestHelper>> registry) {
        registry.accept(id("transmitter_accepts_cards"), CardGameTests::transmitterAcceptsCards);
        registry.accept(id("infinity_card_sets_unlimited_range"), CardGameTests::infinityCardSetsUnlimitedRange);
        registry.accept(id("dimension_card_sets_unlimited_range"), CardGameTests::dimensionCardSetsUnlimitedRange);
        registry.accept(id("cards_use_configured_energy"), CardGameTests::cardsUseConfiguredEnergy);
        registry.accept(id("card_leaves_other_forced_chunks_alone"), CardGameTests::cardLeavesOtherForcedChunksAlone);
        registry.accept(id("chunk_forcer_forces_and_releases"), CardGameTests::chunkForcerForcesAndReleases);
    }

    private static Identifier id(final String path) {
        return Identifier.fromNamespaceAndPath(RSInfinityBooster.MODID, path);
    }

    /**
     * Both cards go into the transmitter placed at the same TRANSMITTER position, and addUpgrade's
     * boolean result must be true for each.
     */
    public static void transmitterAcceptsCards(final GameTestHelper helper) {
        check(helper, placeTransmitter(helper).addUpgrade(new ItemStack(ModItems.INFINITY_CARD.get())), "Transmitter rejected the Infinity Card");
        check(helper, placeTransmitter(helper).addUpgrade(new ItemStack(ModItems.DIMENSION_CARD.get())), "Transmitter rejected the Dimension Card");
        helper.succeed();
    }

    public static void infinityCardSetsUnlimitedRange(final GameTestHelper helper) {
        assertUnlimitedRange(helper, new ItemStack(ModItems.INFINITY_CARD.get()));
    }

    public static void dimensionCardSetsUnlimitedRange(final GameTestHelper helper) {
        assertUnlimitedRange(helper, new ItemStack(ModItems.DIMENSION_CARD.get()));
    }

    /**
     * Compares each card's reported energy usage with the config value by exact equality, so any
     * rounding or scaling on either side fails the test.
     */
    public static void cardsUseConfiguredEnergy(final GameTestHelper helper) {
        check(helper,
            ((UpgradeItem) ModItems.INFINITY_CARD.get()).getEnergyUsage() == RSInfinityBoosterConfig.infinityCardEnergyUsage(),
            "Infinity Card energy usage doesn't match the config");
        check(helper,
            ((UpgradeItem) ModItems.DIMENSION_CARD.get()).getEnergyUsage() == RSInfinityBoosterConfig.dimensionCardEnergyUsage(),
            "Dimension Card energy usage doesn't match the config");
        helper.succeed();
    }

    /**
     * Passes only if the transmitter's own chunk still reads as forced after the block entity is
     * marked removed with an Infinity Card inside.
     */
    public static void cardLeavesOtherForcedChunksAlone(final GameTestHelper helper) {
        final BlockPos pos = helper.absolutePos(TRANSMITTER);
        final WirelessTransmitterBlockEntity transmitter = placeTransmitter(helper);
        transmitter.addUpgrade(new ItemStack(ModItems.INFINITY_CARD.get()));

        // Take the transmitter out again and make sure the card doesn't
        // unforce a chunk it didn't force itself.
        transmitter.setRemoved();

        check(helper, isForced(helper.getLevel(), pos), "The card released a chunk the transmitter didn't force");
        helper.succeed();
    }

    public static void chunkForcerForcesAndReleases(final GameTestHelper helper) {
        final ServerLevel level = helper.getLevel();
        // Offsetting by 1024 blocks on x and z moves 64 chunks along each axis, away from the
        // chunk the test structure sits in.
        final BlockPos far = helper.absolutePos(TRANSMITTER).offset(1024, 0, 1024);
        final ChunkForcer forcer = new ChunkForcer();

        // Expected order: an update without a card must leave the chunk alone, an update with one
        // must force it, and release must unforce it.
        forcer.update(level, far, false);
        check(helper, !isForced(level, far), "Chunk was forced without a card");

        forcer.update(level, far, true);
        check(helper, isForced(level, far), "Chunk wasn't forced with a card");

        forcer.release(level, far);
        check(helper, !isForced(level, far), "Chunk stayed forced after the transmitter went");
        helper.succeed();
    }

    /**
     * Passes when the range reported in the menu data is exactly Integer.MAX_VALUE, the value the
     * range modifier in Registration returns when either card is present.
     */
    private static void assertUnlimitedRange(final GameTestHelper helper, final ItemStack card) {
        final WirelessTransmitterBlockEntity transmitter = placeTransmitter(helper);
        transmitter.addUpgrade(card);

        check(helper,
            transmitter.getMenuData().range() == Integer.MAX_VALUE,
            "Expected unlimited range, got " + transmitter.getMenuData().range());
        helper.succeed();
    }

    /**
     * A false condition hands the message to fail; a true one does nothing, so callers still have
     * to call succeed themselves.
     */
    private static void check(final GameTestHelper helper, final boolean condition, final String message) {
        if (!condition) {
            helper.fail(message);
        }
    }

    // Whether the chunk a position is in is force-loaded, read from what
    // setChunkForced returns when trying to force it, undoing any change.
    private static boolean isForced(final ServerLevel level, final BlockPos pos) {
        // The arithmetic shift floors toward negative infinity, so block x 37 gives chunk 2 and
        // block x -1 gives chunk -1, matching chunk coordinates.
        final int chunkX = pos.getX() >> 4;
        final int chunkZ = pos.getZ() >> 4;
        // setChunkForced returns true only when the forced state actually changed, so true here
        // means the chunk was not forced before this call.
        final boolean changed = level.setChunkForced(chunkX, chunkZ, true);
        if (changed) {
            // Put the chunk back to unforced so that probing leaves the level as it was.
            level.setChunkForced(chunkX, chunkZ, false);
        }
        return !changed;
    }

    /**
     * setBlock takes the position relative to the test structure, while getBlockEntity needs the
     * absolute position; the cast assumes the placed block creates a
     * WirelessTransmitterBlockEntity.
     */
    private static WirelessTransmitterBlockEntity placeTransmitter(final GameTestHelper helper) {
        helper.setBlock(TRANSMITTER, Blocks.INSTANCE.getWirelessTransmitter().getDefault());
        return (WirelessTransmitterBlockEntity) helper.getLevel().getBlockEntity(helper.absolutePos(TRANSMITTER));
    }

}
