/*
 * Item-handler contract for queues exposing one input and one output slot index, inserting and
 * extracting without naming a slot.
 */
package zalnovex.queuebox.queuestuff;

import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface QueueIoHandler extends IItemHandler {

    int getInputSlotIndex();

    int getOutputSlotIndex();

    @Nonnull
    ItemStack insertItem(@Nonnull ItemStack stack, boolean simulate);

    @Nullable
    ItemStack extractItem(int amount, boolean simulate);
}
