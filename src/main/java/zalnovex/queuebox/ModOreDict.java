/*
 * Adds the white plank blocks and whitewash to shared ore-dictionary names, so recipes that ask
 * for those names accept them, including the ones in ModCrafting.
 */
package zalnovex.queuebox;

import net.minecraftforge.oredict.OreDictionary;

public class ModOreDict {
    public static void init() {
        OreDictionary.registerOre("plankWood", ModBlocks.whitePlank);
        OreDictionary.registerOre("slabWood", ModBlocks.whitePlankSlab);
        OreDictionary.registerOre("stairWood", ModBlocks.whitePlankStairs);
        OreDictionary.registerOre("dyeWhite", ModItems.whiteWash);
    }
}
