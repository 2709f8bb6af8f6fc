// Stand-in for Minecraft's BuiltInRegistries: the registries that the mod fills.
package net.minecraft.core.registries;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {

    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);
    public static final Registry<Consumer<GameTestHelper>> TEST_FUNCTION = new Registry<>(Registries.TEST_FUNCTION);

    private BuiltInRegistries() {
    }
}
