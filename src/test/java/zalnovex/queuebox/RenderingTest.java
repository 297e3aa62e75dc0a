/*
 * Tests how framed blocks render and get painted, inside a game world that each test starts on its
 * own with Game.start. The tests check that every frame state bakes to a TexBakedModelCompound,
 * that painting with the brush swaps the frame and chest quads for faces of the painted block and
 * takes over its colour handler, that TemplateQuads picks template states per side and paint
 * direction, that retexturing remaps UVs, and that EnumRotation cycles. The helpers feed one
 * another: paint drives the brush with two clicks, quads fetches what the client would draw on one
 * side, and sprites and uv read the result.
 */
package zalnovex.queuebox;

import static java.util.Arrays.asList;
import static net.minecraft.util.EnumFacing.*;
import static org.junit.Assert.*;

import java.util.*;
import java.util.stream.Collectors;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BlockModelShapes;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistrySimple;
import standin.Game;
import zalnovex.queuebox.blocks.generic.GenericFramedBlock;
import zalnovex.queuebox.blocks.testandtemp.TemplateBlock;
import zalnovex.queuebox.items.paintbrush.ItemPaintBrush.PaintCoverage;
import zalnovex.queuebox.items.paintbrush.ItemPaintBrush.PaintDirection;
import zalnovex.queuebox.paintableframe.EnumRotation;
import zalnovex.queuebox.rendering.RenderUtils;
import zalnovex.queuebox.rendering.TemplateQuads;
import zalnovex.queuebox.rendering.TexBakedModelCompound;

public class RenderingTest {
	/**
	 * PLANK is the frame's unpainted sprite, as the first test asserts; the sprite lists below
	 * always end with the block's own model sprite.
	 */
	static final String PRE = "queuebox:blocks/", PLANK = PRE + "white_plank", WOOL = "minecraft:blocks/wool";

	/** The paintbrush takes the block at texPos, then paints the framed block at pos. */
	static void paint(Game g, BlockPos pos, BlockPos texPos, PaintDirection dir, PaintCoverage cov) {
		// Painting takes two right clicks: a sneaking click on texPos loads the block there into
		// the brush, then a plain click on pos applies it.
		g.setHeldItem(new ItemStack(ModItems.paintBrush));
		g.setSneaking(true);
		g.rightClickBlock(texPos, UP);
		ItemStack brush = g.serverPlayer.func_184614_ca();
		// Direction and coverage are written into the stack's tag as enum ordinals under these
		// keys, so a test sets them directly instead of cycling the brush.
		brush.func_77978_p().func_74768_a("PaintDirection", dir.ordinal());
		brush.func_77978_p().func_74768_a("PaintCoverage", cov.ordinal());
		// The changed stack is put back in the hand so the second click uses the brush that holds
		// both the texture and the settings.
		g.setHeldItem(brush);
		g.rightClickBlock(pos, UP);
	}

	/** The client's model quads of one side, for the block's extended state. */
	static List<BakedQuad> quads(Game g, BlockPos pos, EnumFacing side) {
		IBlockState state = g.clientWorld.func_180495_p(pos);
		// The model is looked up by the plain state but queried with the extended state, which is
		// where getExtendedState can hand the model what it needs to draw the paint.
		IBlockState ext = state.func_177230_c().getExtendedState(state, g.clientWorld, pos);
		return g.mc.getModelManager().func_174954_c().func_178125_b(state).func_188616_a(ext, side, 0);
	}

	static List<String> sprites(List<BakedQuad> quads) {
		return quads.stream().map(q -> q.func_187508_a().getIconName()).collect(Collectors.toList());
	}

	/**
	 * The offset is vertex times ints per vertex, plus the UV element's byte offset divided by 4;
	 * for the 7-int block format with UV at int 4 (as the retexture test writes it), vertex 2
	 * reads ints 18 and 19.
	 */
	static float[] uv(BakedQuad q, int vertex) {
		int at = vertex * q.getFormat().func_181719_f() + q.getFormat().func_177344_b(0) / 4;
		return new float[] {Float.intBitsToFloat(q.func_178209_a()[at]), Float.intBitsToFloat(q.func_178209_a()[at + 1])};
	}

