// Plain stand-in of net.minecraft.block.Block (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.block;

import com.google.common.collect.Lists;
import java.util.List;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.IForgeRegistryEntry;
import net.minecraftforge.fml.common.registry.RegistryDelegate;

/** A kind of block: its states, its settings, and what happens when it is placed, used, broken and dropped. */
public class Block extends IForgeRegistryEntry.Impl<Block> {
    private static final Random RANDOM = new Random();

    public final RegistryDelegate<Block> delegate = new RegistryDelegate.Delegate<Block>(this, Block.class);
    protected final Material blockMaterial;
    /** blockState: every state of this block, made by func_180661_e in the constructor. */
    protected final BlockStateContainer field_176227_L;
    private IBlockState defaultBlockState;
    /** useNeighborBrightness */
    protected boolean field_149783_u;
    protected boolean fullBlock;
    protected int lightOpacity;
    protected float blockHardness;
    protected float blockResistance;
    protected SoundType blockSoundType = SoundType.field_185851_d;
    private CreativeTabs displayOnCreativeTab;
    private String unlocalizedName;

    public Block(Material material) {
        this.blockMaterial = material;
        this.field_176227_L = func_180661_e();
        func_180632_j(field_176227_L.func_177621_b());
        this.fullBlock = func_176223_P().func_185914_p();
        this.lightOpacity = fullBlock ? 255 : 0;
    }

    // ------------------------------------------------------------------ states

    /** createBlockState: a block without properties has one state. */
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this);
    }

    /** getBlockState */
    public BlockStateContainer func_176194_O() {
        return field_176227_L;
    }

    /** getDefaultState */
    public final IBlockState func_176223_P() {
        return defaultBlockState;
    }

    /** setDefaultState */
    protected final void func_180632_j(IBlockState state) {
        this.defaultBlockState = state;
    }

    /** getStateFromMeta */
    public IBlockState func_176203_a(int meta) {
        return func_176223_P();
    }

    /** getMetaFromState: only a block without properties can do without its own mapping. */
    public int func_176201_c(IBlockState state) {
        if (state != null && !state.func_177227_a().isEmpty()) {
            throw new IllegalArgumentException("Block " + this + " has no metadata mapping for " + state);
        }
        return 0;
    }

    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state;
    }

    /** getStateId: registry id << 4 | meta. */
    public static int func_176210_f(IBlockState state) {
        Block block = state.func_177230_c();
        return ForgeRegistries.BLOCKS.getId(block) << 4 | block.func_176201_c(state);
    }

    /** getStateById */
    public static IBlockState func_176220_d(int id) {
        Block block = ForgeRegistries.BLOCKS.getObjectById(id >> 4);
        if (block == null) {
            block = Blocks.field_150350_a;
        }
        return block.func_176203_a(id & 15);
    }

    /** getBlockFromItem: air for items that are not blocks. */
    public static Block func_149634_a(@Nullable Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).getBlock() : Blocks.field_150350_a;
    }

    // ------------------------------------------------------------------ settings

    /** setSoundType */
    public Block func_149672_a(SoundType sound) {
        this.blockSoundType = sound;
        return this;
    }

    /** setHardness */
    public Block func_149711_c(float hardness) {
        this.blockHardness = hardness;
        if (blockResistance < hardness * 5.0F) {
            blockResistance = hardness * 5.0F;
        }
        return this;
    }

    /** setResistance */
    public Block func_149752_b(float resistance) {
        this.blockResistance = resistance * 3.0F;
        return this;
    }

    /** setUnlocalizedName */
    public Block func_149663_c(String name) {
        this.unlocalizedName = name;
        return this;
    }

    /** getUnlocalizedName: "tile." + name */
    public String func_149739_a() {
        return "tile." + unlocalizedName;
    }

    /** setCreativeTab */
    public Block func_149647_a(CreativeTabs tab) {
        this.displayOnCreativeTab = tab;
        return this;
    }

    public boolean isOpaqueCube(IBlockState state) {
        return true;
    }

    public boolean isFullCube(IBlockState state) {
        return true;
    }

    public int getLightOpacity(IBlockState state) {
        return lightOpacity;
    }

    // ------------------------------------------------------------------ redstone

    /** canProvidePower */
    public boolean func_149744_f(IBlockState state) {
        return false;
    }

    /** getWeakPower */
    public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return 0;
    }

    /** getStrongPower */
    public int func_176211_b(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return 0;
    }

    // ------------------------------------------------------------------ tile entities (Forge)

    public boolean hasTileEntity(IBlockState state) {
        return false;
    }

    @Nullable
    public TileEntity createTileEntity(World world, IBlockState state) {
        return null;
    }

    // ------------------------------------------------------------------ placing, using, breaking

    /** onBlockPlaced: the state an item places (from the item's meta). */
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ,
                                     int meta, EntityLivingBase placer) {
        return func_176203_a(meta);
    }

    /** onBlockPlacedBy */
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
    }

    /** onBlockActivated: true when the click was used up. */
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
                                 @Nullable ItemStack heldItem, EnumFacing side, float hitX, float hitY, float hitZ) {
        return false;
    }

    /** breakBlock: the block is being replaced. */
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (hasTileEntity(state)) {
            world.func_175713_t(pos);
        }
    }

    /** Forge: the player breaks the block; true if it was removed. */
    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
        return world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), world.field_72995_K ? 11 : 3);
    }

    /** harvestBlock: the player broke the block with the stack; drop what it drops. */
    public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state,
                              @Nullable TileEntity te, @Nullable ItemStack stack) {
        dropBlockAsItem(world, pos, state, 0);
    }

    public void dropBlockAsItem(World world, BlockPos pos, IBlockState state, int fortune) {
        if (!world.field_72995_K) {
            for (ItemStack drop : getDrops(world, pos, state, fortune)) {
                func_180635_a(world, pos, drop);
            }
        }
    }

    /** Forge: what the block drops. */
    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        List<ItemStack> drops = Lists.newArrayList();
        Item item = func_180660_a(state, RANDOM, fortune);
        int count = quantityDropped(RANDOM);
        if (item != null && count > 0) {
            drops.add(new ItemStack(item, count, func_180651_a(state)));
        }
        return drops;
    }

    /** getItemDropped */
    @Nullable
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Item.func_150898_a(this);
    }

    public int quantityDropped(Random random) {
        return 1;
    }

    /** damageDropped: meta of the dropped stack. */
    public int func_180651_a(IBlockState state) {
        return 0;
    }

    /** getItem: the stack picking this state gives. */
    @Nullable
    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) {
        Item item = Item.func_150898_a(this);
        return item == null ? null : new ItemStack(item, 1, func_180651_a(state));
    }

    /** spawnAsEntity: the stack lands in the world (recorded in World.drops). */
    public static void func_180635_a(World world, BlockPos pos, @Nullable ItemStack stack) {
        if (!world.field_72995_K && stack != null) {
            world.drops.add(stack.func_77946_l());
        }
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }
}
