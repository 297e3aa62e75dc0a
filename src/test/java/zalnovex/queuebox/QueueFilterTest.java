/*
 * Drives the queue filter through its screen and item handler: recipe slots are filled with mouse
 * clicks or window clicks, the filter is enabled, and insert calls then show which stacks it
 * takes. Once enabled, the filter accepts items only in recipe order and only up to each recipe
 * amount. Its any-size, meta and NBT switches change what counts as a match, and it reloads from
 * the recipe only once its queue is empty. A @Before method places the filter and opens its screen
 * for every test, so all helpers assume an open container. Values are read on the server's tile
 * entity, and buttons are sent from the client's copy.
 */
package zalnovex.queuebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Items;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.SlotItemHandler;
import standin.Game;
import zalnovex.queuebox.blocks.queuefilter.QueueFilterGui;
import zalnovex.queuebox.gui.MyGuiContainer;
import zalnovex.queuebox.gui.RichGuiContainer;
import zalnovex.queuebox.gui.basic.Button;
import zalnovex.queuebox.gui.complex.ButtonRotating;
import zalnovex.queuebox.network.TileEntityPacketTransmitterProvider;

public class QueueFilterTest {
	/**
	 * Packet ids of the enable switch and the three matching switches, in the order the screen's
	 * elements 0, 3, 4 and 5 show them.
	 */
	private static final int ENABLE = 7000, ANY_SIZE = 5000, META = 5001, NBT = 5002;
	private static final Item IRON = Items.field_151042_j, STICK = Items.field_151055_y, DYE = Items.field_151100_aR;
	private final BlockPos pos = new BlockPos(2, 64, 3);
	private Game g;

	@Before
	public void placeAndOpen() {
		g = Game.start();
		g.placeBlock(pos, ModBlocks.queueFilter.func_176223_P());
		g.rightClickBlock(pos, EnumFacing.UP);
	}

