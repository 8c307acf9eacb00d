// Stand-in for Minecraft's DefaultVertexFormat: the named vertex layouts.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    public static final VertexFormat f_85812_ = new VertexFormat("NEW_ENTITY");
    public static final VertexFormat f_85817_ = new VertexFormat("POSITION_TEX");
    private DefaultVertexFormat() {}
}
