// Host stand-in: Forge's mod loading (construction, subscribers, registry and setup events) and a console
// that plays the integrated server's part, one typed line per action.
package stubs.host;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.AbilitysProcedure;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    private static MinecraftServer server;
    private static final Map<String, ServerPlayer> saved = new HashMap<>();
    private static boolean stopped;

    /** Loads Cursed Fate and the mod as Forge would on the client dist, then starts the integrated server. */
    public static String boot(Path modJar, ClassLoader loader) throws Exception {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        new cursedfate.CursedfateMod();
        List<Class<?>> subscribers = new ArrayList<>();
        for (String name : classNames(modJar)) {
            // Mods and subscribers are found by searching each class's raw bytes for the
            // annotation descriptors, unlike Forge, which reads them from the scan data it builds
            // for each mod file.
            String bytes = new String(readClass(loader, name), StandardCharsets.ISO_8859_1);
            if (bytes.contains("Lnet/minecraftforge/fml/common/Mod;")) {
                Class<?> mod = Class.forName(name, true, loader);
                mod.getConstructor().newInstance();
                Log.add("constructed mod " + mod.getAnnotation(Mod.class).value() + " (" + name + ")");
            }
            if (bytes.contains("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) subscribers.add(Class.forName(name, true, loader));
        }
        for (Class<?> c : subscribers) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (!List.of(sub.value()).contains(DistExecutor.dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            Log.add("subscriber " + c.getName() + " on " + sub.bus() + " bus (" + DistExecutor.dist + ")");
        }
        // Only these six registries get a RegisterEvent, in this order, unlike Forge, which fires
        // one for every registry.
        for (IForgeRegistry<?> registry : List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.MOB_EFFECTS, ForgeRegistries.BLOCKS,
                ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES)) {
            modBus.post(new RegisterEvent(registry));
            registry.entries.forEach((id, value) -> Log.add("registered " + registry.name + " " + id
                    + (value instanceof Block block ? " light " + block.defaultBlockState().getLightEmission() : "")));
        }
        // Only two tabs are built, unlike Forge, which fires this event for every creative tab.
        for (var tab : List.of(CreativeModeTabs.f_256797_, CreativeModeTabs.TOOLS)) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            for (var item : event.items) Log.add("creative tab " + tab.location() + ": " + ForgeRegistries.ITEMS.getKey(item.asItem()));
        }
        // Both setup events run in turn on this thread, unlike Forge, which dispatches them to
        // mods in parallel on worker threads.
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        Log.add(ClientHost.boot().strip());
        NetworkRegistry.CHANNELS.forEach((id, channel) -> Log.add("channel " + id + " version " + channel.version + " messages "
                + channel.messages.entrySet().stream().map(e -> e.getValue().id + " " + e.getKey().getSimpleName()).toList()));
        server = new MinecraftServer();
        // Only the generic_kill damage type exists here, unlike the game, which loads every
        // vanilla damage type.
        server.registryAccess.m_175515_(Registries.f_268580_).entries.put(new ResourceLocation("generic_kill"), new DamageType("genericKill"));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        registerGameMode();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        Log.add("server started");
        return Log.drain();
    }

    /** Minecraft's /gamemode MODE [player], for permission level 2. */
    private static void registerGameMode() {
        // Unlike vanilla /gamemode, this one has no adventure mode, and its optional argument
        // takes one player rather than several targets.
        var command = Commands.literal("gamemode").requires(source -> source.hasPermission(2));
        for (String mode : List.of("survival", "creative", "spectator")) {
            Command<CommandSourceStack> set = context -> {
                ServerPlayer p = context.getInput().split(" ").length > 2 ? EntityArgument.getPlayer(context, "player")
                        : context.getSource().getPlayerOrException();
                p.creative = mode.equals("creative");
                p.spectator = mode.equals("spectator");
                Log.add(p.name() + " is now in " + mode + " mode");
                return 1;
            };
            command.then(Commands.literal(mode).executes(set).then(Commands.argument("player", EntityArgument.player()).executes(set)));
        }
        server.dispatcher.register(command);
    }

    private static List<String> classNames(Path modJar) throws Exception {
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(modJar)) {
            try (var walk = Files.walk(modJar)) {
                walk.map(p -> modJar.relativize(p).toString()).filter(n -> n.endsWith(".class")).forEach(names::add);
            }
        } else try (JarFile jar = new JarFile(modJar.toFile())) {
            for (JarEntry e : java.util.Collections.list(jar.entries())) if (e.getName().endsWith(".class")) names.add(e.getName());
        }
        return names.stream().map(n -> n.replace('/', '.').substring(0, n.length() - 6)).sorted().toList();
    }

    private static byte[] readClass(ClassLoader loader, String name) throws Exception {
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) { return in.readAllBytes(); }
    }

    /** Runs one console line and returns what the world logged; null once the server has stopped. */
    public static String line(String input) {
        if (stopped) return null;
        String[] a = input.trim().split("\\s+");
        try {
            String out = run(a);
            return Log.drain() + (out == null ? "" : out + "\n");
        } catch (Exception e) {
            return Log.drain() + "error: " + e + "\n";
        }
    }

    private static ServerPlayer player(String name) {
        ServerPlayer p = server.playerList.getPlayerByName(name);
        if (p == null) throw new IllegalArgumentException("no player " + name);
        return p;
    }

    private static double d(String s) { return Double.parseDouble(s); }

    private static String run(String[] a) throws Exception {
        switch (a[0]) {
            case "join" -> {
                ServerPlayer p = saved.remove(a[1]);
                // A returning player gets back the same object, unlike the game, which builds a
                // new player on each login and loads its saved data.
                if (p == null) p = new ServerPlayer(server, server.overworld, a[1]);
                p.f_8906_.connected = true;
                p.m_9236_().m_7967_(p);
                server.playerList.players.add(p);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
                return a[1] + " joined (id " + p.m_19879_() + ")";
            }
            case "leave" -> {
                ServerPlayer p = player(a[1]);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p));
                p.f_8906_.connected = false;
                server.playerList.players.remove(p);
                p.m_9236_().removeEntity(p);
                saved.put(a[1], p);
                return a[1] + " left";
            }
            case "die" -> {
                ServerPlayer p = player(a[1]);
                p.kill(new DamageSource(p.m_9236_().m_9598_().m_175515_(Registries.f_268580_)
                        .m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("generic_kill"))), null));
                if (p.m_6084_()) return a[1] + " survived";
                // Respawn follows death at once and always in the overworld, unlike the game,
                // which waits for the client's respawn request and uses the player's respawn
                // point.
                ServerPlayer respawned = new ServerPlayer(server, server.overworld, a[1]);
                respawned.setUUID(p.m_20148_());
                respawned.permissionLevel = p.permissionLevel;
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, p));
                server.playerList.players.set(server.playerList.players.indexOf(p), respawned);
                p.m_9236_().removeEntity(p);
                server.overworld.m_7967_(respawned);
                if (p.m_20148_().equals(SimpleChannel.client)) ClientHost.attach(respawned);
                return a[1] + " respawned (id " + respawned.m_19879_() + ")";
            }
            case "travel" -> {
                ServerPlayer p = player(a[1]);
                ServerLevel to = p.m_9236_() == server.overworld ? server.nether : server.overworld;
                if (MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(p, to.name))) return "travel cancelled";
                p.m_9236_().removeEntity(p);
                to.m_7967_(p);
                if (p.m_20148_().equals(SimpleChannel.client)) ClientHost.attach(p);
                return a[1] + " travelled to " + to.name;
            }
            case "stop" -> {
                // Only ServerStoppedEvent is posted, unlike Forge, which posts ServerStoppingEvent
                // before it.
                MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
                stopped = true;
                return "server stopped";
            }
            case "tp" -> {
                ServerPlayer p = player(a[1]);
                if (p.m_20148_().equals(SimpleChannel.client) && !ClientHost.inputAllowed()) return "movement input blocked";
                p.setPos(d(a[2]), d(a[3]), d(a[4]));
                if (a.length > 6) { p.m_146922_((float) d(a[5])); p.m_146926_((float) d(a[6])); }
                return a[1] + " at " + p.m_20182_() + " yaw " + p.m_146908_() + " pitch " + p.m_146909_();
            }
            case "spawn" -> {
                Mob mob = new Mob(EntityType.ZOMBIE, server.overworld);
                mob.setPos(d(a[2]), d(a[3]), d(a[4]));
                server.overworld.m_7967_(mob);
                return null;
            }
            case "block" -> {
                server.overworld.blocks.add(new BlockPos(d(a[1]), d(a[2]), d(a[3])));
                return "solid block at " + new BlockPos(d(a[1]), d(a[2]), d(a[3]));
            }
            case "set" -> {
                Object target = a[1].equals("world") ? CursedfateModVariables.MapVariables.get(server.overworld)
                        : CursedfateModVariables.of(player(a[1]));
                Field f = target.getClass().getField(a[2]);
                f.set(target, f.getType() == double.class ? (Object) d(a[3]) : f.getType() == boolean.class ? (Object) Boolean.parseBoolean(a[3])
                        : String.join(" ", List.of(a).subList(3, a.length)));
                return a[1] + " " + a[2] + " = " + f.get(target);
            }
            case "give" -> {
                ServerPlayer p = player(a[1]);
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[2]));
                if (item == null) return "no item " + a[2];
                p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
                List<Component> tooltip = new ArrayList<>();
                item.m_7373_(p.m_21120_(InteractionHand.MAIN_HAND), p.m_9236_(), tooltip, TooltipFlag.NORMAL);
                return a[1] + " holds " + a[2] + tooltip.stream().map(c -> "\ntooltip: " + c.getString()).reduce("", String::concat);
            }
            case "use" -> {
                ServerPlayer p = player(a[1]);
                if (p.m_20148_().equals(SimpleChannel.client) && !ClientHost.useAllowed()) return "use input blocked";
                if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(p, InteractionHand.MAIN_HAND))) return "use cancelled";
                ItemStack stack = p.m_21120_(InteractionHand.MAIN_HAND);
                if (stack.isEmpty()) return a[1] + " holds nothing";
                return "use: " + stack.getItem().m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND).result();
            }
            case "key" -> {
                ServerPlayer p = player(a[1]);
                CursedfateModVariables.PlayerVariables v = CursedfateModVariables.of(p);
                v.AbilityToCast = v.getClass().getField("AbilityNum" + a[2]).getDouble(v);
                AbilitysProcedure.execute(p.m_9236_(), p.getX(), p.getY(), p.getZ(), p);
                return null;
            }
            case "op" -> {
                player(a[1]).permissionLevel = 4;
                return a[1] + " is op";
            }
            case "run" -> {
                Entity source = a[1].equals("console") ? null : player(a[1]);
                int level = source == null ? 4 : ((ServerPlayer) source).permissionLevel;
                String command = String.join(" ", List.of(a).subList(2, a.length)).replaceFirst("^/", "");
                try {
                    return "command returned " + server.dispatcher.execute(command, new CommandSourceStack(server, source, level));
                } catch (CommandSyntaxException e) {
                    return "command failed: " + e.getMessage();
                }
            }
            case "tick" -> {
                int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                for (int i = 0; i < n; i++) tick();
                return "time " + server.overworld.m_46467_();
            }
            case "status" -> { return status(); }
            case "client" -> { return ClientHost.attach(player(a[1])); }
            case "frame" -> { return ClientHost.frame(a.length > 1 ? Float.parseFloat(a[1]) : 0); }
            case "menu" -> { return ClientHost.menu(player(a[1])); }
            default -> { return "unknown verb " + a[0]; }
        }
    }

    private static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        server.overworld.tick();
        server.nether.tick();
        for (ServerPlayer p : List.copyOf(server.playerList.players)) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            p.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        if (SimpleChannel.client != null) ClientHost.tick();
    }

    private static String status() throws ReflectiveOperationException {
        StringBuilder out = new StringBuilder("time " + server.overworld.m_46467_());
        for (ServerPlayer p : server.playerList.players) {
            CursedfateModVariables.PlayerVariables v = CursedfateModVariables.of(p);
            out.append(String.format("%n%s health %.2f at %s in %s: Technique \"%s\" mastery %s xp %s energy %s", p.name(), p.getHealth(),
                    p.m_20182_(), p.m_9236_().name, v.Technique, v.InnateMastery, v.InnateMasteryXp, v.CursedEnegry));
            for (int i = 1; i <= 22; i++) {
                double id = v.getClass().getField("AbilityNum" + i).getDouble(v);
                if (id != 0) out.append(" | slot ").append(i).append(" id ").append((long) id).append(" cooldown ")
                        .append(v.getClass().getField("abilitycooldown" + i).getDouble(v));
            }
            for (int i = 1; i <= 6; i++) out.append("\n  menu ").append(i).append(" id ")
                    .append((long) v.getClass().getField("MenuAbilitySlotId" + i).getDouble(v)).append(" \"")
                    .append(v.getClass().getField("AbilityMenuDescribsion" + i).get(v)).append("\"");
        }
        for (ServerLevel level : server.m_129785_())
            for (Entity e : level.entities())
                if (!(e instanceof ServerPlayer)) out.append(String.format("%n%s in %s at %s", e.name(), level.name, e.m_20182_()))
                        .append(e instanceof LivingEntity l ? String.format(" health %.2f", l.getHealth()) : "");
        return out.toString();
    }

    private Host() {}
}
