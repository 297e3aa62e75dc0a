/*
 * Tests recipes, slab placement and drops, metadata round trips and placement orientation through
 * the Game harness. The craft helper fills a 3x3 grid and reduces the output to a count, name and
 * optional tag string, so each assertion checks both amount and kind, and null means no recipe
 * matched.
 */
package zalnovex.queuebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab.EnumBlockHalf;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import standin.Game;
import zalnovex.queuebox.blocks.testandtemp.TestColumnBlock;
import zalnovex.queuebox.blocks.testandtemp.TestDirectionalBlock;

public class CraftingAndPlainBlocksTest {

	/** Crafts a 3x3 grid given as 9 chars (' ' = empty) with char/ingredient pairs. */
	private static String craft(String grid, Object... keys) {
		InventoryCrafting inv = new InventoryCrafting(null, 3, 3);
		for (int i = 0; i < 9; i++)
			for (int k = 0; k < keys.length; k += 2)
				if (keys[k].equals(grid.charAt(i))) {
					Object o = keys[k + 1];
					// ItemStacks go in as given, so metadata such as the dye's 15 survives; a bare
					// Item or Block becomes a stack of one.
					inv.setInventorySlotContents(i, o instanceof ItemStack ? (ItemStack) o
							: o instanceof Item ? new ItemStack((Item) o) : new ItemStack((Block) o));
				}
		ItemStack out = CraftingManager.getInstance().findMatchingRecipe(inv, Game.get().serverWorld);
		// Yields for example "16 item.queuebox.whitewash"; a tag is appended after a space only
		// when the stack has one.
		return out == null ? null : out.field_77994_a + " " + out.getUnlocalizedName() + (out.func_77942_o() ? " " + out.func_77978_p() : "");
	}

	@Test
	public void everyRecipeCraftsItsOutputAndWrongGridsNothing() {
		Game.start();
		ItemStack bone = new ItemStack(Items.field_151100_aR, 1, 15);
		Object p = ModBlocks.whitePlank, d = ModItems.whiteWash, t = Blocks.field_150429_aA, r = Items.field_151107_aW,
				c = Items.field_151132_bS, q = ModBlocks.queueChest, h = Blocks.field_150438_bZ;
		// Grids read row by row: "wwwsis s " is the rows www, sis and ' s '.
		assertEquals("1 item.queuebox.paintbrush {FrameBlockState:-1}", craft("wwwsis s ", 'w', Blocks.field_150325_L,
				's', Items.field_151055_y, 'i', Items.field_151042_j));
		assertEquals("4 item.queuebox.whitewash", craft(" b    w  ", 'b', bone, 'w', Items.field_151131_as));
		assertEquals("4 item.queuebox.whitewash", craft("b w      ", 'b', bone, 'w', Items.field_151068_bn));
		// With four dye items either second ingredient gives 16, four times the single-dye yield
		// of 4.
		assertEquals("16 item.queuebox.whitewash", craft("bbbbw    ", 'b', bone, 'w', Items.field_151131_as));
		assertEquals("16 item.queuebox.whitewash", craft("bbbbw    ", 'b', bone, 'w', Items.field_151068_bn));
		assertEquals("8 tile.queuebox.white_plank", craft("pppp?pppp", 'p', p, '?', d));
		assertEquals("8 tile.queuebox.white_plank_slab", craft("pppp?pppp", 'p', ModBlocks.whitePlankSlab, '?', d));
		assertEquals("8 tile.queuebox.white_plank_stairs", craft("pppp?pppp", 'p', ModBlocks.whitePlankStairs, '?', d));
		assertEquals("6 tile.queuebox.white_plank_slab", craft("      ppp", 'p', p));
		// Rows "  p", " pp", "ppp": the stairs shape facing the other way still matches.
		assertEquals("4 tile.queuebox.white_plank_stairs", craft("  p ppppp", 'p', p)); // mirrored
		assertEquals("4 tile.queuebox.frame", craft("p p p p p", 'p', p));
		assertEquals("1 tile.queuebox.queue_chest", craft("ptpr?rptp", 'p', p, 't', t, 'r', Items.field_151137_ax, '?', Blocks.field_150486_ae));
		assertEquals("1 tile.queuebox.queue_box", craft("tttr?c h ", 't', t, 'r', r, '?', q, 'c', c, 'h', h));
		assertEquals("1 tile.queuebox.queue_box", craft("tttc?r h ", 't', t, 'r', r, '?', q, 'c', c, 'h', h));
		assertEquals("1 tile.queuebox.queue_filter", craft("pxpxhxpxp", 'p', p, 'x', Items.field_151121_aF, 'h', h));
		assertEquals("1 tile.queuebox.process_queuer", craft("rtrf?feoe", 'r', r, 't', Blocks.field_150462_ai,
				'f', ModBlocks.queueFilter, '?', Blocks.field_150486_ae, 'e', Blocks.field_150451_bX, 'o', c));

		assertNull(craft("pppp pppp", 'p', p));
		assertNull(craft("pppp?pppp", 'p', p, '?', bone)); // bone meal is no whitewash
		assertNull(craft(" b    w  ", 'b', new ItemStack(Items.field_151100_aR, 1, 0), 'w', Items.field_151131_as));
		assertNull(craft("bbbw     ", 'b', bone, 'w', Items.field_151131_as));
		assertNull(craft("tttr?c   ", 't', t, 'r', r, '?', q, 'c', c));
	}

