// Plain stand-in of net.minecraft.nbt.NBTTagInt (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTPrimitive {
    public NBTTagInt(int data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagInt((int) data);
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeInt((int) data);
    }

    @Override
    void read(DataInput in, int depth) throws IOException {
        data = in.readInt();
    }

    @Override
    public String toString() {
        return data + "";
    }
}
