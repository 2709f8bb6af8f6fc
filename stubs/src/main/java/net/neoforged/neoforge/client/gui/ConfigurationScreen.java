// Stand-in for NeoForge's generic ConfigurationScreen: a screen over a mod's configs; nothing is drawn here.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {

    private final ModContainer mod;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.translatable("neoforge.configuration.title"));
        // The parent screen is dropped here; NeoForge keeps it to return to on close.
        this.mod = mod;
    }

    public ModContainer getMod() {
        return mod;
    }
}