	@Test
	public void playerSetsRecipeWithMouseFiltersEmptiesAndBreaksFilter() throws Exception {
		assertTrue(g.mc.field_71462_r instanceof QueueFilterGui);
		ItemStack[] inv = g.serverPlayer.field_71071_by.field_70462_a;
		inv[0] = stack(IRON, 64, 0);
		inv[1] = stack(DYE, 16, 4);
		inv[2] = stack(STICK, 10, 0);
		g.syncToClient();
		// With an empty recipe, enabling is refused and the screen shows false, the value sent
		// back by the server.
		screen(55, 60); // enable with an empty recipe: refused, the screen shows what the server sent back
		assertEquals("false false", shown(0) + " " + value(ENABLE));
		// Window slots 54 to 56 stand for the first three hotbar slots here, which hold iron, dye
		// and sticks.
		clickSlot(56, 0);
		clickSlot(8, 0); // a recipe slot takes a copy ...
		screen(158, 29); // ... and clear recipe empties it
		// With 10 sticks on the mouse, an even split over recipe slots 2 and 3 gives 5 each, as
		// copies only.
		drag(2, 3);
		clickSlot(56, 0);
		clickSlot(54, 0);
		// Each right click on recipe slot 0 adds one copied iron, so two clicks give 2 iron while
		// the mouse keeps all 64.
		clickSlot(0, 1);
		clickSlot(0, 1);
		clickSlot(54, 0);
		clickSlot(55, 0);
		clickSlot(1, 1);
		clickSlot(55, 0);
		// Every stack used to set the recipe is back in the inventory unchanged and the mouse is
		// empty, because recipe slots hold copies.
		assertEquals("2 iron 1 dye 64 iron 16 dye 10 stick null", String.join(" ", recipe(0), recipe(1), name(inv[0]),
				name(inv[1]), name(inv[2]), name(g.serverPlayer.field_71071_by.func_70445_o())));
		assertEquals("5 stick 5 stick null", recipe(2) + " " + recipe(3) + " " + recipe(8));
		// Each entry is an x position, an element index and a packet id; every click flips both
		// the screen and the server value.
		for (int[] button : new int[][] {{60, 3, ANY_SIZE}, {80, 4, META}, {100, 5, NBT}}) {
			screen(button[0], 22);
			assertEquals("true true", shown(button[1]) + " " + value(button[2]));
			screen(button[0], 22);
			assertEquals("false false", shown(button[1]) + " " + value(button[2]));
		}
		screen(55, 60);
		assertEquals("true true", shown(0) + " " + value(ENABLE));
		// Once enabled, the queue's first slot is hidden and its ghost slot (18) shows the first
		// recipe entry.
		assertEquals("hidden ghost 2 iron", slot(9) + " " + slot(18));

		// Sticks come after iron in the recipe, so all 10 are refused.
		assertEquals(10, insert(stack(STICK, 10, 0)).field_77994_a);
		// Only the 2 iron the recipe asks for are taken: 64 - 2 = 62 come back.
		assertEquals(62, insert(stack(IRON, 64, 0)).field_77994_a);
		assertEquals(3, insert(stack(IRON, 3, 0)).field_77994_a);
		// Iron is complete, so only 1 of the 3 dye is taken for the second entry.
		assertEquals(2, insert(stack(DYE, 3, 4)).field_77994_a);
		// 5 of the 10 sticks fill the third entry; the next 5 fill the fourth.
		assertEquals(5, insert(stack(STICK, 10, 0)).field_77994_a);
		assertNull(insert(stack(STICK, 5, 0)));
		// The recipe is complete, so further iron is refused.
		assertEquals(1, insert(stack(IRON, 1, 0)).field_77994_a);
		g.syncToClient();
		// A filled queue slot shows its stack and hides its ghost; slots 12 and 21 are the fourth
		// entry's pair.
		assertEquals("2 iron hidden 5 stick hidden", slot(9) + " " + slot(18) + " " + slot(12) + " " + slot(21));

		String out = "";
		// Draining the output until it returns null yields the entries in recipe order.
		for (ItemStack s; (s = cap().extractItem(1, 64, false)) != null; ) {
			out += name(s) + " ";
		}
		g.syncToClient();
		assertEquals("2 iron 1 dye 5 stick 5 stick ", out);
		// The empty queue shows every recipe ghost again.
		assertEquals("hidden ghost 2 iron ghost 1 dye", slot(9) + " " + slot(18) + " " + slot(19));
		// After emptying, the filter starts again from the recipe's first entry, so 2 iron fit.
		assertNull(insert(stack(IRON, 2, 0))); // restarted from the recipe

		g.closeGui();
		g.breakBlock(pos);
		g.setHeldItem(g.serverWorld.drops.get(0));
		g.rightClickBlock(pos, EnumFacing.UP);
		// An empty hand makes the second right-click open the screen instead of placing.
		g.setHeldItem(null);
		g.rightClickBlock(pos, EnumFacing.UP);
		assertEquals("true 2 iron hidden 2 iron", shown(0) + " " + slot(9) + " " + slot(18) + " " + recipe(0));
		// The 2 iron queued before the break survive, so the dye entry is next and takes 1 of 3.
		assertEquals(2, insert(stack(DYE, 3, 4)).field_77994_a);
	}

	@Test
	public void filterTakesTheRecipeInOrderAndAmountsOnly() {
		setRecipe(stack(IRON, 3, 0), stack(STICK, 1, 0));
		assertEquals(1, insert(stack(IRON, 1, 0)).field_77994_a); // disabled: refuses everything
		g.serverPlayer.setPosition(0.5, 64, 20.5); // out of reach: the server ignores the player's button
		send(ENABLE, true);
		assertEquals(false, value(ENABLE));
		g.serverPlayer.setPosition(0.5, 64, 0.5);
		send(ENABLE, true);
		// One iron goes in toward the recipe's 3.
		assertNull(insert(stack(IRON, 1, 0)));
		assertEquals(1, insert(stack(STICK, 1, 0)).field_77994_a); // iron is not complete yet
		// The 1 iron already queued plus 2 more complete the entry, so 3 of the 5 come back.
		assertEquals(3, insert(stack(IRON, 5, 0)).field_77994_a); // merged up to the recipe's 3
		assertEquals(1, insert(stack(IRON, 1, 0)).field_77994_a);
		assertEquals(1, insert(stack(STICK, 2, 0)).field_77994_a);
		// The output slot shows the head entry, the completed 3 iron.
		assertEquals("3 iron", name(cap().getStackInSlot(1)));

		send(ENABLE, false); // the queue stays; the filter loads again only once it is empty
		send(ENABLE, true);
		// The queue still holds the earlier items, so iron is refused.
		assertEquals(1, insert(stack(IRON, 1, 0)).field_77994_a);
		cap().extractItem(1, 64, false);
		// The stick entry is still queued, so the filter has not reloaded yet.
		assertEquals(1, insert(stack(IRON, 1, 0)).field_77994_a);
		cap().extractItem(1, 64, false);
		// With the queue empty, the filter reloads and takes iron again.
		assertNull(insert(stack(IRON, 1, 0)));
		// something that tries every slot of the queue reaches its input slot
		IItemHandler queue = ((SlotItemHandler) g.serverPlayer.field_71070_bA.func_75139_a(9)).getItemHandler();
		// The helper offers the stack to each slot in turn, and the input slot takes both iron.
		assertNull(ItemHandlerHelper.insertItem(queue, stack(IRON, 2, 0), false));
		// The head entry is now 1 + 2 = 3 iron.
		assertEquals("3 iron", name(cap().getStackInSlot(1)));
	}

