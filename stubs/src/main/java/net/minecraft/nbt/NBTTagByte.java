// Plain stand-in of net.minecraft.nbt.NBTTagByte (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagByte extends NBTPrimitive {
    public NBTTagByte(byte data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return 1;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagByte((byte) data);
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte((byte) data);
    }

    @Override
    void read(DataInput in, int depth) throws IOException {
        data = in.readByte();
    }

    @Override
    public String toString() {
        return data + "b";
    }
}
