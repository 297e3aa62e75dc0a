package zalnovex.queuebox.items.paintbrush;

import zalnovex.queuebox.ModItems;
import zalnovex.queuebox.containerstuff.GenericItemContainer;
import zalnovex.queuebox.containerstuff.PaintBrushSlot;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Container for the GUI which sets the paintbrush's block
 */
public class PaintBrushContainer extends GenericItemContainer {

	final int _paintBrushSlotIndex;

	private final EntityPlayer _player;
	private final ItemStackHandler _inv = new ItemStackHandler(1); // holds the frameStack
	private final PaintBrushSlot _slotFrame; // the slot for the GUI

	public PaintBrushContainer(EntityPlayer player) {

		super(player.field_71071_by);
		_player = player;
		// container index of the hotbar slot holding the paintbrush
		_paintBrushSlotIndex = player.field_71071_by.field_70461_c + 27 + 1;

		// attach the inventory slot to the container
		ItemStack stack = player.func_184614_ca();
		if (stack.func_77973_b() != ModItems.paintBrush)
			throw new RuntimeException(
					"Only itemstacks of the paintbrush item can open the paintbrush GUI");

		// The frame slot starts with the brush's current frame stack, which is null when it has
		// none.
		_inv.setStackInSlot(0, ItemPaintBrush.getFrameStack(stack));
		_slotFrame = new PaintBrushSlot(_inv, 0, 80, 36);
		addSlot(_slotFrame);
		addPlayerSlots(player.field_71071_by, 8, 103);
	}

	ItemStack getPaintBrush() {
		ItemStack stack = _player.func_184614_ca();
		if (stack.func_77973_b() != ModItems.paintBrush)
			throw new RuntimeException(
					"Only itemstacks of the paintbrush item can open the paintbrush GUI");
		return stack;
	}

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int index) {
		// shift-clicking copies the clicked stack into the frame slot; nothing is moved
		if (index == 0)
			return null;

		// look up the slot in the container
		Slot slot = field_75151_b.get(index);

		if (slot != null && slot.func_75216_d()) {

			// copy the stack into the frame slot if it's valid there
			ItemStack slotStack = slot.func_75211_c();

			if (_slotFrame.func_75214_a(slotStack))
				_slotFrame.func_75215_d(slotStack.func_77946_l());
		}

		return null;
	}

	@Override
	public void func_75134_a(EntityPlayer player) {

		// The frame stack is written back only when the GUI closes; edits are lost if the held
		// stack is no longer a paintbrush, because this throws first.
		super.func_75134_a(player);

		ItemStack stack = player.func_184614_ca();
		if (stack.func_77973_b() != ModItems.paintBrush)
			throw new RuntimeException(
					"Only itemstacks of the paintbrush item can open the paintbrush GUI");

		// save the GUI's frame stack to the held paintbrush
		ItemPaintBrush.setFrameStack(stack, _inv.getStackInSlot(0));
	}

	@Override
	public ItemStack func_184996_a(int slotId, int dragType, ClickType clickTypeIn,
			EntityPlayer player) {

		// clicking the paintbrush's own slot (or pressing its number key over another slot) doesn't
		// move the paintbrush; instead the stack on the mouse is copied into the frame slot

		if (slotId == _paintBrushSlotIndex || clickTypeIn == ClickType.SWAP && dragType == player.field_71071_by.field_70461_c) {

			ItemStack stackOnMouse = player.field_71071_by.func_70445_o();

			// With an empty mouse nothing is copied, but the click is still consumed.
			if (stackOnMouse != null) {

				if (_slotFrame.func_75214_a(stackOnMouse))
					_slotFrame.func_75215_d(stackOnMouse.func_77946_l());
			}
			return null;
		}
		return super.func_184996_a(slotId, dragType, clickTypeIn, player);
	}

}
