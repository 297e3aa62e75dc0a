/*
 * Sends a GenericPacket tied to a block position, written as three ints between the packet id and
 * the payload, and on arrival hands it to TileEntityPacketTransmitter.receive with the receiving
 * side's world. On the client the client's current world is used. On the server the sender's world
 * is used, and the packet is silently dropped unless the sender is close enough to the block.
 */
package zalnovex.queuebox.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class TileEntityGenericPacket extends GenericPacket
{
	public TileEntityGenericPacket() { }
	public TileEntityGenericPacket(int packetId, BlockPos pos, Object data)
	{
		super(packetId, data);
		_pos = pos;
	}

	private BlockPos _pos;

	@Override
	public void fromBytesMore(ByteBuf buf)
	{
		_pos = new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
	}

	@Override
	public void toBytesMore(ByteBuf buf)
	{
		buf.writeInt(_pos.func_177958_n());
		buf.writeInt(_pos.func_177956_o());
		buf.writeInt(_pos.func_177952_p());
	}

	// region message handlers
	public static class HandlerToClients extends AHandler<TileEntityGenericPacket> implements IMessageHandler<TileEntityGenericPacket, IMessage>
	{
		@SideOnly(Side.CLIENT)
		@Override
		protected void handle(TileEntityGenericPacket message, MessageContext ctx)
		{
			// Client-only: the world comes from the client's Minecraft instance rather than from
			// ctx.
			final World world = Minecraft.func_71410_x().field_71441_e;
			TileEntityPacketTransmitter.receive(world, message._packetId, message._pos, message._data);
		}
	}
	public static class HandlerToServer extends AHandler<TileEntityGenericPacket> implements IMessageHandler<TileEntityGenericPacket, IMessage>
	{
		@Override
		protected void handle(TileEntityGenericPacket message, MessageContext ctx)
		{
			final EntityPlayerMP playerEntity = ctx.getServerHandler().field_147369_b;
			final World world = playerEntity.field_70170_p;
			// The position is offset by 0.5 on each axis before func_174818_b measures it against
			// the player; a result above 64.0 drops the packet without logging anything.
			if (playerEntity.func_174818_b(message._pos.func_177963_a(0.5D, 0.5D, 0.5D)) <= 64.0D)
				TileEntityPacketTransmitter.receive(world, message._packetId, message._pos, message._data);
		}
	}
	// endregion
}
