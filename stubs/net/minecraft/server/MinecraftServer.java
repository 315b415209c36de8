// Stand-in for Minecraft's MinecraftServer: its folder, one world (the overworld), the player list and the commands.
package net.minecraft.server;

import java.nio.file.Path;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    public boolean running = true;
    private final Path directory; private final PlayerList players = new PlayerList(); private final Commands commands = new Commands();
    private final ServerLevel overworld = new ServerLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("overworld")));
    public MinecraftServer(Path directory) { this.directory = directory; }
    public Path getServerDirectory() { return directory; }
    public PlayerList getPlayerList() { return players; }
    public Commands getCommands() { return commands; }
    public ServerLevel overworld() { return overworld; }
    /**
     * Only the overworld exists here, so every other dimension gives null; Minecraft also loads
     * the nether and the end.
     */
    public ServerLevel getLevel(ResourceKey<Level> key) { return overworld.dimension().equals(key) ? overworld : null; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null, 4); }
}
