/*
 * Builds and animates a client-side entity model whose parts form a single tree hanging from the
 * "SeaBoss" part. createBodyLayer describes the geometry and pivots as a mesh, and the constructor
 * looks up named parts in the baked tree and keeps them in fields. Each frame, setupAnim restores
 * every part's default pose and lowers the whole body while the entity is in water. It then plays
 * either a swimming or a standing keyframe animation and finally writes look-direction angles onto
 * the neck and head. renderToBuffer and root both start from SeaBoss, so drawing and name-based
 * animation lookups only see parts beneath it.
 */
package net.drasavio.titans.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.drasavio.titans.entity.custom.SeaBeastEntity;

/**
 * T is bound to SeaBeastEntity because setupAnim reads the entity's water state and its two
 * AnimationState fields.
 */
public class SeaBeastModel<T extends SeaBeastEntity> extends HierarchicalModel<T> {
    /**
     * Layer key "titans:seabeast" with layer name "main". The part tree handed to the constructor
     * must contain every child name that createBodyLayer defines, or the lookups below fail.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("titans", "seabeast"), "main");
    /**
     * Each field points at a part in the baked tree. The unnamed "cube_rN" parts are not kept in
     * fields; they move only through their parents or through a name lookup during animation.
     */
    private final ModelPart SeaBoss;
    private final ModelPart verhushka;
    private final ModelPart head;
    private final ModelPart verh;
    private final ModelPart bone4;
    private final ModelPart glaz_1;
    private final ModelPart zrach_1;
    private final ModelPart glaz_2;
    private final ModelPart zrach_2;
    private final ModelPart rog_1;
    private final ModelPart rog_kon_1;
    private final ModelPart rog_2;
    private final ModelPart rog_kon_2;
    private final ModelPart chelust;
    private final ModelPart shup_1;
    private final ModelPart osnova_1;
    private final ModelPart konez_1;
    private final ModelPart shup_9;
    private final ModelPart osnova_9;
    private final ModelPart konez_9;
    private final ModelPart shup_11;
    private final ModelPart osnova_11;
    private final ModelPart konez_11;
    private final ModelPart shup_7;
    private final ModelPart osnova_7;
    private final ModelPart konez_7;
    private final ModelPart shup_2;
    private final ModelPart osnova_2;
    private final ModelPart konez_2;
    private final ModelPart shup_10;
    private final ModelPart osnova_10;
    private final ModelPart konez_10;
    private final ModelPart shup_12;
    private final ModelPart osnova_12;
    private final ModelPart konez_12;
    private final ModelPart shup_8;
    private final ModelPart osnova_8;
    private final ModelPart konez_8;
    private final ModelPart shup_3;
    private final ModelPart osnova_3;
    private final ModelPart konez_3;
    private final ModelPart shup_6;
    private final ModelPart osnova_6;
    private final ModelPart konez_6;
    private final ModelPart shup_4;
    private final ModelPart osnova_4;
    private final ModelPart konez_4;
    private final ModelPart shup_5;
    private final ModelPart osnova_5;
    private final ModelPart konez_5;
    private final ModelPart niz;
    private final ModelPart neck;
    private final ModelPart bone_1;
    private final ModelPart bone_2;
    private final ModelPart bone_3;
    private final ModelPart bone_4;
    private final ModelPart bone_5;
    private final ModelPart bone_6;
    private final ModelPart hvost_niz;
    private final ModelPart bone_9;
    private final ModelPart bone_7;
    private final ModelPart bone_8;
    private final ModelPart kleshny;
    private final ModelPart kl_1;
    private final ModelPart stup_1;
    private final ModelPart kl_4;
    private final ModelPart stup_4;
    private final ModelPart kl_2;
    private final ModelPart stup_2;
    private final ModelPart kl_5;
    private final ModelPart stup_5;
    private final ModelPart kl_3;
    private final ModelPart stup_3;
    private final ModelPart kl_6;
    private final ModelPart stup_6;
    private final ModelPart plavnyky;
    private final ModelPart plavn_1;
    private final ModelPart lpavnik_1;
    private final ModelPart konch_1;
    private final ModelPart plavn_2;
    private final ModelPart lpavnik_2;
    private final ModelPart konch_2;