	@Test
	public void paintedFrameQuadsCarryThePaintedBlockSprite() {
		Game g = Game.start();
		// Index 5 of the frame sprites and index 2 of the chest sprites are the defaults the
		// sprite lists below expect.
		assertEquals(PLANK, GenericFramedBlock.defaultFrameSprites[5].getIconName());
		assertEquals(PRE + "process_queuer_front", ModBlocks.processQueuer.defaultChestSprites[2].getIconName());
		BlockModelShapes shapes = g.mc.getModelManager().func_174954_c();
		for (Block b : new Block[] {ModBlocks.frame, ModBlocks.queueChest, ModBlocks.queueBox, ModBlocks.queueFilter, ModBlocks.processQueuer})
			for (IBlockState s : b.func_176194_O().getValidStates())
				assertTrue(s.toString(), shapes.func_178125_b(s) instanceof TexBakedModelCompound);

		BlockPos pos = new BlockPos(90, 64, 0), woolPos = new BlockPos(92, 64, 0);
		g.placeBlock(pos, ModBlocks.frame.func_176223_P());
		g.placeBlock(woolPos, Blocks.field_150325_L.func_176223_P());
		// Before painting, the up side shows two quads: the plank frame template and the frame's
		// own model.
		assertEquals(asList(PLANK, PRE + "frame"), sprites(quads(g, pos, UP))); // frame template + own model
		paint(g, pos, woolPos, PaintDirection.NORTH, PaintCoverage.ALL);
		TextureAtlasSprite wool = g.mc.getModelManager().func_174952_b().getAtlasSprite(WOOL);
		for (EnumFacing side : EnumFacing.values()) {
			List<BakedQuad> q = quads(g, pos, side);
			assertEquals(asList(WOOL, WOOL, PRE + "frame"), sprites(q)); // chest, frame, own model
			// The eight vertices belong to the first two quads (v / 4 picks the quad, v % 4 the
			// corner), so the chest and frame quads must have UVs inside wool's region of the
			// atlas and not just carry its name.
			for (int v = 0; v < 8; v++) {
				float[] uv = uv(q.get(v / 4), v % 4);
				assertTrue(uv[0] >= wool.getMinU() && uv[0] <= wool.getMaxU() && uv[1] >= wool.getMinV() && uv[1] <= wool.getMaxV());
			}
		}
	}

	@Test
	public void queueChestKeepsItsSpritesWhenOnlyTheFrameIsPaintedAndTakesThePaintColour() {
		Game g = Game.start();
		BlockPos pos = new BlockPos(90, 64, 4), woolPos = new BlockPos(92, 64, 4);
		// The chest faces east, so its front sprite must appear on the east side, its side sprite
		// on the west and its up/down sprite below.
		g.placeBlock(pos, ModBlocks.queueChest.func_176223_P().func_177226_a(GenericFramedBlock.FACING, EAST));
		g.placeBlock(woolPos, Blocks.field_150325_L.func_176223_P());
		String front = PRE + "queue_chest_front", own = PRE + "queue_chest";
		assertEquals(asList(front, PLANK, own), sprites(quads(g, pos, EAST))); // front turned to the facing
		assertEquals(asList(PRE + "queue_chest_sides", PLANK, own), sprites(quads(g, pos, WEST)));
		assertEquals(asList(PRE + "queue_chest_updown", PLANK, own), sprites(quads(g, pos, DOWN)));

		BlockColors colors = g.mc.func_184125_al();
		// Wool gets a colour handler that returns a marker value, so the later colour check can
		// show the painted chest takes the colour from the wool.
		colors.registerBlockColorHandler((s, w, p, t) -> 0x123456, Blocks.field_150325_L);
		// FRAME_ONLY changes only the middle (frame) quad; the chest front stays until the ALL
		// paint further down.
		paint(g, pos, woolPos, PaintDirection.NORTH, PaintCoverage.FRAME_ONLY);
		assertEquals(asList(front, WOOL, own), sprites(quads(g, pos, EAST)));
		// Even though only the frame was painted, the block's tint 0 is the wool handler's value.
		assertEquals(0x123456, colors.colorMultiplier(g.clientWorld.func_180495_p(pos), g.clientWorld, pos, 0));
		paint(g, pos, woolPos, PaintDirection.NORTH, PaintCoverage.ALL);
		assertEquals(asList(WOOL, WOOL, own), sprites(quads(g, pos, EAST)));
	}

