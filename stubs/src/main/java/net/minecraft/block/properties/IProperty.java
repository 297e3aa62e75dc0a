// Plain stand-in of net.minecraft.block.properties.IProperty (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.block.properties;

import com.google.common.base.Optional;
import java.util.Collection;

/** A block state property: a name and the values it can take. */
public interface IProperty<T extends Comparable<T>> {
    String getName();

    /** getAllowedValues */
    Collection<T> func_177700_c();

    /** getValueClass */
    Class<T> func_177699_b();

    /** The value with this name, if any. */
    Optional<T> parseValue(String value);

    /** Name of a value as it shows in state strings ("north", "true", ...). */
    String getName(T value);
}
