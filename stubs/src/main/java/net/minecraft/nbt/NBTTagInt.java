// Plain stand-in of net.minecraft.nbt.NBTTagInt (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTPrimitive {
    private int data;

    public NBTTagInt(int data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagInt(data);
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeInt(data);
    }

    @Override
    void read(DataInput in, int depth) throws IOException {
        data = in.readInt();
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
        return String.valueOf(data);
    }
}
