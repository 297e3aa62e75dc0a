// Plain stand-in of net.minecraft.item.ItemStack (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** A number of one item with a metadata value and an optional tag. Empty stacks are null (1.10.2). */
public final class ItemStack implements ICapabilityProvider {
    /** stackSize */
    public int field_77994_a;
    private Item item;
    private int itemDamage;
    private NBTTagCompound stackTagCompound;
    private NBTTagCompound capNBT;
    private ICapabilityProvider capabilities;

    public ItemStack(Block block) {
        this(block, 1);
    }

    public ItemStack(Block block, int amount) {
        this(block, amount, 0);
    }

    public ItemStack(Block block, int amount, int meta) {
        this(Item.func_150898_a(block), amount, meta);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int amount) {
        this(item, amount, 0);
    }

    public ItemStack(Item item, int amount, int meta) {
        this(item, amount, meta, null);
    }

    public ItemStack(Item item, int amount, int meta, NBTTagCompound capNBT) {
        this.item = item;
        this.field_77994_a = amount;
        this.itemDamage = Math.max(0, meta);
        this.capNBT = capNBT;
        initCaps();
    }

    private ItemStack() {
    }

    private void initCaps() {
        capabilities = item == null ? null : item.initCapabilities(this, capNBT);
    }

    /** loadItemStackFromNBT: null when the item is unknown. */
    public static ItemStack func_77949_a(NBTTagCompound nbt) {
        ItemStack stack = new ItemStack();
        stack.readFromNBT(nbt);
        return stack.item != null ? stack : null;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        // Vanilla reads this with Item.getByNameOrId, which also accepts a numeric item id, but
        // this stub resolves the id only as a registry name.
        item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.getString("id")));
        field_77994_a = nbt.getByte("Count");
        itemDamage = Math.max(0, nbt.getShort("Damage"));
        stackTagCompound = nbt.func_150297_b("tag", 10) ? nbt.func_74775_l("tag").copy() : null;
        capNBT = nbt.func_150297_b("ForgeCaps", 10) ? nbt.func_74775_l("ForgeCaps").copy() : null;
        initCaps();
    }

    /** writeToNBT: "id" (registry name), "Count", "Damage" and "tag". */
    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        ResourceLocation name = item == null ? null : item.getRegistryName();
        nbt.setString("id", name == null ? "minecraft:air" : name.toString());
        nbt.setByte("Count", (byte) field_77994_a);
        nbt.setShort("Damage", (short) itemDamage);
        if (stackTagCompound != null) {
            nbt.func_74782_a("tag", stackTagCompound.copy());
        }
        if (capNBT != null) {
            nbt.func_74782_a("ForgeCaps", capNBT.copy());
        }
        return nbt;
    }

    /** getItem */
    public Item func_77973_b() {
        return item;
    }

    /** getMetadata */
    public int func_77960_j() {
        return itemDamage;
    }

    /** getTagCompound (may be null) */
    public NBTTagCompound func_77978_p() {
        return stackTagCompound;
    }

    /** setTagCompound */
    public void func_77982_d(NBTTagCompound nbt) {
        this.stackTagCompound = nbt;
    }

    /** hasTagCompound */
    public boolean func_77942_o() {
        return stackTagCompound != null;
    }

    /** getMaxStackSize */
    public int func_77976_d() {
        // Vanilla has no null-item case here and would throw, but this stub gives 64.
        return item == null ? 64 : item.getItemStackLimit(this);
    }

    /** isStackable */
    public boolean func_77985_e() {
        // Vanilla also makes a damaged stack of a damageable item unstackable, but this stub looks
        // only at the stack limit.
        return func_77976_d() > 1;
    }

    /** splitStack: takes up to n items off into a new stack. */
    public ItemStack func_77979_a(int n) {
        int taken = Math.min(n, field_77994_a);
        ItemStack part = new ItemStack(item, taken, itemDamage, capNBT == null ? null : capNBT.copy());
        if (stackTagCompound != null) {
            part.stackTagCompound = stackTagCompound.copy();
        }
        field_77994_a -= taken;
        return part;
    }

    /** copy */
    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, field_77994_a, itemDamage, capNBT == null ? null : capNBT.copy());
        if (stackTagCompound != null) {
            copy.stackTagCompound = stackTagCompound.copy();
        }
        return copy;
    }

    /** isItemEqual: same item and metadata. */
    public boolean func_77969_a(ItemStack other) {
        return other != null && item == other.item && itemDamage == other.itemDamage;
    }

    /** areItemStacksEqual: same item, metadata, size and tag (both null is equal). */
    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.field_77994_a == b.field_77994_a && a.func_77969_a(b) && tagsEqual(a, b);
    }

    /** areItemStackTagsEqual (both null is equal). */
    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a == null || b == null) {
            return a == b;
        }
        return tagsEqual(a, b);
    }

    private static boolean tagsEqual(ItemStack a, ItemStack b) {
        if (a.stackTagCompound == null) {
            return b.stackTagCompound == null;
        }
        return a.stackTagCompound.equals(b.stackTagCompound);
    }

    /** getDisplayName: display.Name from the tag, else the item's name. */
    public String func_82833_r() {
        if (stackTagCompound != null && stackTagCompound.func_150297_b("display", 10)) {
            NBTTagCompound display = stackTagCompound.func_74775_l("display");
            if (display.func_150297_b("Name", 8)) {
                return display.getString("Name");
            }
        }
        return item == null ? "" : item.getItemStackDisplayName(this);
    }

    public String getUnlocalizedName() {
        return item == null ? "" : item.getUnlocalizedName(this);
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return capabilities != null && capabilities.hasCapability(capability, facing);
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return capabilities == null ? null : capabilities.getCapability(capability, facing);
    }

    @Override
    public String toString() {
        // Vanilla uses the item's getUnlocalizedName() without the stack here, but this stub
        // passes the stack, so items whose name depends on it, such as ItemSlab, can print
        // differently.
        return field_77994_a + "x" + getUnlocalizedName() + "@" + itemDamage;
    }
}