    /**
     * Walks the tree top-down, fetching each part from its parent, so a parent must be looked up
     * before its children. ModelPart.getChild throws when a name is absent. Any rename in
     * createBodyLayer therefore has to be made here too, or construction fails.
     */
    public SeaBeastModel(ModelPart root) {
        // The mesh root itself has only this one child, and every other field is reached through
        // it.
        this.SeaBoss = root.getChild("SeaBoss");
        this.verhushka = SeaBoss.getChild("verhushka");
        this.head = verhushka.getChild("head");
        this.verh = head.getChild("verh");
        this.bone4 = verh.getChild("bone4");
        this.glaz_1 = bone4.getChild("glaz_1");
        this.zrach_1 = glaz_1.getChild("zrach_1");
        this.glaz_2 = bone4.getChild("glaz_2");
        this.zrach_2 = glaz_2.getChild("zrach_2");
        this.rog_1 = verh.getChild("rog_1");
        this.rog_kon_1 = rog_1.getChild("rog_kon_1");
        this.rog_2 = verh.getChild("rog_2");
        this.rog_kon_2 = rog_2.getChild("rog_kon_2");
        this.chelust = head.getChild("chelust");
        // osnova_N and konez_N are both fetched from shup_N, which makes them siblings. Rotating
        // shup_N swings both pieces together, but rotating osnova_N does not carry konez_N.
        this.shup_1 = chelust.getChild("shup_1");
        this.osnova_1 = shup_1.getChild("osnova_1");
        this.konez_1 = shup_1.getChild("konez_1");
        this.shup_9 = chelust.getChild("shup_9");
        this.osnova_9 = shup_9.getChild("osnova_9");
        this.konez_9 = shup_9.getChild("konez_9");
        this.shup_11 = chelust.getChild("shup_11");
        this.osnova_11 = shup_11.getChild("osnova_11");
        this.konez_11 = shup_11.getChild("konez_11");
        this.shup_7 = chelust.getChild("shup_7");
        this.osnova_7 = shup_7.getChild("osnova_7");
        this.konez_7 = shup_7.getChild("konez_7");
        this.shup_2 = chelust.getChild("shup_2");
        this.osnova_2 = shup_2.getChild("osnova_2");
        this.konez_2 = shup_2.getChild("konez_2");
        this.shup_10 = chelust.getChild("shup_10");
        this.osnova_10 = shup_10.getChild("osnova_10");
        this.konez_10 = shup_10.getChild("konez_10");
        this.shup_12 = chelust.getChild("shup_12");
        this.osnova_12 = shup_12.getChild("osnova_12");
        this.konez_12 = shup_12.getChild("konez_12");
        this.shup_8 = chelust.getChild("shup_8");
        this.osnova_8 = shup_8.getChild("osnova_8");
        this.konez_8 = shup_8.getChild("konez_8");
        this.shup_3 = chelust.getChild("shup_3");
        this.osnova_3 = shup_3.getChild("osnova_3");
        this.konez_3 = shup_3.getChild("konez_3");
        this.shup_6 = chelust.getChild("shup_6");
        this.osnova_6 = shup_6.getChild("osnova_6");
        this.konez_6 = shup_6.getChild("konez_6");
        this.shup_4 = chelust.getChild("shup_4");
        this.osnova_4 = shup_4.getChild("osnova_4");
        this.konez_4 = shup_4.getChild("konez_4");
        this.shup_5 = chelust.getChild("shup_5");
        this.osnova_5 = shup_5.getChild("osnova_5");
        this.konez_5 = shup_5.getChild("konez_5");
        // niz is the second branch under SeaBoss, next to verhushka. The neck, claws and fins
        // below it are therefore not descendants of head.
        this.niz = SeaBoss.getChild("niz");
        this.neck = niz.getChild("neck");
        // All six bone_N parts and hvost_niz are fetched from neck directly, so they are siblings
        // rather than a chain.
        this.bone_1 = neck.getChild("bone_1");
        this.bone_2 = neck.getChild("bone_2");
        this.bone_3 = neck.getChild("bone_3");
        this.bone_4 = neck.getChild("bone_4");
        this.bone_5 = neck.getChild("bone_5");
        this.bone_6 = neck.getChild("bone_6");
        this.hvost_niz = neck.getChild("hvost_niz");
        this.bone_9 = hvost_niz.getChild("bone_9");
        this.bone_7 = hvost_niz.getChild("bone_7");
        this.bone_8 = hvost_niz.getChild("bone_8");
        // Each kl_N has exactly one child, stup_N, so moving a kl_N also moves its stup_N.
        this.kleshny = niz.getChild("kleshny");
        this.kl_1 = kleshny.getChild("kl_1");
        this.stup_1 = kl_1.getChild("stup_1");
        this.kl_4 = kleshny.getChild("kl_4");
        this.stup_4 = kl_4.getChild("stup_4");
        this.kl_2 = kleshny.getChild("kl_2");
        this.stup_2 = kl_2.getChild("stup_2");
        this.kl_5 = kleshny.getChild("kl_5");
        this.stup_5 = kl_5.getChild("stup_5");
        this.kl_3 = kleshny.getChild("kl_3");
        this.stup_3 = kl_3.getChild("stup_3");
        this.kl_6 = kleshny.getChild("kl_6");
        this.stup_6 = kl_6.getChild("stup_6");
        this.plavnyky = niz.getChild("plavnyky");
        this.plavn_1 = plavnyky.getChild("plavn_1");
        // The fins form a three-level chain, plavn_N → lpavnik_N → konch_N, unlike the sibling
        // layout of the tentacles.
        this.lpavnik_1 = plavn_1.getChild("lpavnik_1");
        this.konch_1 = lpavnik_1.getChild("konch_1");
        this.plavn_2 = plavnyky.getChild("plavn_2");
        this.lpavnik_2 = plavn_2.getChild("lpavnik_2");
        this.konch_2 = lpavnik_2.getChild("konch_2");
    }

