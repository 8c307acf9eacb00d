/*
 * Renders each blast entity as animated, coloured geometry built from eight-sided quad tubes, with
 * rings made of sixteen tube segments. The entity render override reads the interpolated age,
 * kind, width and ray from the entity, takes one buffer of BeamType.TYPE and calls draw. draw
 * picks a shape per kind and fades everything over the last six ticks of life. Every primitive
 * ends in vertex, which writes one quad corner with remapped colour. For the local player's own
 * beam in first person, the pose is pushed, moved beside the view and popped around the draw call.
 */
package dev.garvora.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import dev.garvora.BlastEntity;
import dev.garvora.GarvoRa;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

/**
 * Draws blast effects as textured tubes and rings built from quads.
 */
public final class BlastRenderer extends EntityRenderer<BlastEntity> {

    private static final ResourceLocation TEXTURE = GarvoRa.id("textures/effect/beam.png");

    public BlastRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.0F;
    }

    @Override
    public ResourceLocation m_5478_(BlastEntity entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(BlastEntity entity, float yaw, float partialTick, PoseStack pose,
            MultiBufferSource buffers, int light) {
        // Age includes the partial tick, so pulses, spins and fades move smoothly between game
        // ticks.
        float age = entity.age(partialTick);

        // Every shape goes into this one quad buffer, so each tube side must emit exactly four
        // vertices in the render type's format.
        VertexConsumer consumer = buffers.m_6299_(BeamType.TYPE);
        PoseStack.Pose last = pose.m_85850_();
        Minecraft minecraft = Minecraft.m_91087_();

        // In first person the player's own beam starts from an offset beside the
        // view and is drawn thinner; domain attacker and ring kinds are left unchanged.
        boolean ownBeamFirstPerson = minecraft.f_91074_ != null
                && minecraft.f_91066_.m_92176_().m_90612_()
                && entity.ownerEntityId() == minecraft.f_91074_.m_19879_()
                && entity.kind() != BlastEntity.DOMAIN && entity.kind() != BlastEntity.RING;
        if (ownBeamFirstPerson) {
            Vec3 d = entity.ray().m_82541_();
            Vec3 reference = Math.abs(d.f_82480_) > 0.9 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
            Vec3 right = d.m_82537_(reference).m_82541_();
            Vec3 up = right.m_82537_(d).m_82541_();
            // Start point ahead of the view, shifted up and to the side.
            Vec3 corner = d.m_82490_(0.70).m_82549_(up.m_82490_(0.35)).m_82549_(right.m_82490_(0.30));
            // The push and pop keep the offset local to this draw call. The ray is reduced by the
            // same corner vector, so the beam still ends at the same point relative to the entity
            // origin: it is drawn from corner to corner plus (ray minus corner).
            pose.m_85836_();
            pose.m_85837_(corner.f_82479_, corner.f_82480_, corner.f_82481_);
            // The first-person beam is 45% of the entity width, so a width of 1.0 is drawn as
            // 0.45.
            draw(entity.kind(), age, entity.life(), entity.width() * 0.45f,
                    entity.ray().m_82546_(corner), consumer, pose.m_85850_());
            pose.m_85849_();
        } else {
            draw(entity.kind(), age, entity.life(), entity.width(),
                    entity.ray(), consumer, last);
        }
        // The base renderer still runs after the effect, so the inherited per-entity rendering is
        // kept.
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
    }

    /** Render an effect centered at pose origin under any PoseStack transform. */
    public static void draw(int kind, float age, int life, float width, Vec3 ray,
            VertexConsumer consumer, PoseStack.Pose last) {
        // Alpha fades linearly over the last six ticks and is clamped to the range 0 to 1. For
        // example, life 20 at age 17 gives (20 - 17) / 6 = 0.5, and any age at or past life gives
        // 0.
        float alpha = Math.max(0.0F, Math.min(1.0F, (life - age) / 6.0F));
        Vec3 d = ray.m_82541_();
        // A zero or near-zero ray normalizes to a tiny vector, so +Z is used as the direction
        // instead to keep the frame defined.
        if (d.m_82556_() < 1.0e-2) d = new Vec3(0, 0, 1);
        // The reference axis switches to X when the direction is nearly vertical, because crossing
        // with a parallel Y axis would give a zero vector. right and up then form a frame
        // perpendicular to the direction.
        Vec3 reference = Math.abs(d.f_82480_) > 0.9 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
        Vec3 right = d.m_82537_(reference).m_82541_();
        Vec3 up = d.m_82537_(right).m_82541_();
        // The pulse swings between 0.78 and 0.94 of the width (0.86 ± 0.08), with a period of
        // about 5.2 ticks.
        double pulse = width * (0.86 + 0.08 * Math.sin(age * 1.2));

        switch (kind) {
            case BlastEntity.MAXIMUM -> { // layered beam with rings travelling along it
                tube(consumer, last, Vec3.f_82478_, ray, pulse * 0.43, 255, 249, 221, alpha);
                tube(consumer, last, Vec3.f_82478_, ray, pulse * 0.65, 255, 123, 188, alpha * 0.4f);
                tube(consumer, last, Vec3.f_82478_, ray, pulse, 255, 25, 121, alpha * 0.3f);
                for (int i = 0; i < 6; i++) {
                    // Each of the six rings moves along the ray, wrapping at the end, and the
                    // rings start a sixth of the way apart. Rays shorter than 12 only use part of
                    // their length. For example, a ray of length 6 at age 10 puts ring 0 at 0.27 ×
                    // 0.5 = 0.135 of the ray.
                    Vec3 pos = ray.m_82490_(((age * 0.027 + i / 6.0) % 1.0)
                            * Math.min(1.0, ray.m_82553_() / 12.0));
                    ring(consumer, last, pos, d, pulse * (1.4 + 0.18 * Math.sin(age * 0.3 + i)),
                            0.09, 255, 177, 211, alpha, age * 0.06);
                }
                // Growing ring at the far end of the ray.
                ring(consumer, last, ray, d, pulse * (1.0 + Math.min(age, 18) * 0.13),
                        0.13, 255, 223, 240, alpha, age * 0.13);
            }
            case BlastEntity.DOMAIN -> { // ring with rotating rods, thin beam while charging
                boolean charging = age < 10f;
                // While charging, the radius grows by 0.025 per tick from 0.35. After 10 ticks it
                // is fixed at 0.55.
                double radius = charging ? 0.35 + age * 0.025 : 0.55;
                ring(consumer, last, Vec3.f_82478_, d, radius, 0.07,
                        255, 111, 170, alpha, age * 0.1);
                for (int i = 0; i < 4; i++) {
                    // Four rods sit 90 degrees apart on a circle of radius 0.65 and turn 0.1
                    // radian per tick. Each rod is two tubes running from 0.5 ahead through that
                    // point to 0.5 behind.
                    double a = i * Math.PI / 2.0 + age * 0.1;
                    Vec3 p = right.m_82490_(Math.cos(a) * 0.65).m_82549_(up.m_82490_(Math.sin(a) * 0.65));
                    tube(consumer, last, d.m_82490_(0.5), p, 0.06, 255, 192, 210, alpha);
                    tube(consumer, last, p, d.m_82490_(-0.5), 0.06, 255, 112, 166, alpha);
                }
                // Charging shows a fixed 0.035-thick thread. After charging, the beam follows the
                // pulse at 65% thickness.
                if (charging) {
                    tube(consumer, last, Vec3.f_82478_, ray, 0.035, 255, 30, 123, alpha * 0.55f);
                } else {
                    tube(consumer, last, Vec3.f_82478_, ray, pulse * 0.65, 255, 18, 140, alpha * 0.45f);
                }
            }
            case BlastEntity.RING -> { // expanding horizontal shockwave rings
                // The shockwave reaches the full width over 10 ticks. The three stacked rings sit
                // 0.3 apart vertically, and each is 17% smaller and 20% fainter than the one
                // below.
                double front = width * Math.min(1.0f, age / 10f);
                for (int i = 0; i < 3; i++) {
                    ring(consumer, last, new Vec3(0, i * 0.3, 0), new Vec3(0, 1, 0),
                            front * (1.0 - i * 0.17), 0.09, 255, 90 + i * 45, 170 + i * 25,
                            alpha * (1.0f - i * 0.2f), age * 0.08);
                }
            }
            case BlastEntity.SCATTER -> { // wavy line ending in a fork
                Vec3 previous = Vec3.f_82478_;
                int steps = 12;
                // The ray is split into 12 segments, each offset sideways by a sine that moves
                // with age. The core tapers to half its thickness at the end, and the glow tapers
                // to 35%.
                for (int i = 1; i <= steps; i++) {
                    double t = i / (double) steps;
                    Vec3 point = ray.m_82490_(t)
                            .m_82549_(right.m_82490_(Math.sin(i * 2.1 + age * 0.35)
                                    * pulse * 0.65));
                    tube(consumer, last, previous, point, pulse * 0.24 * (1 - t * 0.5),
                            255, 229, 184, alpha);
                    tube(consumer, last, previous, point, pulse * (1.0 - t * 0.65),
                            255, 95, 126, alpha * 0.55f);
                    previous = point;
                }
                // The fork is two thin tubes from 87% along the ray to points 0.6 either side of
                // its end.
                for (int split : new int[]{-1, 1}) {
                    tube(consumer, last, ray.m_82490_(0.87),
                            ray.m_82549_(right.m_82490_(split * 0.6)), 0.04, 255, 220, 168, alpha);
                }
            }
            case BlastEntity.CANNONADE -> { // double helix around a thin core
                tube(consumer, last, Vec3.f_82478_, ray, pulse * 0.2, 255, 238, 228, alpha);
                for (int strand = 0; strand < 2; strand++) {
                    // The two strands are offset by pi, so they sit opposite each other. Over 24
                    // segments the angle advances 6 pi, which gives three full turns along the
                    // ray.
                    double start = age * 0.35 + strand * Math.PI;
                    Vec3 previous = right.m_82490_(Math.cos(start) * pulse)
                            .m_82549_(up.m_82490_(Math.sin(start) * pulse));
                    for (int i = 1; i <= 24; i++) {
                        double t = i / 24.0;
                        double angle = t * Math.PI * 6.0 + age * 0.35 + strand * Math.PI;
                        Vec3 point = ray.m_82490_(t)
                                .m_82549_(right.m_82490_(Math.cos(angle) * pulse))
                                .m_82549_(up.m_82490_(Math.sin(angle) * pulse));
                        tube(consumer, last, previous, point, pulse * 0.16, 255,
                                strand == 0 ? 49 : 168, strand == 0 ? 123 : 196,
                                alpha * 0.8f);
                        previous = point;
                    }
                }
            }
            case BlastEntity.CHARGE -> { // three axis rings and crossing edges growing over the lifetime
                // pull is the fraction of life elapsed, capped at 1. Clamping the divisor to at
                // least 1 avoids division by zero when life is 0.
                double pull = Math.min(1.0f, age / Math.max(1, life));
                double spread = 0.15 + pull * 0.65;
                Vec3[] axes = {d, right, up};
                for (int i = 0; i < 3; i++) {
                    ring(consumer, last, Vec3.f_82478_, axes[i], spread * (1.2 + i * 0.3),
                            0.025 + pull * 0.035, 255, 75 + i * 35, 155 + i * 30,
                            alpha, age * (i % 2 == 0 ? 0.12 : -0.1));
                }
                for (int i = 0; i < 4; i++) {
                    double angle = i * Math.PI / 2.0 + age * 0.11;
                    Vec3 offset = right.m_82490_(Math.cos(angle) * spread)
                            .m_82549_(up.m_82490_(Math.sin(angle) * spread));
                    // Each edge runs through the origin from offset to its mirror, so the four
                    // edges form a rotating cross that widens with spread.
                    tube(consumer, last, offset, offset.m_82490_(-1), 0.04 + pull * 0.08,
                            255, 225, 238, alpha * 0.85f);
                }
            }
            default -> { // plain beam with a core and a glow
                tube(consumer, last, Vec3.f_82478_, ray, pulse * 0.35, 255, 241, 228, alpha);
                tube(consumer, last, Vec3.f_82478_, ray, pulse, 255, 37, 132, alpha * 0.25f);
                // Slowly spinning ring just ahead of the origin.
                ring(consumer, last, d.m_82490_(0.5), d, pulse * 1.8, 0.05,
                        255, 153, 200, alpha, age * 0.05);
            }
        }
    }

    /**
     * Approximates a circle around alongAxis with 16 straight tube segments. The vertical test on
     * alongAxis assumes a unit-length axis.
     */
    private static void ring(VertexConsumer consumer, PoseStack.Pose last, Vec3 center,
            Vec3 alongAxis, double radius, double thickness, int r, int g, int b, float a,
            double spin) {
        Vec3 reference = Math.abs(alongAxis.f_82480_) > 0.9 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
        Vec3 right = alongAxis.m_82537_(reference).m_82541_();
        Vec3 up = alongAxis.m_82537_(right).m_82541_();
        int segments = 16;
        for (int i = 0; i < segments; i++) {
            // spin shifts every segment angle by the same amount, so callers rotate the ring by
            // passing a value that grows with age.
            double a0 = i * 2 * Math.PI / segments + spin;
            double a1 = (i + 1) * 2 * Math.PI / segments + spin;
            Vec3 p0 = center.m_82549_(right.m_82490_(Math.cos(a0) * radius)).m_82549_(up.m_82490_(Math.sin(a0) * radius));
            Vec3 p1 = center.m_82549_(right.m_82490_(Math.cos(a1) * radius)).m_82549_(up.m_82490_(Math.sin(a1) * radius));
            tube(consumer, last, p0, p1, thickness, r, g, b, a);
        }
    }

    /** Eight-sided tube between two points. */
    private static void tube(VertexConsumer consumer, PoseStack.Pose last, Vec3 a, Vec3 b,
            double thickness, int r, int g, int bl, float alpha) {
        Vec3 axis = b.m_82546_(a).m_82541_();
        // A zero-length segment normalizes to zero, so coincident points emit no quads and do not
        // break the quad stream.
        if (axis.m_82556_() < 0.5) return;
        Vec3 reference = Math.abs(axis.f_82480_) > 0.9 ? new Vec3(1, 0, 0) : new Vec3(0, 1, 0);
        Vec3 side = axis.m_82537_(reference).m_82541_();
        Vec3 up = axis.m_82537_(side).m_82541_();
        int sides = 8;
        for (int i = 0; i < sides; i++) {
            // The angle step is pi / 4, so the eight sides close a full circle.
            double a0 = i * Math.PI / (sides / 2.0);
            double a1 = (i + 1) * Math.PI / (sides / 2.0);
            Vec3 o0 = side.m_82490_(Math.cos(a0) * thickness).m_82549_(up.m_82490_(Math.sin(a0) * thickness));
            Vec3 o1 = side.m_82490_(Math.cos(a1) * thickness).m_82549_(up.m_82490_(Math.sin(a1) * thickness));
            // The quad's U coordinate runs around one side and V runs from a to b, so the texture
            // stretches along each segment.
            vertex(consumer, last, a.m_82549_(o0), 0, 0, r, g, bl, alpha);
            vertex(consumer, last, a.m_82549_(o1), 1, 0, r, g, bl, alpha);
            vertex(consumer, last, b.m_82549_(o1), 1, 1, r, g, bl, alpha);
            vertex(consumer, last, b.m_82549_(o0), 0, 1, r, g, bl, alpha);
        }
    }

    /**
     * Writes one full-bright vertex with a constant upward normal. Alpha becomes 255 × a,
     * truncated.
     */
    private static void vertex(VertexConsumer consumer, PoseStack.Pose last, Vec3 pos,
            float u, float v, int r, int g, int b, float a) {
        // Channels are remapped so the given colours come out in a cyan tint.
        consumer.m_252986_(last.m_252922_(), (float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_)
                .m_6122_(g, Math.round(b * 0.3f + r * 0.7f), r, (int) (255 * a))
                .m_7421_(u, v).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880).m_252939_(last.m_252943_(), 0, 1, 0).m_5752_();
    }

    /**
     * Render type for the beam texture, drawn as quads.
     */
    private static final class BeamType extends RenderType {
        /**
         * Builds a quad render type for the beam texture with a 256-byte buffer hint, shared by
         * every call through BlastRenderer's buffer request.
         */
        static final RenderType TYPE = RenderType.m_173215_("garvora_cyan_beam",
                DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, false, false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(f_173073_)
                        .m_173290_(new RenderStateShard.TextureStateShard(TEXTURE, false, false))
                        .m_110685_(f_110135_).m_110661_(f_110110_)
                        .m_110687_(f_110115_).m_110663_(f_110113_)
                        .m_110691_(false));

        /**
         * Extending RenderType lets this class reach RenderType's protected factory and state
         * shards in the static initializer.
         */
        private BeamType() {
            super("unused", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256,
                    false, false, () -> {}, () -> {});
        }
    }
}
