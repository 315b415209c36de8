// Stand-in for Minecraft's Commands: the server's dispatcher; the vanilla commands it does not hold are printed as received, and stop stops the server.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Set;
import net.minecraft.network.chat.Component;

public class Commands {
    public static final int LEVEL_OWNERS = 4;
    private static final Set<String> VANILLA = Set.of("gamemode", "time", "weather", "gamerule", "difficulty", "whitelist", "op", "deop", "ban", "pardon", "ban-ip", "pardon-ip", "setworldspawn", "stop");
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    /**
     * Commands named in VANILLA are printed instead of run, unlike Minecraft, which executes them;
     * stop below level 4 is printed as well.
     */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        command = command.startsWith("/") ? command.substring(1) : command; String name = command.split(" ")[0];
        if (name.equals("stop") && source.hasPermission(LEVEL_OWNERS)) { System.out.println("[host] Stopping the server"); source.getServer().running = false; }
        else if (VANILLA.contains(name)) System.out.println("[host] /" + command + " (permission level " + source.level + ")");
        else try { dispatcher.execute(command, source); } catch (CommandSyntaxException e) { source.sendSystemMessage(Component.literal(e.getMessage())); }
    }
}
