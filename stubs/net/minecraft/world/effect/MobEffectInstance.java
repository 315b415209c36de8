// Stand-in for Minecraft's MobEffectInstance.
package net.minecraft.world.effect;

public record MobEffectInstance(String effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) { public static final int INFINITE_DURATION = -1; public int getAmplifier() { return amplifier; } }
