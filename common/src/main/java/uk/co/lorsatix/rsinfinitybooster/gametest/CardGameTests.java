/*
 * Game tests that place a Refined Storage wireless transmitter in an empty template and check how
 * the two cards change it: that it accepts them, reports unlimited range, charges the configured
 * energy, and forces or releases chunks correctly. Each annotated instance method only delegates
 * to a public static method of the same name, so the same checks can also be called directly. The
 * static helpers share one block offset, and check calls helper.fail on the first false condition.
 */
package uk.co.lorsatix.rsinfinitybooster.gametest;

import com.refinedmods.refinedstorage.common.api.upgrade.UpgradeItem;
import com.refinedmods.refinedstorage.common.content.Blocks;
import com.refinedmods.refinedstorage.common.networking.WirelessTransmitterBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.gametest.GameTestHolder;

import uk.co.lorsatix.rsinfinitybooster.config.RSInfinityBoosterConfig;
import uk.co.lorsatix.rsinfinitybooster.init.ChunkForcer;
import uk.co.lorsatix.rsinfinitybooster.setup.ModItems;

@GameTestHolder("rsinfinitybooster")
public class CardGameTests {

    /**
     * Relative to the test structure; absolutePos turns it into world coordinates.
     */
    private static final BlockPos TRANSMITTER = new BlockPos(1, 1, 1);

    private static final String TEMPLATE = "empty";

    @GameTest(template = TEMPLATE)
    public void transmitterAcceptsCardsTest(GameTestHelper helper) {
        transmitterAcceptsCards(helper);
    }

    @GameTest(template = TEMPLATE)
    public void infinityCardSetsUnlimitedRangeTest(GameTestHelper helper) {
        infinityCardSetsUnlimitedRange(helper);
    }

    @GameTest(template = TEMPLATE)
    public void dimensionCardSetsUnlimitedRangeTest(GameTestHelper helper) {
        dimensionCardSetsUnlimitedRange(helper);
    }

    @GameTest(template = TEMPLATE)
    public void cardsUseConfiguredEnergyTest(GameTestHelper helper) {
        cardsUseConfiguredEnergy(helper);
    }

    @GameTest(template = TEMPLATE)
    public void cardLeavesOtherForcedChunksAloneTest(GameTestHelper helper) {
        cardLeavesOtherForcedChunksAlone(helper);
    }

    @GameTest(template = TEMPLATE)
    public void chunkForcerForcesAndReleasesTest(GameTestHelper helper) {
        chunkForcerForcesAndReleases(helper);
    }

    public static void transmitterAcceptsCards(GameTestHelper helper) {
        // Each check calls placeTransmitter again, so each card goes into a freshly set block
        // entity rather than one already holding the other card.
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
        // The cast assumes both registered items are UpgradeItems; the result is compared against
        // the config getter, which returns the default constant when the config isn't loaded.
        check(helper, ((UpgradeItem) ModItems.INFINITY_CARD.get()).getEnergyUsage() == RSInfinityBoosterConfig.infinityCardEnergyUsage(),
                "Infinity Card energy usage doesn't match the config");
        check(helper, ((UpgradeItem) ModItems.DIMENSION_CARD.get()).getEnergyUsage() == RSInfinityBoosterConfig.dimensionCardEnergyUsage(),
                "Dimension Card energy usage doesn't match the config");
        helper.succeed();
    }

    public static void cardLeavesOtherForcedChunksAlone(GameTestHelper helper) {
        // The test framework forces the test area's chunk, not the transmitter; removing the
        // transmitter must leave that chunk forced.
        var pos = helper.absolutePos(TRANSMITTER);
        var transmitter = placeTransmitter(helper);
        transmitter.addUpgrade(new ItemStack(ModItems.INFINITY_CARD.get()));
        transmitter.setRemoved();

        check(helper, isForced(helper.getLevel(), pos), "The card released a chunk the transmitter didn't force");
        helper.succeed();
    }

    public static void chunkForcerForcesAndReleases(GameTestHelper helper) {
        var level = helper.getLevel();
        // The 1024-block offset on both axes moves 64 chunks away, so the chunk starts outside the
        // area the test framework forces and its forced state reflects only the forcer.
        var pos = helper.absolutePos(TRANSMITTER).offset(1024, 0, 1024);
        var forcer = new ChunkForcer();

        // A first update with wanted false must not force the chunk; the later true call then
        // takes the normal path because checked is already set.
        forcer.update(level, pos, false);
        check(helper, !isForced(level, pos), "Chunk was forced without a card");

        forcer.update(level, pos, true);
        check(helper, isForced(level, pos), "Chunk wasn't forced with a card");

        forcer.release(level, pos);
        check(helper, !isForced(level, pos), "Chunk stayed forced after the transmitter went");
        helper.succeed();
    }

    private static void assertUnlimitedRange(GameTestHelper helper, ItemStack card) {
        var transmitter = placeTransmitter(helper);
        transmitter.addUpgrade(card);

        // Integer.MAX_VALUE is the value these tests take as unlimited range.
        check(helper, transmitter.getMenuData().range() == Integer.MAX_VALUE,
                "Expected unlimited range, got " + transmitter.getMenuData().range());
        helper.succeed();
    }

    private static void check(GameTestHelper helper, boolean condition, String message) {
        if (!condition) {
            helper.fail(message);
        }
    }

    private static boolean isForced(ServerLevel level, BlockPos pos) {
        // Shifting right by 4 divides by 16 rounding toward negative infinity, so block x 1025
        // gives chunk 64 and block x -1 gives chunk -1.
        int chunkX = pos.getX() >> 4;
        int chunkZ = pos.getZ() >> 4;
        // Forcing reports whether the forced state changed; a change means the chunk was not
        // forced before, so the probe undoes it and returns false, leaving the world as it found
        // it.
        boolean changed = level.setChunkForced(chunkX, chunkZ, true);
        if (changed) {
            level.setChunkForced(chunkX, chunkZ, false);
        }
        return !changed;
    }

    private static WirelessTransmitterBlockEntity placeTransmitter(GameTestHelper helper) {
        helper.setBlock(TRANSMITTER, Blocks.INSTANCE.getWirelessTransmitter().getDefault());
        // Reads the block entity back at the absolute position and casts it, assuming setBlock
        // created a wireless transmitter entity there.
        return (WirelessTransmitterBlockEntity) helper.getLevel().getBlockEntity(helper.absolutePos(TRANSMITTER));
    }
}
