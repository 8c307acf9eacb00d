// Stand-in for Minecraft's VertexFormat and its primitive modes.
package com.mojang.blaze3d.vertex;

public record VertexFormat(String name) {
    public enum Mode {
        QUADS(4);
        public final int primitiveLength;
        Mode(int primitiveLength) { this.primitiveLength = primitiveLength; }
    }
}
