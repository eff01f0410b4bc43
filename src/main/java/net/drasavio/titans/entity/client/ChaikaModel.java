/*
 * Builds and animates a hierarchical cube model for the chaika entity. createBodyLayer defines the
 * part tree in a 64x64 texture space. The constructor looks up the baked parts by the same names.
 * Each frame, setupAnim resets every part to its rest pose, plays at most one keyframe animation
 * chosen by priority from the entity's animation states, then adds head look rotation.
 * renderToBuffer draws the whole tree from the "all" root.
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
import net.drasavio.titans.entity.custom.ChaikaEntity;

public class ChaikaModel<T extends ChaikaEntity> extends HierarchicalModel<T> {
	/**
	 * Key under which createBodyLayer's definition is registered and from which a renderer bakes
	 * the root part passed to the constructor.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("titans", "chaika"), "main");
	private final ModelPart all;
	private final ModelPart head;
	private final ModelPart body;
	private final ModelPart wings;
	private final ModelPart wing1;
	private final ModelPart wing12;
	private final ModelPart wing2;
	private final ModelPart wing3;
	private final ModelPart main_body;
	private final ModelPart neck;
	private final ModelPart legs;
	private final ModelPart leg1;
	private final ModelPart leg2;
	private final ModelPart tail;

	/**
	 * Child names and nesting must match createBodyLayer exactly, since getChild fails on a
	 * missing name. Head hangs off "all", not "body", so poses applied to body do not carry the
	 * head.
	 */
	public ChaikaModel(ModelPart root) {
		this.all = root.getChild("all");
		this.body = all.getChild("body");
		this.wings = body.getChild("wings");
		this.wing1 = wings.getChild("wing1");
		this.wing12 = wing1.getChild("wing12");
		this.wing2 = wings.getChild("wing2");
		this.wing3 = wing2.getChild("wing3");
		this.main_body = body.getChild("main_body");
		this.neck = main_body.getChild("neck");
		this.legs = body.getChild("legs");
		this.leg1 = legs.getChild("leg1");
		this.leg2 = legs.getChild("leg2");
		this.tail = body.getChild("tail");
		this.head = all.getChild("head");
	}

	/**
	 * The tree is all to body to wings (wing1 to wing12, wing2 to wing3), main_body to neck, legs
	 * (leg1, leg2) and tail, plus all to head. Parts built with an empty CubeListBuilder are
	 * pivots only.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();


		// Every part inherits this root tilt of -0.1309 rad (about 7.5 degrees) about x.
		PartDefinition all = partdefinition.addOrReplaceChild("all", CubeListBuilder.create(), PartPose.offsetAndRotation(2.75F, 12.625F, 0.0F, -0.1309F, 0.0F, 0.0F));

		PartDefinition body = all.addOrReplaceChild("body", CubeListBuilder.create(), PartPose.offset(-2.875F, 2.8125F, 1.25F));

		// This offset exactly cancels body's (-2.875, 2.8125, 1.25), so the wing pivots sit in the
		// same space as "all".
		PartDefinition wings = body.addOrReplaceChild("wings", CubeListBuilder.create(), PartPose.offset(2.875F, -2.8125F, -1.25F));

		PartDefinition wing1 = wings.addOrReplaceChild("wing1", CubeListBuilder.create().texOffs(0, 27).addBox(-9.375F, -0.1875F, -0.6875F, 10.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-5.625F, 0.0F, 0.0F, -0.48F, 0.0F, 0.0F));

		// The offset of -9.375 on x equals the start of wing1's box, so wing12 hinges at wing1's
		// outer edge. Likewise wing3's 9.375 matches the far end of wing2's box, which spans
		// -0.625 to 9.375.
		wing1.addOrReplaceChild("wing12", CubeListBuilder.create().texOffs(28, 16).addBox(-9.9375F, -0.1875F, -2.625F, 10.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offset(-9.375F, 0.0F, 1.9375F));

		PartDefinition wing2 = wings.addOrReplaceChild("wing2", CubeListBuilder.create().texOffs(0, 0).addBox(-0.625F, -0.1875F, -0.6875F, 10.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.125F, 0.0F, 0.0F, -0.48F, 0.0F, 0.0F));

		wing2.addOrReplaceChild("wing3", CubeListBuilder.create().texOffs(0, 41).addBox(-0.0625F, -0.1875F, -2.5F, 10.0F, 1.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offset(9.375F, 0.0F, 1.8125F));

		PartDefinition main_body = body.addOrReplaceChild("main_body", CubeListBuilder.create(), PartPose.offset(0.125F, -2.1875F, -1.0F));

		// These rotated cube holders are never fetched by the constructor, so they move only
		// through their parents.
		main_body.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(24, 44).addBox(-3.0F, -5.0F, -9.0F, 6.0F, 4.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 6.8125F, 3.8125F, -0.5672F, 0.0F, 0.0F));

		PartDefinition neck = main_body.addOrReplaceChild("neck", CubeListBuilder.create(), PartPose.offset(0.0F, -2.4375F, -3.5F));

		neck.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(30, 29).addBox(-2.0F, -4.0F, -2.0F, 4.0F, 5.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 3.3554F, 1.3129F, 0.2618F, 0.0F, 0.0F));

		PartDefinition legs = body.addOrReplaceChild("legs", CubeListBuilder.create(), PartPose.offset(0.125F, 2.8125F, 3.0F));

		// Each foot box has a height of 0, so it renders as a flat quad under the leg.
		legs.addOrReplaceChild("leg1", CubeListBuilder.create().texOffs(11, 33).addBox(0.125F, 0.0625F, -0.5F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(1, 33).addBox(0.125F, 5.0625F, -2.5F, 1.0F, 0.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.6875F, -0.0625F, -0.25F));

		legs.addOrReplaceChild("leg2", CubeListBuilder.create().texOffs(11, 34).addBox(-1.125F, 0.0625F, -0.5F, 1.0F, 5.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(0, 12).addBox(-1.125F, 5.0625F, -2.5F, 1.0F, 0.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offset(1.6875F, -0.0625F, -0.25F));

		body.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(0, 16).addBox(-2.0F, -1.125F, -0.9375F, 4.0F, 1.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.offset(0.125F, 3.1875F, 7.5F));

		all.addOrReplaceChild("head", CubeListBuilder.create().texOffs(16, 33).addBox(-1.0F, -0.375F, -3.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(24, 33).addBox(-0.5F, -0.375F, -5.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.texOffs(30, 22).addBox(-2.0F, -2.5F, -2.0F, 4.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
		.texOffs(0, 15).addBox(1.5F, -1.5F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.texOffs(0, 36).addBox(-2.5F, -1.5F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(-2.75F, -2.9375F, -3.0F));


		// The 64x64 size must match the texture file, because every texOffs value is a pixel
		// coordinate within it.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}

	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		all.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	@Override
	public ModelPart root() {
		return all;
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Animate and the head lines below add to the current rotations, so without this reset the
		// values would pile up across frames.
		root().getAllParts().forEach(ModelPart::resetPose);
		// Priority is fly attack, then fly, then walk, then sit. Only the first started state
		// plays, and if none has started the model stays at rest.
		if(entity.flyAttackAnimationState.isStarted()) {
			this.animate(entity.flyAttackAnimationState, ChaikaAnimations.FLY_ATTAK, ageInTicks);
		} else if(entity.flyAnimationState.isStarted()) {
			this.animate(entity.flyAnimationState, ChaikaAnimations.FLY, ageInTicks);
		} else if(entity.walkAnimationState.isStarted()) {
			this.animate(entity.walkAnimationState, ChaikaAnimations.WALK, ageInTicks);
		} else if(entity.sitAnimationState.isStarted()) {
			this.animate(entity.sitAnimationState, ChaikaAnimations.SIT, ageInTicks);
		}

		// Look angles arrive in degrees and are added in radians on top of any animation; for
		// example, a 30 degree yaw adds about 0.5236 rad.
		this.head.yRot += netHeadYaw * Mth.DEG_TO_RAD;
		this.head.xRot += headPitch * Mth.DEG_TO_RAD;
	}
}
