/*
 * Supplies a config screen factory that builds the AutoConfig screen for the mod's config class,
 * opened on top of the given parent screen.
 */
package uk.co.lorsatix.rsinfinitybooster.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfigClient;

public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> AutoConfigClient.getConfigScreen(RSInfinityBoosterConfig.class, parent).get();
    }

}