	@Test
	public void paintDirectionPicksTheFaceOfThePaintedBlockEachSideShows() {
		Game g = Game.start();
		ModelManager mm = g.mc.getModelManager();
		// a crafting table whose six faces (D U N S W E) show six sprites, as its real model has several
		Block[] faceBlocks = {Blocks.field_150438_bZ, Blocks.field_150325_L, Blocks.field_150462_ai, Blocks.field_150486_ae,
				Blocks.field_150451_bX, Blocks.field_150429_aA};
		Map<EnumFacing, List<BakedQuad>> faces = new EnumMap<>(EnumFacing.class);
		for (EnumFacing f : EnumFacing.values())
			faces.put(f, mm.func_174954_c().func_178125_b(faceBlocks[f.ordinal()].func_176223_P()).func_188616_a(null, f, 0));
		IBlockState table = Blocks.field_150462_ai.func_176223_P();
		// The crafting table's baked model is replaced in the model registry, at the location its
		// state maps to, by a model whose faces all differ, so each side can show which table face
		// was used.
		mm.modelRegistry.func_82595_a(mm.func_174954_c().func_178120_a().func_188181_b(Blocks.field_150462_ai).get(table),
				new SimpleBakedModel(Collections.emptyList(), faces, true, true, null, null, null));

		BlockPos pos = new BlockPos(90, 64, 8), tablePos = new BlockPos(92, 64, 8);
		g.placeBlock(pos, ModBlocks.frame.func_176223_P());
		g.placeBlock(tablePos, table);
		// The frame gets its own colour handler; the check at the end shows that painting with a
		// block that has none drops it.
		g.mc.func_184125_al().registerBlockColorHandler((s, w, p, t) -> 0x654321, ModBlocks.frame);
		// paint direction, then the face of the table shown on each side (D U N S W E)
		for (String[] e : new String[][] {{"EAST", "DOWN UP WEST EAST SOUTH NORTH"},
				{"DOWN_X", "NORTH SOUTH UP DOWN WEST EAST"}, {"UP_Z", "SOUTH NORTH WEST EAST UP DOWN"}}) {
			paint(g, pos, tablePos, PaintDirection.valueOf(e[0]), PaintCoverage.ALL);
			for (EnumFacing side : EnumFacing.values()) {
				// e[1] gives, for each side by ordinal, the table face shown; for EAST the north
				// side (ordinal 2) shows the table's WEST face.
				EnumFacing face = EnumFacing.valueOf(e[1].split(" ")[side.ordinal()]);
				String expected = faces.get(face).get(0).func_187508_a().getIconName();
				// The table face sprite is expected twice because ALL coverage retextures both the
				// chest and the frame quad.
				assertEquals(e[0] + " " + side, asList(expected, expected, PRE + "frame"), sprites(quads(g, pos, side)));
			}
		}
		// the table has no colour handler: the frame's is dropped
		assertEquals(-1, g.mc.func_184125_al().colorMultiplier(g.clientWorld.func_180495_p(pos), g.clientWorld, pos, 0));
	}

	@Test
	public void templateQuadsAreTakenFromTheTemplateStateTurnedForSideAndPaintDirection() {
		Game g = Game.start();
		ModelManager mm = g.mc.getModelManager();
		TextureMap atlas = new TextureMap("textures");
		RegistrySimple<ModelResourceLocation, IBakedModel> registry = new RegistrySimple<>();
		for (Map.Entry<IBlockState, ModelResourceLocation> e : mm.func_174954_c().func_178120_a().func_188181_b(ModBlocks.templateInner).entrySet()) {
			// Each templateInner state gets a sprite named "t:" plus its SELECTION value, so a
			// quad's sprite shows which template state it came from.
			TextureAtlasSprite s = atlas.func_174942_a(new ResourceLocation("t", e.getKey().func_177229_b(TemplateBlock.SELECTION).func_176610_l()));
			Map<EnumFacing, List<BakedQuad>> faces = new EnumMap<>(EnumFacing.class);
			List<BakedQuad> general = new ArrayList<>();
			for (EnumFacing f : EnumFacing.values()) {
				// One quad per face with all-zero vertex data; only its face and sprite matter for
				// these checks.
				faces.put(f, Collections.singletonList(new BakedQuad(new int[28], -1, f, s, true, DefaultVertexFormats.BLOCK)));
				general.addAll(faces.get(f));
			}
			// The models go into a registry made here, not the game's, under each state's model
			// location, which the builder reads through.
			registry.func_82595_a(e.getValue(), new SimpleBakedModel(general, faces, true, true, s, null, null));
		}
		TemplateQuads t = new TemplateQuads.Builder(mm, registry, ModBlocks.templateInner).build();
		// template state of each side (D U N S W E) per paint direction; for 0/90/180/270 the states are
		// s2 s5 s8 s10 on west/east, s1 s4 s7 s9 on north/south, s3 s4 s5 s6 on up/down
		String[] expected = {"s3 s3 s7 s1 s10 s10", "s5 s5 s7 s1 s5 s5", "s4 s4 s4 s4 s2 s8", "s6 s6 s9 s9 s2 s8",
				"s5 s3 s1 s1 s2 s2", "s3 s5 s1 s1 s2 s2", "s4 s6 s1 s1 s2 s2", "s6 s4 s1 s1 s2 s2", "s3 s3 s1 s1 s2 s2",
				"s3 s3 s1 s1 s2 s2"};
		for (PaintDirection pd : PaintDirection.values()) {
			// The table's "s3" becomes "t:s3" to match the sprite names; for the direction at
			// ordinal 0 the north side then comes from t:s7.
			List<String> states = asList(expected[pd.ordinal()].replaceAll("s", "t:s").split(" "));
			// The unculled quads hold one quad per side in D U N S W E order, as the face check
			// below asserts.
			List<BakedQuad> unculled = t.getNoCullingQuads(pd);
			assertEquals(pd.toString(), states, sprites(unculled));
			for (EnumFacing f : EnumFacing.values()) {
				assertEquals(f, unculled.get(f.ordinal()).func_178210_d());
				// getQuads for a side returns only that side's quad from the same list.
				assertEquals(pd + " " + f, states.subList(f.ordinal(), f.ordinal() + 1), sprites(t.getQuads(f, pd)));
			}
		}
	}

