package zalnovex.queuebox;

import static org.junit.Assert.*;

import java.lang.reflect.*;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.init.Items;
import net.minecraft.inventory.*;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.items.*;
import standin.Game;
import zalnovex.queuebox.blocks.processqueuer.ProcessQueuerTileEntity;
import zalnovex.queuebox.gui.*;
import zalnovex.queuebox.gui.basic.Button;
import zalnovex.queuebox.gui.complex.ElementGroup;
import zalnovex.queuebox.gui.specialized.RecipeButtonGroup;
import zalnovex.queuebox.utils.Visibility;

/** The process queuer: recipes, run once/repeatedly/stop, redstone output, redstone and item input modes, screen. */
public class ProcessQueuerTest {
	/**
	 * Compared through toString, for example "3xitem.stick@0", so the counts 3 and 2 matter.
	 */
	private static final ItemStack STICK = new ItemStack(Items.field_151055_y, 3), DUST = new ItemStack(Items.field_151137_ax, 2);
	private final BlockPos pos = new BlockPos(2, 64, 1);
	private Game g;

	@Before
	public void start() {
		g = Game.start();
		g.placeBlock(pos, ModBlocks.processQueuer.func_176223_P());
		open();
	}

	private void open() {
		g.setHeldItem(null);
		g.rightClickBlock(pos, EnumFacing.UP);
	}

	private ProcessQueuerTileEntity te() {
		return (ProcessQueuerTileEntity) g.serverWorld.func_175625_s(pos);
	}

	private IItemHandler io() {
		return te().getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
	}

	private ItemStack insert(ItemStack stack, boolean simulate) {
		// Insertion always goes into slot 1. The constant is copied so the insert cannot change
		// it.
		return g.callOn(Side.SERVER, () -> io().insertItem(1, stack.func_77946_l(), simulate));
	}

	private ItemStack extract() {
		// The queue's output is slot 0.
		return g.callOn(Side.SERVER, () -> io().extractItem(0, 64, false));
	}

	private static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private Object guiField(String name) throws Exception {
		return field(RichGuiContainer.class, name).get(g.mc.field_71462_r);
	}

	private int[] corner() throws Exception {
		Object gui = g.mc.field_71462_r;
		// Reads guiLeft and guiTop from MyGuiContainer by reflection.
		return new int[] {field(MyGuiContainer.class, "guiLeft").getInt(gui), field(MyGuiContainer.class, "guiTop").getInt(gui)};
	}

	/** A mouse click at (x, y) relative to the screen's corner. */
	private void click(int x, int y, int button) throws Exception {
		g.clickScreen(corner()[0] + x, corner()[1] + y, button);
	}

	/** The mouse moves to (x, y) relative to the screen's corner (an lwjgl mouse event in window pixels). */
	private void hover(int x, int y) throws Exception {
		g.moveMouse(corner()[0] + x, corner()[1] + y);
	}

	private void clickSlot(int index) throws Exception {
		Slot s = g.clientPlayer.field_71070_bA.field_75151_b.get(index);
		click(s.field_75223_e + 1, s.field_75221_f + 1, 0);
	}

	private boolean runShown() throws Exception {
		for (Object e : (List<?>) guiField("_guiElements")) {
			// The button at X 93 is the run button. Run counts as shown while that button is not
			// active.
			if (e instanceof Button && ((Button) e).X == 93) return !((Button) e).isActive();
		}
		throw new AssertionError("no run button");
	}

	/** The lit recipe button on the screen, or -1. */
	private int litRecipe() throws Exception {
		for (Object e : (List<?>) guiField("_guiElements")) {
			if (!(e instanceof RecipeButtonGroup)) continue;
			Object[] buttons = (Object[]) field(ElementGroup.class, "_elements").get(e);
			// Returns the index of the first active button in the first recipe group found.
			for (int i = 0; i < buttons.length; i++) if (((Button) buttons[i]).isActive()) return i;
			return -1;
		}
		throw new AssertionError("no recipe buttons");
	}

	private int power() {
		return g.callOn(Side.SERVER, () -> ModBlocks.processQueuer.func_180656_a(g.serverWorld.func_180495_p(pos), g.serverWorld, pos, EnumFacing.UP));
	}

	/** Picks recipe r for editing, fills its slots from the hotbar, sets the output length with the +2/+10 button, marks it active. */
	private void recipe(int r, int plus2, int plus10, ItemStack... stacks) throws Exception {
		// Recipe buttons sit in two columns 18 pixels apart from (159, 9). For example, r = 3 is
		// at (177, 27).
		click(159 + r % 2 * 18, 9 + r / 2 * 18, 0);
		for (int i = 0; i < stacks.length; i++) {
			g.serverPlayer.field_71071_by.field_70462_a[0] = stacks[i].func_77946_l();
			g.syncToClient();
			clickSlot(117);
			// Container slot 117 holds the hotbar stack. It is picked up there, dropped into
			// recipe slot r * 9 + i, and whatever is left is put back.
			clickSlot(r * 9 + i);
			clickSlot(117);
		}
		hover(60, 40);
		hover(73, 56);
		// Left clicks add 2 and right clicks add 10. For example, one of each gives length 12.
		for (int i = 0; i < plus2 + plus10; i++) click(73, 56, i < plus2 ? 0 : 1);
		// A right click on the recipe button marks it active.
		click(159 + r % 2 * 18, 9 + r / 2 * 18, 1);
	}

