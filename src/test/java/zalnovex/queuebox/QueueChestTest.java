/*
 * Exercises the queue chest in a running game: its compacting and auto-output toggles, which flow
 * from the screen to the server and back, and items moving from the input at slot 0 to the output
 * at slot 1. The helpers work on either the server or the client copy of the tile entity. Inserts
 * and extracts run on the server side, and clicks are placed relative to the GUI's corner. Each
 * test gets a fresh game because JUnit makes a new instance per test method.
 */
package zalnovex.queuebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Items;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import standin.Game;
import zalnovex.queuebox.blocks.generic.GenericFramedTileEntity;
import zalnovex.queuebox.blocks.queuechest.QueueChestContainer;
import zalnovex.queuebox.blocks.queuechest.QueueChestGui;

public class QueueChestTest {
	/**
	 * Packet ids of the two boolean settings read through the packet transmitter.
	 */
	static final int COMPACT = 6000, AUTO_OUTPUT = 12000;
	static final BlockPos POS = new BlockPos(2, 64, 0);
	Game g = Game.start();

	GenericFramedTileEntity place(BlockPos pos) {
		g.placeBlock(pos, ModBlocks.queueChest.func_176223_P());
		return (GenericFramedTileEntity) g.serverWorld.func_175625_s(pos);
	}

