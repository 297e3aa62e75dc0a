// Plain stand-in of net.minecraft.network.NetHandlerPlayServer (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.network;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import standin.Game;

/** The server's end of a player's connection; the client calls it directly instead of sending packets. */
public class NetHandlerPlayServer implements INetHandler {
    private static final Logger LOGGER = LogManager.getLogger();

    public final NetworkManager netManager;
    /** playerEntity */
    public EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(NetworkManager netManager, EntityPlayerMP player) {
        this.netManager = netManager;
        this.field_147369_b = player;
        player.field_71135_a = this;
    }

    /**
     * A window click from the client: the server runs the same click on the server player's open container, then
     * sends what changed back to the client.
     */
    public ItemStack processClickWindow(int windowId, int slotId, int mouseButton, ClickType type) {
        Container container = field_147369_b.field_71070_bA;
        if (container == null || container.field_75152_c != windowId) {
            LOGGER.warn("Click in window {} ignored: the server player's open window is {}", windowId,
                    container == null ? "none" : String.valueOf(container.field_75152_c));
            return null;
        }
        Game game = Game.get();
        ItemStack result = game.callOn(Side.SERVER, () -> {
            ItemStack clicked = container.func_184996_a(slotId, mouseButton, type, field_147369_b);
            container.func_75142_b();
            return clicked;
        });
        game.syncToClient();
        return result;
    }

    /** The client closed its window: the server player closes its container. */
    public void processCloseWindow(int windowId) {
        Game.get().runOn(Side.SERVER, field_147369_b::closeContainer);
    }
}
