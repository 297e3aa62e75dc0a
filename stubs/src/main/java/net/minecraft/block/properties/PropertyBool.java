// Plain stand-in of net.minecraft.block.properties.PropertyBool (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.block.properties;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableSet;
import java.util.Collection;

/** A true/false property. */
public class PropertyBool extends PropertyHelper<Boolean> {
    private final ImmutableSet<Boolean> allowedValues = ImmutableSet.of(true, false);

    protected PropertyBool(String name) {
        super(name, Boolean.class);
    }

    /** create */
    public static PropertyBool func_177716_a(String name) {
        return new PropertyBool(name);
    }

    @Override
    public Collection<Boolean> func_177700_c() {
        return allowedValues;
    }

    @Override
    public Optional<Boolean> parseValue(String value) {
        if ("true".equals(value)) {
            return Optional.of(true);
        }
        if ("false".equals(value)) {
            return Optional.of(false);
        }
        return Optional.absent();
    }

    @Override
    public String getName(Boolean value) {
        return value.toString();
    }
}
