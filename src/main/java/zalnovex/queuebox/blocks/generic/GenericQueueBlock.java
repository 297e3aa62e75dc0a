/*
 * Base block for queue blocks that opens a GUI on use and carries its tile entity's settings into
 * the dropped item and back. Breaking defers removal: removedByPlayer leaves the block in place
 * when it will be harvested, and func_180657_a runs the harvest and then removes it. getDrops runs
 * in between and copies the tile entity's item-drop NBT onto the stack. Placing that stack feeds
 * the tag back through restoreBlockFromNBT, and addInformation turns it into tooltip lines.
 */
package zalnovex.queuebox.blocks.generic;

import com.google.common.collect.Lists;

import java.util.List;

import zalnovex.queuebox.ModQB;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.util.Constants;

public abstract class GenericQueueBlock<TileEntityType extends GenericQueueTileEntity<?>>
		extends GenericFramedBlock<TileEntityType> {

	/**
	 * Id passed to openGui to choose which GUI opens; it is fixed at construction.
	 */
	private final int _guiID;

	public GenericQueueBlock(Material materialIn, String name, Class<TileEntityType> clsTE, int guiID) {
		super(materialIn, name, clsTE);
		this._guiID = guiID;

		func_149672_a(SoundType.field_185848_a);
		func_149711_c(2.0F);
		func_149752_b(10.0F);
	}

	@Override
	public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state,
								 EntityPlayer playerIn, EnumHand hand, ItemStack heldItem,
								 EnumFacing side, float hitX, float hitY, float hitZ) {
		// Where field_72995_K is set, the click is reported as handled without opening anything;
		// the GUI is opened only from the other side.
		if (worldIn.field_72995_K) {
			return true;
		}
		final TileEntityType te = getTileEntity(worldIn, pos);
		if (te == null) {
			// Without a tile entity the click is not handled, so no GUI opens.
			return false;
		}

		playerIn.openGui(ModQB.instance, this._guiID, worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
		return true;
	}

	@Override
	public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
		// When harvesting, the block is kept so the tile entity is still present when getDrops
		// reads it; func_180657_a removes the block afterwards.
		return willHarvest || super.removedByPlayer(state, world, pos, player, willHarvest);
	}

	@Override
	public void func_180657_a(World worldIn, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity te, ItemStack stack) {
		super.func_180657_a(worldIn, player, pos, state, te, stack);
		worldIn.func_175698_g(pos); // remove block after all
	}

	@Override
	public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
		final GenericQueueTileEntity<?> te = getTileEntity(world, pos);
		if (te == null) {
			// Falls back to the default drops when there is no tile entity to read settings from.
			return super.getDrops(world, pos, state, fortune);
		}

		// A single stack whose tag holds the item-drop NBT, which func_180633_a reads back on
		// placement.
		final ItemStack stack = new ItemStack(Item.func_150898_a(this));
		NBTTagCompound nbt = new NBTTagCompound();
		te.writeItemDropNBT(nbt);
		stack.func_77982_d(nbt);
		return Lists.newArrayList(stack);
	}

	public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
		restoreBlockFromNBT(worldIn, pos, stack);
	}

	protected void restoreBlockFromNBT(World world, BlockPos pos, ItemStack itemStack) {
		final NBTTagCompound nbt = itemStack.func_77978_p();
		// A stack without a tag leaves the new tile entity at its defaults.
		if (nbt != null) {
			final GenericQueueTileEntity<?> cte = this.getTileEntity(world, pos);
			if (cte != null) {
				cte.readItemDropNBT(nbt);
			}
		}
	}

	public void addInformation(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
		// Any tag marks the stack as configured; the paint line is added only when a frame state
		// was saved.
		if (stack.func_77942_o()) {
			tooltip.add(TextFormatting.ITALIC + "Configured");
			final NBTTagCompound nbt = stack.func_77978_p();
			if (nbt.func_150297_b("FrameState", Constants.NBT.TAG_COMPOUND)) {
				final IBlockState frameState = NBTUtil.func_190008_d(nbt.func_74775_l("FrameState"));
				@SuppressWarnings("ConstantConditions")
				final ItemStack frameStack = frameState.func_177230_c().func_185473_a(player.field_70170_p, player.func_180425_c(), frameState);
				final String dispName = frameStack.func_82833_r();
				tooltip.add(TextFormatting.ITALIC + "Painted with: " + TextFormatting.BLUE + TextFormatting.ITALIC + dispName);
			}


		}
	}
}