	static IItemHandler io(TileEntity te) {
		return te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP);
	}

	ItemStack insert(TileEntity te, Item item, int n) {
		// Returns the part of the stack the input refuses, or null when all of it is taken.
		return g.callOn(Side.SERVER, () -> io(te).insertItem(0, new ItemStack(item, n), false));
	}

	ItemStack extract(TileEntity te) {
		// Takes up to a full stack from the output slot, or null when it is empty.
		return g.callOn(Side.SERVER, () -> io(te).extractItem(1, 64, false));
	}

	static void assertStack(Item item, int n, ItemStack st) {
		// assertSame compares the item instance itself, then the count.
		assertSame(item, st.func_77973_b());
		assertEquals(n, st.field_77994_a);
	}

	boolean state(TileEntity te, int packet) {
		// The cast covers both the server and the client copies, so one helper checks either side.
		return ((GenericFramedTileEntity) te).getPacketTransmitter().<Boolean>requestData(packet);
	}

	void serverSets(TileEntity te, int packet, boolean on) {
		g.runOn(Side.SERVER, () -> ((GenericFramedTileEntity) te).getPacketTransmitter().setAndSendToClients(packet, on));
	}

	/** A left click on the open screen at a point given relative to the GUI's corner. */
	void click(int x, int y) {
		GuiScreen gui = g.mc.field_71462_r;
		// Centres the GUI's WIDTH by HEIGHT box in the screen, so x and y are relative to its
		// corner.
		g.clickScreen((gui.field_146294_l - QueueChestGui.WIDTH) / 2 + x, (gui.field_146295_m - QueueChestGui.HEIGHT) / 2 + y, 0);
	}

	void shiftClickSlot(int index) throws Exception {
		Slot slot = g.clientPlayer.field_71070_bA.func_75139_a(index);
		GuiScreen.setShiftKeyDown(true);
		// The shift flag is cleared in finally so a failing click cannot leave it set for later
		// clicks.
		try {
			// One pixel inside the slot's corner, so the click lands on that slot.
			click(slot.field_75223_e + 1, slot.field_75221_f + 1);
		} finally {
			GuiScreen.setShiftKeyDown(false);
		}
	}

	@Test
	public void queueChestCompactsInsertedStacksAndGivesThemOutInOrder() throws Exception {
		GenericFramedTileEntity te = place(POS);
		// The client world holds its own copy of the tile entity, which the toggles below are
		// checked on.
		TileEntity clientTe = g.clientWorld.func_175625_s(POS);
		assertTrue(clientTe instanceof GenericFramedTileEntity);
		g.rightClickBlock(POS, EnumFacing.UP);
		assertTrue(g.serverPlayer.field_71070_bA instanceof QueueChestContainer);
		assertTrue(g.mc.field_71462_r instanceof QueueChestGui);

		click(142, 25); // compacting button
		assertTrue(state(te, COMPACT));
		// The click reaches the server and the new value is sent back to the client copy.
		assertTrue(state(clientTe, COMPACT));
		serverSets(te, COMPACT, false); // the screen's button follows: the next click turns it on again
		// The button toggles from the state the server sent, false, so this click turns compacting
		// on rather than off.
		click(142, 25);
		assertTrue(state(te, COMPACT));

		// Three different items, 4 of each, are inserted with a tick between them so each one
		// clears the input before the next.
		for (Item item : new Item[] {Items.field_151055_y, Items.field_151121_aF, Items.field_151137_ax}) {
			assertNull(insert(te, item, 4));
			g.tick();
		}
		g.tick(30);
		assertStack(Items.field_151055_y, 4, extract(te));
		g.tick();
		// Each extract frees the output, and the tick after it brings the next stack forward in
		// the order inserted.
		assertStack(Items.field_151121_aF, 4, extract(te));
		g.tick();
		assertStack(Items.field_151137_ax, 4, extract(te));
		assertNull(extract(te));
	}

	@Test
	public void inputTakesOnlyWhatStacksAndOnlyCompactingMovesIt() {
		GenericFramedTileEntity te = place(POS);
		IItemHandler io = io(te);
		assertNull(insert(te, Items.field_151055_y, 10));
		// All 5 come back: the input already holds sticks and takes no other item.
		assertStack(Items.field_151121_aF, 5, insert(te, Items.field_151121_aF, 5)); // input slot is taken
		// Matching sticks stack onto the input: 10 + 3 = 13.
		assertNull(insert(te, Items.field_151055_y, 3));
		g.tick(30);
		assertNull(extract(te)); // compacting off: nothing reaches the output
		assertStack(Items.field_151055_y, 13, io.getStackInSlot(0));
		// The output slot refuses items put in from outside.
		assertStack(Items.field_151121_aF, 1, g.callOn(Side.SERVER, () -> io.insertItem(1, new ItemStack(Items.field_151121_aF), false)));
		// Nothing can be taken out of the input slot.
		assertNull(g.callOn(Side.SERVER, () -> io.extractItem(0, 64, false)));

		serverSets(te, COMPACT, true);
		g.tick(30);
		// With compacting on, the 13 sticks leave the input and become the output.
		assertNull(io.getStackInSlot(0));
		assertStack(Items.field_151055_y, 13, extract(te));
	}

	@Test
	public void shiftClickMovesStacksBetweenPlayerInventoryAndQueue() throws Exception {
		GenericFramedTileEntity te = place(POS);
		// Index 9 is the first main-inventory slot after the nine hotbar slots.
		g.serverPlayer.field_71071_by.field_70462_a[9] = new ItemStack(Items.field_151042_j, 7);
		g.rightClickBlock(POS, EnumFacing.UP);
		shiftClickSlot(27); // first slot of the player's main inventory
		assertNull(g.serverPlayer.field_71071_by.field_70462_a[9]);
		assertStack(Items.field_151042_j, 7, io(te).getStackInSlot(1)); // empty queue: it lands at the output
		// Window slot 0 shows the chest's output.
		assertStack(Items.field_151042_j, 7, g.clientPlayer.field_71070_bA.func_75139_a(0).func_75211_c());

		shiftClickSlot(0);
		assertNull(io(te).getStackInSlot(1));
		// Shift-clicking out of the chest fills the hotbar from its last slot.
		assertStack(Items.field_151042_j, 7, g.serverPlayer.field_71071_by.field_70462_a[8]); // last hotbar slot first
		assertStack(Items.field_151042_j, 7, g.clientPlayer.field_71071_by.field_70462_a[8]);
	}

	@Test
	public void autoOutputFeedsTheNeighbourQueueAndNeverBack() throws Exception {
		GenericFramedTileEntity first = place(POS);
		assertNull(insert(first, Items.field_151055_y, 10));
		serverSets(first, COMPACT, true);
		BlockPos pos2 = POS.func_177972_a(EnumFacing.EAST);
		GenericFramedTileEntity second = place(pos2);
		g.tick(30);
		// With auto output off, the neighbour to the east receives nothing.
		assertNull(io(second).getStackInSlot(0)); // auto output off

		g.rightClickBlock(POS, EnumFacing.UP);
		// The auto output button sits at the GUI's left side; its click is handled on the server
		// and copied to the client.
		click(15, 25); // auto output button
		assertTrue(state(first, AUTO_OUTPUT));
		assertTrue(state(g.clientWorld.func_175625_s(POS), AUTO_OUTPUT));
		g.tick();
		assertNull(io(first).getStackInSlot(1));
		// One tick moves all ten sticks from the first chest's output into the second's input.
		assertStack(Items.field_151055_y, 10, io(second).getStackInSlot(0));

		serverSets(second, AUTO_OUTPUT, true);
		g.tick(5);
		assertNull(io(first).getStackInSlot(0));
		// Five ticks after the second chest's auto output is turned on, nothing has come back into
		// the first chest's input and the second still holds the ten sticks.
		assertStack(Items.field_151055_y, 10, io(second).getStackInSlot(0));
	}

	@Test
	public void brokenChestDropsItsConfigurationAndPlacingTheDropRestoresIt() {
		GenericFramedTileEntity te = place(POS);
		serverSets(te, COMPACT, true);
		serverSets(te, AUTO_OUTPUT, true);
		assertNull(insert(te, Items.field_151121_aF, 5));
		assertTrue(g.breakBlock(POS));
		// Breaking removes the tile entity and produces exactly one drop of one block.
		assertNull(g.serverWorld.func_175625_s(POS));
		assertEquals(1, g.serverWorld.drops.size());
		ItemStack drop = g.serverWorld.drops.get(0);
		assertEquals(1, drop.field_77994_a);
		assertEquals(Item.func_150898_a(ModBlocks.queueChest), drop.func_77973_b());
		// The broken chest's item carries an italic "Configured" tooltip line; a plain chest item
		// shows none.
		assertEquals("[\u00a7oConfigured]", tooltip(drop).toString());
		assertEquals("[]", tooltip(new ItemStack(ModBlocks.queueChest)).toString());

		BlockPos pos = new BlockPos(0, 64, 3);
		g.setHeldItem(drop);
		g.rightClickBlock(pos, EnumFacing.UP);
		// The server and client copies of the placed chest both get back the settings and the 5
		// queued items.
		for (TileEntity placed : new TileEntity[] {g.serverWorld.func_175625_s(pos), g.clientWorld.func_175625_s(pos)}) {
			assertTrue(state(placed, COMPACT));
			assertTrue(state(placed, AUTO_OUTPUT));
			assertStack(Items.field_151121_aF, 5, io(placed).getStackInSlot(0));
		}
	}

	@Test
	public void savingAndLoadingKeepsQueueAndSettings() {
		GenericFramedTileEntity te = place(POS);
		serverSets(te, AUTO_OUTPUT, true);
		assertNull(insert(te, Items.field_151137_ax, 3));
		// Written on the server, then rebuilt by TileEntity.create from the tag alone.
		NBTTagCompound nbt = g.callOn(Side.SERVER, () -> te.func_189515_b(new NBTTagCompound()));
		TileEntity loaded = TileEntity.create(g.serverWorld, nbt);
		// Compacting was never turned on, so it loads as false while auto output loads as true.
		assertFalse(state(loaded, COMPACT));
		assertTrue(state(loaded, AUTO_OUTPUT));
		assertStack(Items.field_151137_ax, 3, io(loaded).getStackInSlot(0));
		assertEquals(POS, loaded.func_174877_v());
	}

	List<String> tooltip(ItemStack stack) {
		List<String> tip = new ArrayList<>();
		// Tooltip lines are collected on the client thread for the client player.
		g.runOn(Side.CLIENT, () -> stack.func_77973_b().func_77624_a(stack, g.clientPlayer, tip, false));
		return tip;
	}
}
