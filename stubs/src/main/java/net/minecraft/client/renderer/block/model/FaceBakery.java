// Plain stand-in of net.minecraft.client.renderer.block.model.FaceBakery (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.EnumFacing;

public class FaceBakery {
    /**
     * getFacingFromVertexData: the side a quad in the block vertex format (7 ints a vertex, position first) faces,
     * from the normal (p2 - p1) x (p0 - p1) of its first three vertices; UP when the quad has no area.
     */
    public static EnumFacing func_178410_a(int[] vertexData) {
        float[][] p = new float[3][3];
        for (int v = 0; v < 3; v++) {
            for (int c = 0; c < 3; c++) {
                p[v][c] = Float.intBitsToFloat(vertexData[v * 7 + c]);
            }
        }
        float ax = p[2][0] - p[1][0], ay = p[2][1] - p[1][1], az = p[2][2] - p[1][2];
        float bx = p[0][0] - p[1][0], by = p[0][1] - p[1][1], bz = p[0][2] - p[1][2];
        float nx = ay * bz - az * by;
        float ny = az * bx - ax * bz;
        float nz = ax * by - ay * bx;
        float ex = Math.abs(nx), ey = Math.abs(ny), ez = Math.abs(nz);
        if (ex == 0 && ey == 0 && ez == 0) {
            return EnumFacing.UP;
        }
        if (ey >= ex && ey >= ez) {
            return ny > 0 ? EnumFacing.UP : EnumFacing.DOWN;
        }
        if (ez >= ex) {
            return nz > 0 ? EnumFacing.SOUTH : EnumFacing.NORTH;
        }
        return nx > 0 ? EnumFacing.EAST : EnumFacing.WEST;
    }
}
