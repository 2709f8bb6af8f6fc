// Stand-in for Cloth Config's AutoConfigClient: the config screen, titled after the config; nothing is drawn here.
package me.shedaniel.autoconfig;

import java.util.function.Supplier;

import me.shedaniel.autoconfig.annotation.Config;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class AutoConfigClient {

    private AutoConfigClient() {
    }

    public static <T extends ConfigData> Supplier<Screen> getConfigScreen(Class<T> configClass, Screen parent) {
        AutoConfig.getConfigHolder(configClass);
        String name = configClass.getAnnotation(Config.class).name();
        return () -> new Screen(Component.translatable("text.autoconfig." + name + ".title")) {
        };
    }
}
