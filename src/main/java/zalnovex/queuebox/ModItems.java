/*
 * Creates the whitewash and paint brush items and registers the item form of the white plank slab.
 * init reads the ModBlocks slab fields, so ModBlocks.init must run first, as the preInit order
 * ensures.
 */
package zalnovex.queuebox;

import zalnovex.queuebox.items.ItemBlockWhitePlankSlab;
import zalnovex.queuebox.items.ItemWhitewash;
import zalnovex.queuebox.items.paintbrush.ItemPaintBrush;

import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ModItems {
    public static ItemWhitewash whiteWash;
    public static ItemPaintBrush paintBrush;

    public static void init() {
        whiteWash = new ItemWhitewash();
        // slab
        GameRegistry.register(new ItemBlockWhitePlankSlab(ModBlocks.whitePlankSlab, ModBlocks.whitePlankSlab, ModBlocks.whitePlankSlabDouble),
                ModBlocks.whitePlankSlab.getRegistryName());
        paintBrush = new ItemPaintBrush();
    }

    @SideOnly(Side.CLIENT)
    public static void initModels() {
        whiteWash.initModel();
        paintBrush.initModel();
    }
}
