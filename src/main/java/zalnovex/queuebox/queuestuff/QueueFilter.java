/*
 * Sets the rules a queue uses to decide which stacks it accepts and when it is finished. A caller
 * checks canItemStackBeAdded before inserting, reports the amount actually inserted through
 * onAddedStackSize, and calls onRemovedFirstItemFromQueue after taking the front item. State
 * round-trips through an NBT compound. NO_FILTER is the default: it has no slots and accepts whole
 * stacks until the queue is full.
 */
package zalnovex.queuebox.queuestuff;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Tuple;
import net.minecraftforge.common.util.INBTSerializable;

public interface QueueFilter extends INBTSerializable<NBTTagCompound> {
	
	void clear ();
	
	boolean canInsert ();
	
	// pre-insertion check
	Optional<Tuple<AddType, Integer>> canItemStackBeAdded (ItemStack addStack, @Nullable ItemStack existingStack, boolean isQueueFull);
	
	// post-insertion subtraction
	void onAddedStackSize (int size, AddType addType);
	
	int getSlotCount ();
	
	ItemStack getStackInSlot (int slot);
	
	void setStackInSlot (int slot, ItemStack stack);
	
	// post-removal
	// returns: whether the queue is done
	QueueStatus onRemovedFirstItemFromQueue (boolean isQueueNowEmpty);
	
	enum AddType {APPEND, MERGE}
	
	enum QueueStatus {RUNNING, DONE}
	
	/**
	 * A null stack or a different item never matches; meta and tag are compared unless the
	 * matching flag skips them.
	 */
	static boolean canItemStacksStack ( ItemStack stackA, ItemStack stackB, boolean ignoreMeta, boolean ignoreNBT ) {
		if ( stackA == null || stackB == null || stackA.func_77973_b() != stackB.func_77973_b() )
			return false;
		
		// check meta
		if ( !ignoreMeta && stackA.func_77960_j() != stackB.func_77960_j() )
			return false;
		
		if ( !ignoreNBT ) {
			NBTTagCompound aTag = stackA.func_77978_p(), bTag = stackB.func_77978_p();
			// Tags match only when both are absent or both are present and equal.
			return ( aTag == null && bTag == null ) || ( aTag != null && aTag.equals ( bTag ) );
		}
		
		return true;
	}
	
	QueueFilter NO_FILTER = new QueueFilter () {
		public void clear () {
		}
		
		public NBTTagCompound serializeNBT () {
			return new NBTTagCompound ();
		}
		
		public void deserializeNBT ( NBTTagCompound nbt ) {
		}
		
		public QueueStatus onRemovedFirstItemFromQueue ( boolean isQueueEmpty ) {
			return isQueueEmpty ? QueueStatus.DONE : QueueStatus.RUNNING;
		}
		
		public void onAddedStackSize ( int size, AddType addType ) {
		}
		
		public int getSlotCount () {
			return 0;
		}
		
		public ItemStack getStackInSlot ( int slot ) {
			return null;
		}
		
		public void setStackInSlot ( int slot, ItemStack stack ) {
		}
		
		public Optional<Tuple<AddType, Integer>> canItemStackBeAdded ( ItemStack addStack, ItemStack existingStack, boolean isQueueFull ) {
			// A 32-item stack yields (APPEND, 32) unless the queue is full.
			return isQueueFull ? Optional.empty () : Optional.of ( new Tuple<> ( AddType.APPEND, addStack.field_77994_a ) );
		}
		
		public boolean canInsert () {
			return true;
		}
	};
}
