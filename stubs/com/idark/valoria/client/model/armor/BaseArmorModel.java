// Stand-in for Valoria's BaseArmorModel (not the real mod): a humanoid armor model built from a baked root part.
package com.idark.valoria.client.model.armor;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class BaseArmorModel extends HumanoidModel<LivingEntity> {
    public BaseArmorModel(ModelPart root) {
        super(root);
    }
}
