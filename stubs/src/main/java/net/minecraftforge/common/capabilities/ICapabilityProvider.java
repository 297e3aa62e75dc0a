// Plain stand-in of net.minecraftforge.common.capabilities.ICapabilityProvider (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.common.capabilities;

import javax.annotation.Nullable;

import net.minecraft.util.EnumFacing;

public interface ICapabilityProvider
{
    boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing);

    @Nullable
    <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing);
}
