// Plain stand-in of net.minecraft.item.Item (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.item;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fml.common.registry.IForgeRegistryEntry;
import net.minecraftforge.fml.common.registry.RegistryDelegate;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    /** Stand-in: block -> its registered ItemBlock (filled when an ItemBlock is registered). */
    public static final Map<Block, Item> BLOCK_TO_ITEM = new IdentityHashMap<Block, Item>();
    /** domain -> its en_US.lang entries, read once from the classpath. */
    private static final Map<String, Properties> LANG = new HashMap<String, Properties>();

    public final RegistryDelegate<Item> delegate = new RegistryDelegate.Delegate<Item>(this, Item.class);
    protected int maxStackSize = 64;
    protected boolean hasSubtypes;
    private CreativeTabs tabToDisplayOn;
    private String unlocalizedName;

    /** getItemFromBlock: the block's registered ItemBlock, or null. */
    public static Item func_150898_a(Block block) {
        return BLOCK_TO_ITEM.get(block);
    }

    /** setMaxStackSize */
    public Item func_77625_d(int size) {
        this.maxStackSize = size;
        return this;
    }

    public int getItemStackLimit(ItemStack stack) {
        return maxStackSize;
    }

    public Item setHasSubtypes(boolean hasSubtypes) {
        this.hasSubtypes = hasSubtypes;
        return this;
    }

    /** Block metadata placed for a stack's damage value. */
    public int getMetadata(int damage) {
        return 0;
    }

    /** setCreativeTab */
    public Item func_77637_a(CreativeTabs tab) {
        this.tabToDisplayOn = tab;
        return this;
    }

    public CreativeTabs getCreativeTab() {
        return tabToDisplayOn;
    }

    /** The stacks this item shows in a creative tab. */
    public void getSubItems(Item item, CreativeTabs tab, List<ItemStack> subItems) {
        subItems.add(new ItemStack(item));
    }

    /** setUnlocalizedName */
    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String getUnlocalizedName() {
        return "item." + unlocalizedName;
    }

    public String getUnlocalizedName(ItemStack stack) {
        return getUnlocalizedName();
    }

    /** The key's text from the item's domain's assets/<domain>/lang/en_US.lang, or the key itself. */
    public String getItemStackDisplayName(ItemStack stack) {
        String key = getUnlocalizedName(stack) + ".name";
        ResourceLocation name = getRegistryName();
        String domain = name == null ? "minecraft" : name.getResourceDomain();
        return lang(domain).getProperty(key, key).trim();
    }

    private static synchronized Properties lang(String domain) {
        Properties p = LANG.get(domain);
        if (p == null) {
            p = new Properties();
            InputStream in = Item.class.getResourceAsStream("/assets/" + domain + "/lang/en_US.lang");
            if (in != null) {
                try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    p.load(r);
                } catch (IOException e) {
                    // no names then
                }
            }
            LANG.put(domain, p);
        }
        return p;
    }

    /** onItemRightClick */
    public ActionResult<ItemStack> func_77659_a(ItemStack stack, World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<ItemStack>(EnumActionResult.PASS, stack);
    }

    /** onItemUse */
    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    /** Forge: called before the clicked block is activated. */
    public EnumActionResult onItemUseFirst(ItemStack stack, EntityPlayer player, World world, BlockPos pos,
            EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        return EnumActionResult.PASS;
    }

    /** addInformation: tooltip lines. */
    public void func_77624_a(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
    }

    /** Forge: capabilities a new stack of this item carries. */
    public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) {
        return null;
    }
}
