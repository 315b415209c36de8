// Stand-in for Minecraft's SimpleContainer: an array of stacks (the player inventory and the ender chest here).
package net.minecraft.world;

import java.util.Arrays;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;
    public SimpleContainer(int size) { items = new ItemStack[size]; Arrays.fill(items, ItemStack.EMPTY); }
    @Override public int getContainerSize() { return items.length; }
    @Override public boolean isEmpty() { return Arrays.stream(items).allMatch(ItemStack::isEmpty); }
    @Override public ItemStack getItem(int slot) { return items[slot]; }
    @Override public ItemStack removeItem(int slot, int amount) { ItemStack s = items[slot]; int n = Math.min(amount, s.count()); if (n <= 0) return ItemStack.EMPTY; items[slot] = n == s.count() ? ItemStack.EMPTY : new ItemStack(s.item(), s.count() - n); return new ItemStack(s.item(), n); }
    @Override public ItemStack removeItemNoUpdate(int slot) { ItemStack s = items[slot]; items[slot] = ItemStack.EMPTY; return s; }
    /**
     * Stores the stack as given; Minecraft also caps its count to the stack limit and notifies
     * listeners.
     */
    @Override public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    @Override public void setChanged() {}
    @Override public boolean stillValid(Player player) { return true; }
    @Override public void clearContent() { Arrays.fill(items, ItemStack.EMPTY); }
}
