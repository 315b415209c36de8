// Stand-in for Minecraft's EntityArgument: a player named by one token, looked up among the online players.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public final class EntityArgument {
    public static ArgumentType<String> player() { return StringArgumentType.word(); }
    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ServerPlayer p = context.getSource().getServer().getPlayerList().getPlayerByName(StringArgumentType.getString(context, name));
        if (p == null) throw new CommandSyntaxException("No player was found"); return p;
    }
}
