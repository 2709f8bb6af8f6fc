/*
 * Declares an item group under the label rsinfinitybooster, shown by a stack of one vanilla item.
 */
package uk.co.lorsatix.rsinfinitybooster.item.group;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;

public class MainItemGroup extends ItemGroup {

    public MainItemGroup(){
        super("rsinfinitybooster");
    }

    /**
     * Builds a new single-item stack on every call.
     */
    @Override
    public ItemStack func_78016_d() {
        return new ItemStack(Items.field_234729_dO_);
    }
}
