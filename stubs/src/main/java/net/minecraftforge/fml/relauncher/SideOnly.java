// Plain stand-in of net.minecraftforge.fml.relauncher.SideOnly (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.relauncher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks code that exists only on one side; here both sides run in one JVM, so it is only a marker. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR })
public @interface SideOnly {
    Side value();
}
