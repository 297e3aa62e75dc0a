// Plain stand-in of net.minecraft.tileentity.TileEntity (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.tileentity;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public abstract class TileEntity implements ICapabilityProvider {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Map<String, Class<? extends TileEntity>> ID_TO_CLASS = new LinkedHashMap<>();
    private static final Map<Class<? extends TileEntity>, String> CLASS_TO_ID = new HashMap<>();

    protected World field_145850_b;
    protected BlockPos field_174879_c = new BlockPos(0, 0, 0);
    protected boolean tileEntityInvalid;
    private final boolean isVanilla = getClass().getName().startsWith("net.minecraft.tileentity");

    /** Registers a tile entity class under an id (GameRegistry.registerTileEntity). */
    public static void addMapping(Class<? extends TileEntity> cl, String id) {
        if (ID_TO_CLASS.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate id: " + id);
        }
        ID_TO_CLASS.put(id, cl);
        CLASS_TO_ID.put(cl, id);
    }

    /** Stand-in: the registered ids and classes (for the start's listing). */
    public static Map<String, Class<? extends TileEntity>> getMappings() {
        return Collections.unmodifiableMap(ID_TO_CLASS);
    }

    /** A new tile entity of the class named by the tag's "id", loaded from the tag; null if unknown. */
    public static TileEntity create(World world, NBTTagCompound nbt) {
        String id = nbt.getString("id");
        Class<? extends TileEntity> cl = ID_TO_CLASS.get(id);
        if (cl == null) {
            LOGGER.warn("Skipping BlockEntity with id {}", id);
            return null;
        }
        TileEntity te;
        try {
            te = cl.newInstance();
        } catch (ReflectiveOperationException e) {
            LOGGER.error("Failed to create block entity {}", id, e);
            return null;
        }
        te.setWorldObj(world);
        te.func_145839_a(nbt);
        return te;
    }

    /** getWorld */
    public World func_145831_w() {
        return field_145850_b;
    }

    public void setWorldObj(World world) {
        this.field_145850_b = world;
    }

    /** getPos */
    public BlockPos func_174877_v() {
        return field_174879_c;
    }

    public void setPos(BlockPos pos) {
        this.field_174879_c = pos;
    }

    /** getBlockType */
    public Block func_145838_q() {
        return field_145850_b == null ? null : field_145850_b.func_180495_p(field_174879_c).func_177230_c();
    }

    /** readFromNBT */
    public void func_145839_a(NBTTagCompound nbt) {
        this.field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
    }

    /** writeToNBT: the registered id and the position. */
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        String id = CLASS_TO_ID.get(getClass());
        if (id == null) {
            throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
        }
        nbt.setString("id", id);
        nbt.func_74768_a("x", field_174879_c.func_177958_n());
        nbt.func_74768_a("y", field_174879_c.func_177956_o());
        nbt.func_74768_a("z", field_174879_c.func_177952_p());
        return nbt;
    }

    /** getUpdateTag: data a client gets with the block. */
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    /** getUpdatePacket: none unless the tile entity makes one. */
    public SPacketUpdateTileEntity func_189518_D_() {
        return null;
    }

    public void handleUpdateTag(NBTTagCompound tag) {
        func_145839_a(tag);
    }

    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
    }

    /** Whether the tile entity goes away when the state at its position changes from oldState to newState. */
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        return isVanilla ? oldState.func_177230_c() != newState.func_177230_c() : oldState != newState;
    }

    /** markDirty: nothing is saved to disk here. */
    public void func_70296_d() {
    }

    /** isInvalid */
    public boolean func_145837_r() {
        return tileEntityInvalid;
    }

    /** invalidate */
    public void func_145843_s() {
        tileEntityInvalid = true;
    }

    /** validate */
    public void func_145829_t() {
        tileEntityInvalid = false;
    }

    public void onLoad() {
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return false;
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return null;
    }
}
