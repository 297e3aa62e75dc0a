/*
 * Tests the paint brush on four adjacent blocks: sneaking right clicks take a block into the brush
 * or paint a framed block with it, and a plain use opens the brush screen whose buttons set
 * direction and coverage. Each paint is checked on both the server and client tile entity, along
 * with sounds, opacity and that the tile entity object survives. The other tests cover which
 * blocks may be painted and how out-of-range direction and coverage values are rejected or read as
 * defaults.
 */
package zalnovex.queuebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.items.ItemStackHandler;
import standin.Game;
import zalnovex.queuebox.blocks.frame.FrameBlock;
import zalnovex.queuebox.blocks.generic.GenericFramedTileEntity;
import zalnovex.queuebox.containerstuff.PaintBrushSlot;
import zalnovex.queuebox.gui.RichGuiContainer;
import zalnovex.queuebox.gui.basic.Button;
import zalnovex.queuebox.gui.complex.ElementGroup;
import zalnovex.queuebox.items.paintbrush.ItemPaintBrush.PaintCoverage;
import zalnovex.queuebox.items.paintbrush.ItemPaintBrush.PaintDirection;
import zalnovex.queuebox.items.paintbrush.PaintBrushGui;
import zalnovex.queuebox.network.PlayerPacketTransmitter;
import zalnovex.queuebox.paintableframe.UnlistedPropertyBlockState;

public class PaintingTest {
	/**
	 * Adjacent blocks along x at one height, so a single start() sets up every target.
	 */
	private static final BlockPos WOOL = new BlockPos(800, 64, 0), SLAB = new BlockPos(801, 64, 0),
			FRAME = new BlockPos(802, 64, 0), CHEST = new BlockPos(803, 64, 0);

	private Game g;

	private void start() {
		g = Game.start();
		g.placeBlock(WOOL, Blocks.field_150325_L.func_176223_P());
		g.placeBlock(SLAB, ModBlocks.whitePlankSlab.func_176223_P());
		g.placeBlock(FRAME, ModBlocks.frame.func_176223_P());
		g.placeBlock(CHEST, ModBlocks.queueChest.func_176223_P());
		g.setHeldItem(new ItemStack(ModItems.paintBrush));
	}

	private List<String> tooltip(ItemStack stack) {
		List<String> lines = new ArrayList<>();
		g.runOn(Side.CLIENT, () -> stack.func_77973_b().func_77624_a(stack, g.clientPlayer, lines, false));
		return lines;
	}

	/** A left click on the open screen at (x, y) from the GUI's corner. */
	private void click(int x, int y) {
		GuiScreen gui = g.mc.field_71462_r;
		// Centres the panel with the same formula as MyGuiContainer's initialization, using
		// PaintBrushGui's size, then adds the offset.
		g.clickScreen((gui.field_146294_l - PaintBrushGui.WIDTH) / 2 + x, (gui.field_146295_m - PaintBrushGui.HEIGHT) / 2 + y, 0);
	}

	/** Active buttons of each option group of the open screen, e.g. "0000001000 01". */
	private String optionGroups() throws Exception {
		// Reads private fields by reflection; each element of _guiElements must be an ElementGroup
		// holding Buttons, and each group becomes a run of 1 for active and 0 for inactive, groups
		// separated by a space.
		Field elements = RichGuiContainer.class.getDeclaredField("_guiElements"), buttons = ElementGroup.class.getDeclaredField("_elements");
		elements.setAccessible(true);
		buttons.setAccessible(true);
		StringBuilder sb = new StringBuilder();
		for (Object group : (List<?>) elements.get(g.mc.field_71462_r)) {
			sb.append(sb.length() > 0 ? " " : "");
			for (Object b : (Object[]) buttons.get(group)) sb.append(((Button) b).isActive() ? 1 : 0);
		}
		return sb.toString();
	}

