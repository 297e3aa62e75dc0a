// Plain stand-in of net.minecraft.entity.Entity (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public abstract class Entity implements ICommandSender {
    /** Horizontal facings by yaw quarter: 0 = south, 1 = west, 2 = north, 3 = east. */
    private static final EnumFacing[] BY_YAW = {EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.NORTH, EnumFacing.EAST};

    /** worldObj */
    public World field_70170_p;
    /** posX, posY, posZ */
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float rotationYaw;
    private UUID entityUniqueID = UUID.randomUUID();
    private boolean sneaking;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    public void setPosition(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    /** getPosition: the block the entity stands in. */
    public BlockPos func_180425_c() {
        return new BlockPos((int) Math.floor(field_70165_t), (int) Math.floor(field_70163_u), (int) Math.floor(field_70161_v));
    }

    /** getDistanceSq to a position. */
    public double func_174818_b(BlockPos pos) {
        double dx = pos.func_177958_n() - field_70165_t;
        double dy = pos.func_177956_o() - field_70163_u;
        double dz = pos.func_177952_p() - field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getHorizontalFacing from the yaw. */
    public EnumFacing func_174811_aO() {
        return BY_YAW[(int) Math.floor(rotationYaw * 4.0F / 360.0F + 0.5D) & 3];
    }

    /** getUniqueID */
    public UUID func_110124_au() {
        return entityUniqueID;
    }

    public void setUniqueId(UUID uuid) {
        this.entityUniqueID = uuid;
    }

    /** isSneaking */
    public boolean func_70093_af() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** playSound at the entity: the world records it. */
    public void func_184185_a(SoundEvent sound, float volume, float pitch) {
        field_70170_p.sounds.add(sound);
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TextComponentString(func_70005_c_());
    }
}
