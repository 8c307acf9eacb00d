// Stand-in for Minecraft's EntityArgument: a player name or @s, resolved against the source's server.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    public record Selector(String name) {}
    private static final SimpleCommandExceptionType NO_PLAYER = new SimpleCommandExceptionType("No player was found");

    public static EntityArgument player() { return new EntityArgument(); }
    public static EntityArgument entity() { return new EntityArgument(); }
    @Override public Selector parse(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '@') reader.skip();
        String name = reader.readUnquotedString();
        if (name.isEmpty()) throw NO_PLAYER.create();
        return new Selector(name);
    }
    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String target = context.getArgument(name, Selector.class).name();
        ServerPlayer player = target.equals("s") && context.getSource().getEntity() instanceof ServerPlayer self ? self
                : context.getSource().getServer().playerList.getPlayerByName(target);
        if (player == null) throw NO_PLAYER.create();
        return player;
    }
    /**
     * Finds players only, where Minecraft returns any matching entity.
     */
    public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return getPlayer(context, name);
    }
}
