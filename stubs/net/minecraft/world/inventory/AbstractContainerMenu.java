// Stand-in for Minecraft's AbstractContainerMenu: the console has no client screen, so there is nothing to sync.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    /**
     * Nothing is sent here; Minecraft's sends changed slots to the client.
     */
    public void broadcastChanges() {}
    public ItemStack quickMoveStack(Player player, int slot) { return ItemStack.EMPTY; }
}
