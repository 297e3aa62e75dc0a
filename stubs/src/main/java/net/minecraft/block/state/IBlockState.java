// Plain stand-in of net.minecraft.block.state.IBlockState (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.block.state;

import com.google.common.collect.ImmutableMap;
import java.util.Collection;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

/** One combination of property values of a block. */
public interface IBlockState extends IBlockProperties {
    /** getPropertyNames */
    Collection<IProperty<?>> func_177227_a();

    /** getValue */
    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);

    /** withProperty: the state of the same block with one value changed. */
    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);

    /** getProperties */
    ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b();

    /** getBlock */
    Block func_177230_c();
}
