/*
 * Renders mod entities without a screen after the client side is loaded. One test checks that each
 * mod entity type has a renderer whose texture exists on the classpath, and that the sea beast
 * renderer draws its model three times larger than the bare model. The other checks which sea
 * beast animation state starts in water or on stone, and how setupAnim moves the root and turns
 * the heads of the sea beast, chaika and hren models.
 */
package net.drasavio.titans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import net.drasavio.titans.entity.ModEntities;
import net.drasavio.titans.entity.client.ChaikaModel;
import net.drasavio.titans.entity.client.HrenModel;
import net.drasavio.titans.entity.client.SeaBeastModel;
import net.drasavio.titans.entity.custom.ChaikaEntity;
import net.drasavio.titans.entity.custom.HrenEntity;
import net.drasavio.titans.entity.custom.SeaBeastEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class RenderingTest {
    /**
     * Converts degrees to radians for the expected rotations, e.g. 20 * RAD is about 0.349.
     */
    private static final float RAD = (float) Math.PI / 180f;

    /**
     * Searches the whole part tree by name; orElseThrow fails the test if the part is missing.
     */
    private static ModelPart part(HierarchicalModel<?> model, String name) {
        return model.getAnyDescendantWithName(name).orElseThrow();
    }

    @Test
    @SuppressWarnings("unchecked")
    void everyEntityHasARendererAndTheSeaBeastIsDrawnThreeTimesItsModel() {
        ModLoader.loadClient();
        // Each renderer bakes its model, whose constructor looks up its parts by name.
        Map<EntityType<?>, EntityRenderer<?>> renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        // Entities are created in this client level only so the renderers can be asked for their
        // textures.
        ClientLevel level = new ClientLevel();
        for (EntityType<?> type : List.of(ModEntities.SEABEAST.get(), ModEntities.CHAIKA.get(), ModEntities.HREN.get(), ModEntities.TRICERATOPS.get())) {
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(type);
            // The path is relative to the namespace, so the test prefixes /assets/titans/; the
            // path is also the failure message.
            String texture = renderer.getTextureLocation(type.create(level)).getPath();
            assertNotNull(getClass().getResource("/assets/titans/" + texture), texture);
        }

        var seaBeast = (LivingEntityRenderer<SeaBeastEntity, SeaBeastModel<SeaBeastEntity>>) renderers.get(ModEntities.SEABEAST.get());
        MultiBufferSource.BufferSource drawn = new MultiBufferSource.BufferSource();
        // Draws through the renderer, so its own pose transforms are applied.
        seaBeast.render(ModEntities.SEABEAST.get().create(level), 0, 0, new PoseStack(), drawn, 0xF000F0);
        MultiBufferSource.BufferSource plain = new MultiBufferSource.BufferSource();
        // Draws the bare model with no renderer transforms, as the baseline to compare against.
        seaBeast.getModel().renderToBuffer(new PoseStack(), plain.getBuffer(null), 0, 0, -1);

        // Each bounds array is read as minimum x, y, z at indexes 0 to 2 and maximum at 3 to 5, as
        // the loop indexes them.
        float[] a = drawn.bounds(), b = plain.bounds();
        for (int i = 0; i < 3; i++) {
            // Each axis of the rendered box must be three times the bare model's, e.g. a bare
            // width of 2 gives 6, within 1e-3.
            assertEquals(3 * (b[i + 3] - b[i]), a[i + 3] - a[i], 1e-3);
        }
    }

    @Test
    void seaBeastPoseFollowsWaterAndLook() {
        ModLoader.loadClient();
        EntityModelSet layers = EntityModelSet.shared();
        ClientLevel level = new ClientLevel();
        // A 9 by 9 by 9 block of water around the origin (y 58 to 66) and a separate stone floor
        // at x 40 to 50.
        TestWorld.fill(level, -4, 58, -4, 4, 66, 4, Blocks.WATER);
        TestWorld.fill(level, 40, 63, -4, 50, 63, 4, Blocks.STONE);
        SeaBeastEntity swimmer = ModEntities.SEABEAST.get().create(level);
        // The swimmer starts inside the water at y 60, and the walker starts on the stone at x
        // 45.5, y 64.
        swimmer.moveTo(0.5, 60, 0.5);
        SeaBeastEntity walker = ModEntities.SEABEAST.get().create(level);
        walker.moveTo(45.5, 64, 0.5);
        level.addFreshEntity(swimmer);
        level.addFreshEntity(walker);
        // One level tick is enough to pick each entity's animation state.
        level.tick();
        assertTrue(swimmer.swimAnimationState.isStarted() && !swimmer.standingIdleAnimationState.isStarted());
        assertTrue(walker.standingIdleAnimationState.isStarted() && !walker.swimAnimationState.isStarted());

        SeaBeastModel<SeaBeastEntity> beast = new SeaBeastModel<>(layers.bakeLayer(SeaBeastModel.LAYER_LOCATION));
        // The baked root height is kept so the shift can be measured.
        float bakedY = beast.root().getInitialPose().y;
        // The walker leaves the root at its baked height, while the swimmer raises it by 35.
        beast.setupAnim(walker, 0, 0, 1, 0, 0);
        assertEquals(bakedY, beast.root().y, 1e-4);
        beast.setupAnim(swimmer, 0, 0, 1, 50, -5);
        assertEquals(bakedY + 35, beast.root().y, 1e-4);
        // With a head yaw of 50 degrees, the head gets 20 and the neck 6; the pitch of -5 goes
        // whole to the head.
        assertEquals(20 * RAD, part(beast, "head").yRot, 1e-5);
        assertEquals(6 * RAD, part(beast, "neck").yRot, 1e-5);
        assertEquals(-5 * RAD, part(beast, "head").xRot, 1e-5);

        ChaikaModel<ChaikaEntity> chaika = new ChaikaModel<>(layers.bakeLayer(ChaikaModel.LAYER_LOCATION));
        float chaikaYaw = part(chaika, "head").getInitialPose().yRot;
        // The chaika head gets the full 40 degrees of yaw on top of its baked yaw.
        chaika.setupAnim(ModEntities.CHAIKA.get().create(level), 0, 0, 1, 40, 10);
        assertEquals(chaikaYaw + 40 * RAD, part(chaika, "head").yRot, 1e-5);
        HrenModel<HrenEntity> hren = new HrenModel<>(layers.bakeLayer(HrenModel.LAYER_LOCATION));
        float hrenPitch = part(hren, "head").getInitialPose().xRot;
        hren.setupAnim(ModEntities.HREN.get().create(level), 0, 0, 1, 40, 10);
        // The hren head gets 5 degrees of the 10-degree pitch on top of its baked pitch.
        assertEquals(hrenPitch + 5 * RAD, part(hren, "head").xRot, 1e-5);
    }
}
