/*
 * Client-only render hook that skips drawing players whose invisibility effect has amplifier 1, by
 * cancelling the pre-render event.
 */
package fr.lorrilor.evoperm;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

@EventBusSubscriber(modid = EvoPerm.MODID, value = Dist.CLIENT)
public final class EvoPermClient {
    private EvoPermClient() {
    }

    @SubscribeEvent
    public static void beforePlayerRender(RenderPlayerEvent.Pre event) {
        // Players with invisibility at amplifier 1 are not rendered at all.
        MobEffectInstance invis = event.getEntity().getEffect(MobEffects.INVISIBILITY);
        // A player without the effect yields null, so the null test comes first; amplifiers 0 or 2
        // and above still render normally.
        if (invis != null && invis.getAmplifier() == 1)
            event.setCanceled(true);
    }
}
