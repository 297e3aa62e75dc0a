/*
 * Defines one slab block class whose instances are split by func_176552_j(). That flag decides
 * three things: whether the state has the half property, whether the name gets a _double suffix,
 * and whether the block joins the creative tab. The constructor builds the default state, names
 * the block and registers itself, so each instance is registered as it is created. The meta
 * conversion and the state container follow the same flag. Every instance drops and picks as
 * ModBlocks.whitePlankSlab.
 */
package zalnovex.queuebox.blocks;

import java.util.Random;

import javax.annotation.Nullable;

import zalnovex.queuebox.ModBlocks;
import zalnovex.queuebox.ModQB;

import net.minecraft.block.BlockSlab;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public abstract class WhitePlankSlab extends BlockSlab{

    public static final PropertyEnum<Variant> VARIANT = PropertyEnum.func_177709_a("prop", Variant.class);

    public WhitePlankSlab(){
        super(Material.field_151575_d);
        IBlockState state = this.field_176227_L.func_177621_b();
        state.func_177226_a(VARIANT, Variant.STUFF);

        // Only the unflagged form sets a half, starting at BOTTOM, because the container built
        // below includes field_176554_a only for that form.
        if(!func_176552_j())
            state = state.func_177226_a(field_176554_a, EnumBlockHalf.BOTTOM);

        this.func_180632_j(state);
        String name = "white_plank_slab";
        // The suffix keeps the two forms from sharing a registry and unlocalized name, giving
        // white_plank_slab and white_plank_slab_double.
        if(func_176552_j())
            name += "_double";

        func_149663_c("queuebox."+name);
        setRegistryName(name);
        GameRegistry.register(this);
        func_149672_a(SoundType.field_185848_a);
        func_149711_c(2.0f);
        func_149752_b(5.0f);
        this.field_149783_u = !func_176552_j();
        // Only the unflagged form is listed in ModQB.creativeTab.
        if(!this.func_176552_j()){
            func_149647_a(ModQB.creativeTab);
        }
    }

    @SideOnly(Side.CLIENT)
    public void initModel() {
        ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this), 0, new ModelResourceLocation(getRegistryName(), "inventory"));
    }

    /**
     * Every instance, flagged or not, drops the item of ModBlocks.whitePlankSlab, whatever the
     * state, random or fortune.
     */
    @Nullable
    public Item func_180660_a(IBlockState state, Random rand, int fortune)
    {
        return Item.func_150898_a(ModBlocks.whitePlankSlab);
    }

    @Override
    public ItemStack func_185473_a(World worldIn, BlockPos pos, IBlockState state) {
        return new ItemStack(ModBlocks.whitePlankSlab, 1, 0);
    }

    /**
     * All meta values share this block's unlocalized name, since there is only one variant.
     */
    @Override
    public String func_150002_b(int meta) {
        return this.func_149739_a();
    }

    @Override
    public IProperty<?> func_176551_l() {
        return VARIANT;
    }

    @Override
    public Comparable<?> func_185674_a(ItemStack stack) {
        return Variant.STUFF;
    }

    /**
     * Bit 0x8 alone selects the half: meta 8 gives TOP and 0 gives BOTTOM. When func_176552_j() is
     * true, the default state comes back for any meta.
     */
    @Override
    public IBlockState func_176203_a(int meta) {
        if(this.func_176552_j()) return func_176223_P();
        return func_176223_P().func_177226_a(field_176554_a, ((meta & 0x8) == 0) ? EnumBlockHalf.BOTTOM : EnumBlockHalf.TOP);
    }

    /**
     * This is the inverse of the method above: TOP writes 0x8 and BOTTOM writes 0, so meta 8
     * round-trips to TOP. The flagged form always writes 0.
     */
    @Override
    public int func_176201_c(IBlockState state) {
        if(this.func_176552_j()) return 0;
        return state.func_177229_b(field_176554_a) == EnumBlockHalf.TOP ? 0x8 : 0;
    }

    /**
     * The half property is left out when func_176552_j() is true, which matches the meta methods
     * that never touch it in that case.
     */
    @Override
    protected BlockStateContainer func_180661_e() {
        return this.func_176552_j() ? new BlockStateContainer(this, VARIANT) : new BlockStateContainer(this, VARIANT, field_176554_a);
    }

    /**
     * This single-value enum fills the variant property, and its serialized name is stuff.
     */
    public enum Variant implements IStringSerializable {
        STUFF;

        @Override
        public String func_176610_l() {
            return "stuff";
        }
    }
}
