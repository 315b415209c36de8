// Stand-in for Minecraft's ClientboundRemoveEntitiesPacket: removes entities from a client.
package net.minecraft.network.protocol.game;

import java.util.Arrays;

public final class ClientboundRemoveEntitiesPacket {
    private final int[] ids;
    public ClientboundRemoveEntitiesPacket(int... ids) { this.ids = ids; }
    @Override public String toString() { return "remove entities " + Arrays.toString(ids); }
}
