// Plain stand-in of net.minecraft.creativetab.CreativeTabs (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.creativetab;

import java.util.Arrays;
import java.util.List;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** A creative inventory tab: label, icon item, and the stacks it lists. */
public abstract class CreativeTabs {
    public static CreativeTabs[] CREATIVE_TAB_ARRAY = new CreativeTabs[0];

    /** TOOLS */
    public static final CreativeTabs field_78040_i = new CreativeTabs("tools") {
        @Override
        public Item func_78016_d() {
            return Items.field_151042_j;
        }
    };

    private final int tabIndex;
    private final String tabLabel;

    public CreativeTabs(String label) {
        this(CREATIVE_TAB_ARRAY.length, label);
    }

    public CreativeTabs(int index, String label) {
        if (index >= CREATIVE_TAB_ARRAY.length) {
            CREATIVE_TAB_ARRAY = Arrays.copyOf(CREATIVE_TAB_ARRAY, index + 1);
        }
        this.tabIndex = index;
        this.tabLabel = label;
        CREATIVE_TAB_ARRAY[index] = this;
    }

    /** getTabIconItem */
    public abstract Item func_78016_d();

    /** displayAllRelevantItems: every registered item's stacks for this tab. */
    public void func_78018_a(List<ItemStack> list) {
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (item.getCreativeTab() == this) {
                item.getSubItems(item, this, list);
            }
        }
    }
}
