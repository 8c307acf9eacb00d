// Stand-in for Minecraft's ResourceProvider (really net.minecraft.server.packs.resources): finds a resource by path, null when missing.
package net.minecraft.client.renderer;

import java.net.URL;

@FunctionalInterface
public interface ResourceProvider {
    URL getResource(String path);
}
