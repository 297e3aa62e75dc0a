/*
 * Contract for objects that build a server Container and a client-only GuiScreen from a player
 * inventory, and that are told when that client screen opens or closes.
 */
package zalnovex.queuebox.blocks.generic;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public interface GuiProvider {
    public Container createServerGuiElement(IInventory playerInventory);
    @SideOnly(Side.CLIENT)
    public GuiScreen createClientGuiElement(IInventory playerInventory);
    @SideOnly(Side.CLIENT)
    public void onGuiOpened(GuiScreen newGui);
    @SideOnly(Side.CLIENT)
    public void onGuiClosed(GuiScreen gui);
}
