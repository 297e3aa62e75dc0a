/*
 * Base tile entity for queue inventories. When auto output is on, the server pushes items each
 * tick from this block's item handler into the first adjacent queue inventory, then lets the
 * subclass run updateTick. The auto output flag travels by a registered packet and in item-drop
 * NBT. The set of sides that have pushed into this block is kept in world NBT and sent to clients
 * in the update tag and the update packet. A subclass must call setItemHandlerCapability before
 * ticking, because autoOutput, the neighbour's insert and getCapability all read that handler.
 */
package zalnovex.queuebox.blocks.generic;

import zalnovex.queuebox.network.TileEntityPacketTransmitter;
import zalnovex.queuebox.queuestuff.QueueIoHandler;
import zalnovex.queuebox.utils.FastEnumSet;
import zalnovex.queuebox.utils.messaging.MessageTransceiver;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.CapabilityItemHandler;

public abstract class GenericQueueInventoryTileEntity<ContainerClass extends GenericQueueContainer>  extends GenericFramedTileEntity implements ITickable, GuiProvider {

    ////////////////////////////////////////////////////////////////////
    public static final int PacketID_AutoOutput = 12_000;

    /**
     * Binds this instance to PacketID_AutoOutput so that the static setter and getter, which cast
     * their argument to this class, act on it.
     */
    private void registerPackets(TileEntityPacketTransmitter tept) {
        tept.registerInstance(PacketID_AutoOutput, this);
    }

    static {
        // Runs once when the class loads. Packet 12000 carries the _autoOutput boolean through the
        // two lambdas and is forwarded as Se2Cl_Cl2self when received.
        TileEntityPacketTransmitter
                .registerPacket(PacketID_AutoOutput)
                .setDataSetter((q,data) -> ((GenericQueueInventoryTileEntity)q)._autoOutput = (boolean) data)
                .setDataGetter(q -> ((GenericQueueInventoryTileEntity)q)._autoOutput)
                .setForwarding(TileEntityPacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);
    }
    ////////////////////////////////////////////////////////////////////

    protected GenericQueueInventoryTileEntity() {
        super();
        // Registration happens in the constructor, so every instance answers the packet from the
        // moment it is created.
        registerPackets(getPacketTransmitter());
    }

    private boolean _autoOutput = false;
    /**
     * Holds the sides from which a neighbour has pushed into this block. getAdjacentTE skips them,
     * so if A pushes into B, B never pushes back toward A. The set is saved as a bit mask.
     */
    private final FastEnumSet<EnumFacing> _autoInputted
            = new FastEnumSet<EnumFacing>(EnumFacing.class);
    private transient QueueIoHandler _itemHandlerCapability;

    @Override
    public final void func_73660_a() {
        // Items move only where field_72995_K is false. updateTick below runs on either side.
        if (!func_145831_w().field_72995_K) {
            ////////////////////////////////////////////////////
            if (_autoOutput)
                autoOutput();
            ////////////////////////////////////////////////////
        }
        updateTick();
    }

    /***
     * Called every tick after the auto output handling.
     */
    protected abstract void updateTick();

    /***
     * Moves items into the first adjacent queue inventory that accepts them.
     */
    private final void autoOutput() {
        // pull if there is anything to pull
        ItemStack stack = _itemHandlerCapability.extractItem(64, true);
        // A simulated extract of up to 64 shows what could leave, and null means the handler has
        // nothing.
        if (stack == null)
            return;

        // look where we can push this
        GenericQueueInventoryTileEntity<?> adjTE = null;
        EnumFacing side = null;
        // Sides are tried in the order of EnumFacing.field_82609_l, and the first neighbour found
        // wins even if it can take nothing, because the later sides are not tried.
        for (int i = 0; i < EnumFacing.field_82609_l.length; i++) {
            side = EnumFacing.field_82609_l[i];
            if ((adjTE = getAdjacentTE(side)) != null)
                break;
        }
        // When no neighbour qualifies, side still holds the last side tried, so it is the adjTE
        // test that ends the call.
        if (adjTE == null || side == null)
            return;

        // push it as much as possible, dropping the remainder on the ground
        ItemStack remaining = adjTE._itemHandlerCapability.insertItem(stack, true);
        // Nothing fits if the simulated remainder has the full count, while a null remainder means
        // everything fits.
        if (remaining != null && stack.field_77994_a == remaining.field_77994_a)
            return;

        // Example: 64 are offered and the simulated remainder is 24, so 40 are really extracted
        // and inserted. Anything the real insert still leaves is dropped as an item at this
        // block's position.
        int insertCount = stack.field_77994_a - (remaining == null ? 0 : remaining.field_77994_a);
        remaining = adjTE._itemHandlerCapability.insertItem(
                _itemHandlerCapability.extractItem(insertCount, false),
                false);
        if (remaining != null && remaining.field_77994_a > 0)
            Block.func_180635_a(func_145831_w(), func_174877_v(), remaining);

        // Records the side given by side.func_176734_d() on the neighbour, so the neighbour's own
        // getAdjacentTE skips that side.
        adjTE._autoInputted.add(side.func_176734_d());
    }

