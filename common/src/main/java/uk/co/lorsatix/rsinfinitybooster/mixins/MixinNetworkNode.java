/*
 * Runs at the start of every network node update and, for nodes that implement IChunkForceable,
 * refreshes their chunk-forcing state; other nodes are unaffected.
 */
package uk.co.lorsatix.rsinfinitybooster.mixins;

import com.refinedmods.refinedstorage.apiimpl.network.node.NetworkNode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import uk.co.lorsatix.rsinfinitybooster.init.IChunkForceable;

@Mixin(value = NetworkNode.class, remap = false)
public abstract class MixinNetworkNode {

    /**
     * Injected at HEAD, so the refresh happens before the original update body and also when that
     * body returns early.
     */
    @Inject(method = "update", at = @At("HEAD"))
    private void rsib$onUpdate(CallbackInfo ci) {
        // Chunk-forcing nodes refresh their forced chunk on every update.
        if ((Object) this instanceof IChunkForceable forceable) {
            forceable.rsib$updateChunkForced();
        }
    }
}