	private void assertPaint(Block painted, EnumFacing face, PaintDirection dir, PaintCoverage cov, BlockPos pos) {
		// Both sides are checked, so a paint change must reach the client tile entity too; a null
		// block means the frame holds no state.
		for (Object o : new Object[] {g.serverWorld.func_175625_s(pos), g.clientWorld.func_175625_s(pos)}) {
			GenericFramedTileEntity te = (GenericFramedTileEntity) o;
			assertEquals(painted == null ? null : painted.func_176223_P(), te.getFrameBlockState());
			assertEquals(face, te.getFrameFacing());
			assertEquals(dir, te.getPaintDirection());
			assertEquals(cov, te.getPaintCoverage());
		}
	}

	private NBTTagCompound brushTag() {
		return g.serverPlayer.func_184614_ca().func_77978_p();
	}

	@Test
	public void brushTakesBlockSetsOptionsInItsScreenAndPaintsFrameAndQueueBlock() throws Exception {
		start();
		g.setSneaking(true);
		// The slab is not a paintable block, so the brush gains no tag at all.
		g.rightClickBlock(SLAB, EnumFacing.UP);
		assertNull(brushTag());
		g.rightClickBlock(WOOL, EnumFacing.UP);
		ItemStack wool = ItemStack.func_77949_a(brushTag().func_74775_l("FrameStack"));
		assertEquals(Blocks.field_150325_L, Block.func_149634_a(wool.func_77973_b()));
		assertTrue(tooltip(g.clientPlayer.func_184614_ca()).contains("Painting with: " + TextFormatting.BLUE + wool.func_82833_r()));

		// A brush that has never been set paints with direction NORTH and coverage FRAME_ONLY.
		g.rightClickBlock(FRAME, EnumFacing.EAST); // paints the frame; the brush keeps its block
		assertPaint(Blocks.field_150325_L, EnumFacing.EAST, PaintDirection.NORTH, PaintCoverage.FRAME_ONLY, FRAME);
		assertTrue(brushTag().func_74764_b("FrameStack"));
		assertEquals(ModSounds.paint_on, g.serverWorld.sounds.get(0));
		assertEquals(ModSounds.paint_on, g.clientWorld.sounds.get(0));
		assertFalse(g.clientWorld.func_180495_p(FRAME).func_185914_p());

		g.setSneaking(false);
		g.useItem();
		assertTrue(g.mc.field_71462_r instanceof PaintBrushGui);
		assertEquals(wool.func_77973_b(), g.clientPlayer.field_71070_bA.func_75139_a(0).func_75211_c().func_77973_b());
		List<ItemStack> drawn = new ArrayList<>();
		Field itemRender = GuiScreen.class.getDeclaredField("field_146296_j");
		itemRender.setAccessible(true);
		// Swaps the screen's item renderer for one that only records stacks, so the draw pass
		// below shows which stacks the screen renders.
		itemRender.set(g.mc.field_71462_r, new RenderItem() {
			@Override
			public void func_180450_b(ItemStack stack, int x, int y) {
				drawn.add(stack);
			}
		});
		g.runOn(Side.CLIENT, () -> g.mc.field_71462_r.func_73863_a(0, 0, 0f));
		assertTrue(drawn.contains(g.clientPlayer.field_71070_bA.func_75139_a(0).func_75211_c())); // the slots show their items
		assertTrue(drawn.contains(g.clientPlayer.func_184614_ca()));
		// The first group has its fifth button lit and the second its first.
		assertEquals("0000100000 10", optionGroups());
		// Offsets add 1 so the click lands inside the button's box rather than on its edge.
		click(6 + 17 + 1, 16 + 34 + 1); // West
		click(120 + 1, 16 + 17 + 1); // All
		assertEquals(PaintDirection.WEST.ordinal(), brushTag().func_74762_e("PaintDirection"));
		assertEquals(PaintCoverage.ALL.ordinal(), brushTag().func_74762_e("PaintCoverage"));
		assertEquals("0000001000 01", optionGroups());
		// Main-inventory index 12 is column 3 of the first row, drawn at x = 8 + 3 * 18 = 62, y =
		// 103; the hotbar row sits 58 pixels lower.
		g.serverPlayer.field_71071_by.field_70462_a[12] = new ItemStack(ModBlocks.whitePlank, 5);
		g.syncToClient();
		click(8 + 3 * 18 + 1, 103 + 1); // picks the planks up
		click(8 + 1, 103 + 58 + 1); // the brush's own hotbar slot: the planks go into the frame slot
		click(8 + 3 * 18 + 1, 103 + 1); // puts them back
		// All five planks return to index 12, yet the frame slot keeps White Planks, as checked
		// after closing.
		assertEquals(5, g.serverPlayer.field_71071_by.field_70462_a[12].field_77994_a);
		// A SWAP click on slot 1 with the held brush's hotbar index as button must leave the brush
		// in hand.
		g.runOn(Side.CLIENT, () -> g.mc.field_71442_b.func_187098_a(g.clientPlayer.field_71070_bA.field_75152_c, 1,
				g.clientPlayer.field_71071_by.field_70461_c, ClickType.SWAP, g.clientPlayer)); // the brush's number key over another slot: nothing moves
		assertSame(ModItems.paintBrush, g.serverPlayer.func_184614_ca().func_77973_b());
		g.closeGui();
		assertEquals("White Planks", ItemStack.func_77949_a(brushTag().func_74775_l("FrameStack")).func_82833_r());

		g.setSneaking(true);
		Object serverTe = g.serverWorld.func_175625_s(FRAME), clientTe = g.clientWorld.func_175625_s(FRAME);
		g.rightClickBlock(FRAME, EnumFacing.UP);
		assertPaint(ModBlocks.whitePlank, EnumFacing.UP, PaintDirection.WEST, PaintCoverage.ALL, FRAME);
		// Coverage ALL makes the frame's OPAQUE property true on the server and the state opaque
		// on the client.
		assertTrue(g.serverWorld.func_180495_p(FRAME).func_177229_b(FrameBlock.OPAQUE));
		assertTrue(g.clientWorld.func_180495_p(FRAME).func_185914_p());
		assertSame(serverTe, g.serverWorld.func_175625_s(FRAME));
		assertSame(clientTe, g.clientWorld.func_175625_s(FRAME));

		g.rightClickBlock(CHEST, EnumFacing.SOUTH);
		assertPaint(ModBlocks.whitePlank, EnumFacing.SOUTH, PaintDirection.WEST, PaintCoverage.ALL, CHEST);
		g.setHeldItem(null);
		g.breakBlock(CHEST);
		ItemStack drop = g.serverWorld.drops.get(0);
		// Breaking the painted chest with an empty hand drops an item whose FrameState tag holds
		// the painted state, which the tooltip then names in italics.
		assertEquals(ModBlocks.whitePlank.func_176223_P(), NBTUtil.func_190008_d(drop.func_77978_p().func_74775_l("FrameState")));
		assertTrue(tooltip(drop).contains(TextFormatting.ITALIC + "Painted with: " + TextFormatting.BLUE + TextFormatting.ITALIC + "White Planks"));

		g.setHeldItem(new ItemStack(ModItems.paintBrush)); // carries nothing: unpaints
		g.rightClickBlock(FRAME, EnumFacing.UP);
		// Unpainting resets direction and coverage to their defaults but keeps the clicked face
		// UP.
		assertPaint(null, EnumFacing.UP, PaintDirection.NORTH, PaintCoverage.FRAME_ONLY, FRAME);
		assertEquals(ModSounds.paint_off, g.serverWorld.sounds.get(g.serverWorld.sounds.size() - 1));
		assertFalse(g.clientWorld.func_180495_p(FRAME).func_185914_p());
		assertSame(serverTe, g.serverWorld.func_175625_s(FRAME));
	}

