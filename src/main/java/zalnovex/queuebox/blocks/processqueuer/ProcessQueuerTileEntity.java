package zalnovex.queuebox.blocks.processqueuer;

import zalnovex.queuebox.blocks.generic.GenericQueueTileEntity;
import zalnovex.queuebox.network.PacketTransmitter;
import zalnovex.queuebox.network.TileEntityPacketTransmitter;
import zalnovex.queuebox.queuestuff.QueueInventoryFiltered;
import zalnovex.queuebox.queuestuff.QueueIoHandler;
import zalnovex.queuebox.queuestuff.RecipeHandler;
import zalnovex.queuebox.queuestuff.RecipeHandlers;
import zalnovex.queuebox.utils.RedstoneInputMode;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Tile entity that pairs an internal inventory with a process queue and a recipe list. Inserted
 * items are routed by the current ItemInputMode.
 */
public class ProcessQueuerTileEntity extends GenericQueueTileEntity<ProcessQueuerContainer>
{
    // ID of packets sent by the tile entity
    public static final int PacketID_RedstoneInputMode = 1000;
    public static final int PacketID_ItemInputMode     = 1001;
    
    // register all used packets
    private void registerPackets(TileEntityPacketTransmitter tept) {
        tept.registerInstance(PacketID_RedstoneInputMode, this);
        tept.registerInstance(PacketID_ItemInputMode, this);
    }
    
    // packets used to transmit tile entity own data
    static {
        // Incoming ordinals are decoded through enumByOrdinal, so an out-of-range value in a
        // packet keeps the current mode instead of throwing.
        TileEntityPacketTransmitter.registerPacket(PacketID_RedstoneInputMode)
                .setDataSetter((te, data) -> ((ProcessQueuerTileEntity)te)._redstoneInputMode = enumByOrdinal(RedstoneInputMode.values(), (int)data, ((ProcessQueuerTileEntity)te)._redstoneInputMode))
                .setDataGetter((te) -> ((ProcessQueuerTileEntity)te)._redstoneInputMode.ordinal())
                .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);

