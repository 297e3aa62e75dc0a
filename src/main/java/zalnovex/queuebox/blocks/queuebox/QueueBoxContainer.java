/*
 * Holds the queue box's slots. The queue handler's slots are added first, starting at container
 * index 0, and the player's slots follow them. Because the queue slots come first, the handler's
 * slot numbers equal container indices, so getInputSlotIndex() can index field_75151_b directly.
 * func_82846_b moves stacks between the two regions. Stacks from player slots go only into the
 * input slot, within the limits QueueLimiter sets. Stacks in the input or output slot go back into
 * the player slots.
 */
package zalnovex.queuebox.blocks.queuebox;

import java.util.ArrayList;

import javax.annotation.Nullable;

import zalnovex.queuebox.blocks.generic.GenericQueueContainer;
import zalnovex.queuebox.queuestuff.QueueInventoryCompacting;
import zalnovex.queuebox.queuestuff.QueueLimiter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.SlotItemHandler;

public class QueueBoxContainer extends GenericQueueContainer {
    /**
     * One past the last queue slot; the player slots begin at this index.
     */
    private int _queueIndexEnd;
    private int _outputSlotIndex;
    private int _playerInventoryIndexStart;

    private final QueueInventoryCompacting _queueInventory;
    private final QueueLimiter _queueLimiter;

    /**
     * Queue slots in the order they were added; QueueBoxGui builds its slot overlays from this
     * list.
     */
    ArrayList<SlotItemHandler> queueSlots = new ArrayList<SlotItemHandler>();

    public QueueBoxContainer(QueueBoxTileEntity te, IInventory playerInventory, QueueInventoryCompacting queue) {
        super(te, playerInventory);

        _queueInventory = queue;
        _queueLimiter = queue.getQueueLimiter();

        // Adding the queue slots before the player slots keeps both index ranges matching the
        // handler's numbering.
        _queueIndexEnd = addQueueSlots(0, queue);
        _playerInventoryIndexStart = _queueIndexEnd;
        addPlayerSlots(playerInventory, 8, 140);
    }

    // Queue slots snake through three rows, starting with the output slot.
    private int addQueueSlots(int slotStartIndex, QueueInventoryCompacting queueHandler) {
        // Adds 15 slots with handler indices slotStartIndex to slotStartIndex+14 and returns the
        // next free index, which is 15 when starting at 0. Each group sits 2 pixels higher than
        // the previous one, e.g. y 82, 80, 78 along the first row.
        int slotIndex = slotStartIndex;
        int startY = 34;
        _outputSlotIndex = slotIndex;
        queueSlots.add(addSlot(new SlotItemHandler(queueHandler, slotIndex++, 44, startY + 48)));
        for (int i = 0; i < 3; i++) {
            int x = 62 + i * 18;
            int y = startY + 46;
            queueSlots.add(addSlot(new SlotItemHandler(queueHandler, slotIndex++, x, y)));
        }

        queueSlots.add(addSlot(new SlotItemHandler(queueHandler, slotIndex++, 116, startY + 44)));

        queueSlots.add(addSlot(new SlotItemHandler(queueHandler, slotIndex++, 116, startY + 26)));
        for (int i = 0; i < 3; i++) {
            int x = 98 - i * 18;
            int y = startY + 24;
            queueSlots.add(addSlot(new SlotItemHandler(queueHandler, slotIndex++, x, y)));
        }
        queueSlots.add(addSlot(new SlotItemHandler(queueHandler, slotIndex++, 44, startY + 22)));

        queueSlots.add(addSlot(new SlotItemHandler(queueHandler, slotIndex++, 44, startY + 4)));
        for (int i = 0; i < 3; i++) {
            int x = 62 + i * 18;
            int y = startY + 2;
            queueSlots.add(addSlot(new SlotItemHandler(queueHandler, slotIndex++, x, y)));
        }
        queueSlots.add(addSlot(new SlotItemHandler(queueHandler, slotIndex++, 116, startY)));
        return slotIndex;
    }

    /**
     * Moves the stack in slot index to the other region and returns a copy of it as it was, or
     * null when nothing moved. Stacks in queue slots other than input and output are left alone,
     * so their count is unchanged and the final check returns null.
     */
    @Nullable
    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        ItemStack ret = null;
        Slot slot = field_75151_b.get(index);
        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            ret = slotStack.func_77946_l();
            if (index != _queueInventory.getInputSlotIndex() && index != _outputSlotIndex) {
                if (index >= _playerInventoryIndexStart) {
                    // With input stacking off, a player stack is accepted only while the input
                    // slot is empty.
                    if (!_queueLimiter.getCanStackInput() && field_75151_b.get(_queueInventory.getInputSlotIndex()).func_75216_d()) {
                        return null;
                    }
                    if (!mergeItemStackWithInput(slotStack)) {
                        return null;
                    }
                }
            }
            else if (!func_75135_a(slotStack, _playerInventoryIndexStart, field_75151_b.size(), true)) {
                return null;
            }

            // The merge helpers change slotStack's count in place; an emptied slot is cleared, and
            // otherwise it is marked changed.
            if (slotStack.field_77994_a <= 0) {
                slot.func_75215_d(null);
            }
            else {
                slot.func_75218_e();
            }

            // An unchanged count means nothing moved, e.g. when the input slot was already at its
            // limit.
            if (slotStack.field_77994_a == ret.field_77994_a) {
                return null;
            }
        }
        return ret;
    }

    /**
     * Tops up the input slot from stack without going past getMaxInputStackSize() and reports
     * whether anything moved. Example with a max of 16, an input holding 10 and a matching stack
     * of 20: combSize 30 is over 16, so if 30 fits within func_77976_d() plus 16, the input
     * becomes 16 and the stack keeps 14.
     */
    private boolean mergeItemStackWithInput(ItemStack stack) {
        boolean flag = false;

        Slot inputSlot = field_75151_b.get(_queueInventory.getInputSlotIndex());
        ItemStack inputStack = inputSlot.func_75211_c();

        if (stack.func_77985_e() && inputStack != null && ItemHandlerHelper.canItemStacksStack(inputStack, stack)) {
            int combSize = inputStack.field_77994_a + stack.field_77994_a;

            if (combSize <= _queueLimiter.getMaxInputStackSize()) {
                inputStack.field_77994_a = combSize;
                stack.field_77994_a = 0;
                inputSlot.func_75218_e();
                flag = true;
            }
            else if (combSize <= stack.func_77976_d() + _queueLimiter.getMaxInputStackSize()) {
                inputStack.field_77994_a = _queueLimiter.getMaxInputStackSize();
                stack.field_77994_a = combSize - _queueLimiter.getMaxInputStackSize();
                inputSlot.func_75218_e();
                flag = true;
            }
        }

        // inputStack was read before the first branch, so this block runs only when the input slot
        // started empty. It splits off up to the max input size, e.g. 16 from a stack of 20,
        // leaving 4.
        if (stack.field_77994_a > 0 && inputStack == null && inputSlot.func_75214_a(stack)) {
            inputSlot.func_75215_d(stack.func_77979_a(_queueLimiter.getMaxInputStackSize()));
            inputSlot.func_75218_e();
            flag = true;
        }

        return flag;
    }
}
