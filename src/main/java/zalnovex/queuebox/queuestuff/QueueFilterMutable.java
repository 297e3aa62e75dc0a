package zalnovex.queuebox.queuestuff;

import java.util.LinkedList;
import java.util.Optional;

import zalnovex.queuebox.network.PacketTransmitter;
import zalnovex.queuebox.network.TileEntityPacketTransmitter;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.Tuple;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.items.ItemHandlerHelper;

public class QueueFilterMutable implements QueueFilter {
	
	public static final int PacketID_CanMatchAnyStackSize = 5000;
	public static final int PacketID_IgnoreMetadata = 5001;
	public static final int PacketID_IgnoreNBT = 5002;
	static {
		// The setters cast their target to QueueFilterMutable, so only instances of this class
		// should be bound to these three IDs; this registration runs once, when the class loads.
		TileEntityPacketTransmitter.registerPacket( PacketID_CanMatchAnyStackSize )
				.setDataSetter ( (q, data) -> ( (QueueFilterMutable) q)._canMatchAnyStackSizeConfig = (boolean) data )
				.setDataGetter ( q -> ( (QueueFilterMutable) q)._canMatchAnyStackSizeConfig)
				.setForwarding( PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self );
		
		TileEntityPacketTransmitter.registerPacket( PacketID_IgnoreMetadata )
				.setDataSetter ( (q, ignore) -> ( (QueueFilterMutable) q)._ignoreMetadata = (boolean) ignore )
				.setDataGetter ( q -> ( (QueueFilterMutable) q)._ignoreMetadata)
				.setForwarding( PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self );
		
		TileEntityPacketTransmitter.registerPacket( PacketID_IgnoreNBT )
				.setDataSetter ( (q, ignore) -> ( (QueueFilterMutable) q)._ignoreNBT = (boolean) ignore )
				.setDataGetter ( q -> ( (QueueFilterMutable) q)._ignoreNBT)
				.setForwarding( PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self );
	}
	private void registerPackets ( TileEntityPacketTransmitter tept ) {
		// Binds this instance to each ID on the given transmitter so received values land in its
		// fields.
		tept.registerInstance ( PacketID_CanMatchAnyStackSize, this );
		tept.registerInstance ( PacketID_IgnoreMetadata, this );
		tept.registerInstance ( PacketID_IgnoreNBT, this );
	}
	
	private final transient int _queueSize;
	private final transient boolean _getMetaNbtIgnoringFromRecipe;
	
	// if true, will ignore the stack sizes provided in the recipe
	private boolean _canMatchAnyStackSizeConfig = false; // warning, this cannot be readjusted while the queue is active
	private final LinkedList<ItemStack> _expectedQueue = new LinkedList<> ();
	private boolean _expectedItemIsNew = true; // if not, we are in the middle of an insertion
	private int _expectedIndex = 0; // where we are in _expectedQueue
	private int _remainingInsertCount = 0; // how many we have left to insert
	
	// as mentioned earlier, not remotely updated
	private boolean _canMatchAnyActive = _canMatchAnyStackSizeConfig;
	private boolean _ignoreMetadata;
	private boolean _ignoreNBT;
	
	public QueueFilterMutable ( int queueSize, TileEntityPacketTransmitter tept, boolean getMetaNbtIgnoringFromRecipe ) {
		_queueSize = queueSize;
		_getMetaNbtIgnoringFromRecipe = getMetaNbtIgnoringFromRecipe;
		
		registerPackets ( tept );
	}
	
	public void clear () {
		_expectedQueue.clear ();
		_expectedIndex = _remainingInsertCount = 0;
		_expectedItemIsNew = true;
	}
	
