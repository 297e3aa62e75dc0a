// Plain stand-in of net.minecraft.util.Tuple (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.util;

public class Tuple<A, B> {
    private final A first;
    private final B second;

    public Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /** getFirst */
    public A func_76341_a() {
        return first;
    }

    /** getSecond */
    public B func_76340_b() {
        return second;
    }
}
