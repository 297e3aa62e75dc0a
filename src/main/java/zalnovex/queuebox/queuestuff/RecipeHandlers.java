/*
 * Presents several equal-sized recipe handlers as one flat modifiable item handler. A flat slot
 * maps to a handler by division and to that handler's inner slot by remainder. Each edit through
 * the item-handler methods refreshes a bitmask of which recipes hold items and calls the tile
 * entity's func_70296_d. One recipe can be marked active. Packet IDs for clearing, the mask, the
 * active index and per-recipe redstone lengths are registered statically and bound in the
 * constructor.
 */
package zalnovex.queuebox.queuestuff;

import zalnovex.queuebox.blocks.generic.GenericQueueTileEntity;
import zalnovex.queuebox.network.PacketTransmitter;
import zalnovex.queuebox.network.TileEntityPacketTransmitter;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.items.IItemHandlerModifiable;

public class RecipeHandlers implements IItemHandlerModifiable, INBTSerializable<NBTTagCompound> {
    public static final int PacketID_ClearRecipe = 10001;
    public static final int PacketID_NonEmptyRecipes = 10002;
    public static final int PacketID_RecipeActiveIndex = 10003;
    public static final int[] PacketID_RecipeRedstoneOutputs = {10004, 10005, 10006, 10007, 10008, 10009};

    private final transient GenericQueueTileEntity<?> _te;

    private final transient int _queueSize;
    private final transient RecipeHandler[] _recipeHandlers;

    private void registerPackets(TileEntityPacketTransmitter tept) {
        tept.registerInstance(PacketID_ClearRecipe, this);
        tept.registerInstance(PacketID_NonEmptyRecipes, this);
        tept.registerInstance(PacketID_RecipeActiveIndex, this);

        // Binds ID i to handler i, so recipeCount must be at least six, the array's length, or
        // this loop indexes past _recipeHandlers.
        for (int i = 0; i < PacketID_RecipeRedstoneOutputs.length; ++i) {
            tept.registerInstance(PacketID_RecipeRedstoneOutputs[i], _recipeHandlers[i]);
        }
    }

    /**
     * Bit i is set when handler i holds any stack; an int shift uses only the low five bits, so
     * handler 32 would share bit 0.
     */
    private transient int _nonEmptyMask = 0;
    /**
     * -1 means no active recipe; getActiveHandler maps it to RecipeHandler.EMPTY_RECIPE.
     */
    private int _activeHandlerIndex = -1;

