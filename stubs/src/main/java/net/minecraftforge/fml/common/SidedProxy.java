// Plain stand-in of net.minecraftforge.fml.common.SidedProxy (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A static field that gets the proxy of the running side; empty names mean the @Mod class's inner ClientProxy/ServerProxy. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SidedProxy {
    /**
     * There is no modId attribute here, unlike Forge's.
     */
    String clientSide() default "";

    String serverSide() default "";
}
