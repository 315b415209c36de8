// Stand-in for Minecraft's MenuType: the chest layouts the mod opens.
package net.minecraft.world.inventory;

public enum MenuType { GENERIC_9x3, GENERIC_9x5 }
