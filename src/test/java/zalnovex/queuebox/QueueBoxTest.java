/*
 * Drives a queue box through a running game: it places the box, opens its screen, changes settings
 * with mouse clicks, feeds items through its item handler, then breaks and re-places it. The
 * helpers turn state into short strings so each assertion compares a whole row at once. queue()
 * renders the fifteen queue slots, shown() reads the screen's elements by reflection, and server()
 * reads the same settings from the tile entity's packet transmitter in the screen's order.
 * Settings are changed on the server with set(), and each test starts its own game before it calls
 * any helper.
 */
package zalnovex.queuebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import standin.Game;
import zalnovex.queuebox.blocks.queuebox.QueueBoxContainer;
import zalnovex.queuebox.blocks.queuebox.QueueBoxGui;
import zalnovex.queuebox.blocks.queuebox.QueueBoxTileEntity;
import zalnovex.queuebox.gui.RichGuiContainer;
import zalnovex.queuebox.gui.basic.Button;
import zalnovex.queuebox.gui.complex.ButtonRotating;
import zalnovex.queuebox.gui.templates.IncDecLabelGroup;

public class QueueBoxTest {
	/**
	 * queue() labels a stack "s" only when it is a stick; any other item, iron included, shows as
	 * "i".
	 */
	private static final Item STICK = Items.field_151055_y, IRON = Items.field_151042_j;
	private Game g;

	/**
	 * The cast assumes the placed block creates a QueueBoxTileEntity; the server world's copy is
	 * returned, so later reads see the authoritative state.
	 */
	private QueueBoxTileEntity place(BlockPos pos) {
		g.placeBlock(pos, ModBlocks.queueBox.func_176223_P());
		return (QueueBoxTileEntity) g.serverWorld.func_175625_s(pos);
	}

	private void set(QueueBoxTileEntity te, int packetId, Object value) {
		// The change is made on the server side and broadcast from there, as a server-driven
		// change would be.
		g.runOn(Side.SERVER, () -> te.getPacketTransmitter().setAndSendToClients(packetId, value));
	}

