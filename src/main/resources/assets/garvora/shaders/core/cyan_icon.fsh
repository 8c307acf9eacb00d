#version 150

uniform sampler2D Sampler0;
uniform vec4 ColorModulator;

in vec2 texCoord0;

out vec4 fragColor;

void main() {
    vec4 color = texture(Sampler0, texCoord0);
    if (color.a < 0.1) discard;
    float light = max(color.r, max(color.g, color.b));
    fragColor = vec4(0.35 * light, light, light, color.a) * ColorModulator;
}