	public boolean loadRecipe ( RecipeProvider recipe ) {
		// An empty recipe leaves all state untouched and returns false.
		if ( recipe.isEmpty () )
			return false;
		
		_canMatchAnyActive = _canMatchAnyStackSizeConfig;
		if ( _getMetaNbtIgnoringFromRecipe ) {
			_ignoreMetadata = recipe.getIgnoreMetadata();
			_ignoreNBT = recipe.getIgnoreNBT();
		}
		
		for ( ItemStack s : recipe.getRecipe() ) {
			if ( s == null )
				continue;
			
			// In match-any mode each entry is cut to one item and up to 64 may be inserted for it;
			// otherwise the recipe's own stack size is the target.
			if ( _canMatchAnyActive )
				_expectedQueue.add ( ItemHandlerHelper.copyStackWithSize ( s, 1 ) );
			else
				_expectedQueue.add ( s.func_77946_l () );
		}
		
		_remainingInsertCount = _canMatchAnyActive ? 64 : _expectedQueue.getFirst ().field_77994_a;
		_expectedIndex = 0;
		_expectedItemIsNew = true;
		
		return true;
	}
	
	private ItemStack getExpectedItem () {
		// Null once every expected entry has been passed.
		return _expectedIndex >= _expectedQueue.size () ? null : _expectedQueue.get ( _expectedIndex );
	}
	
	public boolean isEmpty () {
		return _expectedQueue.isEmpty ();
	}
	
	@Override
	public NBTTagCompound serializeNBT () {
		// transfer queue to nbtTagList
		NBTTagList nbtTagListExpected = new NBTTagList ();
		for ( ItemStack stack : _expectedQueue )
			addToTagList ( nbtTagListExpected, stack );
		
		NBTTagCompound nbt = new NBTTagCompound();
		nbt.func_74782_a ( "ExpectedQueue", nbtTagListExpected );
		nbt.func_74768_a ( "RemainingCount", _remainingInsertCount );
		nbt.func_74768_a ( "ExpectedIndex", _expectedIndex );
		nbt.func_74757_a ( "ExpectedItemIsNew", _expectedItemIsNew );
		nbt.func_74757_a ( "CanMatchAnyStackSize", _canMatchAnyStackSizeConfig);
		nbt.func_74757_a ( "CanMatchAnyActive", _canMatchAnyActive);
		nbt.func_74757_a ( "IgnoreMetadata", _ignoreMetadata);
		nbt.func_74757_a ( "IgnoreNBT", _ignoreNBT);
		
		return nbt;
	}
	
	// adds stack to tag list
	private void addToTagList ( NBTTagList nbtTagList, ItemStack stack ) {
		// this should never happen, but just in case
		if ( stack == null )
			return;
		
		// write to nbt tag compound
		NBTTagCompound itemTag = new NBTTagCompound ();
		stack.func_77955_b ( itemTag );
		nbtTagList.func_74742_a ( itemTag );
	}
	
	@Override
	public void deserializeNBT ( NBTTagCompound nbt ) {
		_expectedQueue.clear ();
		
		// read from nbt tag list
		NBTTagList tagListExpectedQueue = nbt.func_150295_c ( "ExpectedQueue", Constants.NBT.TAG_COMPOUND );
		for ( int i = 0; i < tagListExpectedQueue.func_74745_c (); i++ )
			_expectedQueue.add ( ItemStack.func_77949_a ( tagListExpectedQueue.func_150305_b ( i ) ) );
		
		_remainingInsertCount = nbt.func_74762_e ( "RemainingCount" );
		_expectedIndex = nbt.func_74762_e ( "ExpectedIndex" );
		_expectedItemIsNew = nbt.func_74767_n ( "ExpectedItemIsNew" );
		_canMatchAnyStackSizeConfig = nbt.func_74767_n ( "CanMatchAnyStackSize" );
		_canMatchAnyActive = nbt.func_74767_n ( "CanMatchAnyActive" );
		_ignoreMetadata = nbt.func_74767_n ( "IgnoreMetadata" );
		_ignoreNBT = nbt.func_74767_n ( "IgnoreNBT" );
		
		// Reset the counters so a stale index or count never outlives an empty queue.
		if ( isEmpty () )
			clear ();
	}
	
	public boolean canInsert () {
		return getExpectedItem () != null;
	}
	
