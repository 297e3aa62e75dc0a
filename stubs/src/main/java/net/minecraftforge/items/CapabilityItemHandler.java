// Plain stand-in of net.minecraftforge.items.CapabilityItemHandler (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.items;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityItemHandler
{
    public static final Capability<IItemHandler> ITEM_HANDLER_CAPABILITY;

    static
    {
        ITEM_HANDLER_CAPABILITY = new Capability<IItemHandler>(IItemHandler.class.getName());
    }
}
