// Plain stand-in of net.minecraft.util.math.BlockPos (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

/** An immutable block position. */
public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z) {
        super(MathHelper.floor_double(x), MathHelper.floor_double(y), MathHelper.floor_double(z));
    }

    public BlockPos(Vec3i source) {
        this(source.func_177958_n(), source.func_177956_o(), source.func_177952_p());
    }

    /** add(double, double, double) */
    public BlockPos func_177963_a(double dx, double dy, double dz) {
        if (dx == 0 && dy == 0 && dz == 0) {
            return this;
        }
        return new BlockPos(func_177958_n() + dx, func_177956_o() + dy, func_177952_p() + dz);
    }

    /** add(int, int, int) */
    public BlockPos func_177982_a(int dx, int dy, int dz) {
        if (dx == 0 && dy == 0 && dz == 0) {
            return this;
        }
        return new BlockPos(func_177958_n() + dx, func_177956_o() + dy, func_177952_p() + dz);
    }

    /** offset(EnumFacing): the neighbouring position on that side. */
    public BlockPos func_177972_a(EnumFacing facing) {
        Vec3i d = facing.getDirectionVec();
        return func_177982_a(d.func_177958_n(), d.func_177956_o(), d.func_177952_p());
    }
}