	@Test
	public void onlyOpaqueFullBlocksWithoutUnlistedPropertiesArePaintable() {
		start();
		// A null state counts as valid; slabs, stairs and the mod's own framed blocks do not.
		assertTrue(UnlistedPropertyBlockState.isValidState(null));
		assertTrue(UnlistedPropertyBlockState.isValidState(ModBlocks.whitePlank.func_176223_P()));
		for (Block b : new Block[] {ModBlocks.whitePlankSlab, ModBlocks.whitePlankStairs, ModBlocks.frame, ModBlocks.queueChest})
			assertFalse(b.toString(), UnlistedPropertyBlockState.isValidState(b.func_176223_P()));
		PaintBrushSlot slot = new PaintBrushSlot(new ItemStackHandler(1), 0, 0, 0);
		assertTrue(slot.func_75214_a(new ItemStack(ModBlocks.whitePlank)));
		assertFalse(slot.func_75214_a(new ItemStack(ModBlocks.frame)));
		assertFalse(slot.func_75214_a(new ItemStack(Items.field_151055_y)));

		// a brush carrying an unpaintable block leaves the frame as it is, silently
		ItemStack brush = new ItemStack(ModItems.paintBrush);
		brush.func_77982_d(new NBTTagCompound());
		// Bypasses the slot check by writing a slab stack straight into the brush's FrameStack
		// tag.
		brush.func_77978_p().func_74782_a("FrameStack", new ItemStack(ModBlocks.whitePlankSlab).func_77955_b(new NBTTagCompound()));
		g.setHeldItem(brush);
		g.setSneaking(true);
		g.rightClickBlock(FRAME, EnumFacing.UP);
		// The frame keeps facing NORTH, untouched by the UP click, and no sound plays on the
		// server.
		assertPaint(null, EnumFacing.NORTH, PaintDirection.NORTH, PaintCoverage.FRAME_ONLY, FRAME);
		assertTrue(g.serverWorld.sounds.isEmpty());
	}

