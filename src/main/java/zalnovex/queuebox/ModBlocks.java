/*
 * Creates one instance of each block at startup and keeps it in a public static field, so recipes,
 * items, ore entries, the creative tab and the client model and texture handlers can all reach it.
 * init must run before any of those read the fields. initModels is client only and must run after
 * init, because it calls into the instances init created. The three template blocks and two test
 * blocks are built alongside the playable ones, and the model bake handler later reads the
 * template fields.
 */
package zalnovex.queuebox;

import zalnovex.queuebox.blocks.WhitePlank;
import zalnovex.queuebox.blocks.WhitePlankSlab;
import zalnovex.queuebox.blocks.WhitePlankStairs;
import zalnovex.queuebox.blocks.frame.FrameBlock;
import zalnovex.queuebox.blocks.processqueuer.ProcessQueuerBlock;
import zalnovex.queuebox.blocks.queuebox.QueueBoxBlock;
import zalnovex.queuebox.blocks.queuechest.QueueChestBlock;
import zalnovex.queuebox.blocks.queuefilter.QueueFilterBlock;
import zalnovex.queuebox.blocks.testandtemp.TemplateBlock;
import zalnovex.queuebox.blocks.testandtemp.TestColumnBlock;
import zalnovex.queuebox.blocks.testandtemp.TestDirectionalBlock;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ModBlocks {
    /**
     * Three instances of one class, told apart only by the name passed in init; the model bake
     * handler builds template quads from each of them.
     */
    public static TemplateBlock templateCube;
    public static TemplateBlock templateInner;
    public static TemplateBlock templateFrame;
    public static TestDirectionalBlock testDirBlock;
    public static TestColumnBlock testColBlock;
    public static WhitePlank whitePlank;
    public static WhitePlankSlab whitePlankSlab;
    /**
     * Second slab instance that differs only by answering true from the overridden method; it is
     * handed to the slab item together with the half one and gets no initModel call here.
     */
    public static WhitePlankSlab whitePlankSlabDouble;
    public static WhitePlankStairs whitePlankStairs;
    public static FrameBlock frame;
    public static QueueChestBlock queueChest;
    public static QueueBoxBlock queueBox;
    public static QueueFilterBlock queueFilter;
    public static ProcessQueuerBlock processQueuer;

    public static void init() {
        templateCube = new TemplateBlock("template_cube");
        templateInner = new TemplateBlock("template_inner");
        templateFrame = new TemplateBlock("template_frame");
        testDirBlock = new TestDirectionalBlock();
        testColBlock = new TestColumnBlock();
        whitePlank = new WhitePlank();
        // Built after whitePlank because the stairs take a state obtained from that instance;
        // swapping the two lines would call through a null field and throw.
        whitePlankStairs = new WhitePlankStairs(whitePlank.func_176223_P());
        whitePlankSlab = new WhitePlankSlab() { // half
            public boolean func_176552_j() {
                return false;
            }
        };
        whitePlankSlabDouble = new WhitePlankSlab() { // full
            public boolean func_176552_j() {
                return true;
            }
        };
        frame = new FrameBlock();
        queueChest = new QueueChestBlock();
        queueBox = new QueueBoxBlock();
        queueFilter = new QueueFilterBlock();
        processQueuer = new ProcessQueuerBlock();
    }

    @SideOnly(Side.CLIENT)
    public static void initModels() {
        templateCube.initModel();
        templateInner.initModel();
        templateFrame.initModel();
        testDirBlock.initModel();
        testColBlock.initModel();
        whitePlank.initModel();
        whitePlankStairs.initModel();
        whitePlankSlab.initModel();
        frame.initModel();
        queueChest.initModel();
        queueBox.initModel();
        queueFilter.initModel();
        processQueuer.initModel();
    }
}
