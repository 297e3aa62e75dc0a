/*
 * Tile-entity base that holds a framed block's look: the block state used as the frame texture,
 * the frame facing, the paint direction and the paint coverage. Each of the four values is
 * exchanged over the packet transmitter as an integer. The static block registers a getter, a
 * setter and forwarding per packet id once per class, and each constructor registers the instance
 * under those ids. One NBT layout serves the dropped item, the world save, the update tag and the
 * update packet, so every path restores the values through readItemDropNBT.
 */
package zalnovex.queuebox.blocks.generic;

import javax.annotation.Nonnull;

import zalnovex.queuebox.items.paintbrush.ItemPaintBrush;
import zalnovex.queuebox.network.PacketTransmitter;
import zalnovex.queuebox.network.TileEntityPacketTransmitter;
import zalnovex.queuebox.network.TileEntityPacketTransmitterProvider;
import zalnovex.queuebox.paintableframe.ComponentEnumSet;
import zalnovex.queuebox.utils.messaging.MessageTransceiver;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.util.Constants;

public abstract class GenericFramedTileEntity extends TileEntity implements TileEntityPacketTransmitterProvider {

	public static final int PacketID_FrameState = 4000;
	public static final int PacketID_FrameFacing = 4001;
	public static final int PacketID_PaintDirection = 4002;
	public static final int PacketID_PaintCoverage = 4003;
	static {
		// Received values are stored through the setter; on clients func_175704_b is then called
		// on the world with this position as both arguments.
		TileEntityPacketTransmitter.<GenericFramedTileEntity, Integer>registerPacket(PacketID_FrameState)
				.setDataSetter((te, data) -> te.setFrameBlockStateId(data))
				.setDataGetter((te) -> te.getFrameBlockStateId())
				.setForwarding(PacketTransmitter.ForwardOnReceiving.SERVER_SEND_TO_CLIENTS)
				.setReceiveActionOnClient((te, data) -> te.func_145831_w()
						.func_175704_b(te.field_174879_c, te.field_174879_c));

		TileEntityPacketTransmitter.<GenericFramedTileEntity, Integer>registerPacket(PacketID_FrameFacing)
				.setDataSetter((te, data) -> te.setFrameFacing(EnumFacing.func_82600_a(data)))
				.setDataGetter((te) -> te.getFrameFacing().func_176745_a())
				.setForwarding(PacketTransmitter.ForwardOnReceiving.SERVER_SEND_TO_CLIENTS)
				.setReceiveActionOnClient((te, data) -> te.func_145831_w()
						.func_175704_b(te.field_174879_c, te.field_174879_c));

		TileEntityPacketTransmitter.<GenericFramedTileEntity, Integer>registerPacket(PacketID_PaintDirection)
				.setDataSetter((te, data) -> te.setPaintDirection(valueAt(ItemPaintBrush.PaintDirection.values(), data)))
				.setDataGetter((te) -> te.getPaintDirection().ordinal())
				.setForwarding(PacketTransmitter.ForwardOnReceiving.SERVER_SEND_TO_CLIENTS)
				.setReceiveActionOnClient((te, data) -> te.func_145831_w()
						.func_175704_b(te.field_174879_c, te.field_174879_c));

		TileEntityPacketTransmitter.<GenericFramedTileEntity, Integer>registerPacket(PacketID_PaintCoverage)
				.setDataSetter((te, data) -> te.setPaintCoverage(valueAt(ItemPaintBrush.PaintCoverage.values(), data)))
				.setDataGetter((te) -> te.getPaintCoverage().ordinal())
				.setForwarding(PacketTransmitter.ForwardOnReceiving.SERVER_SEND_TO_CLIENTS)
				.setReceiveActionOnClient((te, data) -> te.func_145831_w()
						.func_175704_b(te.field_174879_c, te.field_174879_c));
	}

	/**
	 * Null means no frame texture; it is sent as id -1 and is left out of NBT.
	 */
	private IBlockState _frameState = null;
	@Nonnull private EnumFacing _frameFacing = EnumFacing.NORTH;
	@Nonnull private ItemPaintBrush.PaintDirection _paintDirection = ItemPaintBrush.PaintDirection.NORTH;
	@Nonnull private ItemPaintBrush.PaintCoverage _paintCoverage = ItemPaintBrush.PaintCoverage.FRAME_ONLY;
	/**
	 * Reaches messages through a supplier, which reads the field each time it is called.
	 */
	private final transient TileEntityPacketTransmitter _tept = new TileEntityPacketTransmitter.DefaultTEPT(
			this, () -> this.messages);

	public GenericFramedTileEntity() {
		// The static block above has already registered these ids by the time any instance exists,
		// because class initialization runs before the first constructor.
		getPacketTransmitter().registerInstance(PacketID_FrameState, this);
		getPacketTransmitter().registerInstance(PacketID_FrameFacing, this);
		getPacketTransmitter().registerInstance(PacketID_PaintDirection, this);
		getPacketTransmitter().registerInstance(PacketID_PaintCoverage, this);
	}

	public transient MessageTransceiver messages = new MessageTransceiver();

