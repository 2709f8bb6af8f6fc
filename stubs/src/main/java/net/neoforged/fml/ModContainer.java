// Stand-in for NeoForge's ModContainer: a mod's configs and extension points, read back by the host.
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {

    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        // Only the spec is kept for each type, and a second one replaces it; NeoForge also builds
        // a config file for it.
        configs.put(type, spec);
    }

    public ModConfigSpec getConfig(ModConfig.Type type) {
        return configs.get(type);
    }

    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        extensionPoints.put(point, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensionPoints.get(point)));
    }
}
