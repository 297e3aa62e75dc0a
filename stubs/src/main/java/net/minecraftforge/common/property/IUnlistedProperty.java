// Plain stand-in of net.minecraftforge.common.property.IUnlistedProperty (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.common.property;

/** A state value that is not stored in the world (filled in by Block.getExtendedState, for rendering). */
public interface IUnlistedProperty<V> {
    String getName();

    boolean isValid(V value);

    Class<V> getType();

    String valueToString(V value);
}