	@Test
	public void slabItemPlacesHalvesByHitMakesDoubleAndDropsHalfSlabs() {
		Game game = Game.start();
		BlockPos pos = new BlockPos(30, 60, 30), above = pos.func_177972_a(EnumFacing.UP), north = pos.func_177972_a(EnumFacing.NORTH);
		game.placeBlock(pos, ModBlocks.whitePlank.func_176223_P());
		// Three slabs, so the three placements below use up the held stack.
		game.setHeldItem(new ItemStack(ModBlocks.whitePlankSlab, 3));
		// A hit at y = 1 on a top face places a bottom half in the block above.
		game.rightClickBlock(pos, EnumFacing.UP, 0.5f, 1f, 0.5f);
		assertEquals(EnumBlockHalf.BOTTOM, game.clientWorld.func_180495_p(above).func_177229_b(ModBlocks.whitePlankSlab.field_176554_a));
		game.rightClickBlock(above, EnumFacing.UP, 0.5f, 0.5f, 0.5f);
		assertEquals(ModBlocks.whitePlankSlabDouble.func_176223_P(), game.serverWorld.func_180495_p(above));
		// A side hit at y = 0.8, above the middle, places the upper half: state meta 8.
		game.rightClickBlock(pos, EnumFacing.NORTH, 0.5f, 0.8f, 0f);
		assertEquals(ModBlocks.whitePlankSlab.func_176203_a(8), game.serverWorld.func_180495_p(north));
		assertNull(game.serverPlayer.func_184614_ca());

		game.breakBlock(above);
		game.breakBlock(north);
		// The double slab drops two half slabs and the upper half drops one, all at meta 0.
		assertEquals("[2xtile.queuebox.white_plank_slab@0, 1xtile.queuebox.white_plank_slab@0]", game.serverWorld.drops.toString());
	}

	@Test
	public void slabAndFramedStatesRoundTripThroughMeta() {
		Game.start();
		for (int meta = 0; meta < 16; meta++) {
			IBlockState slab = ModBlocks.whitePlankSlab.func_176203_a(meta);
			// The meta written back keeps only bit 8: meta 13 comes back as 8, yet the round trip
			// through Block's state id methods must still give the same state.
			assertEquals(meta & 8, ModBlocks.whitePlankSlab.func_176201_c(slab));
			assertEquals(slab, Block.func_176220_d(Block.func_176210_f(slab)));
			assertEquals(ModBlocks.whitePlankSlabDouble.func_176223_P(), ModBlocks.whitePlankSlabDouble.func_176203_a(meta));
		}
		for (Block block : new Block[] {ModBlocks.frame, ModBlocks.queueChest, ModBlocks.queueBox, ModBlocks.queueFilter,
				ModBlocks.processQueuer, ModBlocks.testDirBlock, ModBlocks.testColBlock, ModBlocks.templateCube})
			for (IBlockState state : block.func_176194_O().getValidStates())
				assertEquals(state, Block.func_176220_d(Block.func_176210_f(state)));
	}

	@Test
	public void stairsAndTestBlocksFollowTheClickAndTemplateFillsItsGrid() {
		Game game = Game.start();
		for (EnumFacing face : EnumFacing.values()) {
			// Bases sit four blocks apart in x per face ordinal, with the column base four blocks
			// further in z, so no placement lands on another.
			BlockPos pos = new BlockPos(50 + 4 * face.ordinal(), 60, 50);
			game.placeBlock(pos, ModBlocks.whitePlank.func_176223_P());
			game.placeBlock(pos.func_177982_a(0, 0, 4), ModBlocks.whitePlank.func_176223_P());
			game.setHeldItem(new ItemStack(ModBlocks.testDirBlock));
			game.rightClickBlock(pos, face);
			// The directional block faces the clicked face, read on the client; the column takes
			// that face's axis, read on the server.
			assertEquals(face, game.clientWorld.func_180495_p(pos.func_177972_a(face)).func_177229_b(TestDirectionalBlock.FACING));
			game.setHeldItem(new ItemStack(ModBlocks.testColBlock));
			game.rightClickBlock(pos.func_177982_a(0, 0, 4), face);
			assertEquals(face.func_176740_k(), game.serverWorld.func_180495_p(pos.func_177982_a(0, 0, 4).func_177972_a(face))
					.func_177229_b(TestColumnBlock.AXIS));
		}
		BlockPos pos = new BlockPos(50, 60, 70);
		game.placeBlock(pos, ModBlocks.whitePlank.func_176223_P());
		game.setHeldItem(new ItemStack(ModBlocks.whitePlankStairs));
		// Clicking the bottom face places the stairs below with their HALF set to TOP.
		game.rightClickBlock(pos, EnumFacing.DOWN);
		IBlockState stairs = game.serverWorld.func_180495_p(pos.func_177972_a(EnumFacing.DOWN));
		assertEquals(ModBlocks.whitePlankStairs, stairs.func_177230_c());
		assertEquals(BlockStairs.EnumHalf.TOP, stairs.func_177229_b(BlockStairs.HALF));

		game.placeBlock(pos.func_177982_a(0, 10, 0), ModBlocks.templateInner.func_176223_P());
		game.setHeldItem(null);
		game.rightClickBlock(pos.func_177982_a(0, 10, 0), EnumFacing.UP);
		// Meta i lands at (i % 4, 10 + i / 4 * 2): rows of four two blocks apart, so meta 5 is at
		// x + 1, y + 12 and metas 8 and 9 start the third row.
		for (int i = 0; i < 10; i++)
			assertEquals(ModBlocks.templateInner.func_176203_a(i),
					game.clientWorld.func_180495_p(pos.func_177982_a(i % 4, 10 + i / 4 * 2, 0)));
		// The gap row at y + 11 stays air.
		assertEquals(Blocks.field_150350_a, game.serverWorld.func_180495_p(pos.func_177982_a(0, 11, 0)).func_177230_c());
	}
}