	@Override
	public final TileEntityPacketTransmitter getPacketTransmitter() {
		return _tept;
	}

	public IBlockState getFrameBlockState() {
		return _frameState;
	}

	private int getFrameBlockStateId() {
		// -1 stands for no frame; any other state is encoded by Block.func_176210_f and decoded by
		// Block.func_176220_d in the setter.
		return _frameState == null ? -1 : Block.func_176210_f(_frameState);
	}

	private void setFrameBlockStateId(int id) {
		// Any negative id clears the frame, which matches the -1 the getter sends for null.
		if (id >= 0) {
			_frameState = Block.func_176220_d(id);
		} else {
			_frameState = null;
		}
		func_70296_d();
	}

	public EnumFacing getFrameFacing() {
		return _frameFacing;
	}

	private void setFrameFacing(EnumFacing facing) {
		// Null is ignored: the old facing stays and func_70296_d is not called.
		if (facing != null) {
			_frameFacing = facing;
			func_70296_d();
		}
	}

	public ItemPaintBrush.PaintDirection getPaintDirection() {
		return _paintDirection;
	}

	private void setPaintDirection(ItemPaintBrush.PaintDirection dir) {
		if (dir != null) {
			_paintDirection = dir;
			func_70296_d();
		}
	}

	public ItemPaintBrush.PaintCoverage getPaintCoverage() {
		return _paintCoverage;
	}

	private void setPaintCoverage(ItemPaintBrush.PaintCoverage cov) {
		if (cov != null) {
			_paintCoverage = cov;
			// Subclasses learn the new coverage before func_70296_d runs, and the hook fires even
			// when the value did not change.
			onPaintCoverageChangedTo(cov);
			func_70296_d();
		}
	}

	protected void onPaintCoverageChangedTo(ItemPaintBrush.PaintCoverage cov) {}

	private static <E> E valueAt(E[] values, int index) {
		// Bounds-checked lookup: with four values, index 3 returns the last one, while index 4 or
		// -1 returns null.
		return index >= 0 && index < values.length ? values[index] : null;
	}

	public abstract ComponentEnumSet getComponents();

	//---------------------------------------------------  DATA  ---------------------------------------------------//

	public void readItemDropNBT(NBTTagCompound nbt) {
		// The frame state is only replaced when a compound tag is present; without one, the
		// current value is kept.
		if (nbt.func_150297_b("FrameState", Constants.NBT.TAG_COMPOUND))
			_frameState = NBTUtil.func_190008_d(nbt.func_74775_l("FrameState"));
		_frameFacing = EnumFacing.func_82600_a(nbt.func_74762_e("FrameFacing"));
		// An invalid ordinal keeps the current paint values instead of throwing.
		final ItemPaintBrush.PaintDirection dir = valueAt(ItemPaintBrush.PaintDirection.values(), nbt.func_74762_e("PaintDirection"));
		if (dir != null)
			_paintDirection = dir;
		final ItemPaintBrush.PaintCoverage cov = valueAt(ItemPaintBrush.PaintCoverage.values(), nbt.func_74762_e("PaintCoverage"));
		if (cov != null)
			_paintCoverage = cov;
	}

	public void writeItemDropNBT(NBTTagCompound nbt) {
		// Only a non-null frame is written, which is why the reader checks for the tag before
		// reading it.
		if (_frameState != null) {
			NBTTagCompound fs = new NBTTagCompound();
			NBTUtil.func_190009_a(fs, _frameState);
			nbt.func_74782_a("FrameState", fs);
		}
		nbt.func_74768_a("FrameFacing", _frameFacing.func_176745_a());
		nbt.func_74768_a("PaintDirection", _paintDirection.ordinal());
		nbt.func_74768_a("PaintCoverage", _paintCoverage.ordinal());
	}

	/**
	 * World loading, handleUpdateTag and onDataPacket all end here, so all three paths read the
	 * same fields.
	 */
	@Override
	public void func_145839_a(NBTTagCompound nbt) {
		super.func_145839_a(nbt);
		readItemDropNBT(nbt);
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
		super.func_189515_b(nbt);
		writeItemDropNBT(nbt);
		return nbt;
	}

	@Override
	public NBTTagCompound func_189517_E_() {
		// The update tag is the full save tag, including everything super writes.
		return func_189515_b(new NBTTagCompound());
	}

	@Override
	public void handleUpdateTag(NBTTagCompound tag) {
		func_145839_a(tag);
	}

	@Override
	public SPacketUpdateTileEntity func_189518_D_() {
		NBTTagCompound nbtTag = new NBTTagCompound();
		func_189515_b(nbtTag);
		// The packet carries the same tag as the save, with 1 as its type number; onDataPacket
		// reads it back through func_145839_a.
		return new SPacketUpdateTileEntity(this.func_174877_v(), 1, nbtTag);
	}

	@Override
	public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
		func_145839_a(pkt.func_148857_g());
	}

	@Override
	public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
		// Keeps this tile entity when the old and new states share one block object, so a FACING
		// change does not discard the frame and paint data.
		return oldState.func_177230_c() != newState.func_177230_c();
	}
}
