// Stand-in for Cursed Fate's mod class: its registries, player-variable capability, cooldown countdown, damage type and command.
package cursedfate;

import cursedfate.entity.DomainClashingEntityEntity;
import cursedfate.entity.DomainExpansionEntityEntity;
import cursedfate.network.CursedfateModVariables;
import cursedfate.network.CursedfateModVariables.PlayerVariables;
import cursedfate.procedures.ResetCooldownProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

@Mod("cursedfate")
public class CursedfateMod {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "cursedfate");
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "cursedfate");
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "cursedfate");
    public static final RegistryObject<EntityType<DomainExpansionEntityEntity>> DOMAIN_EXPANSION = entity("domain_expansion_entity", DomainExpansionEntityEntity::new);
    public static final RegistryObject<EntityType<DomainClashingEntityEntity>> DOMAIN_CLASHING = entity("domain_clashing_entity", DomainClashingEntityEntity::new);

    private static <T extends Entity> RegistryObject<EntityType<T>> entity(String name, EntityType.EntityFactory<T> factory) {
        return ENTITIES.register(name, () -> EntityType.Builder.m_20704_(factory, MobCategory.MISC).m_20699_(1, 1).m_20712_("cursedfate:" + name));
    }

    public CursedfateMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        for (String id : new String[]{"ability_disable", "burnout", "stun", "domain_clash_mini_game", "simple_domain", "domain_amplification"})
            EFFECTS.register(id, MobEffect::new);
        SOUNDS.register("gojosdomaintart", () -> SoundEvent.createVariableRangeEvent(new ResourceLocation("cursedfate", "gojosdomaintart")));
        EFFECTS.register(bus);
        ENTITIES.register(bus);
        SOUNDS.register(bus);
        MinecraftForge.EVENT_BUS.register(CursedfateMod.class);
    }

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) event.addCapability(new ResourceLocation("cursedfate", "player_variables"), new PlayerVariables());
    }

    @SubscribeEvent
    public static void clone(PlayerEvent.Clone event) {
        PlayerVariables now = CursedfateModVariables.of(event.getEntity()), old = CursedfateModVariables.of(event.getOriginal());
        if (now != null && old != null) now.copyFrom(old);
    }

    // The cooldown displays (seconds) go down by one tick's 1/20 s each server tick, counted in whole ticks and stopping at 0.
    @SubscribeEvent
    public static void countDown(TickEvent.PlayerTickEvent event) {
        PlayerVariables vars = CursedfateModVariables.of(event.player);
        if (event.phase == TickEvent.Phase.END && vars != null)
            vars.update("abilitycooldown", 22, seconds -> Math.max(0, Math.round(seconds * 20) - 1) / 20D);
    }

    @SubscribeEvent
    public static void serverStarting(ServerStartingEvent event) {
        event.getServer().registryAccess.m_175515_(Registries.f_268580_).entries.put(new ResourceLocation("cursedfate", "innate"), new DamageType("cursedfate.innate"));
    }

    @SubscribeEvent
    public static void commands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("cursedfate").requires(s -> s.hasPermission(2))
                .then(Commands.literal("ResetCooldown").then(Commands.argument("name", EntityArgument.entity())
                        .executes(context -> { ResetCooldownProcedure.execute(context); return 1; }))));
    }
}
