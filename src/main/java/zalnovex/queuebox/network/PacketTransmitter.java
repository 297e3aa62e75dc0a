package zalnovex.queuebox.network;

import javax.annotation.Nullable;

import zalnovex.queuebox.utils.FastEnumSet;
import zalnovex.queuebox.utils.messaging.MessageTransceiver;

/**
 * Data passed to the send methods must be a type GenericPacket can serialize, or sending throws.
 */
public interface PacketTransmitter
{
	boolean isRemote();
	@Nullable MessageTransceiver getMessageQueue();

	/**
	 * Send packet to server.
	 * @param data data to send to Server. Can be <code>null</code>
	 */
	<T> void sendToServer(int packetId, T data);
	/**
	 * Send packet to clients.
	 * @param data data to send to client
	 */
	<T> void sendToClients(int packetId, T data);
	/**
	 * Sends the packet to yourself on the same side, through the message queue if there is one.
	 * @param data data to send
	 */
	default <T> void sendToSelf(int packetId, T data)
	{
		final MessageTransceiver queue = getMessageQueue();
		// Without a message queue, the data is dropped without any error.
		if (queue != null)  queue.sendMessage(new MessageTransceiver.MessageGeneric<T>(packetId, data));
	}
	/**
	 * Requests the data from whatever is implementing this interface.
	 * @return the requested data
	 */
	<T> T requestData(int packetId);

	/**
	 * Will reflect behaviours of {@link #sendToSelf(int, Object)} when the side is remote
	 *  and {@link #sendToClients(int, Object)} if the side was on the server
	 */
	default <T> void sendToSelfOrClients(int packetId, T data)
	{
		// On the client this never reaches the server. It only goes to the local queue.
		if (isRemote()) sendToSelf(packetId, data);
		else sendToClients(packetId, data);
	}

	<T> void setAndSendToClients(int packetId, T data);

	/**
	 * This enum denotes how a packet shall be forwarded.
	 * */
	public static enum ForwardOnReceiving
	{
		/**
		 * Inside the packet handling method, {@link PacketTransmitter#sendToClients(int, Object)} will be called
		 */
		SERVER_SEND_TO_CLIENTS,
		/**
		 * Inside the packet handling method, {@link PacketTransmitter#sendToSelf(int, Object)} will be called on the client
		 */
		CLIENT_SEND_TO_SELF,
		/**
		 * Inside the packet handling method, {@link PacketTransmitter#sendToSelf(int, Object)} will be called on the server
		 */
		SERVER_SEND_TO_SELF;

		/**
		 * The server relays to clients and the client delivers to its own queue, so client
		 * listeners see the packet after both hops.
		 */
		public static FastEnumSet<PacketTransmitter.ForwardOnReceiving> Se2Cl_Cl2self =
				FastEnumSet.of(PacketTransmitter.ForwardOnReceiving.SERVER_SEND_TO_CLIENTS,
							PacketTransmitter.ForwardOnReceiving.CLIENT_SEND_TO_SELF);
		/**
		 * This is the default forwarding in RegistryEntry. A FORWARD task with this set sends
		 * nothing.
		 */
		public static FastEnumSet<PacketTransmitter.ForwardOnReceiving> None
				= FastEnumSet.emptySet(PacketTransmitter.ForwardOnReceiving.class);
	}
}
