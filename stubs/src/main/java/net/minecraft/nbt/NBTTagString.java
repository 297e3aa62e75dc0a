// Plain stand-in of net.minecraft.nbt.NBTTagString (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase {
    private String data;

    public NBTTagString(String data) {
        if (data == null) throw new IllegalArgumentException("Empty string not allowed");
        this.data = data;
    }

    public String getString() {
        return data;
    }

    @Override
    public byte getId() {
        return 8;
    }

    @Override
    public NBTBase copy() {
        return new NBTTagString(data);
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeUTF(data);
    }

    @Override
    void read(DataInput in, int depth) throws IOException {
        data = in.readUTF();
    }

    @Override
    public boolean hasNoTags() {
        return data.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagString && data.equals(((NBTTagString) o).data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "\"" + data.replace("\"", "\\\"") + "\"";
    }
}
