/*
 * Holds a fixed array of item stacks as a queue whose slot 0 is the output, accepting insertions
 * only below a user-chosen size that is synced through the tile entity's packet transmitter.
 * Callers insert and extract through the item-handler methods, which mark the owning tile entity
 * dirty, while each tick() shifts stacks toward slot 0 and merges compatible neighbours within the
 * limits reported by the QueueLimiter. The user size, the compaction flags and every occupied slot
 * are saved to and restored from NBT.
 */
package zalnovex.queuebox.queuestuff;

import zalnovex.queuebox.blocks.generic.GenericQueueTileEntity;
import zalnovex.queuebox.network.PacketTransmitter;
import zalnovex.queuebox.network.TileEntityPacketTransmitter;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class QueueInventoryCompacting implements IItemHandler, IItemHandlerModifiable, INBTSerializable<NBTTagCompound> {
    public static final int PacketID_UserQueueSize = 3000;
    private final transient TileEntity _te;
    private final transient int _maxQueueSize;
    private final transient QueueLimiter _limiter;
    /**
     * Slots hold null when empty; index 0 is the output and _inputSlot marks the last slot that
     * accepts input.
     */
    private final ItemStack[] _queue;

    /**
     * Always kept at _userQueueSize - 1 by the constructor and setUserQueueSize.
     */
    private transient int _inputSlot;
    private int _userQueueSize;

    private void registerPackets(TileEntityPacketTransmitter tept){
        tept.registerInstance(PacketID_UserQueueSize, this);
    }
    static {
        TileEntityPacketTransmitter.registerPacket(PacketID_UserQueueSize)
                .setDataSetter((q,data) -> ((QueueInventoryCompacting)q).setUserQueueSize((int) data))
                .setDataGetter(q -> ((QueueInventoryCompacting)q)._userQueueSize)
                .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);
    }


    public QueueInventoryCompacting(@Nonnull GenericQueueTileEntity<?> te, int queueSize, @Nonnull QueueLimiter limiter) {
        _te = te;
        _maxQueueSize = queueSize;
        _userQueueSize = queueSize;
        _inputSlot = queueSize - 1;
        _limiter = limiter;
        _queue = new ItemStack[queueSize];
        // Links this instance to the packet id so received sizes reach setUserQueueSize.
        registerPackets(te.getPacketTransmitter());
    }

    /**
     * Performs one compaction pass per call, so stacks drift toward slot 0 over successive ticks.
     */
    public void tick() {
        compactOneStep();
    }

    @Nonnull
    public QueueLimiter getQueueLimiter(){
        return _limiter;
    }

    private void setUserQueueSize(int size){
        // Clamps into [0, _maxQueueSize]: with a maximum of 9, a request of 12 becomes 9 and the
        // input slot 8. A size of 0 gives input index -1, and insertItem then refuses every slot.
        size = MathHelper.func_76125_a(size, 0, _maxQueueSize);
        _userQueueSize = size;
        _inputSlot = size - 1;
    }

    @Override
    public int getSlots() {
        return _maxQueueSize;
    }

    public int getOutputSlotIndex(){
        return 0;
    }

    public int getInputSlotIndex(){
        return _inputSlot;
    }

    @Nullable
    @Override
    public ItemStack getStackInSlot(int slot) {
        validateSlotIndex(slot);
        return _queue[slot];
    }

    @Nonnull
    @Override
    public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
        if (stack == null || stack.field_77994_a == 0)
            return stack;

        validateSlotIndex(slot);

        // Slots at or past the user size never accept input, even though getSlots still reports
        // the full array.
        if (slot >= _userQueueSize)
            return stack;
        // Refuse input while items remain beyond the user-defined queue size
        for (int i = _userQueueSize; i < _maxQueueSize; i++) {
            if (_queue[i] != null)
                return stack;
        }
        ItemStack existing = _queue[slot];

        // Middle slots are limited only by the item's own maximum stack size; the output and input
        // slots take their caps from the limiter. With a user size of 1 both indices are 0 and the
        // output branch wins.
        int limit = stack.func_77976_d();
        if (slot == getOutputSlotIndex()) {
            if (existing != null && !_limiter.getCanStackOutput())
                return stack;
            limit = _limiter.getMaxOutputStackSize();
        } else if (slot == getInputSlotIndex()) {
            if (existing != null && !_limiter.getCanStackInput())
                return stack;
            limit = _limiter.getMaxInputStackSize();
        }

        if (existing != null) {
            if (!ItemHandlerHelper.canItemStacksStack(stack, existing))
                return stack;

            // Shrinks the cap by what is already there: an input cap of 16 with 10 stored leaves
            // room for 6.
            limit -= existing.field_77994_a;
        }

        if (limit <= 0)
            return stack;

        // Continuing that example, inserting 20 reaches the limit, the slot grows to 16 and a
        // stack of 14 is returned.
        boolean reachedLimit = stack.field_77994_a > limit;

        if (!simulate) {
            if (existing == null) {
                // When everything fits, the caller's stack object itself is placed in the empty
                // slot.
                _queue[slot] = reachedLimit ? ItemHandlerHelper.copyStackWithSize(stack, limit) : stack;
            } else {
                existing.field_77994_a += reachedLimit ? limit : stack.field_77994_a;
            }
            _te.func_70296_d();
        }

        // Returns null when the whole stack was taken, otherwise a stack holding the leftover
        // count.
        return reachedLimit ? ItemHandlerHelper.copyStackWithSize(stack, stack.field_77994_a - limit) : null;
    }

    @Nullable
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0)
            return null;

        validateSlotIndex(slot);

        ItemStack existing = _queue[slot];

        if (existing == null)
            return null;

        // A single extraction never exceeds the item's maximum stack size.
        int toExtract = Math.min(amount, existing.func_77976_d());

        // When the request covers the whole slot, the stored stack object itself is returned and
        // the slot is emptied.
        if (existing.field_77994_a <= toExtract) {
            if (!simulate) {
                _queue[slot] = null;
                _te.func_70296_d();
            }

            return existing;
        } else {
            if (!simulate) {
                // Partial extraction replaces the slot with a reduced stack: 40 stored and 10
                // requested leaves 30 and returns 10.
                _queue[slot] = ItemHandlerHelper.copyStackWithSize(existing, existing.field_77994_a - toExtract);
                _te.func_70296_d();
            }

            return ItemHandlerHelper.copyStackWithSize(existing, toExtract);
        }
    }

    @Override
    public void setStackInSlot(int slot, @Nullable ItemStack stack) {
        validateSlotIndex(slot);
        // Skips the write when ItemStack's static comparison reports the two stacks as matching.
        if (ItemStack.func_77989_b(_queue[slot], stack))
            return;
        _queue[slot] = stack;
    }

    private void validateSlotIndex(int index) {
        if (index < 0 || index > _maxQueueSize)
            throw new IndexOutOfBoundsException("Slot " + index + " not in valid range - [0," + _maxQueueSize + ")");
    }


    /**
     * Chooses the scan direction of compactOneStep; both flags are persisted in NBT.
     */
    private boolean _compactFromFront = true;
    /**
     * When false, compactStacks(int) only moves stacks into empty slots and never merges them.
     */
    private boolean _compactStacks = true;

    private void compactOneStep() {
        // Scanning from the front moves each stack at most one slot per pass: [empty, A, B]
        // becomes [A, B, empty].
        if (_compactFromFront) {
            for (int i = 1; i < _maxQueueSize; i++) {
                if (_queue[i] == null)
                    continue;

                compactStacks(i);
            }
        } else {
            // Scanning from the back lets a stack move several slots in one pass: [empty, empty,
            // A] becomes [A, empty, empty].
            for (int i = _maxQueueSize - 1; i > 0; i--) {
                if (_queue[i] == null)
                    continue;

                compactStacks(i);
            }
        }
    }

    /**
     * Moves or merges the stack at cur into cur - 1; cur must hold a stack and be at least 1.
     */
    private void compactStacks(int cur) {
        int prev = cur - 1;

        if (_queue[prev] == null) {
            // An oversized stack moving into the empty output slot is split: with an output cap of
            // 16 and 40 items, slot 0 gets 16 and 24 stay behind.
            if (prev == getOutputSlotIndex() && _queue[cur].field_77994_a > _limiter.getMaxOutputStackSize()) {
                _queue[prev] = ItemHandlerHelper.copyStackWithSize(_queue[cur], _limiter.getMaxOutputStackSize());
                _queue[cur].field_77994_a -= _limiter.getMaxOutputStackSize();
            } else {
                _queue[prev] = _queue[cur];
                _queue[cur] = null;
            }
        } else {
            // Merging requires the flag plus stackable items, then a limiter permission that
            // depends on whether the target is the output slot.
            if (!_compactStacks || !ItemHandlerHelper.canItemStacksStack(_queue[cur], _queue[prev]))
                return;

            int limit;
            if (prev == getOutputSlotIndex()) {
                if (!_limiter.getCanStackOutput())
                    return;
                limit = _limiter.getMaxOutputStackSize();
            } else {
                if (!_limiter.getCanStackWithinQueue())
                    return;
                limit = _queue[prev].func_77976_d();
            }
            limit -= _queue[prev].field_77994_a;
            if (limit <= 0)
                return;

            // With a limit of 64 and 60 items in prev, 10 items in cur become 64 and 6.
            if (_queue[cur].field_77994_a > limit) {
                _queue[prev].field_77994_a += limit;
                _queue[cur].field_77994_a -= limit;
            } else {
                _queue[prev].field_77994_a += _queue[cur].field_77994_a;
                _queue[cur] = null;
            }
        }
    }

    /**
     * Decides whether a change at changedIndex needs compaction: clearing slot 0 shifts the run
     * starting at slot 1 left by one, a slot 0 that cannot stack with slot 1 stops here, and an
     * emptied slot followed by an empty slot or the array's end needs nothing.
     */
    private void compactQueue(int changedIndex) {
        if (changedIndex == 0) {
            if (_queue[changedIndex] == null) {
                compactMoveLeft(1, 1);
                return;
            }

            if (!ItemHandlerHelper.canItemStacksStack(_queue[1], _queue[0]))
                return;
        } else if (_queue[changedIndex] == null && (changedIndex == _queue.length - 1 || _queue[changedIndex + 1] == null)) {
            return;
        }

        compactQueueAll(changedIndex);
    }

    /**
     * Shifts the contiguous run starting at startIndex left by moveDistance, stopping at the first
     * empty slot, then clears the vacated tail: [empty, A, B, empty] from 1 by 1 gives [A, B,
     * empty, empty]. The guard keeps the write index from going negative.
     */
    private void compactMoveLeft(int startIndex, int moveDistance) {
        if (moveDistance > startIndex)
            throw new RuntimeException("distance cannot be greater than startIndex");

        int i;
        for (i = startIndex; i < _queue.length; i++) {
            if (_queue[i] == null)
                break;

            _queue[i - moveDistance] = _queue[i];
        }
        for (int t = 1; t <= moveDistance; t++) {
            _queue[i - t] = null;
        }
    }

    private void compactQueueAll() {
        compactQueueAll(0);
    }

    /**
     * Closes gaps and merges neighbours from curIndex onward, with prevIndex as the slot being
     * filled. Tracing [A5, empty, A10, B3] with a stack size of 64: A10 merges into A15, B3 cannot
     * stack, prev advances to the empty slot 1, and B3 moves there, giving [A15, B3, empty,
     * empty].
     */
    private void compactQueueAll(int curIndex) {
        if (curIndex < 1)
            curIndex = 1;

        int prevIndex = curIndex - 1;

        // Walks back to the nearest occupied slot, or slot 0, so the first stack found fills the
        // earliest gap.
        while (_queue[prevIndex] == null && prevIndex > 0) {
            prevIndex--;
        }

        while (curIndex < _queue.length) {
            if (_queue[curIndex] == null) {
                curIndex++;
                continue;
            }

            if (_queue[prevIndex] == null) {
                _queue[prevIndex] = _queue[curIndex];
                _queue[curIndex] = null;
                curIndex++;
                continue;
            }

            // When cur still holds items, prev advances by one, and cur advances too if the two
            // would meet; after a full merge only cur advances so later stacks can keep filling
            // prev.
            if (compactStacks(curIndex, prevIndex)) {
                if (curIndex == ++prevIndex)
                    curIndex++;
            } else {
                curIndex++;
            }
        }
    }

    // Returns false once the stack at cur has been fully merged into prev
    private boolean compactStacks(int cur, int prev) {
        // Also returns true when the stacks cannot stack or prev is already full; the cap here is
        // the item's own maximum stack size, ignoring the limiter.
        if (ItemHandlerHelper.canItemStacksStack(_queue[cur], _queue[prev])) {

            int limit = _queue[prev].func_77976_d();
            limit -= _queue[prev].field_77994_a;
            if (limit <= 0)
                return true;

            if (_queue[cur].field_77994_a > limit) {
                _queue[prev].field_77994_a += limit;
                _queue[cur].field_77994_a -= limit;
                return true;
            } else {
                _queue[prev].field_77994_a += _queue[cur].field_77994_a;
                _queue[cur] = null;
                return false;
            }
        }

        return true;
    }

    @Override
    @Nonnull
    public NBTTagCompound serializeNBT() {
        NBTTagList nbtTagList = new NBTTagList();
        for (int i = 0; i < _queue.length; i++) {
            if (_queue[i] != null) {
                NBTTagCompound itemTag = new NBTTagCompound();
                // Each item tag records its slot index so gaps survive the round trip.
                itemTag.func_74768_a("Slot", i);
                _queue[i].func_77955_b(itemTag);
                nbtTagList.func_74742_a(itemTag);
            }
        }

        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74782_a("Items", nbtTagList);
        nbt.func_74768_a("UserQueueSize", _userQueueSize);
        nbt.func_74757_a("CompactFromFront", _compactFromFront);
        nbt.func_74757_a("CompactStacks", _compactStacks);

        return nbt;
    }

    @Override
    public void deserializeNBT(NBTTagCompound nbt) {

        NBTTagList tagList = nbt.func_150295_c("Items", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < tagList.func_74745_c(); i++) {
            NBTTagCompound itemTags = tagList.func_150305_b(i);

            int slot = itemTags.func_74762_e("Slot");

            // Tags with slot indexes outside the array are ignored; slots not listed keep whatever
            // they held.
            if (slot >= 0 && slot < _queue.length) {
                _queue[slot] = ItemStack.func_77949_a(itemTags);
            }
        }

        // The user size is applied only when the key is present, so data without it keeps the
        // current size; it is routed through setUserQueueSize so it is clamped and the input slot
        // follows.
        if (nbt.func_74764_b("UserQueueSize"))
            setUserQueueSize(nbt.func_74762_e("UserQueueSize"));
        _compactFromFront = nbt.func_74767_n("CompactFromFront");
        _compactStacks = nbt.func_74767_n("CompactStacks");
    }
}
