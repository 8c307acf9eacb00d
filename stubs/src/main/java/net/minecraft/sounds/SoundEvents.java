// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11668_ = of("anvil_land");
    public static final SoundEvent f_11736_ = of("beacon_activate");
    public static final SoundEvent f_11738_ = of("beacon_deactivate");
    public static final SoundEvent f_11739_ = of("beacon_power_select");
    public static final SoundEvent f_11822_ = of("conduit_ambient_short");
    public static final SoundEvent f_11823_ = of("conduit_attack_target");
    public static final SoundEvent f_11841_ = of("crossbow_loading_end");
    public static final SoundEvent f_11843_ = of("crossbow_loading_start");
    public static final SoundEvent f_11847_ = of("crossbow_shoot");
    public static final SoundEvent f_11859_ = of("end_portal_frame_fill");
    public static final SoundEvent f_11874_ = of("firecharge_use");
    public static final SoundEvent f_11913_ = of("generic_explode");
    public static final SoundEvent f_11928_ = of("firework_rocket_blast");
    public static final SoundEvent f_11933_ = of("firework_rocket_shoot");
    public static final SoundEvent f_12317_ = of("player_attack_sweep");
    public static final SoundEvent f_12520_ = of("trident_throw");
    public static final SoundEvent f_144242_ = of("amethyst_block_break");
    public static final SoundEvent f_144243_ = of("amethyst_block_chime");
    public static final SoundEvent f_215762_ = of("warden_heartbeat");
    public static final SoundEvent f_215771_ = of("warden_sonic_boom");

    /**
     * Ids are these short names, not Minecraft's dotted sound ids such as block.anvil.land.
     */
    private static SoundEvent of(String name) { return new SoundEvent(new ResourceLocation(name)); }
    private SoundEvents() {}
}