	@Test
	public void playerSetsARecipeRunsItOnceAndItGivesRedstoneForItsLength() throws Exception {
		Container client = g.clientPlayer.field_71070_bA;
		assertTrue(((Visibility) client.field_75151_b.get(0)).getVisible());
		recipe(1, 1, 1, STICK, DUST);
		// Editing recipe 1 shows only its slots 9 to 17.
		for (int i = 0; i < 18; i++) assertEquals(i >= 9, ((Visibility) client.field_75151_b.get(i)).getVisible());
		assertEquals(STICK.toString(), g.serverPlayer.field_71070_bA.func_75139_a(9).func_75211_c().toString());
		// Ids 10004 + r hold recipe r's length: 10005 here is recipe 1's 12. 10003 holds the
		// active recipe.
		assertEquals(12, (int) te().getPacketTransmitter().requestData(10005));
		assertEquals(1, (int) te().getPacketTransmitter().requestData(10003));

		click(93, 55, 0); // Run, left click: once
		assertTrue(runShown());
		assertNull(insert(DUST, false)); // out of order: kept in the internal inventory
		// Five sticks: 3 fill the queue and 2 go to the internal inventory.
		assertNull(insert(new ItemStack(Items.field_151055_y, 5), false)); // 3 into the queue, 2 into the inventory
		assertNull(insert(DUST, false));
		assertEquals(STICK.toString(), extract().toString());
		assertEquals(0, power());
		assertEquals(DUST.toString(), extract().toString());
		assertEquals(15, power());
		assertEquals(15, ModBlocks.processQueuer.func_176211_b(g.serverWorld.func_180495_p(pos), g.serverWorld, pos, EnumFacing.DOWN));
		g.tick();
		hover(14, 75);
		assertEquals("[Redstone output: \u00a7cactive, \u00a77Ticks remaining: 12]", guiField("_toolTips").toString());
		// After the first tick the tooltip still reads 12, and twelve ticks later the output is
		// off.
		g.tick(11);
		assertEquals(15, power());
		g.tick();
		assertEquals(0, power());
		hover(15, 75);
		assertEquals("[Redstone output: \u00a74inactive, \u00a77Ticks remaining: 0]", guiField("_toolTips").toString());
		assertNull(insert(STICK, false)); // not running: the queue takes nothing, the inventory does
		assertNull(io().getStackInSlot(0));
		assertEquals("[2xitem.redstone@0, 5xitem.stick@0]", "[" + io().getStackInSlot(1) + ", " + io().getStackInSlot(2) + "]");
	}

	private boolean queueTakes(ItemStack stack) {
		// A simulated insert returning null means the whole stack would be taken.
		return insert(stack, true) == null;
	}

	private void deliver(ItemStack... stacks) {
		for (ItemStack s : stacks) assertNull(insert(s, false));
		for (ItemStack s : stacks) assertEquals(s.toString(), extract().toString());
	}

	@Test
	public void rightClickRunRepeatsUntilStopAndTheScreenKeepsTheState() throws Exception {
		recipe(0, 0, 0, STICK);
		click(6, 51, 1); // item input: queue only
		click(93, 55, 1); // Run, right click: repeatedly
		assertFalse(runShown());
		deliver(STICK);
		// With length 0 the finished run gives no redstone at all.
		assertEquals(0, power()); // length 0: no redstone output
		g.tick();
		deliver(STICK); // started again
		click(93, 55, 0); // Stop
		assertTrue(runShown());
		deliver(STICK); // the running one still finishes
		g.tick(3);
		// After Stop, no further run starts.
		assertFalse(queueTakes(STICK));
		g.closeGui();
		open();
		assertTrue(runShown());
	}

	@Test
	public void runNeedsAnActiveRecipeWithItemsAndAnIdleQueuer() throws Exception {
		click(6, 51, 1); // item input: queue only
		click(159, 9, 1); // right click on an empty recipe: cannot be active
		// -1 means no recipe is active.
		assertEquals(-1, (int) te().getPacketTransmitter().requestData(10003));
		click(93, 55, 0);
		assertFalse(queueTakes(STICK));
		recipe(0, 0, 0, STICK, DUST);
		click(93, 55, 0);
		assertFalse(queueTakes(DUST)); // only the recipe's items, in its order
		assertTrue(queueTakes(STICK));
		click(93, 55, 1); // already running: no restart, no repeating
		assertTrue(runShown());
		deliver(STICK, DUST);
		g.tick(3);
		assertFalse(queueTakes(STICK));
	}

