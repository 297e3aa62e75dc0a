/*
 * Starts the Game harness once and checks what loading registered: block and item registry entries
 * with their unlocalized names, ore dictionary entries, recipe and message counts, the GUI
 * handler, sounds, the creative tab and item models.
 */
package zalnovex.queuebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.OreDictionary;
import standin.Game;
import zalnovex.queuebox.proxies.GuiProxy;

public class LoadingTest {

	@Test
	public void loadingRegistersBlocksItemsRecipesMessagesAndModels() {
		Game.start();
		String[] blocks = {"template_cube", "template_inner", "template_frame", "test_directional_block",
				"test_column_block", "white_plank", "white_plank_stairs", "white_plank_slab", "white_plank_slab_double",
				"frame", "queue_chest", "queue_box", "queue_filter", "process_queuer"};
		for (String name : blocks) {
			Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(ModQB.MODID, name));
			assertNotNull(name, block);
			// Each block name must resolve under the mod id and carry the unlocalized name
			// tile.queuebox. followed by that name.
			assertEquals("tile.queuebox." + name, block.func_149739_a());
		}
		for (String name : new String[] {"whitewash", "paintbrush", "white_plank_slab", "queue_chest"}) {
			assertNotNull(name, ForgeRegistries.ITEMS.getValue(new ResourceLocation(ModQB.MODID, name)));
		}
		for (String ore : new String[] {"plankWood", "slabWood", "stairWood", "dyeWhite"}) {
			// Only that at least one stack is listed under each ore name is checked.
			assertTrue(ore, OreDictionary.getOres(ore).size() > 0);
		}
		// Exact counts: adding or removing a recipe, network message or model registration changes
		// these numbers.
		assertEquals(16, CraftingManager.getInstance().getRecipeList().size());
		// Counts the registrations on the channel named by ModQB.MODNAME, not MODID.
		assertEquals(4, NetworkRegistry.INSTANCE.getChannels().get(ModQB.MODNAME).getRegistrations().size());
		assertTrue(NetworkRegistry.INSTANCE.getGuiHandler(ModQB.instance) instanceof GuiProxy);
		assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(ModQB.MODID, "paint_on")));
		assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(ModQB.MODID, "paint_off")));

		List<ItemStack> tab = new ArrayList<>();
		ModQB.creativeTab.func_78018_a(tab);
		// The tab fills the empty list with its stacks; ten are expected, and its icon must be the
		// queue box's item.
		assertEquals(10, tab.size());
		assertEquals(Item.func_150898_a(ModBlocks.queueBox), ModQB.creativeTab.func_78016_d());

		assertEquals(new ModelResourceLocation("queuebox:paintbrush", "inventory"),
				ModelLoader.getCustomModelResourceLocations().get(ModItems.paintBrush).get(0));
		// Fifteen items have custom model locations in all; the paintbrush's first one is its
		// inventory model.
		assertEquals(15, ModelLoader.getCustomModelResourceLocations().size());
	}
}
