// Depth blend (DIFF): the second texture is a depth map; each pixel is sampled shifted by the tilt
// (mGyro) in proportion to its depth, so the far plane (black) stays still.
precision mediump float;
varying vec2 vTextureCoord;
varying vec2 vTextureCoord2;
uniform sampler2D uTextureSampler;
uniform sampler2D uTextureSampler2;
uniform float uAlpha;
uniform vec2 mGyro;

void main() {
    float depth = texture2D(uTextureSampler2, vTextureCoord2).r;
    vec2 st = vTextureCoord + mGyro * depth;
    vec4 color = texture2D(uTextureSampler, st);
    gl_FragColor = vec4(color.rgb, color.a * uAlpha);
}
