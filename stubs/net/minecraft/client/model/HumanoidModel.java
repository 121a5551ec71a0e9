// Stand-in for Minecraft's HumanoidModel (not the real game): keeps the root part it was built from.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    public final ModelPart root;

    public HumanoidModel(ModelPart root) {
        this.root = root;
    }
}
