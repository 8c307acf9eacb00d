// Stand-in for Minecraft's RenderStateShard: named pieces of render state.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    protected final String name;
    protected static final ShaderStateShard f_173073_ = new ShaderStateShard("rendertype_eyes");
    protected static final TransparencyStateShard f_110135_ = new TransparencyStateShard("additive_transparency");
    protected static final CullStateShard f_110110_ = new CullStateShard("no_cull");
    protected static final WriteMaskStateShard f_110115_ = new WriteMaskStateShard("color_write");
    protected static final DepthTestStateShard f_110113_ = new DepthTestStateShard("lequal_depth_test");

    /**
     * The setup and clear actions are dropped, so no shard changes render state, unlike Minecraft,
     * which runs them around each draw.
     */
    public RenderStateShard(String name, Runnable setup, Runnable clear) { this.name = name; }
    @Override public String toString() { return name; }

    public static class EmptyTextureStateShard extends RenderStateShard { EmptyTextureStateShard(String n) { super(n, null, null); } }
    public static class TextureStateShard extends EmptyTextureStateShard {
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) { super(texture.toString()); }
    }
    public static class ShaderStateShard extends RenderStateShard { ShaderStateShard(String n) { super(n, null, null); } }
    public static class TransparencyStateShard extends RenderStateShard { TransparencyStateShard(String n) { super(n, null, null); } }
    public static class CullStateShard extends RenderStateShard { CullStateShard(String n) { super(n, null, null); } }
    public static class WriteMaskStateShard extends RenderStateShard { WriteMaskStateShard(String n) { super(n, null, null); } }
    public static class DepthTestStateShard extends RenderStateShard { DepthTestStateShard(String n) { super(n, null, null); } }
}
