/*
 * Adds card-driven behaviour to wireless transmitters. The upgrade slots are copied into a list,
 * and Cards inspects that list to raise the range, add energy cost and report a dimension card. A
 * per-transmitter ChunkForcer keeps or releases the transmitter's chunk. The other two mixins call
 * rsib$updateChunkForced on each node update and rsib$releaseChunk on removal, so this class holds
 * the forcing state between those calls.
 */
package uk.co.lorsatix.rsinfinitybooster.mixins;

import java.util.ArrayList;
import java.util.List;

import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;
import com.refinedmods.refinedstorage.apiimpl.network.node.WirelessTransmitterNetworkNode;
import com.refinedmods.refinedstorage.inventory.item.UpgradeItemHandler;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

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

@Mixin(value = WirelessTransmitterNetworkNode.class, remap = false)
public abstract class MixinWirelessTransmitterNetworkNode implements ICardHolder, IChunkForceable {

    @Shadow
    @Final
    private UpgradeItemHandler upgrades;

    /**
     * Each transmitter owns one forcer, shared by the update and release calls below.
     */
    @Unique
    private final ChunkForcer rsib$chunkForcer = new ChunkForcer();

    @Inject(method = "getRange", at = @At("RETURN"), cancellable = true)
    private void rsib$getRange(CallbackInfoReturnable<Integer> cir) {
        if (Cards.hasCard(rsib$upgradeStacks())) {
            // Any card found replaces the computed range with Integer.MAX_VALUE; without one the
            // original value is kept.
            cir.setReturnValue(Integer.MAX_VALUE);
        }
    }

    @Inject(method = "getEnergyUsage", at = @At("RETURN"), cancellable = true)
    private void rsib$getEnergyUsage(CallbackInfoReturnable<Integer> cir) {
        // Energy is additive: a base cost of 8 with Cards.energyUsage of 2 returns 10.
        cir.setReturnValue(cir.getReturnValue() + Cards.energyUsage(rsib$upgradeStacks()));
    }

    @Override
    public boolean rsib$hasDimensionCard() {
        return Cards.hasDimensionCard(rsib$upgradeStacks());
    }

    @Override
    public void rsib$updateChunkForced() {
        NetworkNode node = (NetworkNode) (Object) this;
        rsib$chunkForcer.update(rsib$level(node), node.getPos(), Cards.shouldForceChunk(rsib$upgradeStacks()));
    }

    @Override
    public void rsib$releaseChunk() {
        NetworkNode node = (NetworkNode) (Object) this;
        rsib$chunkForcer.release(rsib$level(node), node.getPos());
    }

    @Unique
    private static Level rsib$level(NetworkNode node) {
        return node.getLevel();
    }

    @Unique
    private List<ItemStack> rsib$upgradeStacks() {
        // Cards reads a list, so the handler's slots are copied into one in slot order.
        List<ItemStack> stacks = new ArrayList<>();
        // Every slot is copied, empty ones included, so list positions match slot indices.
        for (int slot = 0; slot < upgrades.getSlots(); slot++) {
            stacks.add(upgrades.getStackInSlot(slot));
        }
        return stacks;
    }
}
