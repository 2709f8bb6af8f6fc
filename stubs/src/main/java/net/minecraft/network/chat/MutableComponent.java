// Stand-in for Minecraft's MutableComponent: a translatable text with its formatting.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {

    private final String key;
    private final Object[] args;
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        style.addAll(Arrays.asList(formats));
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

    public List<ChatFormatting> getStyle() {
        return style;
    }
}
