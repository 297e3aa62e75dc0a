/*
 * Stores the item stacks of a single recipe in a Forge ItemStackHandler and adds a redstone output
 * length and two ignore flags. A static block registers four packet IDs: three read and write
 * those fields, and one has a server-side receive action that empties the recipe. The two-argument
 * constructor binds them to the new instance. serializeNBT and deserializeNBT extend the inherited
 * item data with the three extra fields.
 */
package zalnovex.queuebox.queuestuff;

import zalnovex.queuebox.network.PacketTransmitter;
import zalnovex.queuebox.network.TileEntityPacketTransmitter;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Data for 1 recipe.
 */
public class RecipeHandler extends ItemStackHandler implements RecipeProvider {
    /**
     * Zero-slot handler built with the one-argument constructor, so no packet IDs are bound to it.
     */
    public static final RecipeHandler EMPTY_RECIPE = new RecipeHandler(0);

    public static final int PacketID_RedstoneOutputTickLength = 8000;
    public static final int PacketID_ClearRecipe = 8001;
    public static final int PacketID_IgnoreMetadata = 8002;
    public static final int PacketID_IgnoreNBT = 8003;

    private int _redstoneOutputTickLength;

    private boolean _ignoreMetadata;
    private boolean _ignoreNBT;

    static {
        // These setters assign the fields directly rather than through the package-private setters
        // below, and the tick length gets no range check.
        TileEntityPacketTransmitter.registerPacket(PacketID_RedstoneOutputTickLength)
                .setDataSetter((rh, data) -> ((RecipeHandler)rh)._redstoneOutputTickLength = (int) data)
                .setDataGetter(rh -> ((RecipeHandler)rh)._redstoneOutputTickLength)
                .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);
        // Only a server receive action is set, and it ignores the payload and just calls clear().
        TileEntityPacketTransmitter.<RecipeHandler, Object>registerPacket(PacketID_ClearRecipe)
                .setReceiveActionOnServer((rh, data) -> rh.clear());
        TileEntityPacketTransmitter.registerPacket(PacketID_IgnoreMetadata)
                .setDataSetter((rh, ignore) -> ((RecipeHandler) rh)._ignoreMetadata = (boolean) ignore)
                .setDataGetter(rh -> ((RecipeHandler) rh).getIgnoreMetadata())
                .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);
        TileEntityPacketTransmitter.registerPacket(PacketID_IgnoreNBT)
                .setDataSetter((rh, ignore) -> ((RecipeHandler) rh)._ignoreNBT = (boolean) ignore)
                .setDataGetter(rh -> ((RecipeHandler) rh).getIgnoreNBT())
                .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);
    }

    private void registerPackets(TileEntityPacketTransmitter tept) {
        tept.registerInstance(PacketID_RedstoneOutputTickLength, this);
        tept.registerInstance(PacketID_ClearRecipe, this);
        tept.registerInstance(PacketID_IgnoreMetadata, this);
        tept.registerInstance(PacketID_IgnoreNBT, this);
    }

    public RecipeHandler(int recipeSize) {
        super(recipeSize);
    }

    public RecipeHandler(int recipeSize, TileEntityPacketTransmitter tept) {
        super(recipeSize);
        registerPackets(tept);
    }

    public int getRedstoneOutputTickLength() {
        return _redstoneOutputTickLength;
    }

    void setRedstoneOutputTickLength(int length) { _redstoneOutputTickLength = length; }

    @Override
    public boolean getIgnoreMetadata() { return _ignoreMetadata; }

    void setIgnoreMetadata(boolean ignore) { _ignoreMetadata = ignore; }

    @Override
    public boolean getIgnoreNBT() { return _ignoreNBT; }

    void setIgnoreNBT(boolean ignore) { _ignoreNBT = ignore; }

    /**
     * Nulls every slot and zeroes the tick length but keeps both ignore flags, so a cleared recipe
     * still reports the flags it had.
     */
    public void clear() {
        for (int i = 0; i < stacks.length; ++i) {
            stacks[i] = null;
        }

        _redstoneOutputTickLength = 0;
    }

    @Override
    public NBTTagCompound serializeNBT() {
        NBTTagCompound nbt = super.serializeNBT();
        nbt.func_74768_a("RedstoneOutputTickLength", _redstoneOutputTickLength);
        nbt.func_74757_a("IgnoreMetadata", _ignoreMetadata );
        nbt.func_74757_a("IgnoreNBT", _ignoreNBT);
        return nbt;
    }

    @Override
    public void deserializeNBT(NBTTagCompound nbt) {
        // The inherited item data is read first, then the three extra keys that serializeNBT
        // added.
        super.deserializeNBT(nbt);
        _redstoneOutputTickLength = nbt.func_74762_e("RedstoneOutputTickLength");
        _ignoreMetadata = nbt.func_74767_n("IgnoreMetadata");
        _ignoreNBT = nbt.func_74767_n("IgnoreNBT");
    }

    /**
     * Returns the backing stacks field itself, so isEmpty sees live contents and writes into the
     * array change this handler.
     */
    @Override
    public ItemStack[] getRecipe() { return stacks; }
}
