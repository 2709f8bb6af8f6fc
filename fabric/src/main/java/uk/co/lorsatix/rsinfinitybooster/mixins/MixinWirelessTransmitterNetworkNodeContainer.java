/*
 * Injects at the start of isValid in Refined Storage's WirelessTransmitterNetworkNodeContainer and
 * reads the container's block entity and network node through shadowed fields. When the node is
 * active and the transmitter's upgrades hold a Dimension Card, isValid returns true at once.
 * Otherwise the original method runs unchanged, with its normal range and dimension check.
 */
package uk.co.lorsatix.rsinfinitybooster.mixins;

import com.refinedmods.refinedstorage.api.network.impl.node.AbstractNetworkNode;
import com.refinedmods.refinedstorage.common.api.support.network.item.NetworkItemPlayerValidator;
import com.refinedmods.refinedstorage.common.networking.WirelessTransmitterBlockEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import uk.co.lorsatix.rsinfinitybooster.init.Cards;

@Mixin(targets = "com.refinedmods.refinedstorage.common.networking.WirelessTransmitterNetworkNodeContainer", remap = false)
public class MixinWirelessTransmitterNetworkNodeContainer {

    @Shadow @Final private WirelessTransmitterBlockEntity blockEntity;
    @Shadow @Final private AbstractNetworkNode node;

    @Inject(
            method = "isValid",
            at = @At("HEAD"),
            cancellable = true
    )
    private void rsib$isValidInAnyDimension(NetworkItemPlayerValidator.PlayerCoordinates coordinates, CallbackInfoReturnable<Boolean> cir) {
        // an active transmitter with a Dimension Card accepts players from anywhere
        if (node.isActive() && Cards.hasDimensionCard(blockEntity.getUpgrades())) {
            // On a cancellable inject, setReturnValue also cancels the rest of isValid, so the
            // coordinates argument is never examined.
            cir.setReturnValue(true);
        }
    }
}
