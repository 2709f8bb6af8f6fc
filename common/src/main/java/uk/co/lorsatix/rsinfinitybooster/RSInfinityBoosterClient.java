/*
 * Registers NeoForge's stock configuration screen as this mod's config screen factory on the
 * client only, so the settings in the mod's config spec can be edited in game.
 */
package uk.co.lorsatix.rsinfinitybooster;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "rsinfinitybooster", dist = Dist.CLIENT)
public class RSInfinityBoosterClient {
    public RSInfinityBoosterClient(ModContainer modContainer) {
        modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