    /**
     * Describes the full part hierarchy with pivots, rotations, boxes and texture coordinates.
     * Parts built with an empty CubeListBuilder draw nothing and serve only as pivots to rotate or
     * move their children. Every offset is relative to the parent's pivot, and box corners are
     * relative to the part's own pivot.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // In model space +Y points down, so this pivot sits 24.625 units (about 1.54 blocks at 16
        // units per block) above the entity's model origin. setupAnim adds 35 to it in water,
        // giving 10.375.
        PartDefinition SeaBoss = partdefinition.addOrReplaceChild("SeaBoss", CubeListBuilder.create(), PartPose.offset(0.0F, -24.625F, 8.9375F));

        PartDefinition verhushka = SeaBoss.addOrReplaceChild("verhushka", CubeListBuilder.create(), PartPose.offset(0.0F, 2.5F, -22.125F));

        // head is an empty pivot. The look rotation in applyNeckAndHeadRotation is applied here,
        // so verh, the eyes, horns and chelust all turn together about this point.
        PartDefinition head = verhushka.addOrReplaceChild("head", CubeListBuilder.create(), PartPose.offset(0.0F, -1.1875F, 1.8125F));

        // Absolute pivot Y is -24.625 + 2.5 - 1.1875 + 22.75 = -0.5625. The 8-unit-tall box
        // starting at -28.1875 thus spans Y -28.75 to -20.75 in SeaBoss-root terms. It is textured
        // from (76, 50) on the 128×128 sheet.
        PartDefinition verh = head.addOrReplaceChild("verh", CubeListBuilder.create().texOffs(76, 50).addBox(-4.0F, -28.1875F, -4.0F, 8.0F, 8.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 22.75F, -1.6875F));

        // bone4 has a zero offset, so it shares verh's pivot and only groups the two eye parts
        // under one node.
        PartDefinition bone4 = verh.addOrReplaceChild("bone4", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        PartDefinition glaz_1 = bone4.addOrReplaceChild("glaz_1", CubeListBuilder.create().texOffs(80, 94).addBox(4.0F, -26.1875F, -3.0F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

        // zrach_1 sits under glaz_1 with a zero offset, so it inherits any rotation applied to
        // glaz_1 about the same pivot.
        glaz_1.addOrReplaceChild("zrach_1", CubeListBuilder.create().texOffs(30, 71).addBox(-5.1875F, -25.75F, -2.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

        // Rotating by 3.1416 (π) about Y maps (x, z) to (-x, -z). The box's X range 4..5 becomes
        // -5..-4, and Z range -3..0 becomes 0..3, which the pivot's -3 shifts back to -3..0. This
        // yields a mirror copy of glaz_1 on the opposite side with the same box numbers.
        PartDefinition glaz_2 = bone4.addOrReplaceChild("glaz_2", CubeListBuilder.create().texOffs(62, 100).addBox(4.0F, -26.1875F, -3.0F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 0.0F, -3.0F, 0.0F, 3.1416F, 0.0F));

        glaz_2.addOrReplaceChild("zrach_2", CubeListBuilder.create().texOffs(26, 71).addBox(-5.1875F, -25.75F, -2.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

        PartDefinition rog_1 = verh.addOrReplaceChild("rog_1", CubeListBuilder.create(), PartPose.offset(-2.375F, -27.1875F, -1.8125F));

        // Rotated cubes are wrapped in their own child so the rotation applies to the cube alone,
        // while rog_1's pivot stays free for animation.
        rog_1.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(88, 91).addBox(-1.0F, -2.0F, -1.0F, 2.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-3.125F, -2.875F, 5.6875F, 0.8377F, -0.6408F, -0.4732F));

        // This offset is the exact negative of rog_1's offset (-2.375, -27.1875, -1.8125).
        // rog_kon_1's pivot therefore lands back on verh's origin, and cube_r2's coordinates are
        // in verh's frame. It still inherits any rotation of rog_1 about rog_1's pivot.
        PartDefinition rog_kon_1 = rog_1.addOrReplaceChild("rog_kon_1", CubeListBuilder.create(), PartPose.offset(2.375F, 27.1875F, 1.8125F));

        rog_kon_1.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(44, 83).addBox(-2.0F, -3.0F, -2.0F, 4.0F, 4.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-2.5625F, -26.9375F, 0.0F, 0.3646F, -0.2865F, -0.1074F));

        PartDefinition rog_2 = verh.addOrReplaceChild("rog_2", CubeListBuilder.create(), PartPose.offset(2.0F, -27.875F, -0.9375F));

        rog_2.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(0, 92).addBox(-1.0F, -2.0F, -1.0F, 2.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.5F, -2.1875F, 4.8125F, 0.8377F, 0.6408F, 0.4732F));

        // Again the negation of rog_2's offset (2.0, -27.875, -0.9375), which puts the pivot back
        // at verh's origin. cube_r4 mirrors cube_r2 by flipping the sign of X and of the Y and Z
        // rotations.
        PartDefinition rog_kon_2 = rog_2.addOrReplaceChild("rog_kon_2", CubeListBuilder.create(), PartPose.offset(-2.0F, 27.875F, 0.9375F));

        rog_kon_2.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(66, 83).addBox(-2.0F, -3.0F, -2.0F, 4.0F, 4.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(2.5625F, -26.9375F, 0.0F, 0.3646F, 0.2865F, 0.1074F));

        // chelust is an empty pivot holding twelve shup_N groups. They sit 6.125 units toward -Z
        // from head's pivot, so rotating chelust sweeps all tentacles about that point.
        PartDefinition chelust = head.addOrReplaceChild("chelust", CubeListBuilder.create(), PartPose.offset(0.0F, 0.5F, -6.125F));

        PartDefinition shup_1 = chelust.addOrReplaceChild("shup_1", CubeListBuilder.create(), PartPose.offset(3.0F, 1.5F, -0.3125F));

        // In groups 1 to 4, osnova_N carries a small offset and a box near its own origin, while
        // konez_N carries a large offset cancelled by its box coordinates. Groups 5 to 12 use the
        // same offset for both children.
        shup_1.addOrReplaceChild("osnova_1", CubeListBuilder.create().texOffs(14, 92).addBox(2.25F, -0.75F, -2.9375F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(-3.25F, -0.6875F, -0.3125F));

        shup_1.addOrReplaceChild("konez_1", CubeListBuilder.create().texOffs(90, 46).addBox(-0.4375F, -21.1875F, -12.125F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.1875F, 5.8125F));

        // Here osnova_9 and konez_9 share the pivot (0, 20.25, 5.0625). Their large negative box Y
        // and Z values bring the geometry back near shup_9. Rotating either child therefore swings
        // it about a point far from the visible cube.
        PartDefinition shup_9 = chelust.addOrReplaceChild("shup_9", CubeListBuilder.create(), PartPose.offset(3.0F, -0.5625F, 0.4375F));

        shup_9.addOrReplaceChild("osnova_9", CubeListBuilder.create().texOffs(14, 98).addBox(-1.0F, -21.625F, -9.0625F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.25F, 5.0625F));

        shup_9.addOrReplaceChild("konez_9", CubeListBuilder.create().texOffs(102, 78).addBox(-0.4375F, -21.1875F, -12.125F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.25F, 5.0625F));

        PartDefinition shup_11 = chelust.addOrReplaceChild("shup_11", CubeListBuilder.create(), PartPose.offset(3.0F, -2.375F, 0.4375F));

        shup_11.addOrReplaceChild("osnova_11", CubeListBuilder.create().texOffs(38, 100).addBox(-1.0F, -21.625F, -9.0625F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.0625F, 5.0625F));

        shup_11.addOrReplaceChild("konez_11", CubeListBuilder.create().texOffs(102, 95).addBox(-0.4375F, -21.1875F, -12.125F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.0625F, 5.0625F));

        PartDefinition shup_7 = chelust.addOrReplaceChild("shup_7", CubeListBuilder.create(), PartPose.offset(3.0F, -4.5F, 0.6875F));

        shup_7.addOrReplaceChild("osnova_7", CubeListBuilder.create().texOffs(98, 6).addBox(-1.0F, -21.625F, -9.0625F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.1875F, 4.8125F));

        shup_7.addOrReplaceChild("konez_7", CubeListBuilder.create().texOffs(0, 101).addBox(-0.4375F, -21.1875F, -12.125F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.1875F, 4.8125F));

        PartDefinition shup_2 = chelust.addOrReplaceChild("shup_2", CubeListBuilder.create(), PartPose.offset(-3.0F, 1.25F, -0.5F));

        shup_2.addOrReplaceChild("osnova_2", CubeListBuilder.create().texOffs(44, 94).addBox(-3.75F, -0.75F, -2.9375F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(2.75F, -0.4375F, -0.125F));

        shup_2.addOrReplaceChild("konez_2", CubeListBuilder.create().texOffs(94, 78).addBox(-0.4375F, -21.1875F, -12.125F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.4375F, 6.0F));

        PartDefinition shup_10 = chelust.addOrReplaceChild("shup_10", CubeListBuilder.create(), PartPose.offset(-3.0F, -0.5F, 0.125F));

        shup_10.addOrReplaceChild("osnova_10", CubeListBuilder.create().texOffs(26, 100).addBox(-1.0F, -21.625F, -9.0625F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.1875F, 5.375F));

        shup_10.addOrReplaceChild("konez_10", CubeListBuilder.create().texOffs(102, 91).addBox(-0.4375F, -21.1875F, -12.125F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.1875F, 5.375F));

        PartDefinition shup_12 = chelust.addOrReplaceChild("shup_12", CubeListBuilder.create(), PartPose.offset(-3.0F, -2.625F, -0.375F));

        shup_12.addOrReplaceChild("osnova_12", CubeListBuilder.create().texOffs(50, 100).addBox(-1.0F, -21.625F, -9.0625F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.3125F, 5.875F));

        shup_12.addOrReplaceChild("konez_12", CubeListBuilder.create().texOffs(102, 99).addBox(-0.4375F, -21.1875F, -12.125F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.3125F, 5.875F));

        PartDefinition shup_8 = chelust.addOrReplaceChild("shup_8", CubeListBuilder.create(), PartPose.offset(-3.0F, -4.75F, 0.1875F));

        shup_8.addOrReplaceChild("osnova_8", CubeListBuilder.create().texOffs(98, 12).addBox(-1.0F, -21.625F, -9.0625F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.4375F, 5.3125F));

        shup_8.addOrReplaceChild("konez_8", CubeListBuilder.create().texOffs(102, 68).addBox(-0.4375F, -21.1875F, -12.125F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.4375F, 5.3125F));

        PartDefinition shup_3 = chelust.addOrReplaceChild("shup_3", CubeListBuilder.create(), PartPose.offset(-1.0F, 1.5625F, 0.0625F));

        shup_3.addOrReplaceChild("osnova_3", CubeListBuilder.create().texOffs(56, 94).addBox(-1.75F, -0.75F, -2.9375F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.75F, -0.75F, -0.6875F));

        shup_3.addOrReplaceChild("konez_3", CubeListBuilder.create().texOffs(98, 46).addBox(-0.4375F, -21.1875F, -12.125F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.125F, 5.4375F));

        PartDefinition shup_6 = chelust.addOrReplaceChild("shup_6", CubeListBuilder.create(), PartPose.offset(-1.25F, -4.8125F, 0.1875F));

        shup_6.addOrReplaceChild("osnova_6", CubeListBuilder.create().texOffs(98, 0).addBox(-1.0F, -21.625F, -9.0625F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.25F, 20.5F, 5.3125F));

        shup_6.addOrReplaceChild("konez_6", CubeListBuilder.create().texOffs(94, 100).addBox(-0.4375F, -21.1875F, -12.125F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.25F, 20.5F, 5.3125F));

        PartDefinition shup_4 = chelust.addOrReplaceChild("shup_4", CubeListBuilder.create(), PartPose.offset(1.0F, 1.6875F, 0.5625F));

        shup_4.addOrReplaceChild("osnova_4", CubeListBuilder.create().texOffs(68, 94).addBox(0.25F, -0.75F, -2.9375F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.25F, -0.875F, -1.1875F));

        shup_4.addOrReplaceChild("konez_4", CubeListBuilder.create().texOffs(78, 100).addBox(-0.4375F, -21.1875F, -12.125F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.0F, 4.9375F));

        PartDefinition shup_5 = chelust.addOrReplaceChild("shup_5", CubeListBuilder.create(), PartPose.offset(1.0F, -5.125F, 0.0625F));

        shup_5.addOrReplaceChild("osnova_5", CubeListBuilder.create().texOffs(94, 72).addBox(-1.0F, -21.625F, -9.0625F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.8125F, 5.4375F));

        shup_5.addOrReplaceChild("konez_5", CubeListBuilder.create().texOffs(86, 100).addBox(-0.4375F, -21.1875F, -12.125F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 20.8125F, 5.4375F));

        // Absolute Y of this pivot is -24.625 + 44.6875 = 20.0625. neck then adds -39.875, landing
        // at -19.8125. The lower body's real pivot is thus close to the head's height despite the
        // large offsets.
        PartDefinition niz = SeaBoss.addOrReplaceChild("niz", CubeListBuilder.create(), PartPose.offset(0.0F, 44.6875F, -23.9375F));

        // neck receives 30% of the look rotation in applyNeckAndHeadRotation. Because everything
        // below it hangs from this pivot, that rotation moves all body segments and the tail.
        PartDefinition neck = niz.addOrReplaceChild("neck", CubeListBuilder.create(), PartPose.offset(0.0F, -39.875F, 1.5625F));

        PartDefinition bone_1 = neck.addOrReplaceChild("bone_1", CubeListBuilder.create(), PartPose.offset(0.0F, 19.25F, 0.375F));

        // 0.5236 rad is 30°. The same X tilt is reused on cube_r5 through cube_r8, and the segment
        // parents add their own tilt on top.
        bone_1.addOrReplaceChild("cube_r5", CubeListBuilder.create().texOffs(88, 83).addBox(-2.0F, -3.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -19.1875F, 1.4375F, 0.5236F, 0.0F, 0.0F));

        PartDefinition bone_2 = neck.addOrReplaceChild("bone_2", CubeListBuilder.create(), PartPose.offset(0.0F, 18.3125F, -0.4375F));

        bone_2.addOrReplaceChild("cube_r6", CubeListBuilder.create().texOffs(84, 24).addBox(-3.0F, -3.0F, -3.0F, 6.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -15.375F, 4.625F, 0.5236F, 0.0F, 0.0F));

        PartDefinition bone_3 = neck.addOrReplaceChild("bone_3", CubeListBuilder.create(), PartPose.offset(0.0F, 24.125F, 3.125F));

        bone_3.addOrReplaceChild("cube_r7", CubeListBuilder.create().texOffs(0, 46).addBox(-6.0F, -5.0F, -5.0F, 12.0F, 9.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -15.375F, 4.625F, 0.5236F, 0.0F, 0.0F));

        // bone_4 itself is tilted -0.1745 rad (-10°). With the child's +30°, its cube ends up at
        // about 20° from upright about X.
        PartDefinition bone_4 = neck.addOrReplaceChild("bone_4", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 32.125F, 4.5625F, -0.1745F, 0.0F, 0.0F));

        bone_4.addOrReplaceChild("cube_r8", CubeListBuilder.create().texOffs(0, 0).addBox(-7.0F, -7.0F, -6.0F, 14.0F, 14.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -15.375F, 4.625F, 0.5236F, 0.0F, 0.0F));

        PartDefinition bone_5 = neck.addOrReplaceChild("bone_5", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 22.5625F, 13.375F, 0.1309F, 0.0F, 0.0F));

        bone_5.addOrReplaceChild("cube_r9", CubeListBuilder.create().texOffs(0, 25).addBox(-6.0F, -6.0F, -5.0F, 12.0F, 12.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 3.3558F, 4.3038F, 0.6981F, 0.0F, 0.0F));

        PartDefinition bone_6 = neck.addOrReplaceChild("bone_6", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 27.75F, 19.875F, 0.5236F, 0.0F, 0.0F));

        bone_6.addOrReplaceChild("cube_r10", CubeListBuilder.create().texOffs(42, 25).addBox(-6.0F, -6.0F, -5.0F, 12.0F, 12.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 5.082F, 3.7377F, 0.6981F, 0.0F, 0.0F));

        // hvost_niz is an empty pivot whose three children are siblings. Each has its own X tilt:
        // 0.9163 rad is about 52.5°, and 0.7854 rad is 45°.
        PartDefinition hvost_niz = neck.addOrReplaceChild("hvost_niz", CubeListBuilder.create(), PartPose.offset(0.0F, 30.375F, 29.9375F));

        PartDefinition bone_9 = hvost_niz.addOrReplaceChild("bone_9", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, -0.625F, 23.5625F, 0.9163F, 0.0F, 0.0F));

        bone_9.addOrReplaceChild("cube_r11", CubeListBuilder.create().texOffs(26, 83).addBox(-3.0F, -5.0F, -2.0F, 6.0F, 14.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 1.7966F, 0.0308F, 0.6981F, 0.0F, 0.0F));

        PartDefinition bone_7 = hvost_niz.addOrReplaceChild("bone_7", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, -0.625F, -0.25F, 0.7854F, 0.0F, 0.0F));

        bone_7.addOrReplaceChild("cube_r12", CubeListBuilder.create().texOffs(42, 50).addBox(-5.0F, -5.0F, -4.0F, 10.0F, 10.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 5.3963F, 2.5921F, 0.6981F, 0.0F, 0.0F));

        PartDefinition bone_8 = hvost_niz.addOrReplaceChild("bone_8", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 0.8125F, 9.4375F, 0.9163F, 0.0F, 0.0F));

        bone_8.addOrReplaceChild("cube_r13", CubeListBuilder.create().texOffs(0, 71).addBox(-4.0F, -6.0F, -3.0F, 8.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 5.1206F, 2.8628F, 0.6981F, 0.0F, 0.0F));

        // kleshny groups six kl_N parts spread by yaw around one pivot. Each kl_N carries an
        // 11×2×2 box and holds one stup_N.
        PartDefinition kleshny = niz.addOrReplaceChild("kleshny", CubeListBuilder.create(), PartPose.offset(0.0F, -13.75F, 18.6875F));

        // kl_1 has no rotation, so its box runs along +X from the pivot. The other kl_N parts
        // reuse this layout turned about Y.
        PartDefinition kl_1 = kleshny.addOrReplaceChild("kl_1", CubeListBuilder.create().texOffs(84, 34).addBox(-0.6268F, -0.975F, -0.5625F, 11.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(5.625F, 0.6875F, -0.8125F));

        PartDefinition stup_1 = kl_1.addOrReplaceChild("stup_1", CubeListBuilder.create(), PartPose.offset(-5.3768F, 14.025F, -17.875F));

        // All six stup_N children use this identical cube and pose, rolled 1.0036 rad (about
        // 57.5°) about Z. Each leg's placement therefore comes only from its kl_N yaw and its
        // stup_N offset.
        stup_1.addOrReplaceChild("cube_r14", CubeListBuilder.create().texOffs(50, 4).addBox(7.0F, -1.0F, -1.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(11.25F, -20.375F, 18.1875F, 0.0F, 0.0F, 1.0036F));

        // A 3.1416 (π) yaw points kl_4 along -X, opposite kl_1. The other yaws are kl_2 at 40°,
        // kl_3 at -35°, kl_5 at -140° and kl_6 at 145°.
        PartDefinition kl_4 = kleshny.addOrReplaceChild("kl_4", CubeListBuilder.create().texOffs(86, 20).addBox(-3.125F, -2.875F, -1.8125F, 11.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-7.875F, 1.625F, -1.3125F, 0.0F, 3.1416F, 0.0F));

        PartDefinition stup_4 = kl_4.addOrReplaceChild("stup_4", CubeListBuilder.create(), PartPose.offset(-7.875F, 12.125F, -19.125F));

        stup_4.addOrReplaceChild("cube_r15", CubeListBuilder.create().texOffs(50, 12).addBox(7.0F, -1.0F, -1.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(11.25F, -20.375F, 18.1875F, 0.0F, 0.0F, 1.0036F));

        PartDefinition kl_2 = kleshny.addOrReplaceChild("kl_2", CubeListBuilder.create().texOffs(84, 38).addBox(-2.1164F, -1.0F, -0.7623F, 11.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(5.1875F, -0.25F, -5.0F, 0.0F, 0.6981F, 0.0F));

        PartDefinition stup_2 = kl_2.addOrReplaceChild("stup_2", CubeListBuilder.create(), PartPose.offset(-6.8664F, 14.0F, -18.0748F));

        stup_2.addOrReplaceChild("cube_r16", CubeListBuilder.create().texOffs(50, 8).addBox(7.0F, -1.0F, -1.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(11.25F, -20.375F, 18.1875F, 0.0F, 0.0F, 1.0036F));

        PartDefinition kl_5 = kleshny.addOrReplaceChild("kl_5", CubeListBuilder.create().texOffs(0, 88).addBox(-0.346F, -0.75F, -1.3164F, 11.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.1875F, -0.5F, 2.5625F, 0.0F, -2.4435F, 0.0F));

        PartDefinition stup_5 = kl_5.addOrReplaceChild("stup_5", CubeListBuilder.create(), PartPose.offset(-5.096F, 14.25F, -18.6289F));

        stup_5.addOrReplaceChild("cube_r17", CubeListBuilder.create().texOffs(50, 16).addBox(7.0F, -1.0F, -1.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(11.25F, -20.375F, 18.1875F, 0.0F, 0.0F, 1.0036F));

        PartDefinition kl_3 = kleshny.addOrReplaceChild("kl_3", CubeListBuilder.create().texOffs(84, 42).addBox(-0.6314F, -0.5625F, -1.1507F, 11.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.25F, -0.6875F, 2.8125F, 0.0F, -0.6109F, 0.0F));

        PartDefinition stup_3 = kl_3.addOrReplaceChild("stup_3", CubeListBuilder.create(), PartPose.offset(-5.3814F, 14.4375F, -18.4632F));

        stup_3.addOrReplaceChild("cube_r18", CubeListBuilder.create().texOffs(50, 0).addBox(7.0F, -1.0F, -1.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(11.25F, -20.375F, 18.1875F, 0.0F, 0.0F, 1.0036F));

        PartDefinition kl_6 = kleshny.addOrReplaceChild("kl_6", CubeListBuilder.create().texOffs(76, 68).addBox(-1.6606F, -1.125F, -1.422F, 11.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.9375F, -0.125F, -4.5F, 0.0F, 2.5307F, 0.0F));

        PartDefinition stup_6 = kl_6.addOrReplaceChild("stup_6", CubeListBuilder.create(), PartPose.offset(-6.4106F, 13.875F, -18.7345F));

        stup_6.addOrReplaceChild("cube_r19", CubeListBuilder.create().texOffs(42, 46).addBox(7.0F, -1.0F, -1.0F, 22.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(11.25F, -20.375F, 18.1875F, 0.0F, 0.0F, 1.0036F));

        // plavnyky has a zero offset, so it shares niz's pivot. It only groups the two fin chains
        // so they can be moved as one.
        PartDefinition plavnyky = niz.addOrReplaceChild("plavnyky", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        PartDefinition plavn_1 = plavnyky.addOrReplaceChild("plavn_1", CubeListBuilder.create(), PartPose.offset(0.0F, -25.3125F, 10.25F));

        plavn_1.addOrReplaceChild("cube_r20", CubeListBuilder.create().texOffs(26, 74).addBox(-1.0F, -4.0F, -4.0F, 12.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(5.75F, 0.625F, 2.25F, 0.0F, 0.5672F, 0.48F));

        // This offset cancels plavn_1's (0, -25.3125, 10.25), returning the pivot to plavnyky's
        // origin. cube_r21 is then placed in that frame, while still following plavn_1's rotation.
        PartDefinition lpavnik_1 = plavn_1.addOrReplaceChild("lpavnik_1", CubeListBuilder.create(), PartPose.offset(0.0F, 25.3125F, -10.25F));

        lpavnik_1.addOrReplaceChild("cube_r21", CubeListBuilder.create().texOffs(0, 64).addBox(0.875F, -3.0F, -4.0F, 15.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(14.375F, -23.0F, 7.75F, 0.6219F, 0.6383F, 1.2288F));

        // konch_1 has a zero offset, so it pivots exactly where lpavnik_1 does. It differs only in
        // carrying its own cube, which can be animated separately.
        PartDefinition konch_1 = lpavnik_1.addOrReplaceChild("konch_1", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        konch_1.addOrReplaceChild("cube_r22", CubeListBuilder.create().texOffs(50, 20).addBox(0.875F, -2.0F, -4.0F, 16.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(17.625F, -12.6875F, -0.1875F, 0.2912F, 0.2157F, 1.4963F));

        // plavn_2 mirrors plavn_1. The box X ranges are reflected, and the offset X and the Y and
        // Z rotations of every cube in this chain are negated.
        PartDefinition plavn_2 = plavnyky.addOrReplaceChild("plavn_2", CubeListBuilder.create(), PartPose.offset(0.0F, -25.3125F, 10.25F));

        plavn_2.addOrReplaceChild("cube_r23", CubeListBuilder.create().texOffs(60, 74).addBox(-11.0F, -4.0F, -4.0F, 12.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-5.75F, 0.625F, 2.25F, 0.0F, -0.5672F, -0.48F));

        PartDefinition lpavnik_2 = plavn_2.addOrReplaceChild("lpavnik_2", CubeListBuilder.create(), PartPose.offset(0.0F, 25.3125F, -10.25F));

        lpavnik_2.addOrReplaceChild("cube_r24", CubeListBuilder.create().texOffs(38, 67).addBox(-15.875F, -3.0F, -4.0F, 15.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-14.375F, -23.0F, 7.75F, 0.6219F, -0.6383F, -1.2288F));

        PartDefinition konch_2 = lpavnik_2.addOrReplaceChild("konch_2", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

        konch_2.addOrReplaceChild("cube_r25", CubeListBuilder.create().texOffs(76, 64).addBox(-16.875F, -2.0F, -4.0F, 16.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-17.625F, -12.6875F, -0.1875F, 0.2912F, -0.2157F, -1.4963F));

        // The texture is 128×128. Every texOffs above plus its box's unfolded size must fit inside
        // that area, or faces sample outside the image.
        return LayerDefinition.create(meshdefinition, 128, 128);
    }

    /**
     * Runs before each render. Its order matters: reset first, then the water offset, then the
     * keyframe animation, then the look rotation.
     */
    @Override
    public void setupAnim(SeaBeastEntity entity, float limbSwing,
                          float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

        // root() is SeaBoss, so this covers every part in the tree. Without the reset, the
        // additive keyframe offsets and the +35 water shift would pile up across frames.
        this.root().getAllParts().forEach(ModelPart::resetPose);
        // Moves the whole tree down 35 units (about 2.2 blocks, since +Y is down) while the entity
        // is in water, which lowers the body relative to its position.
        if (entity.isInWater()) {
            this.SeaBoss.y += 35f;
        }
        if (entity.isInWater()) {
            // animate advances the given AnimationState by ageInTicks and applies keyframes only
            // if the state has been started. Parts are found by name under root(), so animation
            // channels must use names from the SeaBoss tree.
            this.animate(entity.swimAnimationState, SeaBeastAnimations.ANIM_SEA_BEAST_SWIMMING, ageInTicks);
        } else {
            this.animate(entity.standingIdleAnimationState, SeaBeastAnimations.STANDING, ageInTicks);
        }



        // Runs last, so it overwrites any Y or X rotation that the keyframes set on neck or head.
        applyNeckAndHeadRotation(netHeadYaw, headPitch);
    }
    private void applyNeckAndHeadRotation(float netHeadYaw, float headPitch) {
        // Yaw is limited to ±20° and pitch to -15°..25°. For example, netHeadYaw 50 becomes 20, or
        // 0.349 rad, and headPitch -30 becomes -15, or -0.262 rad.
        netHeadYaw = Mth.clamp(netHeadYaw, -20.0F, 20.0F);
        headPitch = Mth.clamp(headPitch, -15.0F, 25.0F);

        float yawRad = netHeadYaw * Mth.DEG_TO_RAD;
        float pitchRad = headPitch * Mth.DEG_TO_RAD;

        // The neck takes 30% of the clamped angles. With yaw 20°, the neck turns 6° (0.105 rad).
        float neckFactorYaw = 0.3F;
        float neckFactorPitch = 0.3F;

        // Plain assignment, not addition, so these values replace whatever the animation produced
        // for these axes.
        this.neck.yRot = yawRad * neckFactorYaw;
        this.neck.xRot = pitchRad * neckFactorPitch;

        // head hangs under verhushka, not under neck, so the neck turn is not added to it. The
        // head's total turn equals the full clamped angle, 20° in the example above.
        this.head.yRot = yawRad;
        this.head.xRot = pitchRad;
    }

    /**
     * Draws the whole tree starting at SeaBoss. The mesh root holds no geometry of its own, so
     * nothing is lost. The packed light, overlay and color values pass unchanged to every part.
     */
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        SeaBoss.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }

    /**
     * HierarchicalModel uses this part for name lookups in animate and for the reset in setupAnim.
     * Returning SeaBoss keeps both inside the same tree that renderToBuffer draws.
     */
    public ModelPart root() {
        return SeaBoss;
    }
}
