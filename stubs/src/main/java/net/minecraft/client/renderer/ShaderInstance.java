// Stand-in for Minecraft's ShaderInstance: loads assets/<ns>/shaders/core/<name>.json and its vertex and fragment programs.
package net.minecraft.client.renderer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import net.minecraft.resources.ResourceLocation;

public class ShaderInstance {
    private final String name;
    public final VertexFormat format;
    public final String vertexProgram, fragmentProgram;

    /**
     * Only reads the JSON and program sources as text; unlike Minecraft, nothing is compiled or
     * linked, and uniforms, samplers and attributes in the JSON are ignored.
     */
    public ShaderInstance(ResourceProvider provider, ResourceLocation id, VertexFormat format) throws IOException {
        name = id.toString();
        this.format = format;
        try {
            JsonObject json = JsonParser.parseString(read(provider, id, ".json")).getAsJsonObject();
            vertexProgram = read(provider, program(id, json.get("vertex").getAsString()), ".vsh");
            fragmentProgram = read(provider, program(id, json.get("fragment").getAsString()), ".fsh");
        } catch (RuntimeException e) {
            throw new IOException("Invalid shader " + name, e);
        }
    }
    private static ResourceLocation program(ResourceLocation shader, String name) {
        return name.contains(":") ? new ResourceLocation(name) : new ResourceLocation(shader.namespace(), name);
    }
    private static String read(ResourceProvider provider, ResourceLocation id, String extension) throws IOException {
        String path = "assets/" + id.namespace() + "/shaders/core/" + id.path() + extension;
        URL url = provider.getResource(path);
        if (url == null) throw new FileNotFoundException(path);
        try (InputStream in = url.openStream()) { return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8); }
    }
    public String getName() { return name; }
}
