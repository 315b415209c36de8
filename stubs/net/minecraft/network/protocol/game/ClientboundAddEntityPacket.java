// Stand-in for Minecraft's ClientboundAddEntityPacket: shows an entity to a client.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

public final class ClientboundAddEntityPacket {
    private final int id;
    /**
     * data and pos are ignored here.
     */
    public ClientboundAddEntityPacket(ServerPlayer entity, int data, BlockPos pos) { id = entity.getId(); }
    @Override public String toString() { return "add entity " + id; }
}
