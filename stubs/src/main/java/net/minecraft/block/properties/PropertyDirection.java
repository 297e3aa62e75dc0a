// Plain stand-in of net.minecraft.block.properties.PropertyDirection (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.block.properties;

import com.google.common.base.Predicate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import net.minecraft.util.EnumFacing;

/** A facing property. */
public class PropertyDirection extends PropertyEnum<EnumFacing> {
    protected PropertyDirection(String name, Collection<EnumFacing> values) {
        super(name, EnumFacing.class, values);
    }

    /** create: all six facings. */
    public static PropertyDirection func_177714_a(String name) {
        return new PropertyDirection(name, Arrays.asList(EnumFacing.values()));
    }

    /** create: the facings the filter lets through, in index order. */
    public static PropertyDirection func_177712_a(String name, Predicate<EnumFacing> filter) {
        List<EnumFacing> values = new ArrayList<>();
        for (EnumFacing facing : EnumFacing.values()) {
            if (filter.apply(facing)) {
                values.add(facing);
            }
        }
        return new PropertyDirection(name, values);
    }
}