	@Test
	public void retexturedQuadKeepsPositionsAndMapsUvsOntoTheNewSprite() {
		TextureMap atlas = new TextureMap("textures");
		TextureAtlasSprite a = atlas.func_174942_a(new ResourceLocation("t", "a")), b = atlas.func_174942_a(new ResourceLocation("t", "b"));
		// UVs are in texel units from 0 to 16 and turn into atlas coordinates through the sprite;
		// a and b sit at different places in the atlas.
		float[][] corners = {{1, 1, 0}, {1, 0, 0}, {0, 0, 0}, {0, 1, 0}}, uvs = {{12, 2}, {4, 2}, {4, 14}, {12, 14}}; // north, turned
		int[] data = new int[28];
		for (int v = 0; v < 4; v++) {
			// Each vertex is 7 ints with the position at 0 to 2 and the UV at 4 and 5, the layout
			// uv reads.
			for (int c = 0; c < 3; c++) data[v * 7 + c] = Float.floatToRawIntBits(corners[v][c]);
			data[v * 7 + 4] = Float.floatToRawIntBits(a.func_94214_a(uvs[v][0]));
			data[v * 7 + 5] = Float.floatToRawIntBits(a.func_94207_b(uvs[v][1]));
		}
		// The quad gets a copy, so data stays the reference for checking that retexturing leaves
		// the input quad unchanged.
		BakedQuad q = new BakedQuad(data.clone(), 2, NORTH, a, true, DefaultVertexFormats.BLOCK);
		BakedQuad r = RenderUtils.buildRetexturedQuad(q, b);
		// The one-argument form keeps the tint index 2, while the form with 5 sets it.
		assertEquals(asList(b, NORTH, 2, 5), asList(r.func_187508_a(), r.func_178210_d(), r.func_178211_c(),
				RenderUtils.buildRetexturedQuad(q, b, 5).func_178211_c()));
		assertArrayEquals(data, q.func_178209_a());
		for (int v = 0; v < 4; v++) {
			assertArrayEquals(Arrays.copyOfRange(data, v * 7, v * 7 + 3), Arrays.copyOfRange(r.func_178209_a(), v * 7, v * 7 + 3));
			// Each corner keeps its texel coordinates but mapped into b, within 1e-6.
			assertArrayEquals(new float[] {b.func_94214_a(uvs[v][0]), b.func_94207_b(uvs[v][1])}, uv(r, v), 1e-6f);
		}
	}

	@Test
	public void rotationsStepRoundAndComeFromTheirIndex() {
		EnumRotation r = EnumRotation.R_0;
		// Four next steps from R_0 must match get(0) to get(3) and be named 0, 90, 180 and 270.
		for (int i = 0; i < 4; i++, r = r.next()) {
			assertSame(r, EnumRotation.get(i));
			assertEquals(String.valueOf(90 * i), r.func_176610_l());
		}
		// After the fourth step the cycle is back at R_0.
		assertSame(EnumRotation.R_0, r);
		try {
			// There are only four rotations, so index 4 must throw.
			EnumRotation.get(4);
			fail();
		} catch (RuntimeException expected) { // no fifth rotation
		}
	}
}
