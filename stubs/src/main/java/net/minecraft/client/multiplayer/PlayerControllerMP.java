// Plain stand-in of net.minecraft.client.multiplayer.PlayerControllerMP (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.multiplayer;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;

public class PlayerControllerMP {
    /**
     * windowClick: runs the click on the client player's open container, then the server runs the same click on
     * the server player's open container (through the player's connection).
     */
    public ItemStack func_187098_a(int windowId, int slotId, int mouseButton, ClickType type, EntityPlayer player) {
        ItemStack result = player.field_71070_bA.func_184996_a(slotId, mouseButton, type, player);
        // Calls the server handler directly, where the game sends a click packet.
        if (player instanceof EntityPlayerSP && ((EntityPlayerSP) player).connection != null) {
            ((EntityPlayerSP) player).connection.processClickWindow(windowId, slotId, mouseButton, type);
        }
        return result;
    }
}
