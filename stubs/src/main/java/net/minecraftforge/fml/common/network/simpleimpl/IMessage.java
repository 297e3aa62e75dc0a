// Plain stand-in of net.minecraftforge.fml.common.network.simpleimpl.IMessage (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;

/** A message of a SimpleNetworkWrapper; it needs a public no-arg constructor for the receiving side. */
public interface IMessage {
    void fromBytes(ByteBuf buf);

    void toBytes(ByteBuf buf);
}