	@Test
	public void directionAndCoverageOutsideTheirRangesAreIgnored() {
		start();
		PlayerPacketTransmitter ppt = PlayerPacketTransmitter.PlayerEntries.get(g.clientPlayer);
		// Packet 13000 carries the direction and 13001 the coverage; 9 and 2 are the highest
		// accepted, while 10, -1 and 3 in the second batch are dropped, leaving 9 and 2 stored.
		g.runOn(Side.CLIENT, () -> { ppt.sendToServer(13000, 9); ppt.sendToServer(13001, 2); });
		g.runOn(Side.CLIENT, () -> { ppt.sendToServer(13000, 10); ppt.sendToServer(13000, -1); ppt.sendToServer(13001, 3); });
		assertEquals(9, brushTag().func_74762_e("PaintDirection"));
		assertEquals(2, brushTag().func_74762_e("PaintCoverage"));
		g.setSneaking(true);
		g.rightClickBlock(FRAME, EnumFacing.UP);
		// Direction 9 reads as PAINTBRUSH and coverage 2 as FULL_BLOCK.
		assertPaint(null, EnumFacing.UP, PaintDirection.PAINTBRUSH, PaintCoverage.FULL_BLOCK, FRAME);
		assertTrue(g.clientWorld.func_180495_p(FRAME).func_185914_p()); // any coverage but "frame only" is opaque

		// stored values out of range read as the defaults
		ItemStack brush = g.serverPlayer.func_184614_ca().func_77946_l();
		brush.func_77978_p().func_74768_a("PaintDirection", 10);
		brush.func_77978_p().func_74768_a("PaintCoverage", -1);
		g.setHeldItem(brush);
		g.rightClickBlock(FRAME, EnumFacing.DOWN);
		assertPaint(null, EnumFacing.DOWN, PaintDirection.NORTH, PaintCoverage.FRAME_ONLY, FRAME);
		assertFalse(g.clientWorld.func_180495_p(FRAME).func_185914_p());
	}
}
