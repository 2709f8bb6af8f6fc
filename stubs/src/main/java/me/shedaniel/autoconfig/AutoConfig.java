// Stand-in for Cloth Config's AutoConfig: loads each registered config class once and hands out its holder.
package me.shedaniel.autoconfig;

import java.util.HashMap;
import java.util.Map;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;

public final class AutoConfig {

    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new HashMap<>();

    private AutoConfig() {
    }

    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, ConfigSerializer.Factory<T> factory) {
        if (HOLDERS.containsKey(configClass)) {
            throw new RuntimeException(configClass + " is already registered");
        }
        // A class without @Config passes a null definition to the factory in this stub, unlike
        // Cloth Config, which throws.
        T config = factory.create(configClass.getAnnotation(Config.class), configClass).deserialize();
        config.validatePostLoad();
        ConfigHolder<T> holder = new ConfigHolder<>(config);
        HOLDERS.put(configClass, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        ConfigHolder<T> holder = (ConfigHolder<T>) HOLDERS.get(configClass);
        if (holder == null) {
            throw new RuntimeException(configClass + " is not registered");
        }
        return holder;
    }
}
