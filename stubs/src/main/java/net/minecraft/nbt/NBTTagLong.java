// Plain stand-in of net.minecraft.nbt.NBTTagLong (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagLong extends NBTPrimitive {
    private long data;

    public NBTTagLong(long data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return 4;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagLong(data);
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeLong(data);
    }

    @Override
    void read(DataInput in, int depth) throws IOException {
        data = in.readLong();
    }

    @Override
    public long getLong() {
        return data;
    }

    @Override
    public int getInt() {
        return (int) data;
    }

    @Override
    public short getShort() {
        return (short) data;
    }

    @Override
    public byte getByte() {
        return (byte) data;
    }

    @Override
    public String toString() {
        return data + "L";
    }
}
