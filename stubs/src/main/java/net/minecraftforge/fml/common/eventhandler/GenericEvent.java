// Plain stand-in of net.minecraftforge.fml.common.eventhandler.GenericEvent (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraftforge.fml.common.eventhandler;

/** An event about one type; a listener of Event<X> gets it only when X is that type. */
public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) {
        this.type = type;
    }

    public Class<T> getGenericType() {
        return type;
    }
}
