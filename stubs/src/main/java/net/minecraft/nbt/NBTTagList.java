// Plain stand-in of net.minecraft.nbt.NBTTagList (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;

public class NBTTagList extends NBTBase {
    private List<NBTBase> tagList = new ArrayList<NBTBase>();
    /** Element type; 0 while the list is empty. */
    private byte tagType = 0;

    /** appendTag: adds the tag when its type matches the list's. */
    public void func_74742_a(NBTBase tag) {
        if (tag.getId() == 0) {
            LogManager.getLogger().warn("Invalid TagEnd added to ListTag");
            return;
        }
        if (tagType == 0) {
            tagType = tag.getId();
        } else if (tagType != tag.getId()) {
            LogManager.getLogger().warn("Adding mismatching tag types to tag list");
            return;
        }
        tagList.add(tag);
    }

    /** getCompoundTagAt: the compound at the index, or an empty one. */
    public NBTTagCompound func_150305_b(int i) {
        if (i >= 0 && i < tagList.size() && tagList.get(i).getId() == 10) {
            return (NBTTagCompound) tagList.get(i);
        }
        return new NBTTagCompound();
    }

    /** tagCount */
    public int func_74745_c() {
        return tagList.size();
    }

    public NBTBase get(int i) {
        // An index out of range gives a new empty compound in this stub, while vanilla gives an
        // NBTTagEnd.
        return i >= 0 && i < tagList.size() ? tagList.get(i) : new NBTTagCompound();
    }

    public NBTBase removeTag(int i) {
        return tagList.remove(i);
    }

    public int getTagType() {
        return tagType;
    }

    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public NBTBase copy() {
        NBTTagList list = new NBTTagList();
        list.tagType = tagType;
        for (NBTBase tag : tagList) {
            list.tagList.add(tag.copy());
        }
        return list;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(tagList.isEmpty() ? 0 : tagType);
        out.writeInt(tagList.size());
        for (NBTBase tag : tagList) {
            tag.write(out);
        }
    }

    @Override
    void read(DataInput in, int depth) throws IOException {
        // Only depth is limited here. Vanilla also charges each read against an NBTSizeTracker and
        // throws when that budget runs out.
        if (depth > 512) throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
        tagType = in.readByte();
        int n = in.readInt();
        if (tagType == 0 && n > 0) throw new RuntimeException("Missing type on ListTag");
        tagList = new ArrayList<NBTBase>(n);
        for (int i = 0; i < n; i++) {
            NBTBase tag = NBTBase.createNewByType(tagType);
            tag.read(in, depth + 1);
            tagList.add(tag);
        }
    }

    @Override
    public boolean hasNoTags() {
        return tagList.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NBTTagList)) return false;
        NBTTagList other = (NBTTagList) o;
        return tagType == other.tagType && tagList.equals(other.tagList);
    }

    @Override
    public int hashCode() {
        return tagList.hashCode() ^ tagType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < tagList.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(i).append(':').append(tagList.get(i));
        }
        return sb.append(']').toString();
    }
}