	@Test
	public void ignoreMetaAndNbtLetOtherVariantsIn() {
		NBTTagCompound tag = new NBTTagCompound();
		// The tag makes the tagged stick differ from a plain one only by its NBT.
		tag.func_74768_a("x", 1);
		ItemStack tagged = stack(STICK, 2, 0);
		tagged.func_77982_d(tag);
		setRecipe(stack(DYE, 1, 4), stack(DYE, 1, 4), stack(STICK, 2, 0));
		send(META, true); // set before the filter loads the recipe
		send(ENABLE, true);
		// With meta ignored, a dye of another meta fills the first entry.
		assertNull(insert(stack(DYE, 1, 1)));
		send(META, false);
		// With the switch off again, the other meta is refused, so the meta switch applies to the
		// already loaded filter.
		assertEquals(1, insert(stack(DYE, 1, 1)).field_77994_a);
		assertNull(insert(stack(DYE, 1, 4)));
		// A copy is offered so the tagged stack itself stays whole for the last insert; the tag
		// makes it fail to match while NBT is checked.
		assertEquals(2, insert(tagged.func_77946_l()).field_77994_a);
		send(NBT, true);
		assertNull(insert(tagged));
	}

	@Test
	public void anyStackSizeTakesOneStackOfAnySizePerRecipeSlot() {
		setRecipe(stack(IRON, 2, 0), stack(STICK, 1, 0));
		send(ANY_SIZE, true);
		send(ENABLE, true);
		send(ANY_SIZE, false); // the loaded filter keeps its mode
		// With any size on, all 40 iron fill the entry that asks for 2.
		assertNull(insert(stack(IRON, 40, 0)));
		// That entry is done, so a further iron is refused.
		assertEquals(1, insert(stack(IRON, 1, 0)).field_77994_a);
		assertNull(insert(stack(STICK, 7, 0)));
		assertEquals("40 iron", name(cap().extractItem(1, 64, false)));
		assertEquals("7 stick", name(cap().extractItem(1, 64, false)));
	}

	// ---------------------------------------------------------------- the player's hands and eyes

	private static ItemStack stack(Item kind, int size, int meta) {
		return new ItemStack(kind, size, meta);
	}

	private static String name(ItemStack s) {
		// The count, then the unlocalized name with everything up to its last dot removed along
		// with "ingot" and "Powder", in lower case; for example, 64 iron ingots become "64 iron".
		return s == null ? "null" : s.field_77994_a + " " + s.func_77973_b().getUnlocalizedName().replaceAll(".*\\.|ingot|Powder", "")
				.toLowerCase();
	}

	private IItemHandler cap() {
		// The handler is fetched with no side, from the server world's tile entity.
		return g.serverWorld.func_175625_s(pos).getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
	}

	private ItemStack insert(ItemStack s) {
		return cap().insertItem(0, s, false);
	}

	/**
	 * Always read from the server's tile entity, so each check sees the value the server accepted.
	 */
	private Object value(int id) {
		return ((TileEntityPacketTransmitterProvider) g.serverWorld.func_175625_s(pos)).getPacketTransmitter().requestData(id);
	}

	/** What a screen button sends. */
	private void send(int id, Object data) {
		((TileEntityPacketTransmitterProvider) g.clientWorld.func_175625_s(pos)).getPacketTransmitter().sendToServer(id, data);
		// A sync follows each send so callers can read both sides right away.
		g.syncToClient();
	}

