// Stand-in for Minecraft's MinecraftServer: an overworld and a nether, players, registries and commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    public final RegistryAccess registryAccess = new RegistryAccess();
    public final ServerLevel overworld = new ServerLevel(this, "minecraft:overworld");
    public final ServerLevel nether = new ServerLevel(this, "minecraft:the_nether");
    public final PlayerList playerList = new PlayerList();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /**
     * Only overworld and nether, where Minecraft also lists the End and any other loaded
     * dimension.
     */
    public Iterable<ServerLevel> m_129785_() { return List.of(overworld, nether); }
    public PlayerList m_6846_() { return playerList; }
    public ServerLevel overworld() { return overworld; }
}
