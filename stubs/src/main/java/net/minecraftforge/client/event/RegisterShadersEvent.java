// Stand-in for Forge's RegisterShadersEvent: the mod-bus event where shaders are loaded and handed to their callbacks.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.renderer.ResourceProvider;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraftforge.eventbus.api.Event;

public class RegisterShadersEvent extends Event {
    private final ResourceProvider provider;
    public final List<ShaderInstance> shaders = new ArrayList<>();

    public RegisterShadersEvent(ResourceProvider provider) { this.provider = provider; }
    public ResourceProvider getResourceProvider() { return provider; }
    public void registerShader(ShaderInstance shader, Consumer<ShaderInstance> onLoaded) { shaders.add(shader); onLoaded.accept(shader); }
}
