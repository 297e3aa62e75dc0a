// Plain stand-in of net.minecraft.block.properties.PropertyHelper (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.block.properties;

/** Shared part of the property types: name and value class. */
public abstract class PropertyHelper<T extends Comparable<T>> implements IProperty<T> {
    private final String name;
    private final Class<T> valueClass;

    protected PropertyHelper(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Class<T> func_177699_b() {
        return valueClass;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PropertyHelper)) {
            return false;
        }
        PropertyHelper<?> other = (PropertyHelper<?>) o;
        return valueClass.equals(other.valueClass) && name.equals(other.name)
                && func_177700_c().equals(other.func_177700_c());
    }

    @Override
    public int hashCode() {
        return 31 * valueClass.hashCode() + name.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", clazz=" + valueClass + ", values=" + func_177700_c() + "}";
    }
}
