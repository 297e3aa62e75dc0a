/*
 * Queue tile-entity base that adds an auto-output switch, an item-handler capability and GUI
 * message listeners to the framed tile entity. Each tick, the server pushes items from this
 * queue's handler into the first adjacent queue that qualifies. It then records a facing on the
 * receiver in _autoInputted, so the receiver skips that side when it picks its own target.
 * Subclasses must set the handler with setItemHandlerCapability and implement updateTick, which
 * runs every tick on both sides after auto output. The auto-output flag travels with the dropped
 * item, while _autoInputted is kept only in the world save.
 */
package zalnovex.queuebox.blocks.generic;

import zalnovex.queuebox.network.PacketTransmitter;
import zalnovex.queuebox.network.TileEntityPacketTransmitter;
import zalnovex.queuebox.paintableframe.ComponentEnumSet;
import zalnovex.queuebox.queuestuff.QueueIoHandler;
import zalnovex.queuebox.utils.FastEnumSet;
import zalnovex.queuebox.utils.messaging.MessageTransceiver;

import net.minecraft.block.Block;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.CapabilityItemHandler;

public abstract class GenericQueueTileEntity<ContainerClass extends GenericQueueContainer>
		extends GenericFramedTileEntity
		implements ITickable, GuiProvider {

	public static final int PacketID_AutoOutput = 12000;
	static {
		// Same pattern as the framed packets: one static registration of the flag's getter, setter
		// and forwarding, plus a per-instance registration from the constructor.
		TileEntityPacketTransmitter.registerPacket(PacketID_AutoOutput)
				.setDataSetter((q, data) -> ((GenericQueueTileEntity) q)._autoOutput = (boolean) data)
				.setDataGetter(q -> ((GenericQueueTileEntity) q)._autoOutput)
				.setForwarding(PacketTransmitter.ForwardOnReceiving.Se2Cl_Cl2self);
	}
	private void registerPackets(TileEntityPacketTransmitter tept) {
		tept.registerInstance(PacketID_AutoOutput, this);
	}
	private boolean _autoOutput = false;
	/**
	 * Facings from which a neighbour has pushed items in; getAdjacentTE never picks these sides as
	 * output targets. Saved as a bit mask.
	 */
	private final FastEnumSet<EnumFacing> _autoInputted = new FastEnumSet<>(EnumFacing.class);
	/**
	 * Null until a subclass calls setItemHandlerCapability; autoOutput and getCapability use it
	 * without checking.
	 */
	private transient QueueIoHandler _itemHandlerCapability;

	protected GenericQueueTileEntity() {
		registerPackets(getPacketTransmitter());
	}

	@Override
	public ComponentEnumSet getComponents() {
		return ComponentEnumSet.Frame_Chest;
	}

	//-------------------------------------------------  UPDATING  -------------------------------------------------//

	@Override
	public final void func_73660_a() {
		// Auto output runs only where field_72995_K is false, while updateTick runs on both sides.
		if (!func_145831_w().field_72995_K) {
			if (_autoOutput) {
				autoOutput();
			}
		}
		updateTick();
	}

	protected abstract void updateTick();

	@SuppressWarnings("ConstantConditions")
	private final void autoOutput() {
		// Simulated extraction of up to 64 items, only to see what could leave; nothing is removed
		// yet.
		ItemStack stack = _itemHandlerCapability.extractItem(64, true);

		if (stack == null) {
			return; // nothing to output
		}

		GenericQueueTileEntity<?> adjTE = null;
		EnumFacing side = null;

		// Only the first neighbour in field_82609_l order that is a queue and not in _autoInputted
		// is tried. If it refuses the stack, no other side is tried this tick.
		for (int i = 0; i < EnumFacing.field_82609_l.length; ++i) {
			side = EnumFacing.field_82609_l[i];
			if ((adjTE = getAdjacentTE(side)) != null) {
				break;
			}
		}

		if (adjTE == null) {
			// no output possible
			return;
		}

		ItemStack remaining = adjTE._itemHandlerCapability.insertItem(stack, true);
		// Example: the simulated extraction gives 64 items and the simulated insert returns 40, so
		// 24 fit, and only 24 are actually extracted and inserted.
		if (remaining == null || stack.field_77994_a != remaining.field_77994_a) { // something can go into there (not full; not filter)
			int insertCount = stack.field_77994_a - (remaining == null ? 0 : remaining.field_77994_a);

			remaining = adjTE._itemHandlerCapability.insertItem(_itemHandlerCapability.extractItem(insertCount, false), false);

			// Anything the real insert refuses is passed to Block.func_180635_a at this block's
			// position.
			if (remaining != null && remaining.field_77994_a > 0) {
				// this should never happen
				Block.func_180635_a(func_145831_w(), func_174877_v(), remaining);
			}

			// Marks the receiver with a facing derived from the side that was used; the receiver's
			// getAdjacentTE then skips that facing.
			adjTE._autoInputted.add(side.func_176734_d());
		}
	}

	private GenericQueueTileEntity<?> getAdjacentTE(EnumFacing side) {
		// A side in _autoInputted is never a target, whatever stands there.
		if (_autoInputted.contains(side)) {
			return null;
		}
		TileEntity te = func_145831_w().func_175625_s(field_174879_c.func_177972_a(side));
		if (te instanceof GenericQueueTileEntity) {
			return (GenericQueueTileEntity) te;
		} else {
			return null;
		}
	}

	//----------------------------------------------  CAPABILITY/IO  -----------------------------------------------//

	protected final void setItemHandlerCapability(QueueIoHandler handler) {
		_itemHandlerCapability = handler;
	}

	@Override
	public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
		// Reported for every facing, including null, whether or not a handler has been set.
		if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
			return true;
		}
		return super.hasCapability(capability, facing);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
		if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
			// The same handler is returned for every facing.
			return (T) _itemHandlerCapability;
		}
		return super.getCapability(capability, facing);
	}

	//-----------------------------------------------------  GUI  ------------------------------------------------------//

	@SideOnly(Side.CLIENT)
	@Override public void onGuiOpened(GuiScreen gui) {
		// Only GUIs that listen for messages are registered; onGuiClosed removes them again.
		if (gui instanceof MessageTransceiver.MessageListener) {
			//noinspection unchecked
			messages.addListener((MessageTransceiver.MessageListener) gui);
		}
	}

	@SideOnly(Side.CLIENT)
	@Override public void onGuiClosed(GuiScreen gui) {
		if (gui instanceof MessageTransceiver.MessageListener) {
			messages.removeListener((MessageTransceiver.MessageListener) gui);
		}
	}

	//------------------------------------------------------  IO  ------------------------------------------------------//

	@Override
	public void readItemDropNBT(NBTTagCompound nbt) {
		super.readItemDropNBT(nbt);
		// The flag keeps its current value when the key is absent.
		if (nbt.func_74764_b("AutoOutput")) {
			_autoOutput = nbt.func_74767_n("AutoOutput");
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
		// _autoInputted is read only from the save tag; readItemDropNBT does not touch it, so a
		// placed item starts with no recorded sides.
		if (nbt.func_74764_b("AutoInputted")) {
			_autoInputted.setBitMask(nbt.func_74762_e("AutoInputted"));
		}
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
		super.func_189515_b(nbt);
		nbt.func_74768_a("AutoInputted", _autoInputted.getBitMask());
		return nbt;
	}

	@Override
	public void func_70296_d() {
		// Skips super when field_72995_K is set on the world, so setter calls on that side do not
		// reach the base implementation.
		if (field_145850_b.field_72995_K) {
			return;
		}
		super.func_70296_d();
	}

	public boolean canInteractWith(EntityPlayer playerIn) {
		// Usable while func_145837_r is false and the player's func_174818_b to the block centre
		// (the position plus 0.5 on each axis) is at most 64.
		return !this.func_145837_r() && playerIn.func_174818_b(this.field_174879_c.func_177963_a(0.5D, 0.5D, 0.5D)) <= 64.0D;
	}
}
