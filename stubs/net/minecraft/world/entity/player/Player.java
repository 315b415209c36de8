// Stand-in for Minecraft's Player: an id and the active effects.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.world.effect.MobEffectInstance;

public abstract class Player {
    private final UUID uuid; private final Map<String, MobEffectInstance> effects = new HashMap<>();
    protected Player(UUID uuid) { this.uuid = uuid; }
    public UUID getUUID() { return uuid; }
    /**
     * Always replaces and returns true; Minecraft may merge or refuse effects.
     */
    public boolean addEffect(MobEffectInstance effect) { effects.put(effect.effect(), effect); return true; }
    public boolean removeEffect(String effect) { return effects.remove(effect) != null; }
    public MobEffectInstance getEffect(String effect) { return effects.get(effect); }
}