	private static IItemHandler io(QueueBoxTileEntity te) {
		// Tests insert at slot 0 of the handler exposed on the upper face, which is where new
		// items enter the queue.
		return te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP);
	}

	private String queue(QueueBoxTileEntity te) {
		// A fresh server container is built on each call only to read the tile entity's queue
		// through its slots.
		QueueBoxContainer c = te.createServerGuiElement(g.serverPlayer.field_71071_by);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < QueueBoxTileEntity.QUEUE_MAX_SIZE; i++) {
			ItemStack s = c.func_75139_a(i).func_75211_c();
			// Each slot becomes "-" when empty, or its count plus s/i. A space follows the first
			// fourteen entries, so fifteen entries join without a trailing space. A single stick
			// in slot k therefore starts at character 2k, which is why indexOf('1') / 2 yields its
			// slot (slot 14 sits at index 28).
			sb.append(s == null ? "-" : s.field_77994_a + (s.func_77973_b() == STICK ? "s" : "i")).append(i < 14 ? " " : "");
		}
		return sb.toString();
	}

	private void click(GuiScreen screen, int x, int y, int button) {
		// Centres a 176 by 222 GUI in the screen, so x and y are relative to the GUI's corner; on
		// a 400-wide screen, for example, the left edge is (400 - 176) / 2 = 112.
		g.clickScreen((screen.field_146294_l - 176) / 2 + x, (screen.field_146295_m - 222) / 2 + y, button);
	}

	private static List<?> elements(GuiScreen screen) throws ReflectiveOperationException {
		// The element list is private, so it is read by reflection; it is the same list the screen
		// iterates.
		Field f = RichGuiContainer.class.getDeclaredField("_guiElements");
		f.setAccessible(true);
		return (List<?>) f.get(screen);
	}

	/** What the screen shows: in size, out size, queue size, tick delay, redstone mode, then the four toggles. */
	private static String shown(GuiScreen screen) throws ReflectiveOperationException {
		List<String> out = new ArrayList<>();
		// Only label groups, buttons and the rotating button add text, in list order, which gives
		// the order named in the comment above.
		for (Object e : elements(screen)) {
			if (e instanceof IncDecLabelGroup) {
				out.add(((IncDecLabelGroup) e).LabelEl.getString());
			} else if (e instanceof Button) {
				out.add(((Button) e).isActive() ? "on" : "off");
			} else if (e instanceof ButtonRotating) {
				// The rotating button's position is private; the "rs" prefix matches what server()
				// writes for the redstone mode.
				Field i = ButtonRotating.class.getDeclaredField("_currentIndex");
				i.setAccessible(true);
				out.add("rs" + i.get(e));
			}
		}
		return String.join(" ", out);
	}

	private String server(QueueBoxTileEntity te) {
		List<String> out = new ArrayList<>();
		// The ids are read in the order the screen lists its elements: sizes, queue size, tick
		// delay, redstone mode, then auto output and the three stacking toggles. This is why
		// server(te) can be compared to shown(screen) directly.
		for (int id : new int[] {11000, 11001, 3000, 2001, 2000, 12000, 11002, 11003, 11004}) {
			Object v = te.getPacketTransmitter().requestData(id);
			// Booleans become on/off, id 2000 (the redstone mode) gets the "rs" prefix, and every
			// other value is printed as a number.
			out.add(v instanceof Boolean ? ((Boolean) v ? "on" : "off") : id == 2000 ? "rs" + v : "" + v);
		}
		return String.join(" ", out);
	}

	@Test
	public void placeOpenConfigureFeedBreakAndPlaceAgain() throws Exception {
		g = Game.start();
		BlockPos pos = new BlockPos(2, 64, 2);
		QueueBoxTileEntity te = place(pos);
		g.rightClickBlock(pos, EnumFacing.UP);
		assertTrue(g.serverPlayer.field_71070_bA instanceof QueueBoxContainer);
		GuiScreen screen = g.mc.field_71462_r;
		assertTrue(screen instanceof QueueBoxGui);
		// The screen is drawn once on the client thread before its elements are read.
		g.runOn(Side.CLIENT, () -> screen.func_73863_a(0, 0, 0f));
		// Defaults: sizes 64 and 64, queue 15, delay 5, mode 4 (always off), auto output off and
		// all three stacking toggles on.
		assertEquals("64 64 15 5 rs4 off on on on", shown(screen));

		click(screen, 9, 18, 0); // redstone mode: always off -> clocked (tick delay hidden) -> ... -> always on
		click(screen, 9, 18, 1);
		click(screen, 9, 18, 1);
		click(screen, 77, 20, 1); // tick delay +5, -1
		click(screen, 51, 20, 0);
		click(screen, 91, 20, 1); // queue size -3, +1
		click(screen, 117, 20, 0);
		click(screen, 135, 90, 1); // input size -8, output size -8 -1
		click(screen, 7, 90, 1);
		click(screen, 7, 90, 0);
		click(screen, 144, 101, 0); // stacking toggles: input, output, queue; auto output
		click(screen, 16, 101, 0);
		click(screen, 80, 101, 0);
		click(screen, 9, 35, 0);
		click(screen, 80, 101, 0);
		// Traced from the defaults: input 64 - 8 = 56, output 64 - 8 - 1 = 55, queue 15 - 3 + 1 =
		// 13, delay 5 + 5 - 1 = 9. The mode goes 4 to 0 on the left click, then 0 to 4 to 3 on the
		// two right clicks. The input, output and queue toggles go off, auto output turns on, and
		// the second queue click turns that toggle back on.
		assertEquals("56 55 13 9 rs3 on off off on", server(te));
		// The screen's values agree with the server after every click has been handled.
		assertEquals(server(te), shown(screen));
		for (Object e : elements(screen)) // each group's increase button raises its value by one
			if (e instanceof IncDecLabelGroup) click(screen, ((IncDecLabelGroup) e).IncEl.X + 1, ((IncDecLabelGroup) e).IncEl.Y + 1, 0);
		assertEquals("57 56 14 10 rs3 on off off on", server(te));
		for (Object e : elements(screen))
			if (e instanceof IncDecLabelGroup) click(screen, ((IncDecLabelGroup) e).DecEl.X + 1, ((IncDecLabelGroup) e).DecEl.Y + 1, 0);
		assertEquals("56 55 13 9 rs3 on off off on", server(te));
		// The screen is drawn again after the value changes.
		g.runOn(Side.CLIENT, () -> screen.func_73863_a(0, 0, 0f));

		set(te, 2001, 0);
		// A null remainder means all 20 sticks were taken, well within the input size of 56.
		assertNull(io(te).insertItem(0, new ItemStack(STICK, 20), false));
		g.tick(12);
		// With the queue size at 13 and no delay, twelve ticks step the stack down to slot 0.
		assertEquals("20s - - - - - - - - - - - - - -", queue(te));

		g.closeGui();
		assertTrue(g.breakBlock(pos));
		ItemStack drop = g.serverWorld.drops.get(0);
		assertEquals(Item.func_150898_a(ModBlocks.queueBox), drop.func_77973_b());
		g.setHeldItem(drop);
		g.rightClickBlock(pos, EnumFacing.UP);
		QueueBoxTileEntity again = (QueueBoxTileEntity) g.serverWorld.func_175625_s(pos);
		// Tick delay reads 0 because it was set to 0 before the break; every other setting and the
		// queued sticks come back with the placed drop.
		assertEquals("56 55 13 0 rs3 on off off on", server(again));
		assertEquals("20s - - - - - - - - - - - - - -", queue(again));
		// A second right-click with the block now in place opens its screen, which must show the
		// restored settings.
		g.rightClickBlock(pos, EnumFacing.UP);
		assertEquals(server(again), shown(g.mc.field_71462_r));
	}

	@Test
	public void redstoneModesGateQueueTicks() {
		g = Game.start();
		// The power level applied before each of the eight ticks.
		boolean[] power = {false, false, true, true, false, true, false, false};
		String[] expected = { // slot of the one stick after each tick, per mode
				"14 14 13 13 13 12 12 12", // clocked: once per rising edge
				"14 14 13 12 12 11 11 11", // enabled on high
				"13 12 12 12 11 11 10 9", // enabled on low
				"13 12 11 10 9 8 7 6", // always on
				"14 14 14 14 14 14 14 14"}; // always off
		// Modes 0 to 4 each get their own box, spaced two blocks apart along x.
		for (int mode = 0; mode < 5; mode++) {
			BlockPos pos = new BlockPos(20 + 2 * mode, 64, 0);
			QueueBoxTileEntity te = place(pos);
			set(te, 2000, mode);
			set(te, 2001, 0);
			// The single stick enters at slot 14, so every step toward slot 0 shows in the
			// recorded indices.
			io(te).insertItem(0, new ItemStack(STICK, 1), false);
			List<String> slots = new ArrayList<>();
			for (boolean on : power) {
				g.serverWorld.setPowered(pos, on);
				g.tick();
				// For "enabled on low", for example, the three unpowered ticks move it to 13, 12
				// and then 11 only after power drops again, ending at 9 after the last two low
				// ticks.
				slots.add("" + (queue(te).indexOf('1') / 2));
			}
			assertEquals("mode " + mode, expected[mode], String.join(" ", slots));
		}
		QueueBoxTileEntity te = place(new BlockPos(20, 64, 4)); // always on, every third tick at delay 2
		set(te, 2000, 3);
		set(te, 2001, 2);
		io(te).insertItem(0, new ItemStack(STICK, 1), false);
		g.tick(2);
		assertEquals(14, queue(te).indexOf('1') / 2);
		// Nine ticks in total at one step per three ticks give three steps: 14 - 3 = 11.
		g.tick(7);
		assertEquals(11, queue(te).indexOf('1') / 2);
	}

	@Test
	public void stackLimitsAndStackingToggles() {
		g = Game.start();
		QueueBoxTileEntity te = place(new BlockPos(2, 64, 2));
		set(te, 2000, 3);
		set(te, 2001, 0);
		set(te, 3000, 3);
		set(te, 11000, 3);
		set(te, 11001, 2);
		// The input holds at most 3, so 3 of the 5 sticks are taken and 2 come back.
		assertEquals(2, io(te).insertItem(0, new ItemStack(STICK, 5), false).field_77994_a);
		assertEquals(5, io(te).insertItem(0, new ItemStack(STICK, 5), false).field_77994_a); // input is full
		g.tick(3);
		// Sticks move on toward slot 0, but the output size of 2 leaves the third stick waiting in
		// slot 1.
		assertEquals("2s 1s - - - - - - - - - - - - -", queue(te)); // output holds 2 at most
		// Simulated insert: 3 more would fit in the freed input, so 2 are reported back, but
		// nothing is changed.
		assertEquals(2, io(te).insertItem(0, new ItemStack(STICK, 5), true).field_77994_a);

		set(te, 11001, 64);
		set(te, 11003, false); // no stacking onto the output ...
		g.tick(2);
		// Although the output may now hold 64, nothing moves while output stacking is off.
		assertEquals("2s 1s - - - - - - - - - - - - -", queue(te));
		set(te, 11003, true);
		g.tick();
		// With stacking back on, the waiting stick joins the output.
		assertEquals("3s - - - - - - - - - - - - - -", queue(te));

		set(te, 11002, false); // ... nor onto the input
		// The first iron fills the empty input; the second is refused because it would have to
		// stack onto it.
		assertNull(io(te).insertItem(0, new ItemStack(IRON, 1), false));
		assertEquals(1, io(te).insertItem(0, new ItemStack(IRON, 1), false).field_77994_a);
		set(te, 11002, true);
		g.tick(); // iron waits behind the sticks in slot 1, then more iron comes in
		io(te).insertItem(0, new ItemStack(IRON, 2), false);
		set(te, 11004, false); // no stacking within the queue
		g.tick(3);
		// With queue stacking off, the two iron stacks stay apart in slots 1 and 2.
		assertEquals("3s 1i 2i - - - - - - - - - - - -", queue(te));
		set(te, 11004, true);
		g.tick();
		// Stacking back on merges them: 1 + 2 = 3 iron.
		assertEquals("3s 3i - - - - - - - - - - - - -", queue(te));

		g.rightClickBlock(te.func_174877_v(), EnumFacing.UP); // shift-click from the hotbar fills the input up to its limit
		g.serverPlayer.field_71071_by.field_70462_a[0] = new ItemStack(STICK, 20);
		g.syncToClient();
		GuiScreen.setShiftKeyDown(true);
		// Window slot 15 + 27 = 42 is taken to be the first hotbar slot, after the 15 queue slots
		// and the 27 main-inventory slots.
		g.mc.field_71442_b.func_187098_a(g.clientPlayer.field_71070_bA.field_75152_c, 15 + 27, 0, ClickType.QUICK_MOVE,
				g.clientPlayer);
		GuiScreen.setShiftKeyDown(false);
		// The input limit of 3 lets only 3 of the 20 sticks in, leaving 17 in the hotbar.
		assertEquals("3s 3i 3s - - - - - - - - - - - -", queue(te));
		assertEquals(17, g.serverPlayer.field_71071_by.field_70462_a[0].field_77994_a);
	}

	@Test
	public void smallerQueueSizeRefusesInputWhileItemsSitBeyondIt() {
		g = Game.start();
		QueueBoxTileEntity te = place(new BlockPos(2, 64, 2));
		set(te, 2000, 3);
		set(te, 2001, 0);
		io(te).insertItem(0, new ItemStack(STICK, 1), false);
		set(te, 3000, 4);
		g.tick(10);
		// Ten ticks carry the stick from slot 14 to slot 4, one slot beyond the new queue size of
		// 4.
		assertEquals("- - - - 1s - - - - - - - - - -", queue(te));
		// While the stick sits beyond the queue, the input refuses new items.
		assertEquals(1, io(te).insertItem(0, new ItemStack(STICK, 1), false).field_77994_a);
		g.tick();
		assertNull(io(te).insertItem(0, new ItemStack(STICK, 1), false));
		// One more tick moves the stick into slot 3; the next stick is then accepted and stacks
		// there as 2.
		assertEquals("- - - 2s - - - - - - - - - - -", queue(te));

		set(te, 3000, 99); // sizes beyond the bounds come back inside them
		set(te, 11000, 99);
		set(te, 11001, -5);
		// Queue size 99 becomes 15, input 99 becomes 64 and output -5 becomes 0.
		assertEquals("64 0 15", server(te).substring(0, 7));
	}
}
