/*
 * Runs a fifteen-slot compacting queue whose ticks are gated by a redstone input mode and slowed
 * by a tick interval. Each updateTick call reads the redstone power and picks a branch by
 * _redstoneInputMode. The clocked branch ticks the queue directly, while the enabled branches go
 * through tickQueue, which counts calls against _updateTickInterval. The mode and interval travel
 * as packets through statically registered getters and setters, and are saved with the queue and
 * limiter state in item-drop NBT, while the call counter goes only into the other NBT pair.
 * Outside code sees the queue through IOHandler's two slots.
 */
package zalnovex.queuebox.blocks.queuebox;

import zalnovex.queuebox.blocks.generic.GenericQueueTileEntity;
import zalnovex.queuebox.network.PacketTransmitter;
import zalnovex.queuebox.network.TileEntityPacketTransmitter;
import zalnovex.queuebox.queuestuff.QueueInventoryCompacting;
import zalnovex.queuebox.queuestuff.QueueIoHandler;
import zalnovex.queuebox.queuestuff.QueueLimiter;
import zalnovex.queuebox.utils.RedstoneInputMode;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class QueueBoxTileEntity extends GenericQueueTileEntity<QueueBoxContainer> {

    /**
     * Packet ids for the mode and the interval; the same ids key the static handler registration
     * below and this instance's registration in registerPackets.
     */
    public static final int PacketID_RedstoneInputMode = 2000;
    public static final int PacketID_TickInterval = 2001;

    /**
     * Binds this instance to both ids so the static data setters and getters act on it; the
     * constructor calls it after the fields they read are set.
     */
    private void registerPackets(TileEntityPacketTransmitter tept) {
        tept.registerInstance(PacketID_RedstoneInputMode, this);
        tept.registerInstance(PacketID_TickInterval, this);
    }

    /**
     * Queue length handed to QueueInventoryCompacting in the constructor.
     */
    public static final int QUEUE_MAX_SIZE = 15;

    /**
     * Kept as a field, unlike in the queue chest, so its state can be written and read under its
     * own NBT key.
     */
    private final QueueLimiter _queueLimiter;
    private final QueueInventoryCompacting _queueHandler;

    private RedstoneInputMode _redstoneInputMode;
    /**
     * Power level seen on the previous updateTick call; CLOCKED mode compares against it so that
     * it acts only on a rising edge.
     */
    private boolean _redstoneInputClockToggle;

    /** Interval in {@link #updateTick()} calls in which one queue tick is performed. */
    private int _updateTickInterval;
    /** Incremented on each {@link #updateTick()} call and checked against {@link #_updateTickInterval}. */
    private int _updateTickCounter;

    static {
        // The setter maps the received int back to a mode through redstoneInputModeOf, so an
        // out-of-range ordinal keeps the current mode; the getter sends the ordinal.
        TileEntityPacketTransmitter.registerPacket(PacketID_RedstoneInputMode)
                .setDataSetter((te, data) -> ((QueueBoxTileEntity)te)._redstoneInputMode =
                        redstoneInputModeOf((int) data, ((QueueBoxTileEntity)te)._redstoneInputMode))
                .setDataGetter(te -> ((QueueBoxTileEntity)te)._redstoneInputMode.ordinal())
                .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);

        // The interval is stored exactly as received, with no range check here.
        TileEntityPacketTransmitter.registerPacket(PacketID_TickInterval)
                .setDataSetter((te, data) -> ((QueueBoxTileEntity)te)._updateTickInterval = (int) data)
                .setDataGetter(te -> ((QueueBoxTileEntity)te)._updateTickInterval)
                .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);
    }

    /**
     * The limiter must exist before the queue handler, which takes it as an argument; the default
     * interval of 5 gives one queue tick every sixth call in the enabled modes.
     */
    public QueueBoxTileEntity() {
        _queueLimiter = new QueueLimiter(getPacketTransmitter());
        _queueHandler = new QueueInventoryCompacting(this, QUEUE_MAX_SIZE, _queueLimiter);

        _redstoneInputMode = RedstoneInputMode.ALWAYS_OFF;
        _redstoneInputClockToggle = false;
        _updateTickInterval = 5;
        _updateTickCounter = 0;

        registerPackets(getPacketTransmitter());

        setItemHandlerCapability(new IOHandler(_queueHandler));
    }

    @Override
    public void updateTick() {
        // Returns at once when field_72995_K of field_145850_b is set, so on that path neither the
        // queue nor _redstoneInputClockToggle changes.
        if (field_145850_b.field_72995_K)
            return;

        final boolean redstonePower = field_145850_b.func_175640_z(func_174877_v());

        // Modes without a case here, such as ALWAYS_OFF, never tick the queue.
        switch (_redstoneInputMode) {
            // A rising edge ticks the queue directly, skipping tickQueue and its interval counter;
            // while power stays high the toggle stays true and nothing more happens.
            case CLOCKED:
                if (redstonePower && ! _redstoneInputClockToggle)
                    _queueHandler.tick();
                break;

            case ENABLED_ON_HIGH:
                if (redstonePower)
                    tickQueue();
                break;

            case ENABLED_ON_LOW:
                if (! redstonePower)
                    tickQueue();
                break;

            case ALWAYS_ON:
                tickQueue();
                break;
        }

        // Updated after the switch in every mode, so switching to CLOCKED while already powered
        // does not count as an edge.
        _redstoneInputClockToggle = redstonePower;
    }

    /**
     * Turns a stored or received ordinal back into a mode; a negative or too large value returns
     * fallback instead of throwing.
     */
    private static RedstoneInputMode redstoneInputModeOf(int ordinal, RedstoneInputMode fallback) {
        final RedstoneInputMode[] modes = RedstoneInputMode.values();
        if (ordinal < 0 || ordinal >= modes.length)
            return fallback;
        return modes[ordinal];
    }

    private void tickQueue() {
        // The post-increment means the check sees the count from before this call. With interval 5
        // the counter reads 0 through 4 on the first five calls; on the sixth it reads 5, the
        // queue ticks and the counter resets. Ticks therefore come every interval+1 calls, and an
        // interval of 0 ticks on every call.
        if (_updateTickCounter++ >= _updateTickInterval) {
            _queueHandler.tick();
            _updateTickCounter = 0;
        }
    }

    @Override
    public void readItemDropNBT(NBTTagCompound nbt) {
        // Each key is optional and a missing key leaves the current value; the mode goes through
        // redstoneInputModeOf, so a bad ordinal is ignored.
        super.readItemDropNBT(nbt);

        if (nbt.func_74764_b("QueueHandler"))
            _queueHandler.deserializeNBT(nbt.func_74775_l("QueueHandler"));

        if (nbt.func_74764_b("QueueLimiter"))
            _queueLimiter.deserializeNBT(nbt.func_74775_l("QueueLimiter"));

        if (nbt.func_74764_b("RedstoneInputMode"))
            _redstoneInputMode = redstoneInputModeOf(nbt.func_74762_e("RedstoneInputMode"), _redstoneInputMode);

        if (nbt.func_74764_b("RedstoneClockToggle"))
            _redstoneInputClockToggle = nbt.func_74767_n("RedstoneClockToggle");

        if (nbt.func_74764_b("UpdateTickInterval"))
            _updateTickInterval = nbt.func_74762_e("UpdateTickInterval");
    }

    @Override
    public void writeItemDropNBT(NBTTagCompound nbt) {
        super.writeItemDropNBT(nbt);

        // Writes every key that readItemDropNBT checks, with the mode stored as its ordinal.
        nbt.func_74782_a("QueueHandler", _queueHandler.serializeNBT());
        nbt.func_74782_a("QueueLimiter", _queueLimiter.serializeNBT());
        nbt.func_74768_a("RedstoneInputMode", _redstoneInputMode.ordinal());
        nbt.func_74757_a("RedstoneClockToggle", _redstoneInputClockToggle);
        nbt.func_74768_a("UpdateTickInterval", _updateTickInterval);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        // Only the tick counter is handled here, on top of what the superclass reads.
        super.func_145839_a(nbt);

        if (nbt.func_74764_b("UpdateTickCounter"))
            _updateTickCounter = nbt.func_74762_e("UpdateTickCounter");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);

        // The partial count is kept in this pair of methods; writeItemDropNBT does not include it.
        nbt.func_74768_a("UpdateTickCounter", _updateTickCounter);

        return nbt;
    }

    @Override
    public QueueBoxContainer createServerGuiElement(IInventory playerInventory) {
        // Gives the container the same queue handler instance, so slot changes made in the GUI act
        // on this entity's queue.
        return new QueueBoxContainer(this, playerInventory, _queueHandler);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public GuiScreen createClientGuiElement(IInventory playerInventory) {
        // Builds a fresh container through createServerGuiElement and wraps it in the client
        // screen.
        return new QueueBoxGui(this, createServerGuiElement(playerInventory));
    }

    /**
     * Presents the queue to outside code as two slots, 0 for input and 1 for output, and maps each
     * to the queue's own input or output slot index.
     */
    private static class IOHandler implements QueueIoHandler {
        private static final int INPUT_SLOT_INDEX = 0;
        private static final int OUTPUT_SLOT_INDEX = 1;

        private final QueueInventoryCompacting _queue;

        private IOHandler(QueueInventoryCompacting queueHandler) {
            _queue = queueHandler;
        }

        @Override
        public int getInputSlotIndex() { return INPUT_SLOT_INDEX; }
        @Override
        public int getOutputSlotIndex() { return OUTPUT_SLOT_INDEX; }

        public int getSlots() { return 2; }

        /**
         * Any other slot number yields null.
         */
        public ItemStack getStackInSlot(int slot) {
            if (slot == INPUT_SLOT_INDEX)
                return _queue.getStackInSlot(_queue.getInputSlotIndex());
            else if (slot == OUTPUT_SLOT_INDEX)
                return _queue.getStackInSlot(_queue.getOutputSlotIndex());
            else
                return null;
        }

        /**
         * Only slot 0 accepts items; for any other slot the whole stack comes back as leftover.
         */
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            if (slot == INPUT_SLOT_INDEX)
                return _queue.insertItem(_queue.getInputSlotIndex(), stack, simulate);
            return stack;
        }

        /**
         * Insert the given <tt>stack</tt> into the queue via the standard (=the queue's)
         * {@linkplain #getInputSlotIndex() input slot}.
         * <p>
         * @param stack The stack to put into the input of the queue.
         * @param simulate Set to <tt>true</tt> to not actually commit the change of the internal inventory.
         * @return The leftover stack that did not fit into the queue.
         */
        @Override
        public ItemStack insertItem(ItemStack stack, boolean simulate) {
            return this.insertItem(INPUT_SLOT_INDEX, stack, simulate);
        }

        /**
         * Only slot 1 can be extracted from; other slots return null.
         */
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (slot == OUTPUT_SLOT_INDEX)
                return _queue.extractItem(_queue.getOutputSlotIndex(), amount, simulate);
            return null;
        }

        /**
         * Remove the desired <tt>amount</tt> of items from the {@linkplain #getOutputSlotIndex()} of
         * the queue.
         * @param amount  the desired amount of items to be extracted.
         * @param simulate If true, the extraction is only simulated.
         * @return If simulate is true, the ItemStack that would have been extracted, otherwise
         * the actually extracted ItemStack.
         */
        @Override
        public ItemStack extractItem(int amount, boolean simulate) {
            return this.extractItem(OUTPUT_SLOT_INDEX, amount, simulate);
        }
    }
}
