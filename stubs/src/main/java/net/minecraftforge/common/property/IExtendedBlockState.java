// Plain stand-in of net.minecraftforge.common.property.IExtendedBlockState (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.common.property;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;
import java.util.Collection;
import net.minecraft.block.state.IBlockState;

/** A block state that also carries unlisted values. */
public interface IExtendedBlockState extends IBlockState {
    Collection<IUnlistedProperty<?>> getUnlistedNames();

    <V> V getValue(IUnlistedProperty<V> property);

    <V> IExtendedBlockState withProperty(IUnlistedProperty<V> property, V value);

    ImmutableMap<IUnlistedProperty<?>, Optional<?>> getUnlistedProperties();

    /** The stored state (all unlisted values absent). */
    IBlockState getClean();
}
