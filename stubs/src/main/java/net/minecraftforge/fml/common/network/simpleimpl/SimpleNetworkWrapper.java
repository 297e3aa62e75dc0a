// Plain stand-in of net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;
import standin.Game;

/**
 * A channel of messages. Each send writes the discriminator byte and the message (toBytes) into a buffer; the receiving
 * side reads the discriminator, makes a new message of the registered class, fills it (fromBytes) and hands it to the
 * handler registered for that class on that side. Delivery is synchronous, through the running standin.Game, except
 * that what the server sends the client while it handles a message from the client reaches the client at the game's
 * next sync (standin.Game.syncToClient), as the client takes it in on a later tick, after the action that sent it.
 */
public class SimpleNetworkWrapper {
    /** What registerMessage was given, for the start's printout. */
    public static final class Registration {
        public final int discriminator;
        public final Class<? extends IMessage> messageType;
        public final IMessageHandler<?, ?> handler;
        public final Side side;

        Registration(int discriminator, Class<? extends IMessage> messageType, IMessageHandler<?, ?> handler, Side side) {
            this.discriminator = discriminator;
            this.messageType = messageType;
            this.handler = handler;
            this.side = side;
        }
    }

    private final String name;
    private final Map<Byte, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Class<? extends IMessage>, Byte> discriminators = new HashMap<>();
    private final Map<Side, Map<Class<? extends IMessage>, IMessageHandler<IMessage, IMessage>>> handlers =
            new EnumMap<>(Side.class);
    private final List<Registration> registrations = new ArrayList<>();
    /** How deep the server is in handling messages from the client. */
    private static int serverHandling;

    public SimpleNetworkWrapper(String channelName) {
        this.name = channelName;
        for (Side side : Side.values()) {
            handlers.put(side, new HashMap<>());
        }
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType, int discriminator,
            Side side) {
        IMessageHandler<REQ, REPLY> handler;
        try {
            handler = messageHandler.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot make message handler " + messageHandler.getName(), e);
        }
        registerMessage(handler, requestMessageType, discriminator, side);
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            IMessageHandler<? super REQ, ? extends REPLY> messageHandler, Class<REQ> requestMessageType,
            int discriminator, Side side) {
        // like Forge: a message class sent later carries the discriminator it was registered with last
        types.put((byte) discriminator, requestMessageType);
        discriminators.put(requestMessageType, (byte) discriminator);
        handlers.get(side).put(requestMessageType, (IMessageHandler<IMessage, IMessage>) messageHandler);
        registrations.add(new Registration(discriminator, requestMessageType, messageHandler, side));
    }

    /** Stand-in: the channel's name. */
    public String getName() {
        return name;
    }

    /** Stand-in: every registerMessage call, in order. */
    public List<Registration> getRegistrations() {
        return Collections.unmodifiableList(registrations);
    }

    public void sendToServer(IMessage message) {
        Game game = Game.get();
        deliver(message, Side.SERVER, game);
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        Game game = Game.get();
        if (player == game.serverPlayer) {
            deliver(message, Side.CLIENT, game);
        }
    }

    public void sendToDimension(IMessage message, int dimensionId) {
        Game game = Game.get();
        if (game.serverPlayer.field_70170_p.field_73011_w.getDimension() == dimensionId) {
            deliver(message, Side.CLIENT, game);
        }
    }

    private void deliver(IMessage message, Side to, Game game) {
        Byte discriminator = discriminators.get(message.getClass());
        if (discriminator == null) {
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on "
                    + name);
        }
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminator);
        message.toBytes(buf);
        if (to == Side.CLIENT && serverHandling > 0) {
            game.toClientLater(() -> receive(buf, to, game));
            return;
        }
        receive(buf, to, game);
    }

    private void receive(ByteBuf buf, Side to, Game game) {
        // the receiving side
        Class<? extends IMessage> type = types.get(buf.readByte());
        IMessage received;
        try {
            received = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot make message " + type.getName(), e);
        }
        received.fromBytes(buf);
        IMessageHandler<IMessage, IMessage> handler = handlers.get(to).get(type);
        if (handler == null) {
            return; // nothing on that side handles this message: Forge drops it too
        }
        MessageContext ctx = new MessageContext(to == Side.SERVER ? game.serverPlayer.field_71135_a : null, to);
        IMessage reply;
        serverHandling += to == Side.SERVER ? 1 : 0;
        try {
            reply = game.callOn(to, () -> handler.onMessage(received, ctx));
        } finally {
            serverHandling -= to == Side.SERVER ? 1 : 0;
        }
        if (reply != null) {
            if (to == Side.SERVER) {
                sendTo(reply, game.serverPlayer);
            } else {
                sendToServer(reply);
            }
        }
    }
}
