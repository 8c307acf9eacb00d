// Stand-in for Forge's Capability: a typed key for data attached to an object.
package net.minecraftforge.common.capabilities;

public record Capability<T>(String name) {}
