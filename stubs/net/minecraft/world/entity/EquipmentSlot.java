// Stand-in for Minecraft's EquipmentSlot, with the inventory slot that holds each (the main hand is the first hotbar slot).
package net.minecraft.world.entity;

public enum EquipmentSlot {
    /**
     * The main hand is always slot 0 here; in Minecraft it is the selected hotbar slot.
     */
    MAINHAND(0), OFFHAND(40), FEET(36), LEGS(37), CHEST(38), HEAD(39);
    public final int inventorySlot;
    EquipmentSlot(int inventorySlot) { this.inventorySlot = inventorySlot; }
}
