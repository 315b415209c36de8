// Stand-in for Minecraft's SimpleMenuProvider: a title and how to build the menu.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class SimpleMenuProvider {
    public interface MenuConstructor { AbstractContainerMenu createMenu(int id, Container inventory, Player player); }
    private final MenuConstructor menu; private final Component title;
    public SimpleMenuProvider(MenuConstructor menu, Component title) { this.menu = menu; this.title = title; }
    public AbstractContainerMenu createMenu(int id, Container inventory, Player player) { return menu.createMenu(id, inventory, player); }
    public Component getDisplayName() { return title; }
}
