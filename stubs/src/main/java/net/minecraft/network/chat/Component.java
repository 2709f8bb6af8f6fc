// Stand-in for Minecraft's Component: a text, here a translation key and its arguments.
package net.minecraft.network.chat;

public interface Component {

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    String getKey();

    Object[] getArgs();
}
