/*
 * Stores the shared network channel and registers the two packet classes on it, each with a
 * server-side and a client-side handler.
 */
package zalnovex.queuebox.network;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class QueueBoxMessages
{
	public static SimpleNetworkWrapper INSTANCE;

	private static int ID = 100;
	public static int nextID()
	{
		// Ids count up from 100, so the four registrations take 100 to 103; both sides must
		// register in the same order to agree on them.
		return ID++;
	}

	public static void registerNetworkMessages(SimpleNetworkWrapper net)
	{
		INSTANCE = net;

		net.registerMessage(TileEntityGenericPacket.HandlerToServer.class, TileEntityGenericPacket.class, nextID(), Side.SERVER);
		net.registerMessage(PlayerGenericPacket    .HandlerToServer.class, PlayerGenericPacket    .class, nextID(), Side.SERVER);

		net.registerMessage(TileEntityGenericPacket.HandlerToClients.class, TileEntityGenericPacket.class, nextID(), Side.CLIENT);
		net.registerMessage(PlayerGenericPacket    .HandlerToClient .class, PlayerGenericPacket    .class, nextID(), Side.CLIENT);
	}
}
