// Plain stand-in of net.minecraftforge.fml.common.network.simpleimpl.MessageContext (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    /** The connection the message came through: the player's NetHandlerPlayServer on the server, null on the client. */
    public final INetHandler netHandler;
    /** The side that received the message. */
    public final Side side;

    public MessageContext(INetHandler netHandler, Side side) {
        this.netHandler = netHandler;
        this.side = side;
    }

    public NetHandlerPlayServer getServerHandler() {
        return (NetHandlerPlayServer) netHandler;
    }
}
