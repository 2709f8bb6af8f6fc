package uk.co.lorsatix.rsinfinitybooster.mixins;

import com.refinedmods.refinedstorage.common.networking.WirelessTransmitterBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import uk.co.lorsatix.rsinfinitybooster.init.Cards;
import uk.co.lorsatix.rsinfinitybooster.init.ChunkForcer;
import uk.co.lorsatix.rsinfinitybooster.init.IChunkForceable;

/**
 * Keeps a transmitter's chunk forced while it holds a card. remap = false: the target is a
 * Refined Storage class.
 */
@Mixin(value = WirelessTransmitterBlockEntity.class, remap = false)
public abstract class MixinWirelessTransmitterBlockEntity implements IChunkForceable {

    /**
     * One forcer per block entity, so removal releases only what this transmitter forced.
     */
    @Unique
    private final ChunkForcer rsib$chunkForcer = new ChunkForcer();

    /**
     * Every tick rather than on upgrade changes, so the chunk follows the cards and the setting.
     */
    @Inject(method = "doWork", at = @At("HEAD"))
    private void rsib$onDoWork(CallbackInfo ci) {
        rsib$updateChunkForced();
    }

    /**
     * Runs at HEAD, before the block entity's own removal logic, while its level and position are
     * still set.
     */
    @Inject(method = "setRemoved", at = @At("HEAD"))
    private void rsib$onRemoved(CallbackInfo ci) {
        rsib$releaseChunk();
    }

    @Override
    public void rsib$updateChunkForced() {
        WirelessTransmitterBlockEntity transmitter = (WirelessTransmitterBlockEntity) (Object) this;
        // Re-evaluated on each call, so removing the card or turning chunk loading off lets the
        // forcer release the chunk.
        rsib$chunkForcer.update(transmitter.getLevel(), transmitter.getBlockPos(), Cards.shouldForceChunk(transmitter.getUpgrades()));
    }

    @Override
    public void rsib$releaseChunk() {
        WirelessTransmitterBlockEntity transmitter = (WirelessTransmitterBlockEntity) (Object) this;
        // Same level and position as the update, so the matching chunk is released.
        rsib$chunkForcer.release(transmitter.getLevel(), transmitter.getBlockPos());
    }
}