    // sides that push into this inventory are never used as output targets
    private GenericQueueInventoryTileEntity<?> getAdjacentTE(EnumFacing side) {
        if (_autoInputted.contains(side))
            return null;
        TileEntity te = func_145831_w().func_175625_s(field_174879_c.func_177972_a(side));
        if (!(te instanceof GenericQueueInventoryTileEntity<?>))
            return null;
        return (GenericQueueInventoryTileEntity<?>)te;
    }

    protected final void setItemHandlerCapability(QueueIoHandler handler) {
        _itemHandlerCapability = handler;
    }

    ////////////////////////////////////////////////////////////////////
    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        // Claims the item handler for every facing, including null, even before one is set, in
        // which case getCapability returns null.
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return true;
        return super.hasCapability(capability, facing);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
            return (T) _itemHandlerCapability;
        return super.getCapability(capability, facing);
    }
    ////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////
    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiOpened(GuiScreen gui) {
        // Only screens that are message listeners are attached to messages, and onGuiClosed
        // detaches the same object.
        if (gui instanceof MessageTransceiver.MessageListener)
            messages.addListener((MessageTransceiver.MessageListener) gui);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiClosed(GuiScreen gui) {
        if (gui instanceof MessageTransceiver.MessageListener)
            messages.removeListener((MessageTransceiver.MessageListener) gui);
    }
    ////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////
    @Override
    public void readItemDropNBT(NBTTagCompound nbt) {
        super.readItemDropNBT(nbt);
        // If the key is absent, the current flag is kept rather than reset to false.
        if (nbt.func_74764_b("AutoOutput")) {
            _autoOutput = (nbt.func_74767_n("AutoOutput"));
        }
    }

    @Override
    public void writeItemDropNBT(NBTTagCompound nbt) {
        super.writeItemDropNBT(nbt);
        nbt.func_74757_a("AutoOutput", _autoOutput);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        if (nbt.func_74764_b("AutoInputted")) {
            // Loads the side set from the mask that func_189515_b writes.
            _autoInputted.setBitMask(nbt.func_74762_e("AutoInputted"));
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        // The world save holds only the superclass data and AutoInputted. The auto output flag
        // goes in item-drop NBT and its packet instead.
        super.func_189515_b(nbt);
        nbt.func_74768_a("AutoInputted", _autoInputted.getBitMask());
        return nbt;
    }

    /** Initial Chunk Data **/
    @Override
    public NBTTagCompound func_189517_E_() {
        // Chunk load sends the same NBT as a save, and handleUpdateTag reads it back through the
        // normal load method.
        return func_189515_b(new NBTTagCompound());
    }

    /** Initial Chunk Data **/
    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        func_145839_a(tag);
    }

    /** TE Data **/
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        NBTTagCompound nbtTag = new NBTTagCompound();
        func_189515_b(nbtTag);
        // The full save NBT goes out with a fixed value of 1, and onDataPacket applies it with
        // func_145839_a.
        return new SPacketUpdateTileEntity(func_174877_v(), /*meta*/1, nbtTag);
    }

    /** TE Data received from the other side **/
    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }

    /** Only marks dirty on the server **/
    @Override
    public void func_70296_d() {
        if (field_145850_b.field_72995_K)
            return;
        super.func_70296_d();
    }
    ////////////////////////////////////////////////////////////////////

    // usable while the tile entity is valid and the player is within 8 blocks
    public boolean canInteractWith(EntityPlayer playerIn) {
        // Compares the squared distance from the player to the block centre (position plus 0.5 on
        // each axis) with 64, the square of 8, which avoids a square root.
        return !func_145837_r() && playerIn.func_174818_b(this.field_174879_c.func_177963_a(0.5D, 0.5D, 0.5D)) <= 64.0D;
    }

    @Override
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        // The tile entity is replaced only when the block itself changes. A state change within
        // the same block, such as a new facing, keeps this object and its data.
        return oldState.func_177230_c() != newState.func_177230_c();
    }
}
