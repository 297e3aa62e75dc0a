/*
 * Encodes a packet id, subclass fields and one payload value into a ByteBuf and back, and gives
 * handlers a base that passes work to the world thread object. toBytes and fromBytes both go id
 * first, then the subclass hook, then the payload, so each subclass must read in fromBytesMore
 * exactly what it writes in toBytesMore. A payload is an int DataType tag followed by its value,
 * and ArrayLists nest recursively.
 */
package zalnovex.queuebox.network;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public abstract class GenericPacket implements IMessage
{
	public GenericPacket() {}
	public GenericPacket(int packetId, Object data)
	{
		_packetId = packetId;
		_data = data;
	}

	protected int _packetId;
	protected Object _data;

	// region Boilerplate
	@Override
	public final void fromBytes(ByteBuf buf)
	{
		_packetId = buf.readInt();
		fromBytesMore(buf);
		_data = objectFromBytes(buf);
	}

	protected abstract void fromBytesMore(ByteBuf buf);

	private Object objectFromBytes(ByteBuf buf)
	{
		// The first int of every payload value is its DataType ordinal, so reordering the enum
		// changes the wire format, and both sides must share the same ordering.
		final DataType type = DataType.values()[buf.readInt()];
		switch (type)
		{
			case NULL_DATA:
				return null;
			case BLOCKPOS:
				return new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
			case BOOLEAN:
				return buf.readBoolean();
			case FLOAT:
				return buf.readFloat();
			case INT:
				return buf.readInt();
			case ITEMSTACK:
				return ByteBufUtils.readItemStack(buf);
			case STRING:
				return ByteBufUtils.readUTF8String(buf);
			case ARRAYLIST:
				return arrayListFromBytes(buf);
			case BLOCKSTATE:
				return Block.func_176220_d(buf.readInt());
			default:
				throw new RuntimeException("Unknown data type: " + type);
		}
	}

	private ArrayList<Object> arrayListFromBytes(ByteBuf buf)
	{
		// Reads the size prefix written by arrayListToBytes, then decodes each element
		// recursively, so nested lists and null elements come back as they were sent.
		final int len = buf.readInt();
		final ArrayList<Object> ret = new ArrayList<>();
		for (int i = 0; i < len; i++)
			ret.add(objectFromBytes(buf));
		return ret;
	}

	@Override
	public final void toBytes(ByteBuf buf)
	{
		buf.writeInt(_packetId);
		toBytesMore(buf);
		objectToBytes(buf, _data);
	}

	protected abstract void toBytesMore(ByteBuf buf);

	private void objectToBytes(ByteBuf buf, Object data)
	{
		// Example: an ArrayList holding 5 and null is written as 7 (ARRAYLIST), 2 (size), 1 (INT),
		// 5, then 0 (NULL_DATA).
		if (data == null)
		{
			buf.writeInt(DataType.NULL_DATA.ordinal());
		}
		else if (data instanceof BlockPos)
		{
			buf.writeInt(DataType.BLOCKPOS.ordinal());
			final BlockPos pos = (BlockPos) data;
			buf.writeInt(pos.func_177958_n());
			buf.writeInt(pos.func_177956_o());
			buf.writeInt(pos.func_177952_p());
		}
		else if (data instanceof Boolean)
		{
			buf.writeInt(DataType.BOOLEAN.ordinal());
			buf.writeBoolean((Boolean) data);
		}
		else if (data instanceof Float)
		{
			buf.writeInt(DataType.FLOAT.ordinal());
			buf.writeFloat((Float) data);
		}
		else if (data instanceof Integer)
		{
			buf.writeInt(DataType.INT.ordinal());
			buf.writeInt((Integer) data);
		}
		else if (data instanceof ItemStack)
		{
			buf.writeInt(DataType.ITEMSTACK.ordinal());
			ByteBufUtils.writeItemStack(buf, (ItemStack) data);
		}
		else if (data instanceof String)
		{
			buf.writeInt(DataType.STRING.ordinal());
			ByteBufUtils.writeUTF8String(buf, data.toString());
		}
		else if (data instanceof ArrayList)
		{
			buf.writeInt(DataType.ARRAYLIST.ordinal());
			arrayListToBytes(buf, (ArrayList<Object>) data);
		}
		else if (data instanceof IExtendedBlockState)
		{
			// This check must stay ahead of the IBlockState branch, since Forge's
			// IExtendedBlockState is also an IBlockState and would otherwise be encoded there.
			throw new RuntimeException("no extended block states in packets pretty please!");
		}
		else if (data instanceof IBlockState)
		{
			final IBlockState state = (IBlockState) data;
			buf.writeInt(DataType.BLOCKSTATE.ordinal());
			buf.writeInt(Block.func_176210_f(state));
		}
		else
		{
			// Any other type throws here while the packet is being encoded, including List types
			// other than ArrayList.
			throw new RuntimeException("Unknown data type: " + data.getClass().getName());
		}
	}

	private void arrayListToBytes(ByteBuf buf, ArrayList<Object> list)
	{
		buf.writeInt(list.size());
		for (Object e : list)
			objectToBytes(buf, e);
	}

	public static abstract class AHandler<T extends GenericPacket> implements IMessageHandler<T, IMessage>
	{
		@Override
		public IMessage onMessage(T message, MessageContext ctx)
		{
			// Hands a lambda calling handle to func_152344_a on the object getWorldThread returns
			// for this connection, rather than calling handle directly here; returning null means
			// no reply message is sent.
			FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(() -> handle(message, ctx));
			return null;
		}
		protected void handle(T message, MessageContext ctx) { }
	}
	// endregion

	public static enum DataType
	{
		NULL_DATA, INT, FLOAT, BOOLEAN, STRING, ITEMSTACK, BLOCKPOS, ARRAYLIST, EXT_BLOCKSTATE, BLOCKSTATE
	}
}