    static {
        TileEntityPacketTransmitter.registerPacket(PacketID_ClearRecipe)
                .setDataSetter((rh, data) -> ((RecipeHandlers)rh).clearRecipe((int) data))
                .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);
        // Only a getter is registered for the mask, with no setter.
        TileEntityPacketTransmitter.registerPacket(PacketID_NonEmptyRecipes)
                .setDataGetter(rh -> ((RecipeHandlers) rh)._nonEmptyMask);
        TileEntityPacketTransmitter.registerPacket(PacketID_RecipeActiveIndex)
                .setDataSetter((rh, data) -> ((RecipeHandlers) rh).setActiveHandlerIndex((int) data))
                .setDataGetter(rh -> ((RecipeHandlers) rh)._activeHandlerIndex)
                .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);

        for (int i = 0; i < PacketID_RecipeRedstoneOutputs.length; ++i) {
            final int index = i;
            // Handlers are bound per instance in registerPackets, so each ID here needs only the
            // shared setter and getter.
            TileEntityPacketTransmitter.<RecipeHandler, Integer>registerPacket(PacketID_RecipeRedstoneOutputs[index])
                    .setDataSetter((rh, data) -> rh.setRedstoneOutputTickLength(data))
                    .setDataGetter(rh -> rh.getRedstoneOutputTickLength())
                    .setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);
        }
    }

    public RecipeHandlers(GenericQueueTileEntity<?> te, int recipeCount, int queueSize) {
        _te = te;

        _queueSize = queueSize;
        _recipeHandlers = new RecipeHandler[recipeCount];
        for (int i = 0; i < _recipeHandlers.length; ++i) {
            _recipeHandlers[i] = new RecipeHandler(queueSize);
        }

        // Registration comes after the handler array is filled, since registerPackets reads its
        // entries.
        registerPackets(te.getPacketTransmitter());
    }

    public RecipeHandler getActiveHandler() {
        // With six handlers, index 2 returns the third handler, while -1 or 7 returns the shared
        // empty recipe.
        return (_activeHandlerIndex >= 0 && _activeHandlerIndex < _recipeHandlers.length) ?
                _recipeHandlers[_activeHandlerIndex] : RecipeHandler.EMPTY_RECIPE;
    }

    /**
     * No range check here: an out-of-range index is stored as given, and getActiveHandler treats
     * it as no recipe.
     */
    private RecipeHandler setActiveHandlerIndex(int index) {
        _activeHandlerIndex = index;
        _te.func_70296_d();
        return getActiveHandler();
    }

    @Override
    public NBTTagCompound serializeNBT() {
        NBTTagList tagListRecipes = new NBTTagList();
        // Each entry records its own index, so deserializeNBT can return it to the right handler
        // whatever the list order.
        for (int i = 0; i < _recipeHandlers.length; ++i) {
            if (_recipeHandlers[i] != null) {
                NBTTagCompound itemTag = new NBTTagCompound();
                itemTag.func_74768_a("index", i);
                itemTag.func_74782_a("recipe", _recipeHandlers[i].serializeNBT());
                tagListRecipes.func_74742_a(itemTag);
            }
        }

        NBTTagCompound ret = new NBTTagCompound();
        ret.func_74768_a("activeIndex", _activeHandlerIndex);
        ret.func_74782_a("recipes", tagListRecipes);

        return ret;
    }

    @Override
    public void deserializeNBT(NBTTagCompound nbt) {
        _activeHandlerIndex = nbt.func_74762_e("activeIndex");
        NBTTagList tagListRecipes = nbt.func_150295_c("recipes", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < tagListRecipes.func_74745_c(); ++i) {
            NBTTagCompound itemTags = tagListRecipes.func_150305_b(i);
            // The saved index must be below this instance's handler count; handlers with no list
            // entry keep their current contents and mask bit.
            int slot = itemTags.func_74762_e("index");
            _recipeHandlers[slot].deserializeNBT(itemTags.func_74775_l("recipe"));
            if (!_recipeHandlers[slot].isEmpty()) _nonEmptyMask |= 1<<slot;
            else _nonEmptyMask &= ~(1<<slot);
        }
    }

    private void updateNonEmptyRecipesMask(int handlerIndex) {
        if (_recipeHandlers[handlerIndex].isEmpty()) _nonEmptyMask &= ~(1<<handlerIndex);
        else _nonEmptyMask |= 1<<handlerIndex;

        // The mask is recomputed in every case, but it is sent to self under the mask ID only when
        // this world flag holds.
        if (_te.func_145831_w().field_72995_K) {
            _te.getPacketTransmitter().sendToSelf(PacketID_NonEmptyRecipes, _nonEmptyMask);
        }
    }

    private void clearRecipe(int recipeIndex) {
        // Out-of-range indexes are ignored without any change.
        if (recipeIndex < 0 || recipeIndex >= _recipeHandlers.length) return;
        _recipeHandlers[recipeIndex].clear();
        // Clearing the active recipe also drops the active index to -1, so getActiveHandler stops
        // returning the emptied handler.
        if (recipeIndex == _activeHandlerIndex) {
            _activeHandlerIndex = -1;
            if (_te.func_145831_w().field_72995_K) _te.getPacketTransmitter().sendToSelf(PacketID_RecipeActiveIndex, -1);
        }
        updateNonEmptyRecipesMask(recipeIndex);
        _te.func_70296_d();
    }

    @Override
    public int getSlots() {
        return _recipeHandlers.length * _queueSize;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        // With queue size 9, slot 20 maps to handler 2, inner slot 2; a queue size of 0 would
        // divide by zero.
        return _recipeHandlers[slot / _queueSize].getStackInSlot(slot % _queueSize);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        final int handlerIndex = slot / _queueSize;
        ItemStack ret = _recipeHandlers[handlerIndex].insertItem(slot % _queueSize, stack, simulate);
        // Runs even when simulate is true; a simulated insert leaves the contents unchanged, so
        // the mask stays the same.
        updateNonEmptyRecipesMask(handlerIndex);
        _te.func_70296_d();
        return ret;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        final int handlerIndex = slot / _queueSize;
        ItemStack ret = _recipeHandlers[handlerIndex].extractItem(slot % _queueSize, amount, simulate);
        updateNonEmptyRecipesMask(handlerIndex);
        _te.func_70296_d();
        return ret;
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        final int handlerIndex = slot / _queueSize;
        _recipeHandlers[handlerIndex].setStackInSlot(slot % _queueSize, stack);
        updateNonEmptyRecipesMask(handlerIndex);
        _te.func_70296_d();
    }
}
