// Plain stand-in of net.minecraftforge.common.property.ExtendedBlockState (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.common.property;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableTable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

/** A state container whose states also carry unlisted properties (absent in the stored states). */
public class ExtendedBlockState extends BlockStateContainer {
    private final ImmutableSet<IUnlistedProperty<?>> unlistedProperties;

    public ExtendedBlockState(Block block, IProperty<?>[] properties, IUnlistedProperty<?>[] unlistedProperties) {
        super(block, properties, absentValues(unlistedProperties));
        this.unlistedProperties = ImmutableSet.copyOf(unlistedProperties);
        for (IBlockState state : getValidStates()) {
            if (state instanceof ExtendedStateImplementation) {
                ExtendedStateImplementation extended = (ExtendedStateImplementation) state;
                extended.owner = this;
                extended.clean = extended;
            }
        }
    }

    private static ImmutableMap<IUnlistedProperty<?>, Optional<?>> absentValues(IUnlistedProperty<?>[] unlistedProperties) {
        ImmutableMap.Builder<IUnlistedProperty<?>, Optional<?>> builder = ImmutableMap.builder();
        for (IUnlistedProperty<?> property : unlistedProperties) {
            builder.put(property, Optional.absent());
        }
        return builder.build();
    }

    public Collection<IUnlistedProperty<?>> getUnlistedProperties() {
        return unlistedProperties;
    }

    @Override
    protected StateImplementation createState(Block block, ImmutableMap<IProperty<?>, Comparable<?>> properties,
                                              @Nullable ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlistedProperties) {
        if (unlistedProperties == null || unlistedProperties.isEmpty()) {
            return super.createState(block, properties, unlistedProperties);
        }
        return new ExtendedStateImplementation(block, properties, unlistedProperties, null);
    }

    protected static class ExtendedStateImplementation extends StateImplementation implements IExtendedBlockState {
        private final ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlistedProperties;
        /** The container that made the stored states; new states with values come from its createState. */
        private ExtendedBlockState owner;
        /** The stored state with the same listed values. */
        private ExtendedStateImplementation clean;

        protected ExtendedStateImplementation(Block block, ImmutableMap<IProperty<?>, Comparable<?>> properties,
                                              ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlistedProperties,
                                              @Nullable ImmutableTable<IProperty<?>, Comparable<?>, IBlockState> table) {
            super(block, properties, table);
            this.unlistedProperties = unlistedProperties;
        }

        private ExtendedStateImplementation cleanState() {
            return clean != null ? clean : this;
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            ExtendedStateImplementation stored = cleanState();
            if (stored == this) {
                return super.func_177226_a(property, value);
            }
            IBlockState next = stored.func_177226_a(property, value);
            if (next == stored) {
                return this;
            }
            return ((ExtendedStateImplementation) next).withUnlisted(unlistedProperties);
        }

        @Override
        public Collection<IUnlistedProperty<?>> getUnlistedNames() {
            return unlistedProperties.keySet();
        }

        @Override
        @SuppressWarnings("unchecked")
        public <V> V getValue(IUnlistedProperty<V> property) {
            Optional<?> value = unlistedProperties.get(property);
            if (value == null) {
                throw new IllegalArgumentException("Cannot get unlisted property " + property.getName()
                        + " as it does not exist in " + func_177230_c().func_176194_O());
            }
            return (V) value.orNull();
        }

        @Override
        public <V> IExtendedBlockState withProperty(IUnlistedProperty<V> property, V value) {
            if (!unlistedProperties.containsKey(property)) {
                throw new IllegalArgumentException("Cannot set unlisted property " + property.getName()
                        + " as it does not exist in " + func_177230_c().func_176194_O());
            }
            if (!property.isValid(value)) {
                throw new IllegalArgumentException("Cannot set unlisted property " + property.getName() + " to "
                        + value + " on block " + func_177230_c().getRegistryName() + ", it is not a valid value");
            }
            Map<IUnlistedProperty<?>, Optional<?>> values = new LinkedHashMap<>(unlistedProperties);
            values.put(property, Optional.fromNullable(value));
            return cleanState().withUnlisted(ImmutableMap.copyOf(values));
        }

        /** This stored state carrying the given unlisted values (the stored state itself if all are absent). */
        private IExtendedBlockState withUnlisted(ImmutableMap<IUnlistedProperty<?>, Optional<?>> values) {
            ExtendedStateImplementation stored = cleanState();
            boolean anyPresent = false;
            for (Optional<?> value : values.values()) {
                anyPresent |= value.isPresent();
            }
            if (!anyPresent) {
                return stored;
            }
            StateImplementation made = stored.owner == null ? null
                    : stored.owner.createState(stored.func_177230_c(), stored.func_177228_b(), values);
            ExtendedStateImplementation result = made instanceof ExtendedStateImplementation
                    ? (ExtendedStateImplementation) made
                    : new ExtendedStateImplementation(stored.func_177230_c(), stored.func_177228_b(), values, null);
            result.propertyValueTable = stored.propertyValueTable;
            result.owner = stored.owner;
            result.clean = stored;
            return result;
        }

        @Override
        public ImmutableMap<IUnlistedProperty<?>, Optional<?>> getUnlistedProperties() {
            return unlistedProperties;
        }

        @Override
        public IBlockState getClean() {
            return cleanState();
        }
    }
}
