// Stand-in for Minecraft's CommandSourceStack: who runs a command (a player, or the console when player is null) and at which permission level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class CommandSourceStack {
    private final MinecraftServer server; private final ServerPlayer player; final int level;
    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int level) { this.server = server; this.player = player; this.level = level; }
    public MinecraftServer getServer() { return server; }
    public Player getEntity() { return player; }
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException { if (player == null) throw new CommandSyntaxException("A player is required to run this command here"); return player; }
    public boolean hasPermission(int level) { return this.level >= level; }
    public CommandSourceStack withPermission(int level) { return new CommandSourceStack(server, player, level); }
    public String getTextName() { return player == null ? "Server" : player.getGameProfile().getName(); }
    /**
     * The broadcast flag is ignored here; Minecraft's sendSuccess also informs operators when it
     * is true.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) { sendSystemMessage(message.get()); }
    public void sendSystemMessage(Component message) { if (player != null) player.sendSystemMessage(message); else System.out.println("[Console] " + message.getString()); }
}
