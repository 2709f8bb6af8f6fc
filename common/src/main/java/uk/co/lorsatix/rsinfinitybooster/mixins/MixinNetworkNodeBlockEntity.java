/*
 * Hooks block-entity removal that is not caused by a chunk unload, and releases any chunk held by
 * the entity's node when that node implements IChunkForceable.
 */
package uk.co.lorsatix.rsinfinitybooster.mixins;

import com.refinedmods.refinedstorage.blockentity.NetworkNodeBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import uk.co.lorsatix.rsinfinitybooster.init.IChunkForceable;

@Mixin(value = NetworkNodeBlockEntity.class, remap = false)
public abstract class MixinNetworkNodeBlockEntity {

    @Inject(method = "onRemovedNotDueToChunkUnload", at = @At("HEAD"))
    private void rsib$onRemoved(CallbackInfo ci) {
        // The mixin is not a subclass of the block entity, so this is cast through Object to reach
        // getNode.
        Object node = ((NetworkNodeBlockEntity<?>) (Object) this).getNode();
        if (node instanceof IChunkForceable forceable) {
            forceable.rsib$releaseChunk();
        }
    }
}
