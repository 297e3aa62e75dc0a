// Plain stand-in of net.minecraftforge.fml.relauncher.ReflectionHelper (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;

public class ReflectionHelper {
    /** Value of the first of the named fields that the class declares (private ones too). */
    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames) {
        for (String name : fieldNames) {
            try {
                Field field = classToAccess.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(instance);
            } catch (NoSuchFieldException e) {
                // try the next name
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot read field " + name + " of " + classToAccess.getName(), e);
            }
        }
        // A failed lookup throws a plain RuntimeException here, whereas Forge throws
        // UnableToAccessFieldException.
        throw new RuntimeException("None of the fields " + String.join(", ", fieldNames) + " found in "
                + classToAccess.getName());
    }
}
