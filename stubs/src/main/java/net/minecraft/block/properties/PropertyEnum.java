// Plain stand-in of net.minecraft.block.properties.PropertyEnum (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.block.properties;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.IStringSerializable;

/** A property over (some of) the constants of an enum, named by their IStringSerializable names. */
public class PropertyEnum<T extends Enum<T> & IStringSerializable> extends PropertyHelper<T> {
    private final ImmutableSet<T> allowedValues;
    private final Map<String, T> byName = new HashMap<>();

    protected PropertyEnum(String name, Class<T> valueClass, Collection<T> allowedValues) {
        super(name, valueClass);
        this.allowedValues = ImmutableSet.copyOf(allowedValues);
        for (T value : this.allowedValues) {
            String valueName = value.func_176610_l();
            if (byName.put(valueName, value) != null) {
                throw new IllegalArgumentException("Multiple values have the same name '" + valueName + "'");
            }
        }
    }

    /** create: a property over all constants of the enum. */
    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177709_a(String name, Class<T> valueClass) {
        return new PropertyEnum<T>(name, valueClass, Arrays.asList(valueClass.getEnumConstants()));
    }

    @Override
    public Collection<T> func_177700_c() {
        return allowedValues;
    }

    @Override
    public Optional<T> parseValue(String value) {
        return Optional.fromNullable(byName.get(value));
    }

    @Override
    public String getName(T value) {
        return value.func_176610_l();
    }
}
