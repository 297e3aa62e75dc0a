// Plain stand-in of net.minecraftforge.fml.common.network.IGuiHandler (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.network;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public interface IGuiHandler {
    /** The server's Container for the GUI (or null). */
    Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z);

    /** The client's GuiScreen for the GUI (or null). */
    Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z);
}
