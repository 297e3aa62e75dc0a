/*
 * Presents a growable linked list of item stacks as a queue, followed by the slots of a
 * QueueFilter and one extra input slot, through the item-handler interface. Insertion happens only
 * at the input slot outside the client world and goes through appendItemStack, where the filter
 * decides whether the stack merges with the last entry or becomes a new one and how many items it
 * may take; the filter is told each accepted count. Extraction takes only from the head, and
 * removing a whole head stack reports to the filter, which may trigger the completion callback.
 * Queue contents and filter state round-trip through NBT.
 */
package zalnovex.queuebox.queuestuff;

import zalnovex.queuebox.utils.LinkedItemStackList;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class QueueInventoryFiltered implements IItemHandler, IItemHandlerModifiable, INBTSerializable<NBTTagCompound> {
    private final transient TileEntity _te;
    private final transient int _queueSize;
    private final transient int _totalSize;
    private final transient int _inputSlot;
    private final LinkedItemStackList<ItemStack> _queue;
    private final QueueFilter _filter;
    /**
     * Optional callback run when the filter reports the queue as done after a head stack is
     * removed.
     */
    private final transient Runnable _actionOnQueueDone;

    public QueueInventoryFiltered(@Nonnull TileEntity te, int queueSize) {
        this(te, queueSize, QueueFilter.NO_FILTER, null);
    }

    public QueueInventoryFiltered(@Nonnull TileEntity te, int queueSize, @Nonnull QueueFilter filter) {
        this(te, queueSize, filter, null);
    }

    public QueueInventoryFiltered(@Nonnull TileEntity te, int queueSize, @Nonnull QueueFilter filter, @Nullable Runnable actionOnQueueDone) {
        _queue = new LinkedItemStackList<>();
        _te = te;
        _queueSize = queueSize;
        // Slot layout: queue slots first, then filter slots, then the input slot; a queue of 9
        // with 3 filter slots gives total 12, input index 12 and 13 slots.
        _totalSize = queueSize + filter.getSlotCount();
        // The input slot lies just past the queue and filter slots
        _inputSlot = _totalSize;
        _filter = filter;
        _actionOnQueueDone = actionOnQueueDone;
    }

    public boolean isEmpty() {
        return _queue.isEmpty();
    }

    public boolean isQueueFilled() {
        // Passed to the filter so it can refuse new entries once the list holds at least
        // _queueSize stacks.
        return _queue.size() >= _queueSize;
    }

    public boolean canInsert(){
        return _filter.canInsert();
    }

    private ItemStack getLast() {
        if (_queue.isEmpty())
            return null;
        return _queue.getLast();
    }

    /**
     * Returns how many items were not accepted: 0 for a null or empty stack, the whole count when
     * the filter gives no result, otherwise whatever the chosen merge or append leaves over.
     */
    public int appendItemStack(@Nonnull ItemStack stack, boolean simulate) {
        if (stack == null || stack.field_77994_a == 0)
            return 0;

        return _filter.canItemStackBeAdded(stack, getLast(), isQueueFilled()).map(tuple -> {
            // The filter's pair carries the add type and the number of items it allows.
            switch (tuple.func_76341_a()) {
                case MERGE:
                    return mergeWithLastQueueItem(stack, tuple.func_76340_b(), simulate);
                case APPEND:
                    return addNewQueueItem(stack, tuple.func_76340_b(), simulate);
                default:
                    throw new RuntimeException("Unknown enum value: " + tuple.func_76341_a().name());
            }
        }).orElse(stack.field_77994_a);
    }

    private int mergeWithLastQueueItem(@Nonnull ItemStack stack, int addCount, boolean simulate) {

        int ret = 0;

        // Leftover is whatever the filter did not allow: 20 offered with 15 allowed returns 5.
        if (addCount < stack.field_77994_a) {
            ret = stack.field_77994_a - addCount;
        }

        if (!simulate) {
            // Adds to the last entry in place; the filter is notified only on real insertions.
            _queue.getLast().field_77994_a += addCount;
            _filter.onAddedStackSize(addCount, QueueFilter.AddType.MERGE);
            _te.func_70296_d();
        }

        return ret;
    }

    private int addNewQueueItem(@Nonnull ItemStack stack, int addCount, boolean simulate) {
        int ret = 0;

        if (addCount < stack.field_77994_a) {
            ret = stack.field_77994_a - addCount;
        }

        if (simulate)
            return ret;

        // The new entry holds the whole stack when everything fits, otherwise only addCount items.
        if (ret == 0) {
            _queue.add(stack.func_77946_l());
        } else {
            _queue.add(ItemHandlerHelper.copyStackWithSize(stack, addCount));
        }
        _filter.onAddedStackSize(addCount, QueueFilter.AddType.APPEND);
        _te.func_70296_d();

        return ret;
    }

    public int getOutputSlotIndex() {
        return 0;
    }

    public int getInputSlotIndex() {
        return _inputSlot;
    }

    @Override
    public int getSlots() {
        return _totalSize + 1;
    }

    @Nullable
    @Override
    public ItemStack getStackInSlot(int slot) {
        validateSlotIndex(slot);
        // Every index from _queueSize up, the input index included, is forwarded to the filter
        // after subtracting _queueSize.
        if (slot >= _queueSize) {
            slot -= _queueSize;
            return _filter.getStackInSlot(slot);
        } else {
            if (slot < _queue.size())
                return _queue.get(slot);
            return null;
        }
    }

    @Nonnull
    @Override
    public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
        // Only the input slot accepts items, and nothing is inserted on the client world.
        if (slot != _inputSlot || _te.func_145831_w().field_72995_K) {
            return stack;
        }

        int remainingCount = appendItemStack(stack, simulate);
        // Converts the leftover count back to a stack, or null when nothing was left.
        return remainingCount == 0 ? null : ItemHandlerHelper.copyStackWithSize(stack, remainingCount);
    }

    @Nullable
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        // Only the head of the queue can be extracted from.
        if (amount == 0 || isEmpty() || slot >= _queue.size())
            return null;

        if (slot != getOutputSlotIndex())
            return null;

        validateSlotIndex(slot);

        ItemStack existing = _queue.get(slot);

        if (existing == null)
            return null;

        int toExtract = Math.min(amount, existing.func_77976_d());

        // A head stack taken whole is removed from the list and returned as is; the filter learns
        // whether the queue became empty.
        if (existing.field_77994_a <= toExtract) {
            if (!simulate) {
                _queue.removeFirst();
                if (!_te.func_145831_w().field_72995_K && _filter.onRemovedFirstItemFromQueue(isEmpty()) == QueueFilter.QueueStatus.DONE && _actionOnQueueDone != null)
                    _actionOnQueueDone.run();
                _te.func_70296_d();
            }

            return existing;
        } else {
            if (!simulate) {
                // Partial extraction shrinks the head in place and returns a new stack of the
                // taken count.
                existing.field_77994_a -= toExtract;
                _te.func_70296_d();
            }

            return ItemHandlerHelper.copyStackWithSize(existing, toExtract);
        }
    }

    @Override
    public void setStackInSlot(int slot, @Nullable ItemStack stack) {
        validateSlotIndex(slot);

        if (slot >= _queueSize) {
            slot -= _queueSize;
            _filter.setStackInSlot(slot, stack);
            _te.func_70296_d();
            return;
        }

        // Queue writes may replace an entry or append exactly at the end, so the list stays
        // without gaps: with 3 entries, slot 3 appends and slot 4 throws.
        if (slot > _queue.size())
            throw new RuntimeException("Cannot add stack to queue with slotIndex > queue size");

        if (slot == _queue.size()) {
            _queue.add(stack);
        } else {
            if (ItemStack.func_77989_b(_queue.get(slot), stack))
                return;
            _queue.set(slot, stack);
        }
        _te.func_70296_d();
    }

    private void validateSlotIndex(int index) {
        if (index < 0 || index > _totalSize)
            throw new IndexOutOfBoundsException("Slot " + index + " not in valid range - [0," + _totalSize + ")");
    }


    @Override
    @Nonnull
    public NBTTagCompound serializeNBT() {
        NBTTagList nbtTagListQueue = new NBTTagList();
        // Entries are stored in list order without slot indexes, since list position is the queue
        // order.
        for (ItemStack stack : _queue) {
            if (stack != null)
                addToTagList(nbtTagListQueue, stack);
        }
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74782_a("Queue", nbtTagListQueue);

        nbt.func_74782_a("Filter", _filter.serializeNBT());

        return nbt;
    }

    private void addToTagList(NBTTagList nbtTagList, ItemStack stack) {
        if (stack == null)
            return;
        NBTTagCompound itemTag = new NBTTagCompound();
        stack.func_77955_b(itemTag);
        nbtTagList.func_74742_a(itemTag);
    }


    @Override
    public void deserializeNBT(NBTTagCompound nbt) {
        {
            // Clears the list first so loading replaces rather than extends the queue.
            _queue.clear();
            NBTTagList tagListQueue = nbt.func_150295_c("Queue", Constants.NBT.TAG_COMPOUND);
            for (int i = 0; i < tagListQueue.func_74745_c(); i++) {
                _queue.add(ItemStack.func_77949_a(tagListQueue.func_150305_b(i)));
            }
        }

        _filter.deserializeNBT(nbt.func_74775_l("Filter"));
    }
}