	@Test
	public void clearQueuedEndsTheRunAndClearRecipeEmptiesItAndDropsActive() throws Exception {
		recipe(0, 1, 0, STICK, DUST);
		click(93, 55, 0);
		assertNull(insert(STICK, false));
		click(141, 61, 0); // clear queued
		assertNull(insert(DUST, false)); // into the inventory, not the queue
		assertEquals(STICK.toString(), extract().toString());
		assertNull(extract());
		assertEquals(0, power());
		assertEquals(DUST.toString(), io().getStackInSlot(1).toString());
		recipe(4, 0, 0, DUST); // recipe 4 edited and active
		click(159, 9, 1); // recipe 0 active again
		click(136, 7, 0); // clear the edited recipe 4: the active one stays lit
		assertEquals(0, litRecipe());
		click(159, 9, 0);
		click(136, 7, 0); // clear the edited, active recipe 0: its button goes out
		assertEquals(-1, litRecipe());
		assertEquals(-1, (int) te().getPacketTransmitter().requestData(10003));
		assertEquals(-1, (int) ((ProcessQueuerTileEntity) g.clientWorld.func_175625_s(pos)).getPacketTransmitter().requestData(10003));
		assertEquals(0, (int) te().getPacketTransmitter().requestData(10004));
		assertNull(g.clientPlayer.field_71070_bA.func_75139_a(0).func_75211_c());
	}

	@Test
	public void redstoneInputModesStartTheActiveRecipe() throws Exception {
		recipe(0, 0, 0, STICK);
		click(6, 51, 1); // item input: queue only
		g.tick(2);
		assertFalse(queueTakes(STICK)); // always off
		click(6, 17, 0); // clocked
		g.tick();
		assertFalse(queueTakes(STICK));
		g.serverWorld.setPowered(pos, true);
		g.tick();
		deliver(STICK);
		g.tick(2);
		// In clocked mode only a rising edge starts a run, so staying powered starts nothing new.
		assertFalse(queueTakes(STICK)); // no new rising edge
		click(6, 17, 0); // enabled on high
		g.tick();
		deliver(STICK);
		g.serverWorld.setPowered(pos, false);
		g.tick();
		assertFalse(queueTakes(STICK));
		click(6, 17, 0); // enabled on low
		g.tick();
		deliver(STICK);
		g.serverWorld.setPowered(pos, true);
		g.tick(2);
		assertFalse(queueTakes(STICK));
		click(6, 17, 0); // always on
		g.tick();
		deliver(STICK);
	}

	@Test
	public void itemInputModesChooseQueueOrInventoryAndTicksFeedTheQueue() throws Exception {
		recipe(0, 0, 0, STICK, DUST);
		click(93, 55, 0);
		click(6, 51, 1); // queue only: what the queue refuses comes back
		// In queue-only mode the refused dust comes back whole and the inventory stays empty.
		assertEquals(DUST.toString(), insert(DUST, false).toString());
		assertNull(io().getStackInSlot(1));
		click(6, 51, 1); // inventory only
		assertNull(insert(STICK, false));
		assertNull(insert(DUST, false));
		assertNull(io().getStackInSlot(0));
		assertEquals(STICK.toString(), io().getStackInSlot(1).toString());
		// Ticks move items from the inventory into the queue in recipe order.
		g.tick(2);
		assertEquals(STICK.toString(), io().getStackInSlot(0).toString());
		assertNull(io().getStackInSlot(1));
		g.tick(2);
		assertNull(io().getStackInSlot(2));
		assertNull(g.callOn(Side.SERVER, () -> io().extractItem(2, 64, false))); // the inventory gives nothing out
		// Slot 0 takes nothing from outside; the whole stack is returned.
		assertEquals(STICK.toString(), g.callOn(Side.SERVER, () -> io().insertItem(0, STICK.func_77946_l(), false)).toString());
		assertEquals(STICK.toString(), extract().toString());
		assertEquals(DUST.toString(), extract().toString());
	}

	@Test
	public void breakingAndPlacingKeepsRecipesModesAndInventory() throws Exception {
		recipe(3, 2, 0, DUST);
		click(6, 17, 0); // clocked
		click(6, 51, 0); // inventory only
		assertNull(insert(STICK, false));
		g.closeGui();
		assertTrue(g.breakBlock(pos));
		assertNull(te());
		ItemStack drop = g.serverWorld.drops.get(0);
		g.setHeldItem(drop);
		g.rightClickBlock(pos, EnumFacing.UP);
		assertEquals(ModBlocks.processQueuer, g.serverWorld.func_180495_p(pos).func_177230_c());
		assertEquals(3, (int) te().getPacketTransmitter().requestData(10003));
		// Recipe 3's length, two +2 clicks, is at 10004 + 3.
		assertEquals(4, (int) te().getPacketTransmitter().requestData(10007));
		assertEquals(0, (int) te().getPacketTransmitter().requestData(1000));
		// The two mode values read back as 0 and 2 after the clicks above.
		assertEquals(2, (int) te().getPacketTransmitter().requestData(1001));
		assertEquals(STICK.toString(), io().getStackInSlot(1).toString());
		open();
		// Recipe 3's first slot is 3 * 9 = 27.
		assertEquals(DUST.toString(), g.clientPlayer.field_71070_bA.func_75139_a(27).func_75211_c().toString());
	}
}
