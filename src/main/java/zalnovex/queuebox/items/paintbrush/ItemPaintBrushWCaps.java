/*
 * A paint brush item that stores one block stack in a one-slot item handler attached to each stack
 * through BrushStorage. Right-clicking a block without sneaking copies that block's stack into the
 * brush. Sneak-right-clicking a block makes the client send the stored block's placement state to
 * the server as the frame state of the framed tile entity there. Right-clicking on the server
 * opens the GUI, except just after a copy, when onItemUseFirst has added the player's name to
 * _playersSkippingGui and the next func_77659_a uses up that entry instead.
 */
package zalnovex.queuebox.items.paintbrush;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import zalnovex.queuebox.ModQB;
import zalnovex.queuebox.blocks.generic.GenericFramedBlock;
import zalnovex.queuebox.blocks.generic.GenericFramedTileEntity;
import zalnovex.queuebox.utils.Helpers;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class ItemPaintBrushWCaps extends Item {

    public ItemPaintBrushWCaps() {
        String name = "paintbrush";
        func_77625_d(1); // stacksize

        func_77637_a(CreativeTabs.field_78040_i);
        setRegistryName(name);
        func_77655_b("queuebox." + name);

        // Registration happens as the item is constructed, so building the item also puts it in
        // the game registry.
        GameRegistry.register(this);
    }

    @SideOnly(Side.CLIENT)
    public void initModel() {
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) {
        // Each stack gets a new, empty BrushStorage, and the nbt argument is not read here. Stored
        // contents come back through BrushStorage.deserializeNBT.
        return new BrushStorage();
    }

    public static final int GUI_ID = 1000;

    /**
     * Holds the names of players with one pending GUI skip. It is a single synchronized set for
     * this item instance, shared by all of its stacks.
     */
    private Set<String> _playersSkippingGui = Collections.synchronizedSet(new HashSet<>());

    @Override
    public ActionResult<ItemStack> func_77659_a(ItemStack stack, World worldIn, EntityPlayer playerIn, EnumHand hand) {
        // Sneaking players and the client do nothing here. A pending skip is used up once, so only
        // the very next click is skipped. The GUI opens at the player's coordinates cast with
        // (int), which truncates toward zero, so -3.7 becomes -3.
        if (playerIn.func_70093_af() || worldIn.field_72995_K)
            ;
        else if (_playersSkippingGui.contains(playerIn.func_70005_c_()))
            _playersSkippingGui.remove(playerIn.func_70005_c_());
        else
            playerIn.openGui(ModQB.instance, GUI_ID, worldIn, (int) playerIn.field_70165_t, (int) playerIn.field_70163_u, (int) playerIn.field_70161_v);
        return super.func_77659_a(stack, worldIn, playerIn, hand);
    }

    private ItemStack getFrameStack(ItemStack capStack) {
        IItemHandler inv = capStack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        if (inv == null)
            return null;
        // Returns null only when the stack exposes no item handler, and otherwise whatever slot 0
        // holds.
        return inv.getStackInSlot(0);
    }

    private void setFrameStack(ItemStack capStack, ItemStack frameStack) {
        IItemHandler inv = capStack.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        System.out.println("try setting cap with "+frameStack);
        if (inv == null)
            return;
        // Extracting up to 64 first empties slot 0, so the new stack replaces the old one instead
        // of adding to it. Any part the slot refuses is not kept anywhere.
        inv.extractItem(0, 64, false);
        inv.insertItem(0, frameStack, false);
        System.out.println("success! "+inv.getStackInSlot(0));
    }

    public static final int NO_FRAMEBLOCK = -1;

    @Override
    public EnumActionResult onItemUseFirst(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        System.out.println("onItemUseFirst");
        if (!player.func_70093_af()) {
            IBlockState state = world.func_180495_p(pos);
            // Only blocks whose current state passes TEX_BLOCKSTATE.isValid can be copied, and
            // other blocks fall through to normal use.
            if (!GenericFramedBlock.TEX_BLOCKSTATE.isValid(state))
                return EnumActionResult.PASS;

            // The block's stack at this position is stored in the brush, replacing the previous
            // one.
            ItemStack frameStack = state.func_177230_c().func_185473_a(world, pos, state);
            setFrameStack(stack, frameStack);

            // remembered so that the following right click does not open the gui
            _playersSkippingGui.add(player.func_70005_c_());

            return world.field_72995_K ? EnumActionResult.PASS : EnumActionResult.SUCCESS;
        }

        GenericFramedTileEntity te = Helpers.getTileEntity(GenericFramedTileEntity.class, world, pos);

        IBlockState state = null;
        ItemStack frameStack = getFrameStack(stack);

        // block state the stored frame block would be placed with
        if (frameStack != null) {
            // Block.func_149634_a maps the stored item back to its block. That block's placement
            // method is called with the clicked side, hit point, the stack's func_77960_j value as
            // meta, and the player.
            state = Block.func_149634_a(frameStack.func_77973_b())
                    .func_180642_a(world, pos, side, hitX, hitY, hitZ,
                            frameStack.func_77960_j(), player);
        }

        // With no stored stack the state is null. If isValid accepts null, NO_FRAMEBLOCK (-1) is
        // sent in place of a state id.
        if (!GenericFramedBlock.TEX_BLOCKSTATE.isValid(state))
            return EnumActionResult.PASS;

        // client asks the server to set the frame block
        if (world.field_72995_K && te != null) {
            int bsID = state == null ? NO_FRAMEBLOCK : Block.func_176210_f(state);
            te.getPacketTransmitter().sendToServer(
                    GenericFramedTileEntity.PacketID_FrameState,
                    bsID);
        }

        return EnumActionResult.SUCCESS;
    }

    /**
     * allows items to add custom lines of information to the mouseover description
     */
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        super.func_77624_a(stack, playerIn, tooltip, advanced);
        String dispName;
        ItemStack frameStack = getFrameStack(stack);
        if (frameStack != null)
            dispName = frameStack.func_82833_r();
        else
            dispName = "<No block>";

        tooltip.add(String.format("Painting with: %s%s", TextFormatting.BLUE, dispName));
    }

    /**
     * A one-slot inventory capability attached to each brush stack. Facing is ignored, and every
     * other capability is reported absent.
     */
    public static class BrushStorage implements ICapabilitySerializable<NBTTagCompound> {

        private final ItemStackHandler _inv = new ItemStackHandler(1);

        public BrushStorage() {

        }

        @Override
        public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
            if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
                return true;
            return false;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
            if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
                return (T)_inv;
            return null;
        }

        @Override
        public NBTTagCompound serializeNBT() {
            NBTTagCompound nbt = new NBTTagCompound();
            // The slot is saved under the Inventory key, which deserializeNBT reads.
            nbt.func_74782_a("Inventory", _inv.serializeNBT());
            return nbt;
        }

        @Override
        public void deserializeNBT(NBTTagCompound nbt) {
            // If the key is missing, the slot stays as it is, empty for a new storage.
            if (nbt.func_74764_b("Inventory"))
                _inv.deserializeNBT(nbt.func_74775_l("Inventory"));
        }
    }
}
