package zalnovex.queuebox.items.paintbrush;

import java.util.Collection;
import java.util.List;

import zalnovex.queuebox.ModItems;
import zalnovex.queuebox.ModQB;
import zalnovex.queuebox.ModSounds;
import zalnovex.queuebox.blocks.generic.GenericFramedBlock;
import zalnovex.queuebox.blocks.generic.GenericFramedTileEntity;
import zalnovex.queuebox.network.PlayerPacketTransmitter;
import zalnovex.queuebox.utils.Helpers;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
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
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemPaintBrush extends Item {

	/**
	 * The way the paintbrush selects the facing of the block it paints
	 */
	public enum PaintDirection {
		/**
		 * Ordinals are stored in the paintbrush NBT and sent as packet data, so reordering or
		 * inserting constants changes what existing paintbrushes and tile entities read back.
		 */
		DOWN_X, UP_X, DOWN_Z, UP_Z, NORTH, SOUTH, WEST, EAST, BLOCK, PAINTBRUSH
	}

	/**
	 * How much of the block the paintbrush paints (all of the tiles on the tile
	 * entity vs only its frame tex vs the block itself outside the TE)
	 */
	public enum PaintCoverage {
		/**
		 * Stored and sent by ordinal like PaintDirection, so the order of these constants must
		 * stay fixed.
		 */
		FRAME_ONLY, ALL, FULL_BLOCK
	}

	/**
	 * These IDs key the setter and getter pairs registered in the static block below.
	 */
	public static final int PacketID_PaintDirection = 13000;
	public static final int PacketID_PaintCoverage = 13001;

	public static final int GUI_ID = 1000; // the paintbrush GUI uses this ID

	/**
	 * Sent in place of a blockstate ID when the paintbrush holds no frame block.
	 */
	public static final int NO_FRAMEBLOCK = -1;

	public ItemPaintBrush() {

		final String name = "paintbrush";
		func_77625_d(1);
		func_77637_a(ModQB.creativeTab);
		this.setRegistryName(name);
		this.func_77655_b("queuebox." + name);
		GameRegistry.register(this);
	}

	@SideOnly(Side.CLIENT)
	public void initModel() {
		ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(
				getRegistryName(), "inventory"));
	}

	// The block painted by the paintbrush is stored as an ItemStack in the
	// paintbrush's NBT

	static void setFrameStack(ItemStack paintbrushStack, ItemStack frameStack) {
		// where the frameStack to be copied into the paintbrush is null, it means the
		// paintbrush needs its framestack setting to nothing
		NBTTagCompound nbt = paintbrushStack.func_77978_p();
		// Reuse the existing compound so the PaintDirection and PaintCoverage keys stored beside
		// FrameStack are kept.
		if (nbt == null)
			nbt = new NBTTagCompound();
		if (frameStack == null)
			nbt.func_82580_o("FrameStack");
		else {
			NBTTagCompound subNbt = new NBTTagCompound();
			frameStack.func_77955_b(subNbt);
			nbt.func_74782_a("FrameStack", subNbt);
		}
		paintbrushStack.func_77982_d(nbt);
	}

	static ItemStack getFrameStack(ItemStack paintbrushStack) {
		// null if the paintbrush doesn't have a frame stack
		NBTTagCompound nbt = paintbrushStack.func_77978_p();
		if (nbt != null)
			if (nbt.func_150297_b("FrameStack", Constants.NBT.TAG_COMPOUND)) {
				NBTTagCompound subNbt = nbt.func_74775_l("FrameStack");
				return ItemStack.func_77949_a(subNbt); // converts the NBT to an itemstack
			}
		return null;
	}

	static {
		// Registered once when the class loads; the setter gets the ordinal from the packet, and
		// the getter reads it from the player's held paintbrush.
		PlayerPacketTransmitter.registerPacket(PacketID_PaintDirection).setDataSetter(
				(p, data) -> ItemPaintBrush.setPaintDirection(p, (int) data)).setDataGetter(
						(p) -> ItemPaintBrush.getPaintDirection(p).ordinal());

		PlayerPacketTransmitter.registerPacket(PacketID_PaintCoverage).setDataSetter(
				(p, data) -> ItemPaintBrush.setPaintCoverage(p, (int) data)).setDataGetter(
						(p) -> ItemPaintBrush.getPaintCoverage(p).ordinal());

	}

	private static PaintDirection getPaintDirection(EntityPlayer player) {
		return getPaintDirection(player.func_184614_ca());
	}

	/**
	 * Gets the way it selects the facing of the block it paints
	 */
	static PaintDirection getPaintDirection(ItemStack paintbrushStack) {

		// Throws instead of returning the default, so callers must check the item first.
		if (paintbrushStack.func_77973_b() != ModItems.paintBrush) {
			throw new RuntimeException("Only valid for ItemPaintBrush itemstacks");
		}
		NBTTagCompound nbt = paintbrushStack.func_77978_p();
		if (nbt != null) {
			if (nbt.func_74764_b("PaintDirection")) {
				final int index = nbt.func_74762_e("PaintDirection");
				final PaintDirection[] directions = PaintDirection.values();
				// A stored index outside the enum, for example 12 with 10 directions, falls back
				// to NORTH instead of throwing.
				if (index >= 0 && index < directions.length)
					return directions[index];
			}
		}
		return PaintDirection.NORTH; // default value
	}

	private static void setPaintDirection(EntityPlayer player, int paintDirection) {
		ItemStack stack = player.func_184614_ca();
		if (stack.func_77973_b() != ModItems.paintBrush) {
			throw new RuntimeException("Only valid for ItemPaintBrush itemstacks");
		}
		// Out-of-range values from a packet are ignored, leaving the previous setting in place.
		if (paintDirection < 0 || paintDirection >= PaintDirection.values().length)
			return;
		NBTTagCompound nbt = stack.func_77978_p();
		if (nbt == null)
			nbt = new NBTTagCompound();
		nbt.func_74768_a("PaintDirection", paintDirection);
		stack.func_77982_d(nbt);
	}

	private static PaintCoverage getPaintCoverage(EntityPlayer player) {
		return getPaintCoverage(player.func_184614_ca());
	}

	/**
	 * Gets how much of the block the paintbrush paints (all of the tiles on the tile
	 * entity vs only its frame tex vs the block itself outside the TE)
	 */
	static PaintCoverage getPaintCoverage(ItemStack paintbrushStack) {

		if (paintbrushStack.func_77973_b() != ModItems.paintBrush) {
			throw new RuntimeException("Only valid for ItemPaintBrush itemstacks");
		}
		NBTTagCompound nbt = paintbrushStack.func_77978_p();
		if (nbt != null) {
			if (nbt.func_74764_b("PaintCoverage")) {
				final int index = nbt.func_74762_e("PaintCoverage");
				final PaintCoverage[] coverages = PaintCoverage.values();
				if (index >= 0 && index < coverages.length)
					return coverages[index];
			}
		}
		return PaintCoverage.FRAME_ONLY; // default value
	}

	private static void setPaintCoverage(EntityPlayer player, int paintCoverage) {
		ItemStack stack = player.func_184614_ca();
		if (stack.func_77973_b() != ModItems.paintBrush) {
			throw new RuntimeException("Only valid for ItemPaintBrush itemstacks");
		}
		// Out-of-range values are ignored, as for the paint direction.
		if (paintCoverage < 0 || paintCoverage >= PaintCoverage.values().length)
			return;
		NBTTagCompound nbt = stack.func_77978_p();
		if (nbt == null)
			nbt = new NBTTagCompound();
		nbt.func_74768_a("PaintCoverage", paintCoverage);
		stack.func_77982_d(nbt);
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(ItemStack stack, World worldIn,
			EntityPlayer playerIn, EnumHand hand) {

		// This is the opposite condition to onItemUseFirst: the GUI opens when not crouching, and
		// crouching use picks or paints blocks.
		if (!playerIn.func_70093_af()) {

			if (!worldIn.field_72995_K) { // do nothing client-side
				// PaintBrushContainer reads this same stack and throws if it is not a paintbrush,
				// so the GUI only opens when this check passes.
				if (playerIn.func_184614_ca().func_77973_b() == ModItems.paintBrush)

					// open the GUI
					playerIn.openGui(ModQB.instance, GUI_ID, // handles gui & container creation
							worldIn, (int)playerIn.field_70165_t, (int)playerIn.field_70163_u,
							(int)playerIn.field_70161_v);
			}
		}
		return super.func_77659_a(stack, worldIn, playerIn, hand);
	}

	@Override
	public EnumActionResult onItemUseFirst(ItemStack stack, EntityPlayer player, World world,
			BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {

		if (stack.func_77973_b() != ModItems.paintBrush) {
			throw new RuntimeException("This method only valid for ItemPaintBrush itemstacks");
		}

		if (!player.func_70093_af())
			return EnumActionResult.PASS; // only used while the player is crouching

		// all of the following code runs server-side and client-side

		GenericFramedTileEntity te = Helpers.getTileEntity(GenericFramedTileEntity.class, world,
				pos);
		if (te == null) {

			// the block clicked has no tile entity, so instead set the paint brush to paint
			// with the clicked block
			IBlockState state = world.func_180495_p(pos);
			if (!GenericFramedBlock.TEX_BLOCKSTATE.isValid(state)) {
				return EnumActionResult.PASS; // not a paintable block
			}
			// Kept as a stack so its item and damage value can later be turned back into a
			// blockstate.
			ItemStack frameStack = state.func_177230_c().func_185473_a(world, pos, state);
			setFrameStack(stack, frameStack);
			// PASS is returned even though the brush's block was changed.
			return EnumActionResult.PASS;
		}

		// look up the frame blockstate saved in the paintbrush
		IBlockState frameState = null; // null means no frame block
		ItemStack frameStack = getFrameStack(stack);
		if (frameStack != null)
			frameState = ItemPaintBrush.getDefaultFacing(Block.func_149634_a(frameStack.func_77973_b())
					.func_176203_a(frameStack.func_77960_j()));

		// Checked again because the stored block may have been set through the GUI slot instead of
		// picked from the world.
		if (!GenericFramedBlock.TEX_BLOCKSTATE.isValid(frameState)) {
			return EnumActionResult.PASS; // not a paintable block
		}

		if (!world.field_72995_K) { // server-side
			// tell the clients to paint the tile entity

			final int bsID = (frameState == null) ? NO_FRAMEBLOCK: Block.func_176210_f(frameState);

			te.getPacketTransmitter().setAndSendToClients(GenericFramedTileEntity.PacketID_FrameState, bsID);
			te.getPacketTransmitter().setAndSendToClients(GenericFramedTileEntity.PacketID_FrameFacing, side.func_176745_a());
			te.getPacketTransmitter().setAndSendToClients(GenericFramedTileEntity.PacketID_PaintDirection, getPaintDirection(stack).ordinal());
			te.getPacketTransmitter().setAndSendToClients(GenericFramedTileEntity.PacketID_PaintCoverage, getPaintCoverage(stack).ordinal());
		}

		// The sound plays on both sides, and a different one plays when there is no frame block.
		if (frameState == null)
			player.func_184185_a(ModSounds.paint_off, 0.8F, 1.0F);
		else
			player.func_184185_a(ModSounds.paint_on, 0.6F, 1.0F);

		// PASS client-side, SUCCESS server-side
		return (world.field_72995_K ? EnumActionResult.PASS : EnumActionResult.SUCCESS);
	}

	// return the blockstate, with any facing set to NORTH and any axis set to Y
	private static IBlockState getDefaultFacing(IBlockState state) {

		// Only properties whose value class is exactly EnumFacing or EnumFacing.Axis, and which
		// allow NORTH or Y, are changed; the casts rely on that class check.
		Collection<IProperty<?>> properties = state.func_177227_a();
		for (IProperty<?> prop : properties) {
			if (prop.func_177699_b().equals(EnumFacing.class)) {
				if (prop.func_177700_c().contains(EnumFacing.NORTH))

					state = state.func_177226_a((IProperty<EnumFacing>) prop, EnumFacing.NORTH);
			} else if (prop.func_177699_b().equals(EnumFacing.Axis.class)) {
				if (prop.func_177700_c().contains(EnumFacing.Axis.Y))

					state = state.func_177226_a((IProperty<EnumFacing.Axis>) prop, EnumFacing.Axis.Y);
			}
		}
		return state;
	}

	@Override
	public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip,
			boolean advanced) {

		super.func_77624_a(stack, playerIn, tooltip, advanced);
		ItemStack frameStack = getFrameStack(stack);

		String dispName;
		if (frameStack != null)
			dispName = frameStack.func_82833_r();
		else
			dispName = "<No block>";

		// The line is always added, and the colour code comes before the name.
		tooltip.add(String.format("Painting with: %s%s", TextFormatting.BLUE, dispName));
	}

}
