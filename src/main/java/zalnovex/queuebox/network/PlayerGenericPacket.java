/*
 * Sends a GenericPacket tagged with one player's UUID, split into two longs, and on arrival routes
 * it to PlayerPacketTransmitter.receive for that player. The handlers pass it on only when the
 * packet's UUID matches the local player on the client or the connection's player on the server;
 * otherwise they log an error and drop it.
 */
package zalnovex.queuebox.network;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import zalnovex.queuebox.ModQB;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PlayerGenericPacket extends GenericPacket
{
	public PlayerGenericPacket() { }
	public PlayerGenericPacket(int packetId, EntityPlayer player, Object data)
	{
		super(packetId, data);
		// The UUID is kept as two raw longs so toBytesMore can write them directly; new UUID(most,
		// least) rebuilds it for the error messages.
		_playerUuidLeast = player.func_110124_au().getLeastSignificantBits();
		_playerUuidMost = player.func_110124_au().getMostSignificantBits();
	}

	private long _playerUuidMost;
	private long _playerUuidLeast;

	// region boilerplate
	@Override
	protected void fromBytesMore(ByteBuf buf)
	{
		// Least bits are read first to mirror toBytesMore; changing the order on one side alone
		// would turn every match into a mismatch error.
		_playerUuidLeast = buf.readLong();
		_playerUuidMost = buf.readLong();
	}

	@Override
	protected void toBytesMore(ByteBuf buf)
	{
		buf.writeLong(_playerUuidLeast);
		buf.writeLong(_playerUuidMost);
	}

	public static class HandlerToClient extends AHandler<PlayerGenericPacket> implements IMessageHandler<PlayerGenericPacket, IMessage>
	{
		/**
		 * Client-only: the player is taken from the client's Minecraft instance, not from ctx.
		 */
		@SideOnly(Side.CLIENT)
		@Override
		protected void handle(PlayerGenericPacket message, MessageContext ctx)
		{
			final EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
			if (player.func_110124_au().getLeastSignificantBits() == message._playerUuidLeast
					&& player.func_110124_au().getMostSignificantBits() == message._playerUuidMost)
				PlayerPacketTransmitter.receive(message._packetId, player, message._data);
			else
				ModQB.logger.error(String.format("Weird error/bug! This packet[id=%d] was sent to the wrong client," +
						" or for some reason the UUID for this player doesnt match on server and client. server:[%s] != client:[%s]",
						message._packetId, new UUID(message._playerUuidMost, message._playerUuidLeast), player.func_110124_au()));
		}
	}

	public static class HandlerToServer extends AHandler<PlayerGenericPacket> implements IMessageHandler<PlayerGenericPacket, IMessage>
	{
		@Override
		protected void handle(PlayerGenericPacket message, MessageContext ctx)
		{
			// The player comes from the connection that delivered the packet, so a packet naming
			// another player's UUID is logged and never reaches receive.
			final EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			if (player.func_110124_au().getLeastSignificantBits() == message._playerUuidLeast
					&& player.func_110124_au().getMostSignificantBits() == message._playerUuidMost)
				PlayerPacketTransmitter.receive(message._packetId, player, message._data);
			else
				ModQB.logger.error(String.format("Weird error/bug! This packet[id=%d] was sent to the wrong client," +
						" or for some reason the UUID for this player doesnt match on server and client. server:[%s] != client:[%s]",
						message._packetId, player.func_110124_au(), new UUID(message._playerUuidMost, message._playerUuidLeast)));
		}
	}
	//endregion
}
