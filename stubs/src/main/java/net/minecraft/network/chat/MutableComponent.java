// Stand-in for Minecraft's MutableComponent: a translatable text with its formatting.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {

    private final String key;
    private final Object[] args;

    MutableComponent(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    /**
     * Nothing is drawn here, so the formatting is not kept.
     */
    public MutableComponent withStyle(ChatFormatting... formats) {
        return this;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Object[] getArgs() {
        return args;
    }
}
