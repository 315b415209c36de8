// Stand-in for NeoForge's LivingDeathEvent (only players die on this host).
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

/**
 * Not cancellable here, unlike NeoForge's.
 */
public class LivingDeathEvent extends Event {
    private final Player entity;
    public LivingDeathEvent(Player entity) { this.entity = entity; }
    public Player getEntity() { return entity; }
}
