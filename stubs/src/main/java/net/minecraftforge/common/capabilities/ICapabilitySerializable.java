// Plain stand-in of net.minecraftforge.common.capabilities.ICapabilitySerializable (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.NBTBase;
import net.minecraftforge.common.util.INBTSerializable;

public interface ICapabilitySerializable<T extends NBTBase> extends ICapabilityProvider, INBTSerializable<T>
{
}
