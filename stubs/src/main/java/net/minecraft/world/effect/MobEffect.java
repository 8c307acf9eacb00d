// Stand-in for Minecraft's MobEffect: identified by its registry entry.
package net.minecraft.world.effect;

public class MobEffect {}
