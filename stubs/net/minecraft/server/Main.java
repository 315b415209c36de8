// Stand-in for the Minecraft server console: loads the mod as NeoForge's loader would, fires the host's events and reads lines from standard input.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class Main {
    public final MinecraftServer server; private final List<Object> loaded = new ArrayList<>();

    /** Constructs the @Mod class, registers the CLIENT subscribers (this console is the client of an integrated server), starts the bus and the server. */
    public Main(Path directory, String... modClasses) throws Exception {
        server = new MinecraftServer(directory);
        for (String name : modClasses) { Class<?> c = Class.forName(name); EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
            if (c.isAnnotationPresent(Mod.class)) loaded.add(c.getConstructor().newInstance());
            if (s != null && List.of(s.value()).contains(Dist.CLIENT)) { NeoForge.EVENT_BUS.register(c); loaded.add(c); } }
        // ServerStartedEvent is posted right after command registration, with no world loading
        // between them, unlike a real server start.
        NeoForge.EVENT_BUS.start(); NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().dispatcher)); NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
    }

    public void line(String line) {
        String[] w = line.trim().split(" +"); PlayerList list = server.getPlayerList();
        try { switch (w[0]) {
            case "join" -> { if (list.getPlayerByName(w[1]) == null) { ServerPlayer p = new ServerPlayer(server, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + w[1]).getBytes(StandardCharsets.UTF_8)), w[1])); respawn(p); list.placeNewPlayer(p); } }
            case "quit" -> list.remove(player(w[1]));
            case "die" -> { ServerPlayer p = player(w[1]); NeoForge.EVENT_BUS.post(new LivingDeathEvent(p)); respawn(p); }
            case "give" -> { ServerPlayer p = player(w[1]); for (int i = 0; i < 36; i++) if (p.getInventory().getItem(i).isEmpty()) { p.getInventory().setItem(i, new ItemStack(w[2], Integer.parseInt(w[3]))); break; } }
            case "move" -> { ServerPlayer p = player(w[1]); p.containerMenu.quickMoveStack(p, Integer.parseInt(w[2])); }
            case "tick" -> NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
            case "render" -> list.getPlayers().forEach(p -> System.out.println("render " + p.getGameProfile().getName() + ": " + (NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(p)).isCanceled() ? "hidden" : "drawn")));
            case "stop" -> server.running = false;
            default -> { if (line.startsWith("/")) server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line); else server.getCommands().performPrefixedCommand(player(w[0]).createCommandSourceStack(), line.trim().substring(w[0].length()).trim()); }
        } } catch (Exception e) { System.out.println("[host] cannot do '" + line + "': " + e.getMessage()); }
    }

    private ServerPlayer player(String name) { ServerPlayer p = server.getPlayerList().getPlayerByName(name); if (p == null) throw new IllegalArgumentException("no player named " + name); return p; }
    /**
     * Places each player at x = id × 16 and y 64, not at the world spawn as Minecraft does, so
     * players never share a starting x.
     */
    private void respawn(ServerPlayer p) { p.teleportTo(server.overworld(), p.getId() * 16, 64, 0, 0, 0); }

    public void stop() { NeoForge.EVENT_BUS.post(new ServerStoppingEvent()); loaded.forEach(NeoForge.EVENT_BUS::unregister); }

    /**
     * Unlike Minecraft's Main, the arguments name mod classes rather than server options, and the
     * directory is always run.
     */
    public static void main(String[] args) throws Exception {
        Main console = new Main(Path.of("run"), args); BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String l; console.server.running && (l = in.readLine()) != null; ) if (!l.isBlank()) console.line(l);
        console.stop();
    }
}
