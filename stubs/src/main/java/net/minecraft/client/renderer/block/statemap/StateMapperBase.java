// Plain stand-in of net.minecraft.client.renderer.block.statemap.StateMapperBase (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.block.statemap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;

public abstract class StateMapperBase implements IStateMapper {
    protected Map<IBlockState, ModelResourceLocation> mapStateModelLocations = new LinkedHashMap<IBlockState, ModelResourceLocation>();

    /** "name=value,..." sorted by property name; "normal" when there are none */
    public String getPropertyString(Map<IProperty<?>, Comparable<?>> values) {
        // Sorts by property name itself; the game's method writes the entries in whatever order
        // the given map yields them.
        List<IProperty<?>> properties = new ArrayList<IProperty<?>>(values.keySet());
        Collections.sort(properties, new Comparator<IProperty<?>>() {
            @Override
            public int compare(IProperty<?> a, IProperty<?> b) {
                return a.getName().compareTo(b.getName());
            }
        });
        StringBuilder sb = new StringBuilder();
        for (IProperty<?> property : properties) {
            if (sb.length() != 0) {
                sb.append(',');
            }
            sb.append(property.getName()).append('=').append(valueName(property, values.get(property)));
        }
        return sb.length() == 0 ? "normal" : sb.toString();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String valueName(IProperty property, Comparable value) {
        return property.getName(value);
    }

    @Override
    public Map<IBlockState, ModelResourceLocation> putStateModelLocations(Block block) {
        for (IBlockState state : validStates(block)) {
            mapStateModelLocations.put(state, getModelResourceLocation(state));
        }
        return mapStateModelLocations;
    }

    protected abstract ModelResourceLocation getModelResourceLocation(IBlockState state);

    /** the property values of a state (its IProperty -> value map) */
    protected static Map<IProperty<?>, Comparable<?>> propertiesOf(IBlockState state) {
        Map<IProperty<?>, Comparable<?>> values = new LinkedHashMap<IProperty<?>, Comparable<?>>();
        for (IProperty<?> property : state.func_177227_a()) {
            values.put(property, (Comparable<?>) state.func_177229_b(property));
        }
        return values;
    }

    /** every combination of the block's property values, starting from its default state */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<IBlockState> validStates(Block block) {
        IBlockState start = block.func_176223_P();
        List<IBlockState> states = new ArrayList<IBlockState>();
        states.add(start);
        for (IProperty<?> property : start.func_177227_a()) {
            Collection<?> allowed = property.func_177700_c();
            List<IBlockState> next = new ArrayList<IBlockState>(states.size() * allowed.size());
            for (IBlockState state : states) {
                for (Object value : allowed) {
                    next.add(state.func_177226_a((IProperty) property, (Comparable) value));
                }
            }
            states = next;
        }
        return states;
    }
}
