// Plain stand-in of net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    /** Handles a received message; a non-null reply goes back to the sender. */
    REPLY onMessage(REQ message, MessageContext ctx);
}
