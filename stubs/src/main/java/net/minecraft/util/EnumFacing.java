// Plain stand-in of net.minecraft.util.EnumFacing (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.util;

import com.google.common.base.Predicate;
import net.minecraft.util.math.Vec3i;

/** The six directions in index order down, up, north, south, west, east. */
public enum EnumFacing implements IStringSerializable {
    /**
     * Unlike the real enum, no horizontal index or axis direction is kept, so getHorizontal and
     * rotateY are absent.
     */
    DOWN(0, 1, "down", Axis.Y, new Vec3i(0, -1, 0)),
    UP(1, 0, "up", Axis.Y, new Vec3i(0, 1, 0)),
    NORTH(2, 3, "north", Axis.Z, new Vec3i(0, 0, -1)),
    SOUTH(3, 2, "south", Axis.Z, new Vec3i(0, 0, 1)),
    WEST(4, 5, "west", Axis.X, new Vec3i(-1, 0, 0)),
    EAST(5, 4, "east", Axis.X, new Vec3i(1, 0, 0));

    /** VALUES: all six in index order. */
    public static final EnumFacing[] field_82609_l = values();

    private final int index;
    private final int opposite;
    private final String name;
    private final Axis axis;
    private final Vec3i directionVec;

    EnumFacing(int index, int opposite, String name, Axis axis, Vec3i directionVec) {
        this.index = index;
        this.opposite = opposite;
        this.name = name;
        this.axis = axis;
        this.directionVec = directionVec;
    }

    /** getIndex: 0..5 */
    public int func_176745_a() {
        return index;
    }

    /** getOpposite */
    public EnumFacing func_176734_d() {
        return field_82609_l[opposite];
    }

    /** getFront: facing by index (wrapped into 0..5). */
    public static EnumFacing func_82600_a(int index) {
        return field_82609_l[Math.abs(index % field_82609_l.length)];
    }

    /** getAxis */
    public Axis func_176740_k() {
        return axis;
    }

    public Vec3i getDirectionVec() {
        return directionVec;
    }

    @Override
    public String func_176610_l() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Unlike the real Axis, it is no facing Predicate.
     */
    public enum Axis implements IStringSerializable {
        X("x", Plane.HORIZONTAL),
        Y("y", Plane.VERTICAL),
        Z("z", Plane.HORIZONTAL);

        private final String name;
        private final Plane plane;

        Axis(String name, Plane plane) {
            this.name = name;
            this.plane = plane;
        }

        public Plane getPlane() {
            return plane;
        }

        @Override
        public String func_176610_l() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** The horizontal facings, or up and down; usable as a filter. */
    public enum Plane implements Predicate<EnumFacing> {
        /**
         * Unlike the real Plane, this one is not Iterable and has no facings or random.
         */
        HORIZONTAL,
        VERTICAL;

        @Override
        public boolean apply(EnumFacing facing) {
            return facing != null && facing.func_176740_k().getPlane() == this;
        }
    }
}