	private String recipe(int i) {
		// Reads the server container's copy of a slot; slots 0 to 8 are the recipe.
		return name(g.serverPlayer.field_71070_bA.func_75139_a(i).func_75211_c());
	}

	/** A client slot as the screen shows it. */
	private String slot(int i) throws Exception {
		Slot s = g.clientPlayer.field_71070_bA.func_75139_a(i);
		// The screen's visibility check is private, so it is called by reflection on the open
		// screen.
		Method visible = RichGuiContainer.class.getDeclaredMethod("isSlotVisible", Slot.class);
		visible.setAccessible(true);
		// Visible slots from 18 up are marked as ghosts; the rest show their stack, and hidden
		// slots print "hidden".
		return (boolean) visible.invoke(g.mc.field_71462_r, s) ? (i >= 18 ? "ghost " : "") + name(s.func_75211_c()) : "hidden";
	}

	/** Mouse stacks put straight into the recipe slots with window clicks. */
	private void setRecipe(ItemStack... stacks) {
		for (int i = 0; i < stacks.length; i++) {
			// Each stack is put on the server player's mouse and synced, then a left click places
			// it into recipe slot i, filling slots 0, 1, ... in order.
			g.serverPlayer.field_71071_by.func_70437_b(stacks[i]);
			g.syncToClient();
			g.mc.field_71442_b.func_187098_a(g.clientPlayer.field_71070_bA.field_75152_c, i, 0, ClickType.PICKUP, g.clientPlayer);
		}
		// The mouse is cleared and synced so later clicks start empty-handed.
		g.serverPlayer.field_71071_by.func_70437_b(null);
		g.syncToClient();
	}

	/** A left click on the screen at GUI coordinates; the answers reach the screen on the next tick. */
	private void screen(int x, int y) throws Exception {
		click(x, y, 0);
		// The tick lets the server's answer reach the screen before anything is asserted.
		g.tick();
	}

	private void click(int x, int y, int button) throws Exception {
		// The GUI's left and top offsets are private, so they are read by reflection on each
		// click.
		Field left = MyGuiContainer.class.getDeclaredField("guiLeft"), top = MyGuiContainer.class.getDeclaredField("guiTop");
		AccessibleObject.setAccessible(new AccessibleObject[] {left, top}, true);
		GuiScreen gui = g.mc.field_71462_r;
		g.clickScreen(left.getInt(gui) + x, top.getInt(gui) + y, button);
	}

	private void clickSlot(int i, int button) throws Exception {
		Slot s = g.clientPlayer.field_71070_bA.func_75139_a(i);
		// Clicks 8 pixels into the slot, at the centre of the 16-pixel slot.
		click(s.field_75223_e + 8, s.field_75221_f + 8, button);
	}

	/** An even-split drag of the mouse stack over the slots. */
	private void drag(int... slots) {
		int w = g.clientPlayer.field_71070_bA.field_75152_c;
		// The three kinds of window click start the drag outside any slot (-999), add each slot,
		// then finish it.
		g.mc.field_71442_b.func_187098_a(w, -999, Container.func_94534_d(0, 0), ClickType.QUICK_CRAFT, g.clientPlayer);
		for (int s : slots) {
			g.mc.field_71442_b.func_187098_a(w, s, Container.func_94534_d(0, 1), ClickType.QUICK_CRAFT, g.clientPlayer);
		}
		g.mc.field_71442_b.func_187098_a(w, -999, Container.func_94534_d(0, 2), ClickType.QUICK_CRAFT, g.clientPlayer);
	}

	private Object shown(int element) throws Exception {
		Field f = RichGuiContainer.class.getDeclaredField("_guiElements");
		f.setAccessible(true);
		// Elements 0, 3, 4 and 5 are the enable switch and the three matching switches.
		Object e = ((List<?>) f.get(g.mc.field_71462_r)).get(element);
		if (e instanceof Button) {
			return ((Button) e).isActive();
		}
		Field index = ButtonRotating.class.getDeclaredField("_currentIndex");
		index.setAccessible(true);
		// Anything that is not a Button is read as a rotating button whose position 1 means on.
		return index.getInt(e) == 1;
	}
}
