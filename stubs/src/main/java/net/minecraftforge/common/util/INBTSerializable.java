// Plain stand-in of net.minecraftforge.common.util.INBTSerializable (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.common.util;

import net.minecraft.nbt.NBTBase;

public interface INBTSerializable<T extends NBTBase>
{
    T serializeNBT();

    void deserializeNBT(T nbt);
}
