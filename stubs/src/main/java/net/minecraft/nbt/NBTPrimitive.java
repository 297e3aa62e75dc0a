// Plain stand-in of net.minecraft.nbt.NBTPrimitive (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.nbt;

public abstract class NBTPrimitive extends NBTBase {
    public abstract long getLong();

    public abstract int getInt();

    public abstract short getShort();

    public abstract byte getByte();

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NBTPrimitive) o).getLong() == getLong();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(getLong()) ^ getId();
    }
}
