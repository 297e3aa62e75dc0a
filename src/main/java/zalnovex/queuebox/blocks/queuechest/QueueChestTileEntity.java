/*
 * Runs a 27-slot compacting queue that ticks only while the compact flag is on. The flag is set by
 * packet 6000 from the chest screen, reported back through the same statically registered getter
 * and setter, and saved with the queue in item-drop NBT. The limiter is passed straight into the
 * queue handler, and no reference to it is kept here. Outside code reaches the queue through
 * IOHandler's two slots, and the container built for the screen shares the same handler.
 */
package zalnovex.queuebox.blocks.queuechest;

import zalnovex.queuebox.blocks.generic.GenericQueueTileEntity;
import zalnovex.queuebox.network.PacketTransmitter;
import zalnovex.queuebox.network.TileEntityPacketTransmitter;
import zalnovex.queuebox.queuestuff.QueueInventoryCompacting;
import zalnovex.queuebox.queuestuff.QueueIoHandler;
import zalnovex.queuebox.queuestuff.QueueLimiter;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class QueueChestTileEntity extends GenericQueueTileEntity<QueueChestContainer> {

    /**
     * Packet id for the compact flag, used both in the static registration and by the screen's
     * button and its message processor entry.
     */
    public static final int PacketID_AutoCompact = 6000;

    private void registerPackets(TileEntityPacketTransmitter tept) {
        tept.registerInstance(PacketID_AutoCompact, this);
    }

    /**
     * Length of the queue; it matches the 27 slots that QueueChestContainer lays out.
     */
    public static final int QUEUE_SIZE = 27;

    private final QueueInventoryCompacting _queueHandler;
    private boolean _compactQueue;

    static {
        // The setter unboxes the received Object to boolean, so anything other than a Boolean
        // throws; the getter returns the flag.
        TileEntityPacketTransmitter.registerPacket(PacketID_AutoCompact)
                .setDataSetter((te, data) -> ((QueueChestTileEntity)te)._compactQueue = (boolean)data)
                .setDataGetter(te -> ((QueueChestTileEntity)te)._compactQueue)
                .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);
    }

    /**
     * Compaction starts off; registerPackets runs after the handler and the flag are set.
     */
    public QueueChestTileEntity() {
        _queueHandler = new QueueInventoryCompacting(this, QUEUE_SIZE, new QueueLimiter(getPacketTransmitter()));
        _compactQueue = false;

        registerPackets(getPacketTransmitter());

        setItemHandlerCapability(new IOHandler(_queueHandler));
    }


    @Override
    public void updateTick() {
        // Returns without change when field_72995_K of field_145850_b is set.
        if (field_145850_b.field_72995_K)
            return;

        // Without the flag this entity does not tick the queue.
        if (_compactQueue)
            _queueHandler.tick();
    }

    @Override
    public QueueChestContainer createServerGuiElement(IInventory playerInventory) {
        return new QueueChestContainer(this, playerInventory, _queueHandler);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public GuiScreen createClientGuiElement(IInventory playerInventory) {
        return new QueueChestGui(this, createServerGuiElement(playerInventory));
    }

    @Override
    public void readItemDropNBT(NBTTagCompound nbt) {
        super.readItemDropNBT(nbt);

        // Both keys are optional, and a missing key keeps the value the constructor set.
        if (nbt.func_74764_b("Queue"))
            _queueHandler.deserializeNBT(nbt.func_74775_l("Queue"));

        if (nbt.func_74764_b("CompactQueue"))
            _compactQueue = nbt.func_74767_n("CompactQueue");
    }

    @Override
    public void writeItemDropNBT(NBTTagCompound nbt) {
        super.writeItemDropNBT(nbt);

        // Writes the queue under Queue and the flag under CompactQueue, matching the keys that
        // readItemDropNBT checks.
        nbt.func_74782_a("Queue", _queueHandler.serializeNBT());
        nbt.func_74757_a("CompactQueue", _compactQueue);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        // Adds nothing beyond the superclass; this class writes the compact flag only in
        // writeItemDropNBT.
        super.func_145839_a(nbt);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        return nbt;
    }

    static final int MSG_ID_UpdateCompactToggle = 0;


    /**
     * The same two-slot view as the queue box's handler: slot 0 maps to the queue's input slot and
     * slot 1 to its output slot.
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
         * Other slot numbers return null.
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
         * Only slot 0 takes items; for other slots the stack is returned whole as leftover.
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
         * Only slot 1 gives items; other slots return null.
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
