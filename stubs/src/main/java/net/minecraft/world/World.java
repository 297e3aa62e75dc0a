// Plain stand-in of net.minecraft.world.World (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;

/** One side's world: block states and tile entities by position (no chunks, no entities). */
public class World implements IBlockAccess, IThreadListener {
    public final boolean field_72995_K;
    public WorldProvider field_73011_w = new WorldProvider();

    /** Stacks dropped into the world (Block.spawnAsEntity), in order. */
    public final List<ItemStack> drops = new ArrayList<>();
    /** Sounds played in this world (Entity.playSound), in order. */
    public final List<SoundEvent> sounds = new ArrayList<>();
    /** Server world only: the client world that block changes and tile entity update packets go to (set by the game). */
    public WorldClient clientMirror;

    private final Map<BlockPos, IBlockState> states = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new LinkedHashMap<>();
    private final Set<BlockPos> powered = new HashSet<>();
    private final Set<BlockPos> changedBlocks = new LinkedHashSet<>();
    private long totalTime;

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    private static BlockPos key(BlockPos pos) {
        return new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    private static IBlockState air() {
        return Blocks.field_150350_a.func_176223_P();
    }

    // ------------------------------------------------------------------ block states

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = states.get(key(pos));
        return state != null ? state : air();
    }

    /** setBlockState; flags: 1 = notify neighbours, 2 = send the change to clients. */
    public boolean func_180501_a(BlockPos pos, IBlockState newState, int flags) {
        BlockPos p = key(pos);
        IBlockState oldState = func_180495_p(p);
        if (oldState == newState) {
            return false;
        }
        Block oldBlock = oldState.func_177230_c();
        Block newBlock = newState.func_177230_c();
        if (newBlock == Blocks.field_150350_a) {
            states.remove(p);
        } else {
            states.put(p, newState);
        }

        if (!field_72995_K && oldBlock != newBlock) {
            oldBlock.func_180663_b(this, p, oldState);
        }
        TileEntity oldTe = func_175625_s(p);
        if (oldTe != null && oldTe.shouldRefresh(this, p, oldState, newState)) {
            func_175713_t(p);
        }
        if (newBlock.hasTileEntity(newState) && func_175625_s(p) == null) {
            TileEntity te = newBlock.createTileEntity(this, newState);
            if (te != null) {
                func_175690_a(p, te);
            }
        }

        if ((flags & 2) != 0) {
            func_184138_a(p, oldState, newState, flags);
        }
        if (!field_72995_K && (flags & 1) != 0) {
            func_175685_c(p, newBlock);
        }
        return true;
    }

    /** setBlockState with flags 3. */
    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        return func_180501_a(pos, state, 3);
    }

    /** setBlockToAir */
    public boolean func_175698_g(BlockPos pos) {
        return func_180501_a(pos, air(), 3);
    }

    // ------------------------------------------------------------------ tile entities

    @Override
    public TileEntity func_175625_s(BlockPos pos) {
        BlockPos p = key(pos);
        TileEntity te = tileEntities.get(p);
        if (te != null && te.func_145837_r()) {
            tileEntities.remove(p);
            return null;
        }
        return te;
    }

    /** setTileEntity: only where the block has a tile entity; replaces (invalidates) the one there. */
    public void func_175690_a(BlockPos pos, TileEntity te) {
        if (te == null || te.func_145837_r()) {
            return;
        }
        BlockPos p = key(pos);
        IBlockState state = func_180495_p(p);
        if (!state.func_177230_c().hasTileEntity(state)) {
            return;
        }
        te.setWorldObj(this);
        te.setPos(p);
        TileEntity old = tileEntities.get(p);
        if (old != null && old != te) {
            old.func_145843_s();
        }
        te.func_145829_t();
        tileEntities.put(p, te);
        te.onLoad();
    }

    /** removeTileEntity */
    public void func_175713_t(BlockPos pos) {
        TileEntity te = tileEntities.remove(key(pos));
        if (te != null) {
            te.func_145843_s();
        }
    }

    /** The tile entities now in the world (a copy, so ticking may change the world). */
    public Collection<TileEntity> loadedTileEntities() {
        return new ArrayList<>(tileEntities.values());
    }

    // ------------------------------------------------------------------ redstone

    /** Stand-in: the caller powers or unpowers a position (like a lever next to it). */
    public void setPowered(BlockPos pos, boolean on) {
        if (on) {
            powered.add(key(pos));
        } else {
            powered.remove(key(pos));
        }
    }

    /** Weak power the block at pos gives towards side. */
    public int getRedstonePower(BlockPos pos, EnumFacing side) {
        IBlockState state = func_180495_p(pos);
        return state.func_177230_c().func_180656_a(state, this, pos, side);
    }

    /** isBlockPowered: power set by the caller, or power from a neighbouring block. */
    public boolean func_175640_z(BlockPos pos) {
        if (powered.contains(key(pos))) {
            return true;
        }
        for (EnumFacing side : EnumFacing.values()) {
            if (getRedstonePower(pos.func_177972_a(side), side) > 0) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ updates

    /** notifyNeighborsOfStateChange: no block here reacts to neighbour changes, so nothing to do. */
    public void func_175685_c(BlockPos pos, Block block) {
    }

    /** notifyBlockUpdate: a server world marks the block; sendBlockUpdates sends it to the client later, as PlayerChunkMap does. */
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
        if (field_72995_K || clientMirror == null) {
            return;
        }
        changedBlocks.add(key(pos));
    }

    /** Stand-in of PlayerChunkMap's send after the server's work: each marked block's state and its tile entity's
     *  update packet go to the client world. */
    public void sendBlockUpdates() {
        List<BlockPos> changed = new ArrayList<>(changedBlocks);
        changedBlocks.clear();
        for (BlockPos pos : changed) {
            clientMirror.invalidateRegionAndSetBlock(pos, func_180495_p(pos));
            TileEntity te = func_175625_s(pos);
            SPacketUpdateTileEntity packet = te == null ? null : te.func_189518_D_();
            if (packet != null) {
                clientMirror.handleUpdateTileEntity(packet);
            }
        }
    }

    /** markBlockRangeForRenderUpdate: nothing is rendered here. */
    public void func_175704_b(BlockPos from, BlockPos to) {
    }

    // ------------------------------------------------------------------ time and tasks

    /** Stand-in: the game advances the world time by one tick. */
    public void tickTime() {
        totalTime++;
    }

    /** addScheduledTask: everything runs on one thread here, so the task runs at once. */
    @Override
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }
}
