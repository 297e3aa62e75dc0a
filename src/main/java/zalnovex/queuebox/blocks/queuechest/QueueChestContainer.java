/*
 * Builds the queue chest's slot layout, with the queue's slots along a winding path followed by
 * the player's slots, and moves a shift-clicked stack between the two ranges. addQueueSlots
 * returns the next free index, which marks both the end of the queue range and the start of the
 * player range that func_82846_b relies on.
 */
package zalnovex.queuebox.blocks.queuechest;

import zalnovex.queuebox.blocks.generic.GenericQueueContainer;
import zalnovex.queuebox.queuestuff.QueueInventoryCompacting;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class QueueChestContainer extends GenericQueueContainer {

    private int _queueIndexEnd;
    private int _playerInventoryIndexStart;

    public QueueChestContainer(QueueChestTileEntity te, IInventory playerInventory, QueueInventoryCompacting queueHandler) {
        super(te, playerInventory);

        _queueIndexEnd = addQueueSlots(0, queueHandler);
        _playerInventoryIndexStart = _queueIndexEnd;
        addPlayerSlots(playerInventory, 8, 120);
    }

    /**
     * Adds 27 slots in index order along a snake: the bottom row left to right, up the right edge,
     * the middle row right to left, up the left edge, then the top row left to right. startY of 34
     * shifts the whole path, so index 0 sits at (8, 82) and the last slot at (152, 34).
     */
    private int addQueueSlots(int slotStartIndex, QueueInventoryCompacting queueHandler) {
        int slotIndex = slotStartIndex;
        int startY = 34;
        addSlot(new SlotItemHandler(queueHandler, slotIndex++, 8, 48+startY));
        for (int i=0; i<7; i++) {
            int x = 26 + i*18;
            int y = 46+startY;
            addSlot(new SlotItemHandler(queueHandler, slotIndex++, x, y));
        }
        addSlot(new SlotItemHandler(queueHandler, slotIndex++, 152, 44+startY));
        addSlot(new SlotItemHandler(queueHandler, slotIndex++, 152, 26+startY));
        for (int i=0; i<7; i++) {
            int x=134 - i*18;
            int y = 24+startY;
            addSlot(new SlotItemHandler(queueHandler, slotIndex++, x, y));
        }
        addSlot(new SlotItemHandler(queueHandler, slotIndex++, 8, 22+startY));
        addSlot(new SlotItemHandler(queueHandler, slotIndex++, 8, 4+startY));
        for (int i=0; i<7; i++) {
            int x = 26 + i*18;
            int y = 2+startY;
            addSlot(new SlotItemHandler(queueHandler, slotIndex++, x, y));
        }
        addSlot(new SlotItemHandler(queueHandler, slotIndex++, 152, startY));

        return slotIndex;
    }

    /**
     * Returns a copy of the clicked stack when something moved, or null when the slot is empty or
     * func_75135_a reports no move; queue slots send to the player range, and player slots send to
     * the queue range.
     */
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        ItemStack ret = null;
        Slot slot = field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            ret = slotStack.func_77946_l();

            if (index < _queueIndexEnd) {
                if (! func_75135_a(slotStack, _playerInventoryIndexStart, field_75151_b.size(), true)) {
                    return null;
                }
            } else if (! func_75135_a(slotStack, 0, _queueIndexEnd, false)) {
                return null;
            }

            // An emptied stack clears the slot; otherwise the slot is flagged as changed with the
            // reduced stack.
            if (slotStack.field_77994_a <= 0) {
                slot.func_75215_d(null);
            }
            else {
                slot.func_75218_e();
            }
        }

        return ret;
    }
}
