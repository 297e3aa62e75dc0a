/*
 * Serves one block model assembled from a chest model, a frame model and extra models registered
 * per block and facing. Which of the first two contribute quads depends on the COMPONENTS set held
 * in the block's extended state. The extra model is picked by the state's block and, for
 * GenericFramedBlock, by its FACING value. Every other model property is taken from the chest
 * model.
 */
package zalnovex.queuebox.rendering;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import zalnovex.queuebox.blocks.generic.GenericFramedBlock;
import zalnovex.queuebox.paintableframe.ComponentEnumSet;
import zalnovex.queuebox.paintableframe.EnumComponent;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.property.IExtendedBlockState;

public class TexBakedModelCompound implements IBakedModel
{
	private final TexBakedModelTemplated _chest;
	private final TexBakedModelTemplated _frame;

	//additional models per block, indexed by facing
	private final HashMap<Block, IBakedModel[]> _additionalCache = new HashMap<>();

	public TexBakedModelCompound(
		TexBakedModelTemplated chest,
		TexBakedModelTemplated frame
	)
	{
		_chest = chest;
		_frame = frame;
	}
	@Override
	public boolean func_177555_b()
	{
		return _chest.func_177555_b();
	}

	@Override
	public boolean func_177556_c()
	{
		return _chest.func_177556_c();
	}

	@Override
	public boolean func_188618_c()
	{
		return _chest.func_188618_c();
	}

	@Override
	public TextureAtlasSprite func_177554_e()
	{
		return _chest.func_177554_e();
	}

	@Override
	public ItemCameraTransforms func_177552_f()
	{
		return _chest.func_177552_f();
	}

	@Override
	public ItemOverrideList func_188617_f()
	{
		return _chest.func_188617_f();
	}

	/**
	 * Chest quads come before frame quads, then the extra model's quads. A state that is not an
	 * IExtendedBlockState gets only the extra quads, so an ordinary state of a block with nothing
	 * registered yields an empty list.
	 */
	@Override
	public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand)
	{
		ArrayList<BakedQuad> ret = new ArrayList<BakedQuad>();
		if(state instanceof IExtendedBlockState)
		{
			IExtendedBlockState extendedBlockState = (IExtendedBlockState)state;
			final ComponentEnumSet components = extendedBlockState.getValue(GenericFramedBlock.COMPONENTS);
			if(components.contains(EnumComponent.CHEST))
				ret.addAll(_chest.func_188616_a(state, side, rand));
			if(components.contains(EnumComponent.FRAME))
				ret.addAll(_frame.func_188616_a(state, side, rand));
		}
		ret.addAll(getAdditionalQuads(state, side, rand));
		return ret;
	}

	/**
	 * An empty list results when no model was registered for the block, or none for the facing
	 * index the state maps to.
	 */
	private List<BakedQuad> getAdditionalQuads(IBlockState state, EnumFacing side, long rand)
	{
		final IBakedModel[] models = _additionalCache.get(state.func_177230_c());
		if(models == null)
			return Collections.emptyList();
		final IBakedModel model = models[getFacingIndex(state)];
		if(model == null)
			return Collections.emptyList();
		return model.func_188616_a(state, side, rand);
	}

	/**
	 * Blocks that are not GenericFramedBlock always use the NORTH slot, so extras registered for
	 * them under other faces are never read.
	 */
	private static int getFacingIndex(IBlockState state)
	{
		if(state.func_177230_c() instanceof GenericFramedBlock)
		{
			return state.func_177229_b(GenericFramedBlock.FACING).func_176745_a();
		}
		return EnumFacing.NORTH.func_176745_a();
	}

	/**
	 * The six-slot array is made on first use for a block. A second call with the same block and
	 * face replaces the earlier model, and unset slots stay null, which getAdditionalQuads treats
	 * as no quads.
	 */
	public void addAdditionalQuads(final IBakedModel bm, final Block block, final EnumFacing face)
	{
		IBakedModel[] models = _additionalCache.get(block);
		if( models == null){
			models = new IBakedModel[6];
			_additionalCache.put(block, models);
		}
		models[face.func_176745_a()] = bm;
	}
}
