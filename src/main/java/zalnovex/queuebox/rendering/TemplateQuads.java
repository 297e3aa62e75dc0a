/*
 * Precomputes, for one template block, the quads of each block face under each rotation, then
 * serves them by paint direction. The Builder reads the block's baked model in chosen SELECTION
 * states. For each entry of a fixed table it stores that state's quads for one facing under one
 * rotation, in two tables: the quads returned for that side, and the side-less quads whose face
 * matches it. At lookup, getRotation turns a facing and a paint direction into the rotation whose
 * list is read. The tables are filled only inside build, which returns the instance after every
 * entry is added.
 */
package zalnovex.queuebox.rendering;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import zalnovex.queuebox.blocks.testandtemp.TemplateBlock;
import zalnovex.queuebox.items.paintbrush.ItemPaintBrush;
import zalnovex.queuebox.paintableframe.EnumRotation;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.registry.IRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class TemplateQuads
{

	/**
	 * Culled quads: facing, then rotation, to the quads the model gives when asked for that side.
	 */
	private final EnumMap<EnumFacing, EnumMap<EnumRotation, ArrayList<BakedQuad>> >_quads = new EnumMap<>(EnumFacing.class);
	/**
	 * Quads the model gives for no side, split by the face they report, so that getNoCullingQuads
	 * can pick one rotation per face.
	 */
	private final EnumMap<EnumFacing, EnumMap<EnumRotation, ArrayList<BakedQuad>> >_noCullingQuads= new EnumMap<>(EnumFacing.class);

	public static class Builder{

		private final Map<IBlockState, ModelResourceLocation> _map;
		private final IRegistry<ModelResourceLocation, IBakedModel> _modelRegistry;
		private final Block _block;


		/**
		 * _map links each state of the block to the model location it is registered under; build
		 * finds each state's model through it and the registry.
		 */
		public Builder(ModelManager modelManager, IRegistry<ModelResourceLocation, IBakedModel> modelRegistry, Block block){
			_modelRegistry = modelRegistry;
			_block = block;
			_map = modelManager.func_174954_c().func_178120_a()
				.func_188181_b(_block);
		}

		public TemplateQuads build(){
			TemplateQuads ret = new TemplateQuads();
			// Each of the six facings has four entries, one per rotation. WEST and EAST share the
			// same selections, as do NORTH and SOUTH, and UP and DOWN. For example, the s5 state
			// supplies WEST and EAST under R_90 but UP and DOWN under R_180.
			Args[] argsArray = {
				new Args(TemplateBlock.TemplateStates.s2, EnumFacing.WEST, EnumRotation.R_0),
				new Args(TemplateBlock.TemplateStates.s5, EnumFacing.WEST, EnumRotation.R_90),
				new Args(TemplateBlock.TemplateStates.s8, EnumFacing.WEST, EnumRotation.R_180),
				new Args(TemplateBlock.TemplateStates.s10, EnumFacing.WEST, EnumRotation.R_270),
				new Args(TemplateBlock.TemplateStates.s2, EnumFacing.EAST, EnumRotation.R_0),
				new Args(TemplateBlock.TemplateStates.s5, EnumFacing.EAST, EnumRotation.R_90),
				new Args(TemplateBlock.TemplateStates.s8, EnumFacing.EAST, EnumRotation.R_180),
				new Args(TemplateBlock.TemplateStates.s10, EnumFacing.EAST,EnumRotation.R_270),
				new Args(TemplateBlock.TemplateStates.s1, EnumFacing.NORTH, EnumRotation.R_0),
				new Args(TemplateBlock.TemplateStates.s4, EnumFacing.NORTH, EnumRotation.R_90),
				new Args(TemplateBlock.TemplateStates.s7, EnumFacing.NORTH, EnumRotation.R_180),
				new Args(TemplateBlock.TemplateStates.s9, EnumFacing.NORTH, EnumRotation.R_270),
				new Args(TemplateBlock.TemplateStates.s1, EnumFacing.SOUTH, EnumRotation.R_0),
				new Args(TemplateBlock.TemplateStates.s4, EnumFacing.SOUTH, EnumRotation.R_90),
				new Args(TemplateBlock.TemplateStates.s7, EnumFacing.SOUTH, EnumRotation.R_180),
				new Args(TemplateBlock.TemplateStates.s9, EnumFacing.SOUTH, EnumRotation.R_270),
				new Args(TemplateBlock.TemplateStates.s3, EnumFacing.UP, EnumRotation.R_0),
				new Args(TemplateBlock.TemplateStates.s4, EnumFacing.UP, EnumRotation.R_90),
				new Args(TemplateBlock.TemplateStates.s5, EnumFacing.UP, EnumRotation.R_180),
				new Args(TemplateBlock.TemplateStates.s6, EnumFacing.UP, EnumRotation.R_270),
				new Args(TemplateBlock.TemplateStates.s3, EnumFacing.DOWN, EnumRotation.R_0),
				new Args(TemplateBlock.TemplateStates.s4, EnumFacing.DOWN, EnumRotation.R_90),
				new Args(TemplateBlock.TemplateStates.s5, EnumFacing.DOWN, EnumRotation.R_180),
				new Args(TemplateBlock.TemplateStates.s6, EnumFacing.DOWN, EnumRotation.R_270)
			};
			for(Args args : argsArray){
				// The default state with only SELECTION changed picks the model variant for this
				// entry.
				IBlockState state = _block.func_176223_P().func_177226_a(TemplateBlock.SELECTION, args.selection);
				List<BakedQuad> quads = _modelRegistry.func_82594_a(_map.get(state)).func_188616_a(state, args.resultFacing, 0);
				ret.addQuads(quads, args.resultFacing, args.resultRotation);
				// The side-less quads are filtered by their reported face, so only those belonging
				// to this entry's facing are stored under it.
				quads = _modelRegistry.func_82594_a(_map.get(state)).func_188616_a(state,null,0)
					.stream().filter(q -> q.func_178210_d() == args.resultFacing)
					.collect(Collectors.toList());
				ret.addNoCullingQuads(quads, args.resultFacing, args.resultRotation);
			}
			return ret;
		}
	}

	private static class Args{
		private final TemplateBlock.TemplateStates selection;
		private final EnumFacing resultFacing;
		private final EnumRotation resultRotation;
		private Args(TemplateBlock.TemplateStates selection, EnumFacing resultFacing, EnumRotation resultRotation)
		{
			this.selection = selection;
			this.resultFacing = resultFacing;
			this.resultRotation = resultRotation;
		}
	}
	/**
	 * Every facing and every rotation gets an empty list up front, so the get chains in addQuads,
	 * getQuads and getNoCullingQuads find a list for any pair of enum values.
	 */
	private TemplateQuads(){
		for(EnumFacing facing : EnumFacing.field_82609_l){
			EnumMap<EnumRotation, ArrayList<BakedQuad>> innerMap = new EnumMap<>(EnumRotation.class);
			_quads.put(facing, innerMap);
			for(EnumRotation rotation : EnumRotation.values()){
				innerMap.put(rotation, new ArrayList<>());
			}
			EnumMap<EnumRotation, ArrayList<BakedQuad>> innerNoCullingMap = new EnumMap<>(EnumRotation.class);
			_noCullingQuads.put(facing, innerNoCullingMap);
			for(EnumRotation rotation : EnumRotation.values()){
				innerNoCullingMap.put(rotation, new ArrayList<>());
			}
		}
	}



	private void addQuads(List<BakedQuad> quads, EnumFacing facing, EnumRotation rotation){
		_quads.get(facing).get(rotation).addAll(quads);
	}

	private void addNoCullingQuads(List<BakedQuad> quads, EnumFacing facing, EnumRotation rotation){
		_noCullingQuads.get(facing).get(rotation).addAll(quads);
	}

	/**
	 * Returns the stored list itself, holding the quads filled for the rotation getRotation picks;
	 * for example, facing EAST with UP_Z reads the EAST R_180 list.
	 */
	public List<BakedQuad> getQuads(EnumFacing facing, ItemPaintBrush.PaintDirection paintDirection){
		return _quads.get(facing).get( getRotation(facing, paintDirection));
	}
	/**
	 * Builds a new list from all six facings, each read under its own rotation, so one paint
	 * direction can mix rotations: with NORTH, the DOWN face's quads come from R_180 and the rest
	 * from R_0.
	 */
	public List<BakedQuad> getNoCullingQuads(ItemPaintBrush.PaintDirection paintDirection){
		ArrayList<BakedQuad> ret = new ArrayList<>();
		for (EnumFacing facing: EnumFacing.field_82609_l){
			ret.addAll(_noCullingQuads.get(facing).get( getRotation(facing, paintDirection)));
		}
		return ret;
	}

	/**
	 * Facings not named in a case fall to that case's default, and any paint direction not listed
	 * gives R_0. For DOWN_X, NORTH gives R_180, WEST and EAST give R_270, and SOUTH, UP and DOWN
	 * give R_0.
	 */
	private EnumRotation getRotation(EnumFacing facing,ItemPaintBrush.PaintDirection paintDirection){
		switch (paintDirection){
			case UP_Z:
				switch (facing){
					case WEST: return EnumRotation.R_0;
					case EAST: return EnumRotation.R_180;
					default:
						return EnumRotation.R_270;
				}
			case DOWN_Z:
				switch (facing){
					case WEST: return EnumRotation.R_0;
					case EAST: return EnumRotation.R_180;
					default:
						return EnumRotation.R_90;
				}
			case DOWN_X:
				switch (facing){
					case NORTH: return EnumRotation.R_180;
					case WEST:
					case EAST:
						return EnumRotation.R_270;
					default:
						return EnumRotation.R_0;
				}
			case UP_X:
				switch (facing){
					case SOUTH: return EnumRotation.R_0;
					case WEST:
					case EAST:
						return EnumRotation.R_90;
					default:
						return EnumRotation.R_180;
				}
			case NORTH:
				switch (facing){
					case DOWN: return EnumRotation.R_180;
					default:
						return EnumRotation.R_0;
				}
			case SOUTH:
				switch (facing){
					case UP: return EnumRotation.R_180;
					default:
						return EnumRotation.R_0;
				}
			case WEST:
				switch (facing){
					case UP: return EnumRotation.R_270;
					case DOWN: return EnumRotation.R_90;
					default:
						return EnumRotation.R_0;
				}
			case EAST:
				switch (facing){
					case UP: return EnumRotation.R_90;
					case DOWN: return EnumRotation.R_270;
					default:
						return EnumRotation.R_0;
				}
			default:
				return EnumRotation.R_0;
		}
	}

}
