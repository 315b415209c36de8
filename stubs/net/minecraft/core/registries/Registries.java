// Stand-in for Minecraft's Registries: the dimension registry's name.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceLocation;

public final class Registries { public static final ResourceLocation DIMENSION = ResourceLocation.parse("dimension"); }