        TileEntityPacketTransmitter.registerPacket(PacketID_ItemInputMode)
                .setDataSetter((te, data) -> ((ProcessQueuerTileEntity)te)._itemInputMode = enumByOrdinal(ItemInputMode.values(), (int)data, ((ProcessQueuerTileEntity)te)._itemInputMode))
                .setDataGetter((te) -> ((ProcessQueuerTileEntity)te)._itemInputMode.ordinal())
                .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);
    }
    
    // returns the enum value with the given ordinal, or the fallback if the ordinal is out of range
    private static <E extends Enum<E>> E enumByOrdinal(E[] values, int ordinal, E fallback) {
        // For example, with three ItemInputMode values, ordinal 3 or -1 returns the fallback.
        return (ordinal >= 0 && ordinal < values.length) ? values[ordinal] : fallback;
    }
    
    public static final int INVENTORY_SIZE = 18; // slots of the internal inventory; its items are moved into the queue
    public static final int QUEUE_SIZE     = 9;  // slots of the queue
    public static final int RECIPE_COUNT   = 6;
    public static final int EMPTY_RECIPE_INDEX = -1;

    public enum ItemInputMode {
        TO_QUEUE_ONLY,            // inserted items only go into the queue
        TO_QUEUE_THEN_INVENTORY,  // if the queue cannot accept an item, it gets stored in the inventory
        TO_INVENTORY_ONLY         // inserted items only go into the inventory, from where they are moved into the queue
    }
    
    // internal inventory for items "around the process"
    private final ItemStackHandler _inventoryHandler = new ItemStackHandler(INVENTORY_SIZE);
    // queue for the process
    private final QueueProcess _queueProcess = new QueueProcess(this, QUEUE_SIZE);
    /**
     * This reads from _queueProcess, so it must stay declared after _queueProcess; field
     * initializers run in declaration order.
     */
    private final transient QueueInventoryFiltered _queueHandler = _queueProcess.getQueue();
    // recipe handler and list of available recipes
    private final RecipeHandlers _recipes = new RecipeHandlers(this, RECIPE_COUNT, QUEUE_SIZE);    
    
    /**
     * These are the defaults; readItemDropNBT replaces them only when its key is present.
     */
    private ItemInputMode _itemInputMode = ItemInputMode.TO_QUEUE_THEN_INVENTORY;
    private RedstoneInputMode _redstoneInputMode = RedstoneInputMode.ALWAYS_OFF;    
    private boolean _redstoneOutputActive = false;              // if redstone output is active
    
    private transient int _tickCounter = 0;
    
    public ProcessQueuerTileEntity() {
        // Each instance registers itself for the packet IDs declared in the static block.
        registerPackets(getPacketTransmitter());
        // external item access goes through the queue output slot and the internal inventory
        setItemHandlerCapability(new IOHandler(_queueHandler, _inventoryHandler));
    }

    @Override
    public void updateTick() {
        // The queue and the transfer below only run when field_72995_K is false.
        if (this.field_145850_b.field_72995_K) return;

        // The process advances every tick, before the transfer throttle below.
        _queueProcess.update();
        
        // Post-increment makes the transfer run every second tick: the first call sees 0 and
        // returns, the second sees 1 and falls through, then the counter is reset to 0.
        if (_tickCounter++ < 1) return;
        
        // verify that the queue has space for new stacks
        if (_queueHandler.canInsert()) {
            
            // All slots are visited even if the queue fills partway through; later slots then just
            // keep their remaining count.
            for (int i = 0; i < _inventoryHandler.getSlots(); ++i) {
                // dig out the stack from the slot
                ItemStack stack = _inventoryHandler.getStackInSlot(i);
                // Empty slots hold null here.
                if (stack == null) continue;
                
                // insert the stack into the queue
                int remaining = _queueHandler.appendItemStack(stack, false);
                
                // was the whole stack moved into the queue?
                if (remaining == 0) {
                    // the extractItem removes all items from the slot. therefore
                    // an empty slot in the local inventory after this extraction
                    _inventoryHandler.extractItem(i, 64, false);
                } else {
                    // only a part of the stack was transfered, keep the rest in the slot
                    stack.field_77994_a = remaining;
                }
                
                // the inventory changed either way
                func_70296_d();
            }
        }
        
        // The reset happens whether or not the queue had room, so the two-tick rhythm is kept.
        _tickCounter = 0;
    }

    @Override
    public void readItemDropNBT(NBTTagCompound nbt) {
        // The base class reads its own keys first.
        super.readItemDropNBT(nbt);
        // Every key is optional; a missing key leaves the current value untouched.
        if (nbt.func_74764_b("Inventory")) _inventoryHandler.deserializeNBT(nbt.func_74775_l("Inventory"));
        if (nbt.func_74764_b("Recipes")) _recipes.deserializeNBT(nbt.func_74775_l("Recipes"));
        if (nbt.func_74764_b("QueueProcess")) _queueProcess.deserializeNBT(nbt.func_74775_l("QueueProcess"));
        if (nbt.func_74764_b("ItemInputMode")) _itemInputMode = enumByOrdinal(ItemInputMode.values(), nbt.func_74762_e("ItemInputMode"), _itemInputMode);
        if (nbt.func_74764_b("RedstoneInputMode")) _redstoneInputMode = enumByOrdinal(RedstoneInputMode.values(), nbt.func_74762_e("RedstoneInputMode"), _redstoneInputMode);
    }

    @Override
    public void writeItemDropNBT(NBTTagCompound nbt) {
        super.writeItemDropNBT(nbt);
        nbt.func_74782_a("Inventory", _inventoryHandler.serializeNBT());
        nbt.func_74782_a("Recipes", _recipes.serializeNBT());
        nbt.func_74782_a("QueueProcess", _queueProcess.serializeNBT());
        nbt.func_74768_a("ItemInputMode", _itemInputMode.ordinal());
        nbt.func_74768_a("RedstoneInputMode", _redstoneInputMode.ordinal());
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);

        // This flag lives only in this tag; writeItemDropNBT does not store it.
        if (nbt.func_74764_b("RedstoneOutputActive")) _redstoneOutputActive = nbt.func_74767_n("RedstoneOutputActive");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74757_a("RedstoneOutputActive", _redstoneOutputActive);
        return nbt;
    }

    public void setRedstoneOutput(boolean enabled) {
        // An unchanged value returns early, so there is no extra dirty marking and no call on the
        // world.
        if (_redstoneOutputActive == enabled) return;
        
        _redstoneOutputActive = enabled;
        this.func_70296_d();
        // This runs after the flag is set, so anything it triggers sees the new value.
        field_145850_b.func_175685_c(field_174879_c, func_145838_q());
    }

    public boolean isRedstoneOutputActive() {
        return _redstoneOutputActive;
    }
    
    boolean isRedstonePowered() {
        return this.field_145850_b.func_175640_z(this.func_174877_v());
    }
    
    RecipeHandler getActiveRecipe() {
        return _recipes.getActiveHandler();
    }
    
    public RedstoneInputMode getRedstoneInputMode() { return _redstoneInputMode; }
    
    @Override
    public ProcessQueuerContainer createServerGuiElement(IInventory playerInventory) {
        return new ProcessQueuerContainer(this, playerInventory, _inventoryHandler, _queueHandler, _recipes);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public GuiScreen createClientGuiElement(IInventory playerInventory) {
        // The client GUI wraps a container built exactly like the server one.
        return new ProcessQueuerGui(this, createServerGuiElement(playerInventory));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiOpened(GuiScreen gui) {
        super.onGuiOpened(gui);
    }

    /**
     * this implementation of the queue handler exposes the queue output as slot 0
     * and the internal inventory as the following slots
     */
    private class IOHandler implements QueueIoHandler {
        /**
         * Slot layout: 0 is the queue output, and 1 to 18 map to inventory slots 0 to 17.
         * Insertion ignores which non-zero slot is given.
         */
        private static final int INPUT_SLOT_INDEX = 1;
        private static final int OUTPUT_SLOT_INDEX = 0;
        private final QueueInventoryFiltered _queue;
        private final ItemStackHandler _inventory;
        
        private IOHandler(QueueInventoryFiltered queueHandler, ItemStackHandler inventoryHandler) {
            _queue = queueHandler;
            _inventory = inventoryHandler;
        }

        @Override
        public int getInputSlotIndex() {
            return INPUT_SLOT_INDEX;
        }

        @Override
        public int getOutputSlotIndex() {
            return OUTPUT_SLOT_INDEX;
        }

        public int getSlots() {
            // With an 18-slot inventory this gives 19 slots.
            return 1 + _inventory.getSlots();
        }

        public ItemStack getStackInSlot(int slot) {
            // 1st slot: queue output slot
            // following slots: internal inventory
            if (slot == OUTPUT_SLOT_INDEX) return _queue.getStackInSlot(slot);

            // global slot index minus queue slot 
            return _inventory.getStackInSlot(slot - 1);
        }

        /**
         * The result is the part not inserted; returning the stack itself on slot 0 means nothing
         * was taken.
         */
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // rule 1: queue on slot 0: nothing to do
            if (slot == OUTPUT_SLOT_INDEX) return stack;
            
            if (_itemInputMode == ItemInputMode.TO_INVENTORY_ONLY) {
                // insertItemStacked tops up matching stacks before using empty slots. The queue is
                // never touched in this mode.
                return ItemHandlerHelper.insertItemStacked(_inventory, stack, simulate);
            }
            
            // a) try to insert into the queue
            ItemStack remaining = _queue.insertItem(_queue.getInputSlotIndex(), stack, simulate);
            // b) put what the queue did not accept into the inventory, unless only the queue is allowed
            if (remaining != null && _itemInputMode != ItemInputMode.TO_QUEUE_ONLY) {
                // A null remainder means the queue took everything. The same simulate flag goes to
                // both targets, so a simulated call changes neither.
                remaining = ItemHandlerHelper.insertItemStacked(_inventory, remaining, simulate);
            }
            
            return remaining;
        }

        @Override
        public ItemStack insertItem(ItemStack stack, boolean simulate) {
            return insertItem(INPUT_SLOT_INDEX, stack, simulate);
        }

        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // allow extracting only from the queue (output slot)
            if (slot == OUTPUT_SLOT_INDEX) return _queue.extractItem(slot, amount, simulate);
            
            // deny extracting from other slots
            return null;
        }

        @Override
        public ItemStack extractItem(int amount, boolean simulate) {
            return extractItem(OUTPUT_SLOT_INDEX, amount, simulate);
        }
    }
}