	public Optional<Tuple<AddType, Integer>> canItemStackBeAdded ( ItemStack addStack, ItemStack existingStack, boolean isQueueFilled ) {
		if ( addStack == null )
			return Optional.empty ();
		
		// if inserting 4 filters into queue with a stack size of 16, we should preview a stack of 16, not 64
		int addCount = Math.min ( addStack.field_77994_a, _remainingInsertCount );
		
		// queue stack size must be positive
		if ( addCount <= 0 )
			return Optional.empty ();
		
		
		// Mid-insertion with an existing stack, only an exact item, meta and NBT match may merge,
		// whatever the ignore flags; a mismatch rejects without trying an append.
		if ( !_expectedItemIsNew && existingStack != null ) {
			// merging with existing stack in queue
			if ( QueueFilter.canItemStacksStack ( addStack, existingStack, false, false ) )
				return Optional.of ( new Tuple<> ( AddType.MERGE, addCount ) );
		} else if ( !isQueueFilled ) {
			// start new stack in queue
			if ( QueueFilter.canItemStacksStack ( addStack, getExpectedItem (), _ignoreMetadata, _ignoreNBT ) )
				return Optional.of ( new Tuple<> ( AddType.APPEND, addCount ) );
		}
		
		return Optional.empty ();
	}
	
	/**
	 * Needs an expected item, so call only while canInsert holds; otherwise the write below
	 * throws.
	 */
	public void onAddedStackSize ( int size, AddType addType ) {
		_remainingInsertCount -= size;
		// Written back so the expected entry shows what is still needed: expecting 16 and adding
		// 10 leaves 6.
		getExpectedItem ().field_77994_a = _remainingInsertCount;
		
		// check if there is still space in the collector
		if ( _remainingInsertCount <= 0 || _canMatchAnyActive ) {
			// this collector shouldn't store extra items - start accepting the next item
			++_expectedIndex;
			_expectedItemIsNew = true;
			
			// look for next item
			ItemStack nextItem = getExpectedItem ();
			// Past the last entry the count is left as is, and canInsert turns false.
			if ( nextItem != null )
				_remainingInsertCount = _canMatchAnyActive ? 64 : nextItem.field_77994_a;
		} else {
			// there is still more to go
			_expectedItemIsNew = false;
		}
	}
	
	public int getSlotCount () {
		return _queueSize;
	}
	
	public ItemStack getStackInSlot ( int slot ) {
		validateSlotIndex ( slot );
		return slot < _expectedQueue.size () ? _expectedQueue.get ( slot ) : null;
	}
	
	public void setStackInSlot ( int slot, ItemStack stack ) {
		validateSlotIndex ( slot );
		
		// Slots fill contiguously: a slot equal to the size appends, a larger one throws.
		if ( slot > _expectedQueue.size () )
			throw new RuntimeException ( "Cannot add stack to queue with slotIndex > queue size" );
		else if ( slot == _expectedQueue.size () )
			_expectedQueue.add ( stack );
		else {
			// An equal stack is left in place rather than replaced.
			if ( ItemStack.func_77989_b ( _expectedQueue.get ( slot ), stack ) )
				return;
			
			_expectedQueue.set ( slot, stack );
		}
	}
	
	private void validateSlotIndex ( int index ) {
		if ( index < 0 || index > _queueSize )
			throw new RuntimeException ( "Slot " + index + " not in valid range - [0," + _queueSize + ")" );
	}
	
	// called when an item is removed from the top of the collector
	// returns: DONE once both the queue and the filter are empty, RUNNING otherwise
	public QueueStatus onRemovedFirstItemFromQueue ( boolean isQueueEmpty ) {
		// if index is 0 and count is > 0, there is no need to decrease queue as it hasn't actually started consuming yet
		if ( !isEmpty () && ( _expectedIndex != 0 || _remainingInsertCount == 0 ) ) {
			// we've started the next item now - shift all descending by 1
			_expectedQueue.removeFirst ();
			// Keeps the index on the same expected entry: index 2 becomes 1 once the head is
			// dropped.
			--_expectedIndex;
		}
		
		// if all items are consumed AND the filter has been fully processed, queue is considered done
		return isQueueEmpty && isEmpty () ? QueueStatus.DONE : QueueStatus.RUNNING;
	}
}
