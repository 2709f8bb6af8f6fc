/*
 * Game tests that place a Wireless Transmitter, insert the mod's cards and check several things:
 * that the transmitter accepts the cards, that its range becomes Integer.MAX_VALUE, and that each
 * item's energy use matches the config. Other tests check how chunk tickets are forced and
 * released. register() adds each test straight to the test function registry under the mod
 * namespace. check() fails the running test on a false condition. isForced() probes the force-load
 * state by trying to add a ticket and undoing it if the add succeeded.
 */
package uk.co.lorsatix.rsinfinitybooster.gametest;

import com.refinedmods.refinedstorage.common.api.upgrade.UpgradeItem;
import com.refinedmods.refinedstorage.common.content.Blocks;
import com.refinedmods.refinedstorage.common.networking.WirelessTransmitterBlockEntity;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

import uk.co.lorsatix.rsinfinitybooster.RSInfinityBooster;
import uk.co.lorsatix.rsinfinitybooster.config.RSInfinityBoosterConfig;
import uk.co.lorsatix.rsinfinitybooster.init.ChunkForcer;
import uk.co.lorsatix.rsinfinitybooster.setup.ModItems;

/**
 * In-world game tests, registered directly in the test function registry.
 */
public class CardGameTests {

    /**
     * Relative position inside the test structure; helpers convert it with absolutePos before
     * touching the level.
     */
    private static final BlockPos TRANSMITTER = new BlockPos(1, 1, 1);

    public static void register() {
        // Each test is stored in BuiltInRegistries.TEST_FUNCTION with an id from id(), for example
        // rsinfinitybooster:transmitter_accepts_cards.
        registerTestFunctions(
                (id, test) -> Registry.register(BuiltInRegistries.TEST_FUNCTION, id, test));
    }

    private static void registerTestFunctions(
            BiConsumer<Identifier, Consumer<GameTestHelper>> registry) {
        registry.accept(id("transmitter_accepts_cards"), CardGameTests::transmitterAcceptsCards);
        registry.accept(id("infinity_card_sets_unlimited_range"), CardGameTests::infinityCardSetsUnlimitedRange);
        registry.accept(id("dimension_card_sets_unlimited_range"), CardGameTests::dimensionCardSetsUnlimitedRange);
        registry.accept(id("cards_use_configured_energy"), CardGameTests::cardsUseConfiguredEnergy);
        registry.accept(id("card_leaves_other_forced_chunks_alone"), CardGameTests::cardLeavesOtherForcedChunksAlone);
        registry.accept(id("chunk_forcer_forces_and_releases"), CardGameTests::chunkForcerForcesAndReleases);
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(RSInfinityBooster.MODID, path);
    }

    public static void transmitterAcceptsCards(GameTestHelper helper) {
        // addUpgrade returns whether the transmitter took the stack, so a false result fails the
        // test with the given message.
        check(helper, placeTransmitter(helper).addUpgrade(new ItemStack(ModItems.INFINITY_CARD.get())),
                "Transmitter rejected the Infinity Card");
        check(helper, placeTransmitter(helper).addUpgrade(new ItemStack(ModItems.DIMENSION_CARD.get())),
                "Transmitter rejected the Dimension Card");
        helper.succeed();
    }

    public static void infinityCardSetsUnlimitedRange(GameTestHelper helper) {
        assertUnlimitedRange(helper, new ItemStack(ModItems.INFINITY_CARD.get()));
    }

    public static void dimensionCardSetsUnlimitedRange(GameTestHelper helper) {
        assertUnlimitedRange(helper, new ItemStack(ModItems.DIMENSION_CARD.get()));
    }

    public static void cardsUseConfiguredEnergy(GameTestHelper helper) {
        // The cast to UpgradeItem reaches getEnergyUsage. The test compares against the live
        // config value, so it holds for any configured number, not just the defaults of 50 and
        // 100.
        check(helper, ((UpgradeItem) ModItems.INFINITY_CARD.get()).getEnergyUsage() == RSInfinityBoosterConfig.infinityCardEnergyUsage(),
                "Infinity Card energy usage doesn't match the config");
        check(helper, ((UpgradeItem) ModItems.DIMENSION_CARD.get()).getEnergyUsage() == RSInfinityBoosterConfig.dimensionCardEnergyUsage(),
                "Dimension Card energy usage doesn't match the config");
        helper.succeed();
    }

