// Plain stand-in of net.minecraft.nbt.NBTTagShort (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagShort extends NBTPrimitive {
    public NBTTagShort(short data) {
        this.data = data;
    }

    @Override
    public byte getId() {
        return 2;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagShort((short) data);
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeShort((short) data);
    }

    @Override
    void read(DataInput in, int depth) throws IOException {
        data = in.readShort();
    }

    @Override
    public String toString() {
        return data + "s";
    }
}
