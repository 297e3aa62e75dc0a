// Plain stand-in of net.minecraft.init.Items (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.GameRegistry;

/** The vanilla items the mod names, as plain registered items. */
public class Items {
    /** iron_ingot */
    public static final Item field_151042_j = register("iron_ingot", "ingotIron", new Item());
    /** stick */
    public static final Item field_151055_y = register("stick", "stick", new Item());
    /** potion (a water bottle is a potion stack) */
    public static final Item field_151068_bn = register("potion", "potion", new Item().func_77625_d(1));
    /** dye: the metadata picks the colour (15 = white, bone meal) */
    public static final Item field_151100_aR = register("dye", "dyePowder", new Item().setHasSubtypes(true));
    /** repeater */
    public static final Item field_151107_aW = register("repeater", "diode", new Item());
    /** paper */
    public static final Item field_151121_aF = register("paper", "paper", new Item());
    /** water_bucket */
    public static final Item field_151131_as = register("water_bucket", "bucketWater", new Item().func_77625_d(1));
    /** comparator */
    public static final Item field_151132_bS = register("comparator", "comparator", new Item());
    /** redstone */
    public static final Item field_151137_ax = register("redstone", "redstone", new Item());

    private static Item register(String name, String unlocalizedName, Item item) {
        item.setRegistryName("minecraft", name);
        item.func_77655_b(unlocalizedName);
        return GameRegistry.register(item);
    }
}
