// Plain stand-in of net.minecraft.block.state.BlockStateContainer (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.block.state;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.ImmutableTable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraftforge.common.property.IUnlistedProperty;

/** All states of a block: one per combination of its properties' values, linked by withProperty. */
public class BlockStateContainer {
    private final Block block;
    private final ImmutableSortedMap<String, IProperty<?>> properties;
    private final ImmutableList<IBlockState> validStates;

    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this(block, properties, null);
    }

    protected BlockStateContainer(Block block, IProperty<?>[] properties,
                                  @Nullable ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlistedProperties) {
        this.block = block;
        Map<String, IProperty<?>> byName = new TreeMap<>();
        // Property and value names are not checked here, unlike Minecraft, which throws on a name
        // outside its allowed pattern.
        for (IProperty<?> property : properties) {
            if (byName.put(property.getName(), property) != null) {
                throw new IllegalArgumentException("Block " + block + " has two properties named " + property.getName());
            }
        }
        this.properties = ImmutableSortedMap.copyOf(byName);

        // Every combination of values, properties in name order, the first value of each first.
        List<Map<IProperty<?>, Comparable<?>>> combinations = new ArrayList<>();
        combinations.add(new LinkedHashMap<IProperty<?>, Comparable<?>>());
        for (IProperty<?> property : this.properties.values()) {
            List<Map<IProperty<?>, Comparable<?>>> longer = new ArrayList<>();
            for (Map<IProperty<?>, Comparable<?>> start : combinations) {
                for (Comparable<?> value : property.func_177700_c()) {
                    Map<IProperty<?>, Comparable<?>> next = new LinkedHashMap<>(start);
                    next.put(property, value);
                    longer.add(next);
                }
            }
            combinations = longer;
        }

        Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> states = new LinkedHashMap<>();
        for (Map<IProperty<?>, Comparable<?>> values : combinations) {
            ImmutableMap<IProperty<?>, Comparable<?>> key = ImmutableMap.copyOf(values);
            states.put(key, createState(block, key, unlistedProperties));
        }
        for (StateImplementation state : states.values()) {
            state.buildPropertyValueTable(states);
        }
        this.validStates = ImmutableList.<IBlockState>copyOf(states.values());
    }

    protected StateImplementation createState(Block block, ImmutableMap<IProperty<?>, Comparable<?>> properties,
                                              @Nullable ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlistedProperties) {
        return new StateImplementation(block, properties);
    }

    /** getBaseState: the first state (first value of every property). */
    public IBlockState func_177621_b() {
        return validStates.get(0);
    }

    public ImmutableList<IBlockState> getValidStates() {
        return validStates;
    }

    public Collection<IProperty<?>> getProperties() {
        return properties.values();
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public String toString() {
        return "BlockStateContainer{block=" + block + ", properties=" + properties.keySet() + "}";
    }

    /** A plain state: its block, its values, and the table leading to the states one value away. */
    public static class StateImplementation implements IBlockState {
        private final Block block;
        private final ImmutableMap<IProperty<?>, Comparable<?>> properties;
        protected ImmutableTable<IProperty<?>, Comparable<?>, IBlockState> propertyValueTable;

        protected StateImplementation(Block block, ImmutableMap<IProperty<?>, Comparable<?>> properties) {
            this(block, properties, null);
        }

        protected StateImplementation(Block block, ImmutableMap<IProperty<?>, Comparable<?>> properties,
                                      @Nullable ImmutableTable<IProperty<?>, Comparable<?>, IBlockState> propertyValueTable) {
            this.block = block;
            this.properties = properties;
            this.propertyValueTable = propertyValueTable;
        }

        /** Links this state to every state that differs from it in one value. */
        public void buildPropertyValueTable(Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> states) {
            if (propertyValueTable != null) {
                throw new IllegalStateException("The property value table of " + this + " is already built");
            }
            ImmutableTable.Builder<IProperty<?>, Comparable<?>, IBlockState> table = ImmutableTable.builder();
            for (Map.Entry<IProperty<?>, Comparable<?>> entry : properties.entrySet()) {
                IProperty<?> property = entry.getKey();
                for (Comparable<?> value : property.func_177700_c()) {
                    if (!value.equals(entry.getValue())) {
                        Map<IProperty<?>, Comparable<?>> other = new LinkedHashMap<>(properties);
                        other.put(property, value);
                        table.put(property, value, states.get(ImmutableMap.copyOf(other)));
                    }
                }
            }
            propertyValueTable = table.build();
        }

        @Override
        public Collection<IProperty<?>> func_177227_a() {
            return Collections.unmodifiableCollection(properties.keySet());
        }

        @Override
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            Comparable<?> value = properties.get(property);
            if (value == null) {
                throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block.func_176194_O());
            }
            return property.func_177699_b().cast(value);
        }

        @Override
        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            Comparable<?> current = properties.get(property);
            if (current == null) {
                throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block.func_176194_O());
            }
            if (current.equals(value)) {
                return this;
            }
            IBlockState other = value == null ? null : propertyValueTable.get(property, value);
            if (other == null) {
                throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on block "
                        + block.getRegistryName() + ", it is not an allowed value");
            }
            return other;
        }

        @Override
        public ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b() {
            return properties;
        }

        @Override
        public Block func_177230_c() {
            return block;
        }

        @Override
        public boolean func_185914_p() {
            return block.isOpaqueCube(this);
        }

        @Override
        public boolean func_185917_h() {
            return block.isFullCube(this);
        }

        @Override
        public int func_185891_c() {
            return block.getLightOpacity(this);
        }

        /** "domain:name[prop=value,...]" */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(String.valueOf(block.getRegistryName()));
            if (!properties.isEmpty()) {
                sb.append('[');
                boolean first = true;
                for (Map.Entry<IProperty<?>, Comparable<?>> entry : properties.entrySet()) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    sb.append(entry.getKey().getName()).append('=').append(valueName(entry.getKey(), entry.getValue()));
                }
                sb.append(']');
            }
            return sb.toString();
        }

        @SuppressWarnings("unchecked")
        private static <T extends Comparable<T>> String valueName(IProperty<T> property, Comparable<?> value) {
            return property.getName((T) value);
        }
    }
}
