/*
 * Runs a client-side cutscene camera while a network scene involving the local player is in
 * progress. receive stores one scene together with the level and the game time it began, replacing
 * any earlier scene. A message with zero ticks stops it. active validates and expires that state,
 * and each event handler and camera checks it first. camera turns elapsed time into a CameraPath
 * shot pulled in front of blocking terrain. The handlers suppress movement and interaction, fix
 * the field of view, hide the hand and replace the GUI with letterbox bars.
 */
package dev.garvora.client;

import com.mojang.blaze3d.platform.Window;

import dev.garvora.GarvoRa;
import dev.garvora.Network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.Input;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client camera for scenes in which the local player is the caster or the
 * target. A scene with zero ticks ends the running scene with the same id.
 */
@Mod.EventBusSubscriber(modid = GarvoRa.ID, value = Dist.CLIENT)
public final class CinematicView {
    private static Network.Scene scene;
    private static ClientLevel level;
    private static long began;

    public static void receive(Network.Scene incoming) {
        Minecraft minecraft = Minecraft.m_91087_();
        // A stop message clears only the matching scene, so a stale stop cannot end a newer scene.
        if (incoming.ticks() == 0) {
            if (scene != null && scene.id().equals(incoming.id())) clear();
            return;
        }
        // Scenes are rejected if there is no level or player, if ticks fall outside 1 to 140, if
        // release is below 1, or if the local player is neither caster nor target.
        if (minecraft.f_91073_ == null || minecraft.f_91074_ == null
                || incoming.ticks() > 140 || incoming.ticks() < 1 || incoming.release() < 1
                || (minecraft.f_91074_.m_19879_() != incoming.caster()
                && minecraft.f_91074_.m_19879_() != incoming.target())) return;
        scene = incoming;
        level = minecraft.f_91073_;
        began = level.m_46467_();
    }

    private static void clear() { scene = null; level = null; }
    public static boolean active() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (scene == null) return false;
        // The scene expires if the level changes, if the player is missing or dead, or once more
        // than 10 ticks have passed beyond its length. For example, ticks 100 that began at time
        // 5000 stops at time 5111.
        if (minecraft.f_91073_ != level || minecraft.f_91074_ == null
                || !minecraft.f_91074_.m_6084_() || level.m_46467_() - began > scene.ticks() + 10) {
            clear(); return false;
        }
        return true;
    }

    public record Shot(Vec3 position, Vec3 focus) {}

    public static Shot camera(float partialTick) {
        if (!active()) return null;
        Entity casterEntity = level.m_6815_(scene.caster());
        Entity targetEntity = level.m_6815_(scene.target());
        if (!(casterEntity instanceof LivingEntity caster)
                || !(targetEntity instanceof LivingEntity target)) return null;
        // Progress is measured against release rather than ticks. For example, release 40 and 20
        // ticks elapsed give 0.5. Values above 1 are clamped by CameraPath's easing.
        double normal = (double) (level.m_46467_() - began + partialTick) / scene.release();
        CameraPath.Shot shot = CameraPath.sample(caster.m_20299_(partialTick),
                target.m_20299_(partialTick), normal);
        // The ray is cast from focus to camera against block colliders. On a hit, the camera sits
        // 0.2 blocks from the hit point toward the focus, so it is not inside a wall.
        BlockHitResult blocked = level.m_45547_(new ClipContext(shot.focus(), shot.position(),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, Minecraft.m_91087_().f_91074_));
        Vec3 position = blocked.m_6662_() == HitResult.Type.MISS ? shot.position()
                : blocked.m_82450_().m_82549_(shot.focus().m_82546_(shot.position()).m_82541_().m_82490_(0.2));
        return new Shot(position, shot.focus());
    }

    /** Blocks movement, jump and sneak input while a scene is active. */
    @SubscribeEvent
    public static void move(MovementInputUpdateEvent event) {
        if (!active()) return;
        Input input = event.getInput();
        // Both movement impulses are zeroed and every key flag is cleared, so the player stands
        // still for the whole scene.
        input.f_108567_ = 0;
        input.f_108566_ = 0;
        input.f_108568_ = false;
        input.f_108569_ = false;
        input.f_108570_ = false;
        input.f_108571_ = false;
        input.f_108572_ = false;
        input.f_108573_ = false;
    }

    @SubscribeEvent
    public static void use(InputEvent.InteractionKeyMappingTriggered event) {
        if (active()) { event.setCanceled(true); event.setSwingHand(false); }
    }

    @SubscribeEvent
    public static void fov(ViewportEvent.ComputeFov event) { if (active()) event.setFOV(55.0); }

    public static void letterbox(GuiGraphics graphics, int width, int height) {
        // Each bar is a tenth of the height, at least 1 pixel. For example, a height of 480 gives
        // 48-pixel bars at the top and bottom.
        int size = Math.max(1, height / 10);
        graphics.m_280509_(0, 0, width, size, 0xFF000000);
        graphics.m_280509_(0, height - size, width, height, 0xFF000000);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void overlay(RenderGuiEvent.Pre event) {
        if (!active()) return;
        Window window = Minecraft.m_91087_().m_91268_();
        letterbox(event.getGuiGraphics(), window.m_85445_(), window.m_85446_());
        // Canceling at the highest priority stops the normal GUI from rendering, so only the bars
        // appear.
        event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void hand(RenderHandEvent event) { if (active()) event.setCanceled(true); }
}
