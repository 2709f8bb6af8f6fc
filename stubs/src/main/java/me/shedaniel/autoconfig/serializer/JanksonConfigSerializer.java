// Stand-in for Cloth Config's JanksonConfigSerializer: <game dir>/config/<name>.json5, read and written with Jankson.
package me.shedaniel.autoconfig.serializer;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;
import blue.endless.jankson.api.SyntaxError;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment;

public class JanksonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {

    /**
     * Fabric Loader's game dir, set by the host.
     */
    public static final String GAME_DIR_PROPERTY = "fabric.gameDir";

    private final Class<T> configClass;
    private final Path file;
    private final Jankson jankson = Jankson.builder().build();

    public JanksonConfigSerializer(Config definition, Class<T> configClass) {
        this.configClass = configClass;
        // The file sits under a game dir read from a system property, or run when it is unset,
        // whereas Cloth Config takes the platform's config folder.
        this.file = Path.of(System.getProperty(GAME_DIR_PROPERTY, "run"), "config", definition.name() + ".json5");
    }

    @Override
    public void serialize(T config) {
        JsonObject json = (JsonObject) jankson.toJson(config);
        for (Field field : configClass.getFields()) {
            Comment comment = field.getAnnotation(Comment.class);
            if (comment != null) {
                json.setComment(field.getName(), comment.value());
            }
        }
        // I/O failures come out as UncheckedIOException here, where Cloth Config's serializer
        // throws its checked SerializationException.
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, json.toJson(true, true));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A missing file is written with the defaults.
     */
    @Override
    public T deserialize() {
        try {
            if (Files.exists(file)) {
                return jankson.fromJson(jankson.load(file.toFile()), configClass);
            }
            T config = configClass.getConstructor().newInstance();
            serialize(config);
            return config;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (SyntaxError | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}
