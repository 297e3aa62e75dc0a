// Plain stand-in of net.minecraft.nbt.NBTPrimitive (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.nbt;

public abstract class NBTPrimitive extends NBTBase {
    /** The number, whatever width the tag stores. */
    protected long data;

    public int getInt() {
        return (int) data;
    }

    public short getShort() {
        return (short) data;
    }

    public byte getByte() {
        return (byte) data;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NBTPrimitive) o).data == data;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(data) ^ getId();
    }
}
