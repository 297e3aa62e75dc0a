// Plain stand-in of net.minecraft.inventory.Container (Minecraft 1.10.2 / Forge) so the mod can run here.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

/** The server- or client-side model of an open inventory screen: its slots and what a click on them does. */
public abstract class Container
{
    /** inventorySlots */
    public List<Slot> field_75151_b = new ArrayList<Slot>();
    /** windowId */
    public int field_75152_c;

    // drag (QUICK_CRAFT) state
    private boolean dragging;
    private int dragMode;
    private final Set<Slot> dragSlots = new LinkedHashSet<Slot>();

    /** addSlotToContainer */
    protected Slot func_75146_a(Slot slot)
    {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    /** getSlot */
    public Slot func_75139_a(int slotId)
    {
        return field_75151_b.get(slotId);
    }

    /** canInteractWith */
    public abstract boolean func_75145_c(EntityPlayer player);

    /** detectAndSendChanges: both sides run every click here, so there is nothing to send. */
    public void func_75142_b()
    {
    }

    /** transferStackInSlot (shift-click); moves nothing unless a subclass says so. */
    public ItemStack func_82846_b(EntityPlayer player, int index)
    {
        // The game's base class returns the clicked slot's stack and leaves it in the slot. This
        // stub returns null, so a shift-click on a container that does not override this moves
        // nothing.
        return null;
    }

    /** canMergeSlot: may a double-click collect from this slot */
    public boolean func_94530_a(ItemStack stack, Slot slot)
    {
        return true;
    }

    /** canDragIntoSlot */
    public boolean func_94531_b(Slot slot)
    {
        return true;
    }

    /** onContainerClosed: the stack on the mouse goes back into the inventory, else it is dropped. */
    public void func_75134_a(EntityPlayer player)
    {
        // The game drops the whole held stack when the container closes. This stub first puts the
        // stack back into the inventory and drops only what does not fit.
        InventoryPlayer inv = player.field_71071_by;
        ItemStack held = inv.func_70445_o();
        if (held == null) return;
        inv.func_70437_b(null);
        inv.func_70441_a(held);
        if (held.field_77994_a > 0) drop(player, held);
    }

    /** getDragEvent: 0 start, 1 add slot, 2 end */
    public static int func_94532_c(int dragType)
    {
        return dragType & 3;
    }

    /** extractDragMode: 0 split evenly, 1 one each, 2 full stacks (creative) */
    public static int func_94529_b(int dragType)
    {
        return dragType >> 2 & 3;
    }

    /** getQuickcraftMask: the dragType value for a drag mode and event */
    public static int func_94534_d(int dragMode, int dragEvent)
    {
        return (dragEvent & 3) | (dragMode & 3) << 2;
    }

    /** isValidDragMode; full-stack drags need creative mode, which the stand-in players never are */
    public static boolean func_180610_a(int dragMode, EntityPlayer player)
    {
        return dragMode == 0 || dragMode == 1;
    }

    /** canAddItemToSlot: the slot is empty or holds the same kind with room (when sizes matter) */
    public static boolean func_94527_a(Slot slot, ItemStack stack, boolean stackSizeMatters)
    {
        if (slot == null || !slot.func_75216_d()) return true;
        ItemStack present = slot.func_75211_c();
        return stack != null && sameKind(present, stack)
            && present.field_77994_a + (stackSizeMatters ? 0 : stack.field_77994_a) <= stack.func_77976_d();
    }

    /** computeStackSize: sets the stack's count to what a drag puts into one slot that already holds slotStackSize */
    public static void func_94525_a(Set<Slot> slots, int dragMode, ItemStack stack, int slotStackSize)
    {
        if (dragMode == 0) stack.field_77994_a = stack.field_77994_a / slots.size();
        else if (dragMode == 1) stack.field_77994_a = 1;
        else stack.field_77994_a = stack.func_77976_d();
        stack.field_77994_a += slotStackSize;
    }

    /** resetDrag */
    protected void func_94533_d()
    {
        dragging = false;
        dragSlots.clear();
    }

    /** slotClick; returns a copy of what the slot held before (null if nothing). */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player)
    {
        InventoryPlayer inv = player.field_71071_by;
        if (clickType == ClickType.QUICK_CRAFT)
        {
            quickCraft(slotId, dragType, player);
            return null;
        }
        if (dragging)
        {
            func_94533_d();
            return null;
        }

        ItemStack before = null;
        if (slotId >= 0 && slotId < field_75151_b.size() && func_75139_a(slotId) != null && func_75139_a(slotId).func_75211_c() != null)
            before = func_75139_a(slotId).func_75211_c().func_77946_l();

        if ((clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE) && (dragType == 0 || dragType == 1))
        {
            if (slotId == -999)
            {
                ItemStack held = inv.func_70445_o();
                if (held != null)
                {
                    drop(player, held.func_77979_a(dragType == 0 ? held.field_77994_a : 1));
                    if (held.field_77994_a <= 0) inv.func_70437_b(null);
                }
            }
            else if (slotId >= 0 && clickType == ClickType.QUICK_MOVE)
            {
                quickMove(slotId, player);
            }
            else if (slotId >= 0)
            {
                pickup(func_75139_a(slotId), dragType, player);
            }
        }
        else if (clickType == ClickType.SWAP && dragType >= 0 && dragType < 9 && slotId >= 0)
        {
            swapWithHotbar(func_75139_a(slotId), dragType, player);
        }
        else if (clickType == ClickType.PICKUP_ALL && slotId >= 0)
        {
            collectAll(func_75139_a(slotId), dragType, player);
        }
        // CLONE and THROW clicks reach this point having changed nothing, where the game copies
        // the slot's stack onto the mouse in creative mode or throws items out of the slot.
        return before;
    }

