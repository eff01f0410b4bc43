/*
 * Builds and animates a small hierarchical cube model for the hren entity in a 32x32 texture
 * space. The parts are hren to body, legs (leg1, leg2), arms (arm1, arm2) and head, with chel
 * under head. Each frame, setupAnim resets the pose, plays one of the attack, walk or idle
 * animations by priority, then adds half of the look rotation to the head.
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
import net.drasavio.titans.entity.custom.HrenEntity;

public class HrenModel<T extends HrenEntity> extends HierarchicalModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("titans", "hren"), "main");
	private final ModelPart hren;
	private final ModelPart body;
	private final ModelPart legs;
	private final ModelPart leg1;
	private final ModelPart leg2;
	private final ModelPart arms;
	private final ModelPart arm1;
	private final ModelPart arm2;
	private final ModelPart head;
	private final ModelPart chel;



	/**
	 * Names must match createBodyLayer. Chel is a child of head, so it follows the head's look
	 * rotation.
	 */
	public HrenModel(ModelPart root) {
		this.hren = root.getChild("hren");
		this.body = hren.getChild("body");
		this.legs = hren.getChild("legs");
		this.leg1 = legs.getChild("leg1");
		this.leg2 = legs.getChild("leg2");
		this.arms = hren.getChild("arms");
		this.arm1 = arms.getChild("arm1");
		this.arm2 = arms.getChild("arm2");
		this.head = hren.getChild("head");
		this.chel = head.getChild("chel");

	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();


		// The root pivot at y=24 puts the model's zero at the feet; y grows downward in model
		// space, which is why the parts above use negative y offsets.
		PartDefinition hren = partdefinition.addOrReplaceChild("hren", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

		hren.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-1.5F, -2.5F, -2.6875F, 3.0F, 5.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -4.5F, 1.6875F));

		// Zero-offset grouping pivot; rotating it moves both legs together, and "arms" below works
		// the same way.
		PartDefinition legs = hren.addOrReplaceChild("legs", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

		legs.addOrReplaceChild("leg1", CubeListBuilder.create().texOffs(0, 17).addBox(-0.3125F, -1.1875F, -1.0625F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(1.75F, -2.8125F, 2.9375F));

		legs.addOrReplaceChild("leg2", CubeListBuilder.create().texOffs(6, 17).addBox(-0.75F, -1.0F, -1.0625F, 1.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.6875F, -3.0F, 2.9375F));

		PartDefinition arms = hren.addOrReplaceChild("arms", CubeListBuilder.create(), PartPose.offset(0.0F, 0.0F, 0.0F));

		arms.addOrReplaceChild("arm1", CubeListBuilder.create().texOffs(14, 15).addBox(-0.875F, -1.0F, -0.9375F, 1.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(2.3125F, -5.375F, -0.5625F));

		arms.addOrReplaceChild("arm2", CubeListBuilder.create().texOffs(16, 0).addBox(-0.875F, -1.125F, -0.875F, 1.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(-1.5625F, -5.25F, -0.625F));

		PartDefinition head = hren.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 10).addBox(-1.5F, -3.875F, -2.5F, 3.0F, 3.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -7.0625F, 0.125F));

		head.addOrReplaceChild("chel", CubeListBuilder.create().texOffs(14, 10).addBox(-1.5F, -0.1875F, -2.8125F, 3.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -0.6875F, 0.3125F));

		// Must match the 32x32 texture, since the texOffs values index into it.
		return LayerDefinition.create(meshdefinition, 32, 32);
	}


	@Override
	public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
		hren.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
	}

	@Override
	public ModelPart root() {
		return hren;
	}

	@Override
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Reset first so the animation and the head additions start from rest each frame instead
		// of accumulating.
		root().getAllParts().forEach(ModelPart::resetPose);
		// Attack overrides walk, and walk overrides idle; with none started, the rest pose
		// remains.
		if(entity.attackAnimationState.isStarted()) {
			this.animate(entity.attackAnimationState, HrenAnimations.attack, ageInTicks);
		}
		else if(entity.walkAnimationState.isStarted()) {
			this.animate(entity.walkAnimationState, HrenAnimations.walk, ageInTicks);
		} else if (entity.idleAnimationState.isStarted()) {
			this.animate(entity.idleAnimationState, HrenAnimations.stay, ageInTicks);

		}

		float headYawRad = netHeadYaw * Mth.DEG_TO_RAD;
		float headPitchRad = headPitch * Mth.DEG_TO_RAD;

		// Only half of the look angle is applied; for example, a 40 degree yaw turns the head 20
		// degrees, about 0.349 rad.
		this.head.yRot += headYawRad * 0.5F;
		this.head.xRot += headPitchRad * 0.5F;
	}
}
