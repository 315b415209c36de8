// Stand-in for Minecraft's MobEffects: effects are known by their id.
package net.minecraft.world.effect;

public final class MobEffects { public static final String INVISIBILITY = "minecraft:invisibility"; }
