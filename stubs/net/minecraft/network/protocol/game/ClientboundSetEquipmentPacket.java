// Stand-in for Minecraft's ClientboundSetEquipmentPacket: an entity's worn and held items.
package net.minecraft.network.protocol.game;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public final class ClientboundSetEquipmentPacket {
    private final int id; private final List<Pair<EquipmentSlot, ItemStack>> slots;
    public ClientboundSetEquipmentPacket(int id, List<Pair<EquipmentSlot, ItemStack>> slots) { this.id = id; this.slots = slots; }
    @Override public String toString() { return "equipment of entity " + id + " " + slots; }
}
