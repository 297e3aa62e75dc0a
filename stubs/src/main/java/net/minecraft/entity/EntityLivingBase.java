// Plain stand-in of net.minecraft.entity.EntityLivingBase (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    public EntityLivingBase(World world) {
        super(world);
    }

    /** getHeldItem */
    public abstract ItemStack func_184586_b(EnumHand hand);

    /** setHeldItem */
    public abstract void func_184611_a(EnumHand hand, ItemStack stack);

    /** getHeldItemMainhand */
    public ItemStack func_184614_ca() {
        return func_184586_b(EnumHand.MAIN_HAND);
    }
}
