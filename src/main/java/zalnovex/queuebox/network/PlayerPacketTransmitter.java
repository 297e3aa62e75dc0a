/*
 * Lets packet ids be registered once, globally, each with its own tasks, and gives each player a
 * transmitter that sends PlayerGenericPacket through QueueBoxMessages.INSTANCE. Incoming packets
 * reach receive, which looks up the player's transmitter and the id's RegistryEntry and runs the
 * entry's tasks. registerPacket must be called for an id before any packet with that id arrives
 * and before requestData or setAndSendToClients is used for it.
 */
package zalnovex.queuebox.network;

import gnu.trove.map.hash.TIntObjectHashMap;

import java.util.WeakHashMap;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import zalnovex.queuebox.utils.messaging.MessageTransceiver;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

public interface PlayerPacketTransmitter extends PacketTransmitter
{
	//region Registry Machinery
	final class PlayerEntries
	{
		/**
		 * get creates a DefaultPPT with no message queue the first time a player is seen and
		 * returns that same instance afterwards; synchronized guards the shared map.
		 */
		private static WeakHashMap<EntityPlayer, PlayerPacketTransmitter> _transmitters = new WeakHashMap<>();

		public static synchronized PlayerPacketTransmitter get(EntityPlayer player)
		{
			final PlayerPacketTransmitter ret;
			if (!_transmitters.containsKey(player))
			{
				ret = new DefaultPPT(player);
				_transmitters.put(player, ret);
			}
			else ret = _transmitters.get(player);
			return ret;
		}
	}
	final class RegistryEntries
	{
		private static TIntObjectHashMap<RegistryEntry<EntityPlayer, Object>> entries = new TIntObjectHashMap<>();
	}
	static <DATA> RegistryEntry<EntityPlayer, DATA> registerPacket(int packetId)
	{
		// Duplicate ids are rejected, so one id maps to exactly one entry; the unchecked cast lets
		// entries of any DATA type share the one map.
		if (RegistryEntries.entries.containsKey(packetId))
			throw new RuntimeException("Packet type with id ["+ packetId + "] has already been registered.");

		RegistryEntry<EntityPlayer, DATA> ret = new RegistryEntry<>(packetId);
		RegistryEntries.entries.put(packetId, (RegistryEntry<EntityPlayer, Object>) ret);
		return ret;
	}
	static void receive(int packetId, EntityPlayer player, @Nullable Object data)
	{
		final PlayerPacketTransmitter ppt = PlayerEntries.get(player);
		final RegistryEntry<EntityPlayer, Object> entry = RegistryEntries.entries.get(packetId);
		if (entry == null)
		 	throw new RuntimeException(String.format("Packet with packetId [%d] has not been registered", packetId));
		// isRemote comes from the player's world, so the same entry runs client actions on the
		// client and server actions on the server.
		final boolean isRemote = player.field_70170_p.field_72995_K;

		// tasks run in the order they were registered; a getter replaces the data passed on to later tasks
		Object forwardData = data;
		for (RegistryEntry.EntryTask task : entry._taskList)
		{
			switch (task)
			{
				// Example: with tasks [GETTER, FORWARD] and SERVER_SEND_TO_CLIENTS on the server,
				// the getter's value, not the received data, is sent back to that player's client.
				case ACTION_CLIENT:
					if (isRemote) entry._receiveActionClient.accept(player, forwardData); break;
				case ACTION_SERVER:
					if (!isRemote) entry._receiveActionServer.accept(player, forwardData); break;
				case FORWARD:

					if (entry._forwardOnReceiving.contains(ForwardOnReceiving.CLIENT_SEND_TO_SELF) && isRemote)
						ppt.sendToSelf(packetId, forwardData);
					if (entry._forwardOnReceiving.contains(ForwardOnReceiving.SERVER_SEND_TO_SELF) && !isRemote)
						ppt.sendToSelf(packetId, forwardData);
					if (entry._forwardOnReceiving.contains(ForwardOnReceiving.SERVER_SEND_TO_CLIENTS) && !isRemote)
						ppt.sendToClients(packetId, forwardData);
					break;
				case GETTER:
					forwardData = entry._dataGetter.apply(player); break;
				case SETTER:
					entry._dataSetter.accept(player, data); break;
			}
		}
	}
	//endregion

	EntityPlayer getPlayer();

	@Override
	default <T> void sendToServer(int packetId, T data)
	{
		QueueBoxMessages.INSTANCE.sendToServer(new PlayerGenericPacket(packetId, getPlayer(), data));
	}

	@Override
	default <T> void sendToClients(int packetId, T data)
	{
		// Casts to EntityPlayerMP, so calling this with a client-side player throws
		// ClassCastException.
		QueueBoxMessages.INSTANCE.sendTo(new PlayerGenericPacket(packetId, getPlayer(), data), (EntityPlayerMP) getPlayer());
	}

	@Override
	default <T> T requestData(int packetId)
	{
		final RegistryEntry<EntityPlayer, Object> entry = RegistryEntries.entries.get(packetId);
		final Function<EntityPlayer,Object> func = entry == null ? null : entry._dataGetter;
		// Throws both when the id isn't registered and when its entry has no getter.
		if (func == null)
			throw new RuntimeException(String.format("Data Getter for packetID=%d is not registered", packetId));
		return (T) func.apply(getPlayer());
	}

	@Override
	default <T> void setAndSendToClients(int packetId, T data)
	{
		// Stores data through the registered setter before sending, so this side and the client
		// end up with the same value.
		RegistryEntries.entries.get(packetId)._dataSetter.accept(getPlayer(), data);
		sendToClients(packetId, data);
	}

	class DefaultPPT implements PlayerPacketTransmitter
	{
		private final EntityPlayer _player;
		final Supplier<MessageTransceiver> _msgQueue;

		public DefaultPPT(EntityPlayer player)
		{
			this(player, null);
		}
		public DefaultPPT(EntityPlayer player, Supplier<MessageTransceiver> msgQueue)
		{
			_player = player;
			_msgQueue = msgQueue;
		}

		@Override
		public EntityPlayer getPlayer() { return _player; }

		@Override
		public boolean isRemote() { return _player.field_70170_p.field_72995_K; }

		@Nullable
		@Override
		public MessageTransceiver getMessageQueue()
		{
			// Without a supplier there is no queue, and sendToSelf then does nothing.
			if (_msgQueue == null) return null;
			return _msgQueue.get();
		}
	}
}