    /** mergeItemStack: moves the stack into slots [start, end), first onto equal stacks, then into empty slots. */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse)
    {
        boolean moved = false;
        for (int pass = 0; pass < 2 && stack.field_77994_a > 0; pass++)
        {
            if (pass == 0 && !stack.func_77985_e()) continue;
            for (int n = 0; n < end - start && stack.field_77994_a > 0; n++)
            {
                Slot slot = field_75151_b.get(reverse ? end - 1 - n : start + n);
                ItemStack present = slot.func_75211_c();
                if ((pass == 0) != (present != null) || !slot.func_75214_a(stack)) continue;
                int cap = Math.min(stack.func_77976_d(), slot.func_178170_b(stack));
                if (present == null)
                {
                    // Here each empty slot takes at most the smaller of the stack's limit and the
                    // slot's limit, and the loop goes on to the next slot. The game's version puts
                    // the whole rest into the first empty slot that accepts it.
                    int count = Math.min(cap, stack.field_77994_a);
                    if (count <= 0) continue;
                    slot.func_75215_d(stack.func_77979_a(count));
                }
                else
                {
                    if (!sameKind(present, stack)) continue;
                    int count = Math.min(cap - present.field_77994_a, stack.field_77994_a);
                    if (count <= 0) continue;
                    present.field_77994_a += count;
                    stack.field_77994_a -= count;
                }
                slot.func_75218_e();
                moved = true;
            }
        }
        return moved;
    }

    private void pickup(Slot slot, int button, EntityPlayer player)
    {
        if (slot == null) return;
        InventoryPlayer inv = player.field_71071_by;
        ItemStack present = slot.func_75211_c();
        ItemStack held = inv.func_70445_o();

        if (present == null)
        {
            if (held != null && slot.func_75214_a(held))
            {
                int count = Math.min(button == 0 ? held.field_77994_a : 1, slot.func_178170_b(held));
                if (count > 0) slot.func_75215_d(held.func_77979_a(count));
                if (held.field_77994_a <= 0) inv.func_70437_b(null);
            }
        }
        else if (slot.func_82869_a(player))
        {
            if (held == null)
            {
                int count = button == 0 ? present.field_77994_a : (present.field_77994_a + 1) / 2;
                inv.func_70437_b(slot.func_75209_a(count));
                if (present.field_77994_a <= 0) slot.func_75215_d(null);
                slot.func_82870_a(player, inv.func_70445_o());
            }
            else if (slot.func_75214_a(held))
            {
                if (sameKind(present, held))
                {
                    int cap = Math.min(held.func_77976_d(), slot.func_178170_b(held));
                    int count = Math.min(button == 0 ? held.field_77994_a : 1, cap - present.field_77994_a);
                    if (count > 0)
                    {
                        held.func_77979_a(count);
                        present.field_77994_a += count;
                        if (held.field_77994_a <= 0) inv.func_70437_b(null);
                    }
                }
                else if (held.field_77994_a <= slot.func_178170_b(held))
                {
                    slot.func_75215_d(held);
                    inv.func_70437_b(present);
                }
            }
            else if (sameKind(present, held) && held.func_77976_d() > 1
                && present.field_77994_a + held.field_77994_a <= held.func_77976_d())
            {
                // a slot that takes nothing (an output): take all of it onto the mouse
                int count = present.field_77994_a;
                ItemStack taken = slot.func_75209_a(count);
                if (taken != null) held.field_77994_a += taken.field_77994_a;
                if (present.field_77994_a <= 0) slot.func_75215_d(null);
                slot.func_82870_a(player, held);
            }
        }
        slot.func_75218_e();
    }

    /** Shift-click: repeats transferStackInSlot while it moves items of the clicked kind and some remain. */
    private void quickMove(int slotId, EntityPlayer player)
    {
        Slot slot = func_75139_a(slotId);
        if (slot == null || !slot.func_82869_a(player)) return;
        for (int guard = 0; guard < 64; guard++)
        {
            ItemStack present = slot.func_75211_c();
            int countBefore = present == null ? 0 : present.field_77994_a;
            ItemStack moved = func_82846_b(player, slotId);
            ItemStack after = slot.func_75211_c();
            if (moved == null || after == null || after.func_77973_b() != moved.func_77973_b()) return;
            // a transfer that took nothing out of the slot would repeat forever: stop
            if (after.field_77994_a >= countBefore) return;
        }
    }

    private void swapWithHotbar(Slot slot, int hotbar, EntityPlayer player)
    {
        InventoryPlayer inv = player.field_71071_by;
        if (slot == null || !slot.func_82869_a(player)) return;
        ItemStack hot = inv.getStackInSlot(hotbar);
        ItemStack present = slot.func_75211_c();
        if (hot == null && present == null) return;
        if (hot != null && (!slot.func_75214_a(hot) || hot.field_77994_a > slot.func_178170_b(hot))) return;
        ItemStack taken = present == null ? null : slot.func_75209_a(present.field_77994_a);
        if (present != null && taken == null) return;
        slot.func_75215_d(hot);
        inv.setInventorySlotContents(hotbar, taken);
        if (taken != null) slot.func_82870_a(player, taken);
    }

    /** Double-click: gathers stacks of the mouse's kind from the other slots onto the mouse. */
    private void collectAll(Slot clicked, int button, EntityPlayer player)
    {
        InventoryPlayer inv = player.field_71071_by;
        ItemStack held = inv.func_70445_o();
        if (held == null || (clicked != null && clicked.func_75216_d() && clicked.func_82869_a(player))) return;
        int size = field_75151_b.size();
        for (int pass = 0; pass < 2; pass++)
        {
            for (int n = 0; n < size && held.field_77994_a < held.func_77976_d(); n++)
            {
                Slot slot = field_75151_b.get(button == 0 ? n : size - 1 - n);
                ItemStack present = slot.func_75211_c();
                if (present == null || !func_94527_a(slot, held, true) || !slot.func_82869_a(player) || !func_94530_a(held, slot))
                    continue;
                if (pass == 0 && present.field_77994_a == present.func_77976_d()) continue;
                int count = Math.min(held.func_77976_d() - held.field_77994_a, present.field_77994_a);
                ItemStack taken = slot.func_75209_a(count);
                if (taken == null) continue;
                held.field_77994_a += taken.field_77994_a;
                if (present.field_77994_a <= 0) slot.func_75215_d(null);
                slot.func_82870_a(player, taken);
            }
        }
        func_75142_b();
    }

    /** Drag with a stack over several slots: start, add slots, end spreads the stack over them. */
    private void quickCraft(int slotId, int dragType, EntityPlayer player)
    {
        InventoryPlayer inv = player.field_71071_by;
        int event = func_94532_c(dragType);
        ItemStack held = inv.func_70445_o();
        if (held == null || (event == 0) == dragging || event > 2)
        {
            func_94533_d();
            return;
        }
        if (event == 0)
        {
            dragMode = func_94529_b(dragType);
            if (!func_180610_a(dragMode, player)) return;
            dragging = true;
            dragSlots.clear();
        }
        else if (event == 1)
        {
            Slot slot = slotId >= 0 && slotId < field_75151_b.size() ? func_75139_a(slotId) : null;
            if (slot != null && func_94527_a(slot, held, true) && slot.func_75214_a(held)
                && (dragMode == 2 || held.field_77994_a > dragSlots.size()) && func_94531_b(slot))
                dragSlots.add(slot);
        }
        else
        {
            if (!dragSlots.isEmpty())
            {
                int left = held.field_77994_a;
                for (Slot slot : dragSlots)
                {
                    if (!func_94527_a(slot, held, true) || !slot.func_75214_a(held)
                        || !(dragMode == 2 || held.field_77994_a >= dragSlots.size()) || !func_94531_b(slot))
                        continue;
                    int had = slot.func_75216_d() ? slot.func_75211_c().field_77994_a : 0;
                    ItemStack put = held.func_77946_l();
                    func_94525_a(dragSlots, dragMode, put, had);
                    int cap = Math.min(put.func_77976_d(), slot.func_178170_b(put));
                    if (put.field_77994_a > cap) put.field_77994_a = cap;
                    left -= put.field_77994_a - had;
                    slot.func_75215_d(put);
                }
                if (left <= 0) inv.func_70437_b(null);
                else held.field_77994_a = left;
            }
            func_94533_d();
        }
    }

    private static boolean sameKind(ItemStack a, ItemStack b)
    {
        return a != null && b != null && a.func_77969_a(b) && ItemStack.func_77970_a(a, b);
    }

    private static void drop(EntityPlayer player, ItemStack stack)
    {
        // Unlike the game, no item entity is spawned. The stack is only added to the world's drops
        // list, and on a client world it is not kept at all.
        if (stack != null && player.field_70170_p != null && !player.field_70170_p.field_72995_K)
            player.field_70170_p.drops.add(stack);
    }
}
