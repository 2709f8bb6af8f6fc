/*
 * Entry point built by the mod loader: it hands the mod event bus to Registration for items, the
 * creative tab and upgrade setup, then registers the server config spec.
 */
package uk.co.lorsatix.rsinfinitybooster;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import uk.co.lorsatix.rsinfinitybooster.config.RSInfinityBoosterConfig;
import uk.co.lorsatix.rsinfinitybooster.setup.Registration;

@Mod(RSInfinityBooster.MODID)
public class RSInfinityBooster {

    /**
     * Namespace shared by the deferred registers in Registration and the game test ids.
     */
    public static final String MODID = "rsinfinitybooster";

    public RSInfinityBooster(IEventBus modEventBus, ModContainer modContainer) {
        Registration.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.SERVER, RSInfinityBoosterConfig.CONFIG_SPEC);
    }

}
