// Plain stand-in of net.minecraft.nbt.NBTTagCompound (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private Map<String, NBTBase> tagMap = new LinkedHashMap<String, NBTBase>();

    /** setTag */
    public void func_74782_a(String key, NBTBase value) {
        tagMap.put(key, value);
    }

    public void setByte(String key, byte value) {
        tagMap.put(key, new NBTTagByte(value));
    }

    public void setShort(String key, short value) {
        tagMap.put(key, new NBTTagShort(value));
    }

    /** setInteger */
    public void func_74768_a(String key, int value) {
        tagMap.put(key, new NBTTagInt(value));
    }

    public void setString(String key, String value) {
        tagMap.put(key, new NBTTagString(value));
    }

    /** setBoolean: stored as a byte. */
    public void func_74757_a(String key, boolean value) {
        setByte(key, (byte) (value ? 1 : 0));
    }

    public byte getTagId(String key) {
        NBTBase tag = tagMap.get(key);
        return tag == null ? 0 : tag.getId();
    }

    /** hasKey */
    public boolean func_74764_b(String key) {
        return tagMap.containsKey(key);
    }

    /** hasKey with a type; 99 matches any number. */
    public boolean func_150297_b(String key, int type) {
        int id = getTagId(key);
        if (id == type) return true;
        return type == 99 && id >= 1 && id <= 6;
    }

    private NBTPrimitive number(String key) {
        return func_150297_b(key, 99) ? (NBTPrimitive) tagMap.get(key) : null;
    }

    public byte getByte(String key) {
        NBTPrimitive n = number(key);
        return n == null ? 0 : n.getByte();
    }

    public short getShort(String key) {
        NBTPrimitive n = number(key);
        return n == null ? 0 : n.getShort();
    }

    /** getInteger: 0 when absent or not a number. */
    public int func_74762_e(String key) {
        NBTPrimitive n = number(key);
        return n == null ? 0 : n.getInt();
    }

    /** getBoolean */
    public boolean func_74767_n(String key) {
        return getByte(key) != 0;
    }

    public String getString(String key) {
        return func_150297_b(key, 8) ? ((NBTTagString) tagMap.get(key)).getString() : "";
    }

    /** getCompoundTag: a new empty compound when absent. */
    public NBTTagCompound func_74775_l(String key) {
        return func_150297_b(key, 10) ? (NBTTagCompound) tagMap.get(key) : new NBTTagCompound();
    }

    /** getTagList: the list under the key if its elements have the type, else a new empty list. */
    public NBTTagList func_150295_c(String key, int type) {
        if (func_150297_b(key, 9)) {
            NBTTagList list = (NBTTagList) tagMap.get(key);
            if (list.func_74745_c() == 0 || list.getTagType() == type) return list;
        }
        return new NBTTagList();
    }

    /** removeTag */
    public void func_82580_o(String key) {
        tagMap.remove(key);
    }

    @Override
    public boolean hasNoTags() {
        return tagMap.isEmpty();
    }

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public NBTTagCompound copy() {
        NBTTagCompound c = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
            c.tagMap.put(e.getKey(), e.getValue().copy());
        }
        return c;
    }

    @Override
    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    @Override
    void read(DataInput in, int depth) throws IOException {
        // Only nesting depth is limited here. Vanilla also counts the bytes read against an
        // NBTSizeTracker and throws once that budget is exceeded.
        if (depth > 512) throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
        tagMap.clear();
        byte id;
        while ((id = in.readByte()) != 0) {
            String key = in.readUTF();
            // Only byte, short, int, string, list and compound tags (ids 1, 2, 3, 8, 9, 10) can be
            // created here, so any other id throws IllegalArgumentException. Vanilla reads every
            // tag type.
            NBTBase tag = NBTBase.createNewByType(id);
            tag.read(in, depth + 1);
            tagMap.put(key, tag);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && tagMap.equals(((NBTTagCompound) o).tagMap);
    }

    @Override
    public int hashCode() {
        return tagMap.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
