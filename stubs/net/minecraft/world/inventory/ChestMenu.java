// Stand-in for Minecraft's ChestMenu: the container's slots first, then the player's inventory; a quick move sends a stack to the first free slot on the other side.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final Container inventory, container;
    /**
     * Type, id and rows are ignored.
     */
    public ChestMenu(MenuType type, int id, Container inventory, Container container, int rows) { this.inventory = inventory; this.container = container; }
    public static ChestMenu threeRows(int id, Container inventory, Container container) { return new ChestMenu(MenuType.GENERIC_9x3, id, inventory, container, 3); }
    @Override public ItemStack quickMoveStack(Player player, int slot) {
        int size = container.getContainerSize(); boolean out = slot < size; Container from = out ? container : inventory, to = out ? inventory : container; int i = out ? slot : slot - size; ItemStack s = from.getItem(i);
        // Moves only to an empty slot, never merging into a matching stack as Minecraft's menu
        // does.
        if (!s.isEmpty()) for (int j = 0; j < (out ? 36 : size); j++) if (to.getItem(j).isEmpty()) { from.removeItemNoUpdate(i); to.setItem(j, s); return s; }
        return ItemStack.EMPTY;
    }
    @Override public String toString() { StringBuilder b = new StringBuilder(); for (int i = 0; i < container.getContainerSize(); i++) if (!container.getItem(i).isEmpty()) b.append(' ').append(i).append('=').append(container.getItem(i)); return b.toString(); }
}
