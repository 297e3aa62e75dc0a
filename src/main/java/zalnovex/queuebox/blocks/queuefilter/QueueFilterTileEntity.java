/*
 * Holds a recipe, a FilterProcess that owns a filtered queue and the mutable filter shared with
 * it, and a flag that gates automated input. When the process is enabled on the server and both
 * queue and filter are empty, restart copies the recipe into the filter, and the queue receives
 * restart as a callback. Automation sees a two-slot view through IOHandler that inserts into the
 * queue's input and extracts from its output. The container and GUI work on the same recipe and
 * queue objects, and all three parts go into item drop NBT.
 */
package zalnovex.queuebox.blocks.queuefilter;

import zalnovex.queuebox.blocks.generic.GenericQueueTileEntity;
import zalnovex.queuebox.network.PacketTransmitter;
import zalnovex.queuebox.network.TileEntityPacketTransmitter;
import zalnovex.queuebox.queuestuff.QueueFilterMutable;
import zalnovex.queuebox.queuestuff.QueueInventoryFiltered;
import zalnovex.queuebox.queuestuff.QueueIoHandler;
import zalnovex.queuebox.queuestuff.RecipeHandler;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class QueueFilterTileEntity extends GenericQueueTileEntity<QueueFilterContainer>
{
    public static final int QUEUE_SIZE = 9;

    /**
     * Field initializers run in declaration order, so the recipe exists before FilterProcess
     * receives it.
     */
    private final RecipeHandler _queueFilterRecipe = new RecipeHandler(QUEUE_SIZE, getPacketTransmitter());
    private final FilterProcess _filterProcess = new FilterProcess(this, _queueFilterRecipe);
    private boolean _inputEnabled = true;

    /**
     * Nothing runs per tick. The filter is reloaded only through restart, which is called from the
     * packet handlers and the queue callback.
     */
    @Override
    protected void updateTick() { }

    public QueueFilterTileEntity()
    {
        setItemHandlerCapability(new IOHandler(_filterProcess.getQueue()));
    }

    @Override
    public void readItemDropNBT(NBTTagCompound nbt)
    {
        super.readItemDropNBT(nbt);
        // Each key is optional. A missing key leaves the current value in place, so _inputEnabled
        // stays true if it is absent.
        if(nbt.func_74764_b("QueueFilterRecipe")) _queueFilterRecipe.deserializeNBT(nbt.func_74775_l("QueueFilterRecipe"));
        if(nbt.func_74764_b("FilterProcess")) _filterProcess.deserializeNBT(nbt.func_74775_l("FilterProcess"));
        if(nbt.func_74764_b("InputEnabled")) _inputEnabled = nbt.func_74767_n("InputEnabled");
    }

    @Override
    public void writeItemDropNBT(NBTTagCompound nbt)
    {
        super.writeItemDropNBT(nbt);
        nbt.func_74782_a("QueueFilterRecipe", _queueFilterRecipe.serializeNBT());
        nbt.func_74782_a("FilterProcess", _filterProcess.serializeNBT());
        nbt.func_74757_a("InputEnabled", _inputEnabled);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt)
    {
        super.func_145839_a(nbt);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt)
    {
        super.func_189515_b(nbt);
        return nbt;
    }

    @Override
    public QueueFilterContainer createServerGuiElement(IInventory playerInventory) {
        // The container receives the process's queue and this tile's recipe handler by reference,
        // so slot changes act on the live objects.
        return new QueueFilterContainer(this, playerInventory, _filterProcess.getQueue(), _queueFilterRecipe);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public GuiScreen createClientGuiElement(IInventory playerInventory) {
        return new QueueFilterGui(this, createServerGuiElement(playerInventory));
    }

    /**
     * Ties the recipe to the filter: enabling loads the recipe into an empty filter, and each
     * later restart reloads it once both queue and filter are empty again.
     */
    public static class FilterProcess implements INBTSerializable<NBTTagCompound>
    {
        public static final int PacketID_FilterEnabled = 7000;
        public static final int PacketID_ClearQueuedFilter = 7001;

        static
        {
            // Registered once when the class loads. FilterEnabled gets a setter and a getter for
            // _enabled, while ClearQueuedFilter only has a server action that calls clearFilter.
            TileEntityPacketTransmitter.registerPacket(PacketID_FilterEnabled)
                    .setDataSetter((fp,data) -> ((FilterProcess)fp).setEnabled((boolean) data))
                    .setDataGetter((fp) -> ((FilterProcess)fp)._enabled)
                    .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);
            TileEntityPacketTransmitter.registerPacket(PacketID_ClearQueuedFilter)
                    .setReceiveActionOnServer((fp,data) -> ((FilterProcess)fp).clearFilter());
        }

        private void registerPackets(TileEntityPacketTransmitter tept)
        {
            // Binds this instance to both ids so that the static handlers, which cast their target
            // to FilterProcess, reach it.
            tept.registerInstance(PacketID_FilterEnabled, this);
            tept.registerInstance(PacketID_ClearQueuedFilter, this);
        }

        /**
         * Neither of these is written by serializeNBT; the tile entity saves the recipe itself.
         */
        private final transient QueueFilterTileEntity _te;
        private final transient RecipeHandler _queueFilterRecipe;
        private final QueueFilterMutable _queueFilter;
        private final QueueInventoryFiltered _queueHandler;

        private boolean _enabled = false;

        public FilterProcess(QueueFilterTileEntity te, RecipeHandler queueFilterRecipe)
        {
            _te = te;
            _queueFilterRecipe = queueFilterRecipe;
            _queueFilter = new QueueFilterMutable(QUEUE_SIZE, te.getPacketTransmitter(), false);
            // The queue shares _queueFilter and gets restart as its callback.
            _queueHandler = new QueueInventoryFiltered(_te, QUEUE_SIZE, _queueFilter, () -> restart() );
            registerPackets(te.getPacketTransmitter());
        }

        QueueInventoryFiltered getQueue()
        {
            return _queueHandler;
        }

        private void clearFilter()
        {
            _queueFilter.clear();
            _enabled = false;
            // _enabled was just set to false, so restart always returns false here and
            // func_70296_d always runs.
            if(!restart())_te.func_70296_d();
        }

        private void setEnabled(boolean enabled)
        {
            // The client only mirrors the value it is sent. On the server, an enable while the
            // recipe is empty is dropped without changing any state.
            if(_te.func_145831_w().field_72995_K)
            {
                // client side
                _enabled = enabled;
                return;
            } else
            {
                // server side
                if(enabled && _queueFilterRecipe.isEmpty()) return;
                _enabled = enabled;

                // restart calls func_70296_d itself when it loads the recipe, so it is called here
                // only in the other case.
                if(!restart())
                {
                    _te.func_70296_d();
                }

                // Disabling also wipes the loaded filter. For example, false sets _enabled,
                // restart returns false, func_70296_d runs, and then clearFilter empties the
                // filter and calls func_70296_d again.
                if(!enabled) clearFilter();
            }
        }

        private boolean restart()
        {
            // Returns true only on the server with the process enabled, when an empty queue and an
            // empty filter let loadRecipe succeed. If either the queue or the filter is non-empty,
            // it returns false and the current filter stays.
            if(!_te.func_145831_w().field_72995_K && _enabled)
            {
                // server side

                if(!_queueHandler.isEmpty() || !_queueFilter.isEmpty()) return false;

                // queue and filter are empty --> recipe can be loaded
                if(_queueFilter.loadRecipe(_queueFilterRecipe))
                {
                    // queue filter is now loaded again
                    _te.func_70296_d();
                    return true;
                }
            }
            return false;
        }

        @Override
        public NBTTagCompound serializeNBT() {
            // The keys match deserializeNBT, and a missing key there leaves the current filter,
            // queue or flag unchanged.
            NBTTagCompound nbt = new NBTTagCompound();
            nbt.func_74782_a("QueueFilter", _queueFilter.serializeNBT());
            nbt.func_74782_a("QueueHandler", _queueHandler.serializeNBT());
            nbt.func_74757_a("Enabled", _enabled);
            return nbt;
        }

        @Override
        public void deserializeNBT(NBTTagCompound nbt) {
            if(nbt.func_74764_b("QueueFilter")) _queueFilter.deserializeNBT(nbt.func_74775_l("QueueFilter"));
            if(nbt.func_74764_b("QueueHandler")) _queueHandler.deserializeNBT(nbt.func_74775_l("QueueHandler"));
            if(nbt.func_74764_b("Enabled")) _enabled = nbt.func_74767_n("Enabled");
        }
    }

    /**
     * As an inner class it reads the outer _inputEnabled flag. It maps its slots 0 and 1 onto the
     * queue's own input and output slot indices.
     */
    private class IOHandler implements QueueIoHandler
    {
        private static final int INPUT_SLOT_INDEX = 0;
        private static final int OUTPUT_SLOT_INDEX = 1;

        private final QueueInventoryFiltered _queue;
        private IOHandler(QueueInventoryFiltered queueHandler)
        {
            _queue = queueHandler;
        }

        @Override
        public int getInputSlotIndex() { return INPUT_SLOT_INDEX; }
        @Override
        public int getOutputSlotIndex() { return OUTPUT_SLOT_INDEX; }

        @Override
        public int getSlots() { return 2; }

        @Override
        public ItemStack getStackInSlot(int slot) {
            if(slot == INPUT_SLOT_INDEX) return this._queue.getStackInSlot(this._queue.getInputSlotIndex());
            if(slot == OUTPUT_SLOT_INDEX) return this._queue.getStackInSlot(this._queue.getOutputSlotIndex());
            return null;
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // When input is disabled or the slot is not 0, the whole stack is returned, meaning
            // nothing was inserted.
            if(_inputEnabled && slot == INPUT_SLOT_INDEX) return this._queue.insertItem(this._queue.getInputSlotIndex(), stack, simulate);
            return stack;
        }

        @Override
        public ItemStack insertItem(ItemStack stack, boolean simulate) {
            return this.insertItem(INPUT_SLOT_INDEX, stack, simulate);
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // Only slot 1 can be extracted from; any other slot returns null.
            if(slot == OUTPUT_SLOT_INDEX) return this._queue.extractItem(this._queue.getOutputSlotIndex(), amount, simulate);
            return null;
        }

        @Override
        public ItemStack extractItem(int amount, boolean simulate) {
            return this.extractItem(OUTPUT_SLOT_INDEX, amount, simulate);
        }
    }
}
