// Stand-in for Minecraft's ResourceLocation: namespace:path, the namespace minecraft when none is given.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /**
     * Any characters pass here; Minecraft's parse rejects invalid ones.
     */
    public static ResourceLocation parse(String id) { String[] p = id.split(":", 2); return p.length == 2 ? new ResourceLocation(p[0], p[1]) : new ResourceLocation("minecraft", id); }
    @Override public String toString() { return namespace + ":" + path; }
}
