/*
 * Mixin into the advanced wireless transmitter node that lets upgrade cards change its range,
 * energy cost and chunk loading. The getRange and getEnergyUsage hooks run after the node computes
 * its value and replace the returned result. Card checks go through Cards and reread the upgrade
 * slots on each call rather than caching them. Chunk loading is delegated to a per-node
 * ChunkForcer that is shared by the update and release calls.
 */
package uk.co.lorsatix.rsinfinitybooster.mixins;

import java.util.ArrayList;
import java.util.List;

import com.refinedmods.refinedstorage.inventory.item.UpgradeItemHandler;

import net.gigabit101.rebornstorage.nodes.AdvancedWirelessTransmitterNode;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import uk.co.lorsatix.rsinfinitybooster.init.Cards;
import uk.co.lorsatix.rsinfinitybooster.init.ChunkForcer;
import uk.co.lorsatix.rsinfinitybooster.init.ICardHolder;
import uk.co.lorsatix.rsinfinitybooster.init.IChunkForceable;

/**
 * With remap off, target member names such as getRange are matched exactly as written.
 */
@Mixin(value = AdvancedWirelessTransmitterNode.class, remap = false)
public abstract class MixinAdvancedWirelessTransmitterNode implements ICardHolder, IChunkForceable {

    /**
     * Gives access to the node's own upgrade slots, so the field name and type must match the
     * target.
     */
    @Shadow
    @Final
    private UpgradeItemHandler upgrades;

    /**
     * Each node gets its own forcer, so forced-chunk state carries over from an update to a later
     * release.
     */
    @Unique
    private final ChunkForcer rsib$chunkForcer = new ChunkForcer();

    // With a booster card installed the transmitter reaches everywhere
    @Inject(method = "getRange", at = @At("RETURN"), cancellable = true)
    private void rsib$getRange(CallbackInfoReturnable<Integer> cir) {
        if (Cards.hasCard(rsib$upgradeStacks())) {
            // Replaces whatever range the node computed, not just raising it.
            cir.setReturnValue(Integer.MAX_VALUE);
        }
    }

    // Adds the installed cards' energy cost on top of the node's own usage
    @Inject(method = "getEnergyUsage", at = @At("RETURN"), cancellable = true)
    private void rsib$getEnergyUsage(CallbackInfoReturnable<Integer> cir) {
        // For example, a node usage of 100 plus 50 from cards returns 150.
        cir.setReturnValue(cir.getReturnValue() + Cards.energyUsage(rsib$upgradeStacks()));
    }

    @Override
    public boolean rsib$hasDimensionCard() {
        return Cards.hasDimensionCard(rsib$upgradeStacks());
    }

    @Override
    public void rsib$updateChunkForced() {
        // At runtime this mixin is merged into the target node class
        AdvancedWirelessTransmitterNode node = (AdvancedWirelessTransmitterNode)(Object)this;
        rsib$chunkForcer.update(node.getLevel(), node.getPos(), Cards.shouldForceChunk(rsib$upgradeStacks()));
    }

    @Override
    public void rsib$releaseChunk() {
        AdvancedWirelessTransmitterNode node = (AdvancedWirelessTransmitterNode)(Object)this;
        // Release ignores the cards, so it still runs after a card is removed.
        rsib$chunkForcer.release(node.getLevel(), node.getPos());
    }

    @Unique
    private List<ItemStack> rsib$upgradeStacks() {
        // Cards reads a list, so the handler's slots are copied into one in slot order.
        List<ItemStack> stacks = new ArrayList<>();
        // With no slots this returns an empty list.
        for (int slot = 0; slot < upgrades.getSlots(); slot++) {
            stacks.add(upgrades.getStackInSlot(slot));
        }
        return stacks;
    }
}
