package uk.co.lorsatix.rsinfinitybooster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import uk.co.lorsatix.rsinfinitybooster.config.ModMenuIntegration;

/**
 * Does Fabric Loader's part for the Fabric jar: runs the main entrypoint with the game dir (the
 * first argument, run by default), opens the Mod Menu config screen and runs the game tests.
 */
public final class FabricStart {

    private FabricStart() {
    }

    public static void main(String[] args) {
        // Without arguments the game dir is "run".
        boot(args.length > 0 ? args[0] : "run");
        System.out.println("Config screen: " + openConfigScreen().getTitle().getKey());
        showTab();
        // Any failed test gives exit code 1, so a script can tell pass from fail.
        System.exit(GameTestRunner.runTests(RSInfinityBooster.MODID) == 0 ? 0 : 1);
    }

    static void boot(String gameDir) {
        // Set before onInitialize, so the config registered there reads its files from this game
        // dir.
        System.setProperty(JanksonConfigSerializer.GAME_DIR_PROPERTY, gameDir);
        new RSInfinityBooster().onInitialize();
    }

    static Screen openConfigScreen() {
        // No parent screen exists here, so null is passed.
        return new ModMenuIntegration().getModConfigScreenFactory().create(null);
    }

    /**
     * The mod's creative tab as a player sees it: each card with its tooltip's keys and arguments.
     */
    static void showTab() {
        // Reads the registered tab, so the output shows its display items and their tooltips.
        for (ItemStack stack : BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath(RSInfinityBooster.MODID, "tab")).getDisplayItems()) {
            List<String> lines = new ArrayList<>();
            stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT,
                    line -> lines.add(line.getKey() + Arrays.toString(line.getArgs())), TooltipFlag.NORMAL);
            System.out.println(stack.getItem() + " " + lines);
        }
    }
}