    public static void cardLeavesOtherForcedChunksAlone(GameTestHelper helper) {
        // The absolute position is captured once, so the same block is probed after the block
        // entity has been removed.
        BlockPos pos = helper.absolutePos(TRANSMITTER);
        WirelessTransmitterBlockEntity transmitter = placeTransmitter(helper);
        transmitter.addUpgrade(new ItemStack(ModItems.INFINITY_CARD.get()));
        // The check passes only if the chunk at pos is still force-loaded after setRemoved, so
        // removing the transmitter must not drop a ticket there.
        transmitter.setRemoved();
        check(helper, isForced(helper.getLevel(), pos),
                "The card released a chunk the transmitter didn't force");
        helper.succeed();
    }

    public static void chunkForcerForcesAndReleases(GameTestHelper helper) {
        ServerLevel level = helper.getLevel();
        // An offset of 1024 blocks is 1024 >> 4 = 64 chunks on each of X and Z, so the probed
        // chunk differs from the transmitter's chunk.
        BlockPos far = helper.absolutePos(TRANSMITTER).offset(1024, 0, 1024);

        // The steps run in order on one fresh forcer, so the final release acts on the ticket that
        // update(level, far, true) added.
        ChunkForcer forcer = new ChunkForcer();
        forcer.update(level, far, false);
        check(helper, !isForced(level, far), "Chunk was forced without a card");

        forcer.update(level, far, true);
        check(helper, isForced(level, far), "Chunk wasn't forced with a card");

        forcer.release(level, far);
        check(helper, !isForced(level, far), "Chunk stayed forced after the transmitter went");
        helper.succeed();
    }

    private static void assertUnlimitedRange(GameTestHelper helper, ItemStack card) {
        WirelessTransmitterBlockEntity transmitter = placeTransmitter(helper);
        transmitter.addUpgrade(card);
        // Integer.MAX_VALUE is exactly what the range modifier registered in Registration returns
        // when either card is installed.
        check(helper, transmitter.getMenuData().range() == Integer.MAX_VALUE,
                "Expected unlimited range, got " + transmitter.getMenuData().range());
        helper.succeed();
    }

    private static void check(GameTestHelper helper, boolean condition, String message) {
        if (!condition) {
            // helper.fail throws, so later checks in the same test don't run after the first
            // failure.
            helper.fail(message);
        }
    }

    /**
     * setChunkForced returns whether the ticket was newly added, so re-adding
     * a chunk that was already force-loaded returns false.
     */
    private static boolean isForced(ServerLevel level, BlockPos pos) {
        // The right shift by 4 turns a block coordinate into a chunk coordinate, rounding toward
        // negative infinity: x = 17 gives 1, and x = -1 gives -1.
        int chunkX = pos.getX() >> 4;
        int chunkZ = pos.getZ() >> 4;
        boolean changed = level.setChunkForced(chunkX, chunkZ, true);
        // The ticket is undone only when this probe added it, so a chunk that was already forced
        // is left as it was.
        if (changed) {
            level.setChunkForced(chunkX, chunkZ, false);
        }
        // True means the add changed nothing, which is read as the chunk having been forced before
        // the probe.
        return !changed;
    }

    private static WirelessTransmitterBlockEntity placeTransmitter(GameTestHelper helper) {
        helper.setBlock(TRANSMITTER, Blocks.INSTANCE.getWirelessTransmitter().getDefault());
        // The cast assumes the block placed at that spot has a WirelessTransmitterBlockEntity;
        // getBlockEntity needs the absolute position.
        return (WirelessTransmitterBlockEntity) helper.getLevel().getBlockEntity(helper.absolutePos(TRANSMITTER));
    }
}
