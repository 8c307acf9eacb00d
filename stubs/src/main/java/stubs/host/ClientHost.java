// Host stand-in for the game client: registration events at boot, attaching to a player, drawing one frame, the innate menu, input checks.
package stubs.host;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.*;
import cursedfate.client.gui.MainMenuScreen;
import cursedfate.client.screens.*;
import cursedfate.network.CursedfateModVariables;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ClientHost {
    private static final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private static final Camera camera = new Camera();
    private static final ResourceLocation ANIMATION = new ResourceLocation("garvora", "animation");

    /** Posts the client registration events on the mod bus and registers Cursed Fate's overlays; returns what was registered. */
    static String boot() {
        StringBuilder out = new StringBuilder();
        EntityRenderersEvent.RegisterRenderers register = new EntityRenderersEvent.RegisterRenderers();
        FMLJavaModLoadingContext.get().getModEventBus().post(register);
        register.providers.forEach((type, provider) -> {
            renderers.put(type, provider.create(new EntityRendererProvider.Context()));
            out.append("renderer ").append(type).append(" -> ").append(renderers.get(type).getClass().getName()).append('\n');
        });
        RegisterShadersEvent shaders = new RegisterShadersEvent(ShaderInstance.class.getClassLoader()::getResource);
        FMLJavaModLoadingContext.get().getModEventBus().post(shaders);
        for (ShaderInstance s : shaders.shaders) out.append("shader ").append(s.getName()).append(" (").append(s.format.name()).append(")\n");
        for (Class<?> c : List.of(MainAbilityOverlayOverlay.class, MainAbilityOverlayType2Overlay.class, MainAbilityOverlayType3Overlay.class, QuickAbilityUseOverlay.class)) {
            MinecraftForge.EVENT_BUS.register(c);
            out.append("overlay ").append(c.getName()).append('\n');
        }
        return out.toString();
    }

    /** The client's level and player now mirror this server player, and its packets reach this client. */
    static String attach(ServerPlayer player) {
        Minecraft mc = Minecraft.m_91087_();
        // The client level and player wrap the server-side objects directly, unlike the game,
        // which fills separate client copies from network packets.
        mc.f_91073_ = new ClientLevel(player.m_284548_());
        mc.f_91074_ = mc.f_91073_.player = new LocalPlayer(mc.f_91073_, player);
        mc.f_91080_ = null;
        SimpleChannel.client = player.m_20148_();
        return "client attached to " + player.name() + " (id " + player.m_19879_() + ") in " + mc.f_91073_.name;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static String frame(float partial) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return "no client attached";
        camera.m_90575_(mc.f_91073_, mc.f_91074_, !mc.f_91066_.m_92176_().m_90612_(), mc.f_91066_.m_92176_().isMirrored(), partial);
        Vec3 eye = camera.getPosition();
        // The base FOV is a fixed 70 here, unlike the game, which starts the event from the
        // player's FOV setting and its modifiers.
        ViewportEvent.ComputeFov fov = new ViewportEvent.ComputeFov(70);
        MinecraftForge.EVENT_BUS.post(fov);
        StringBuilder out = new StringBuilder(String.format("camera %s yaw %.1f pitch %.1f detached %s%nfov %.1f%n",
                eye, camera.getYRot(), camera.getXRot(), camera.isDetached(), fov.getFOV()));
        for (Entity e : mc.f_91073_.entities()) {
            EntityRenderer renderer = renderers.get(e.m_6095_());
            // Culling here checks distance only, unlike the game, which also skips entities
            // outside the view frustum; types without a renderer from RegisterRenderers are
            // skipped, while the game has a vanilla renderer for every type.
            if (renderer == null || !e.m_6783_(e.m_20182_().m_82557_(eye))) continue;
            PoseStack pose = new PoseStack();
            pose.m_85837_(e.m_20185_() - eye.f_82479_, e.getY() - eye.f_82480_, e.m_20189_() - eye.f_82481_);
            MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
            // Always full-bright packed light, unlike the game, which passes the light level at
            // the entity's position.
            renderer.m_7392_(e, e.m_146908_(), partial, pose, buffers, 15728880);
            out.append("render ").append(e.name()).append(':');
            buffers.buffers.forEach((type, builder) -> {
                BufferBuilder.RenderedBuffer b = builder.m_231175_();
                out.append(String.format(" %d quads (widest %.3f) as %s", b.primitives(), b.width(), type));
            });
            out.append('\n');
        }
        RenderSystem.drawn.clear();
        boolean hidden = MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(mc.m_91268_(), new GuiGraphics()));
        out.append("hud").append(hidden ? " (rest hidden)" : "").append(':').append(drawn());
        out.append(MinecraftForge.EVENT_BUS.post(new RenderHandEvent()) ? "hand hidden\n" : "hand drawn\n");
        if (mc.f_91080_ != null) {
            // The mouse is always at 0,0 here, unlike the game, which passes the real cursor
            // position.
            mc.f_91080_.render(new GuiGraphics(), 0, 0, partial);
            out.append("screen ").append(mc.f_91080_.getClass().getSimpleName()).append(':').append(drawn());
        }
        IAnimation layer = PlayerAnimationAccess.getPlayerAssociatedData(mc.f_91074_).get(ANIMATION);
        return out.append("animation ").append(ANIMATION).append(": ").append(layer == null ? "no layer" : layer.isActive() ? layer : "inactive").toString();
    }

    private static String drawn() {
        StringBuilder out = new StringBuilder(RenderSystem.drawn.isEmpty() ? " nothing\n" : "\n");
        for (String line : RenderSystem.drawn) out.append("  ").append(line).append('\n');
        RenderSystem.drawn.clear();
        return out.toString();
    }

    /** Opens Cursed Fate's innate menu for the player, and its screen when the client is attached to that player. */
    static String menu(ServerPlayer player) {
        CursedfateModVariables.PlayerVariables v = CursedfateModVariables.of(player);
        v.InnateMenuOpened = true;
        v.Menu = "Innate";
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91074_.mirror != player) return "innate menu opened for " + player.name() + " (no client on it)";
        mc.f_91080_ = new MainMenuScreen();
        return "innate menu opened on the client of " + player.name();
    }

    /** A tick of forward + jump input; false when a handler zeroed it. */
    static boolean inputAllowed() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return true;
        // A fresh Input with forward and jump pressed stands in for the keys, unlike the game,
        // which fills Input from the pressed keys on every client tick before firing the event.
        Input input = new Input();
        input.f_108567_ = 1;
        input.f_108572_ = true;
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(player, input));
        return input.f_108567_ != 0 && input.f_108572_;
    }

    static boolean useAllowed() { return !MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered()); }

    /** One client tick: the local player's animation layers advance. */
    static void tick() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) PlayerAnimationAccess.getPlayerAssociatedData(player).tick();
    }
}
