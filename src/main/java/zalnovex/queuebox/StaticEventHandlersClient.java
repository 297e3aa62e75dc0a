/*
 * Client-only handlers that replace the models of every framed block with one shared model and
 * supply the default sprites it paints with. On texture stitching, six-entry sprite arrays are set
 * for each block. On model bake, template quads are built from the three template blocks and two
 * templated models are made from them: one paints with a block's chest sprites and one with its
 * frame sprites. Their compound then replaces each framed block's model. Both handlers run at
 * highest priority, and the bake handler relies on ModBlocks and the logger having been set up in
 * preInit.
 */
package zalnovex.queuebox;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.function.Function;

import zalnovex.queuebox.blocks.frame.IFramedBlock;
import zalnovex.queuebox.blocks.generic.GenericFramedBlock;
import zalnovex.queuebox.items.paintbrush.ItemPaintBrush;
import zalnovex.queuebox.rendering.TemplateQuads;
import zalnovex.queuebox.rendering.TexBakedModelCompound;
import zalnovex.queuebox.rendering.TexBakedModelTemplated;
import zalnovex.queuebox.utils.FastEnumSet;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.BlockStateMapper;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

// on client side
@Mod.EventBusSubscriber(Side.CLIENT)
public class StaticEventHandlersClient {
    /**
     * For each framed block, every distinct model location used by its states is pointed at
     * templateCompound; the original baked model is kept only as a source of extra quads for
     * GenericFramedBlock states.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void modelsBaked(ModelBakeEvent event) {
        ModQB.logger.info("Building TexBakedModels...");

        final TextureAtlasSprite particle = event.getModelManager().func_174952_b().getTextureExtry("queuebox:blocks/white_plank"); // we use white planks as particles

        ModQB.logger.info("  - building model templates");
        registerTemplates(event);
        // The inner layer is drawn for ALL coverage only; its sprite function returns null for
        // blocks that are not IFramedBlock.
        final TexBakedModelTemplated templateInner = new TexBakedModelTemplated(particle, event.getModelManager(), ModBlocks.templateInner,
                FastEnumSet.of(ItemPaintBrush.PaintCoverage.ALL), b -> b instanceof IFramedBlock ? ((IFramedBlock)b).getDefaultChestSprites() : null);
        // The frame layer is drawn for both FRAME_ONLY and ALL coverage and takes its sprites from
        // the block's frame set.
        final TexBakedModelTemplated templateFrame = new TexBakedModelTemplated(particle, event.getModelManager(), ModBlocks.templateFrame,
                FastEnumSet.of(ItemPaintBrush.PaintCoverage.FRAME_ONLY, ItemPaintBrush.PaintCoverage.ALL), b -> b instanceof IFramedBlock ? ((IFramedBlock)b).getDefaultFrameSprites() : null);
        // One compound instance is shared by every location replaced below, so per-block data has
        // to reach it through addAdditionalQuads.
        final TexBakedModelCompound templateCompound = new TexBakedModelCompound(templateInner, templateFrame);

        for(Block block : ForgeRegistries.BLOCKS.getValues()) {
            if (!(block instanceof IFramedBlock)) {
                continue;
            }

            ModQB.logger.info("  - adding TexBakedModels for " + block);
            // A fresh set for each block. Several states can map to the same location, and only
            // the first state seen for that location is handled, so its facing is the only one
            // passed on.
            HashSet<ModelResourceLocation> seenMrl = new HashSet<>();
            BlockStateMapper bsm = event.getModelManager().func_174954_c().func_178120_a();
            for(Map.Entry<IBlockState, ModelResourceLocation> mrl : bsm.func_188181_b(block).entrySet()) {
                if (seenMrl.contains(mrl.getValue())) {
                    continue;
                }
                seenMrl.add(mrl.getValue());
                // Fetched before the location is pointed at the compound, because afterwards this
                // lookup would return the compound instead of the original.
                IBakedModel bm = event.getModelRegistry().func_82594_a(mrl.getValue());
                // A missing model leaves that location untouched, with its original model in
                // place.
                if (bm == null) {
                    ModQB.logger.warn(String.format("   - TexBakedModelInner building error: BakedModel for ModelResourceLocation[%s] not found.", mrl));
                    continue;
                }
                event.getModelRegistry().func_82595_a(mrl.getValue(), templateCompound);
                if (block instanceof GenericFramedBlock) {
                    // Passes the original model, the block and the facing of the state that first
                    // reached this location.
                    templateCompound.addAdditionalQuads(bm, block, mrl.getKey().func_177229_b(GenericFramedBlock.FACING));
                }
            }
        }
    }

    /**
     * Builds quads from each template block's models and stores them under that block in
     * TexBakedModelTemplated; modelsBaked calls this just before it creates the templated models.
     */
    private static void registerTemplates(ModelBakeEvent event) {
        TexBakedModelTemplated.registerQuads(ModBlocks.templateCube, new TemplateQuads.Builder(event.getModelManager(), event.getModelRegistry(), ModBlocks.templateCube).build());
        TexBakedModelTemplated.registerQuads(ModBlocks.templateInner, new TemplateQuads.Builder(event.getModelManager(), event.getModelRegistry(), ModBlocks.templateInner).build());
        TexBakedModelTemplated.registerQuads(ModBlocks.templateFrame, new TemplateQuads.Builder(event.getModelManager(), event.getModelRegistry(), ModBlocks.templateFrame).build());
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void texturesStitched(TextureStitchEvent event) {
        // Turns a "queuebox:blocks/..." name into a sprite through the event's texture map.
        Function<String, TextureAtlasSprite> get = (rl) -> event.getMap().func_174942_a(new ResourceLocation(rl));
        String pre = "queuebox:blocks/";

        // Static and shared by every GenericFramedBlock; all six slots hold the same white plank
        // sprite.
        GenericFramedBlock.defaultFrameSprites = new TextureAtlasSprite[6];
        Arrays.fill(GenericFramedBlock.defaultFrameSprites, get.apply(pre+"white_plank"));

        ModBlocks.frame.defaultChestSprites = new TextureAtlasSprite[6];
        Arrays.fill(ModBlocks.frame.defaultChestSprites, get.apply(pre+"white_plank"));

        // By index: 0 and 1 take the up/down texture, 2 the front, and 3 to 5 the sides.
        ModBlocks.queueChest.defaultChestSprites = new TextureAtlasSprite[]{
                get.apply(pre+"queue_chest_updown"), get.apply(pre+"queue_chest_updown"),
                get.apply(pre+"queue_chest_front"),
                get.apply(pre+"queue_chest_sides"), get.apply(pre+"queue_chest_sides"), get.apply(pre+"queue_chest_sides")};

        ModBlocks.queueBox.defaultChestSprites = new TextureAtlasSprite[]{
                get.apply(pre+"queue_box_updown"), get.apply(pre+"queue_box_updown"),
                get.apply(pre+"queue_box_front"),
                get.apply(pre+"queue_box_sides"), get.apply(pre+"queue_box_sides"), get.apply(pre+"queue_box_sides")};

        ModBlocks.queueFilter.defaultChestSprites = new TextureAtlasSprite[6];
        Arrays.fill(ModBlocks.queueFilter.defaultChestSprites, get.apply(pre+"queue_filter"));

        // Same layout as above, but the process queuer has no side texture, so slots 3 to 5 reuse
        // the up/down one.
        ModBlocks.processQueuer.defaultChestSprites = new TextureAtlasSprite[]{
                get.apply(pre+"process_queuer_updown"), get.apply(pre+"process_queuer_updown"),
                get.apply(pre+"process_queuer_front"),
                get.apply(pre+"process_queuer_updown"), get.apply(pre+"process_queuer_updown"), get.apply(pre+"process_queuer_updown")};
    }
}
