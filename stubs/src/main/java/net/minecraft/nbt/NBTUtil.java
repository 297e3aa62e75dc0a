// Plain stand-in of net.minecraft.nbt.NBTUtil (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.nbt;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Block states in NBT: {Name: "<block registry name>", Properties: {<property>: "<value name>", ...}}. */
public final class NBTUtil {
    /** readBlockState: unknown names give air; unknown properties or values are skipped. */
    public static IBlockState func_190008_d(NBTTagCompound tag) {
        if (!tag.func_150297_b("Name", 8)) {
            return Blocks.field_150350_a.func_176223_P();
        }
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tag.getString("Name")));
        IBlockState state = block.func_176223_P();
        if (tag.func_150297_b("Properties", 10)) {
            NBTTagCompound props = tag.func_74775_l("Properties");
            for (IProperty<?> prop : state.func_177227_a()) {
                if (props.func_150297_b(prop.getName(), 8)) {
                    state = withNamedValue(state, prop, props.getString(prop.getName()));
                }
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> IBlockState withNamedValue(IBlockState state, IProperty<T> prop, String name) {
        for (T value : prop.func_177700_c()) {
            if (prop.getName(value).equals(name)) {
                return state.func_177226_a(prop, value);
            }
        }
        return state;
    }

    /** writeBlockState */
    public static NBTTagCompound func_190009_a(NBTTagCompound tag, IBlockState state) {
        tag.setString("Name", state.func_177230_c().getRegistryName().toString());
        if (!state.func_177227_a().isEmpty()) {
            NBTTagCompound props = new NBTTagCompound();
            for (IProperty<?> prop : state.func_177227_a()) {
                props.setString(prop.getName(), valueName(state, prop));
            }
            tag.func_74782_a("Properties", props);
        }
        return tag;
    }

    private static <T extends Comparable<T>> String valueName(IBlockState state, IProperty<T> prop) {
        return prop.getName(state.func_177229_b(prop));
    }
}
