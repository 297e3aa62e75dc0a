// Plain stand-in of net.minecraft.entity.player.EntityPlayer (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    /** inventory */
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    /** openContainer: the container of the open window, null when none is open. */
    public Container field_71070_bA;
    private final String name;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
    }

    /** getName */
    @Override
    public String func_70005_c_() {
        return name;
    }

    @Override
    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? field_71071_by.func_70448_g() : field_71071_by.offHandInventory[0];
    }

    @Override
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.MAIN_HAND) {
            if (field_71071_by.field_70461_c >= 0 && field_71071_by.field_70461_c < 9) {
                field_71071_by.field_70462_a[field_71071_by.field_70461_c] = stack;
            }
        } else {
            field_71071_by.offHandInventory[0] = stack;
        }
    }

    /** Forge: opens the mod's GUI through its registered IGuiHandler (server container, then client screen). */
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        standin.Game.openGui(this, mod, modGuiId, world, x, y, z);
    }

    /** closeScreen */
    public void func_71053_j() {
        field_71070_bA = null;
    }
}
