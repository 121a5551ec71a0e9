/*
 * Declares the mod's ten entity types, seven hostile mobs and three misc ones, through two helpers
 * that fill the builder the same way. monster fixes the category to MONSTER and defers to
 * register, which builds each type lazily from the factory, category and box size and passes
 * "pelsatec:" plus the name as the final builder argument. Nothing is built until
 * register(eventBus) attaches the deferred register to the mod bus and the registry event fires.
 */
package pelsatec.registries;

import pelsatec.entities.base.EntityDivineMerchant;
import pelsatec.entities.boss.EntityPossessedVikingArmor;
import pelsatec.entities.euca.Dynaster;
import pelsatec.entities.euca.Goldbot;
import pelsatec.entities.euca.LightWarriorEntity;
import pelsatec.entities.euca.Silverbot;
import pelsatec.entities.euca.ThunderbladeGuardianEntity;
import pelsatec.entities.projectile.arrow.EdenArrow;
import pelsatec.entities.projectile.arrow.EnderArrow;
import pelsatec.entities.valoria.EntityTaintedKnight;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntityRegistry {
    private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.Keys.ENTITY_TYPES, "pelsatec");

    /**
     * Width and height are given in that order, here 0.9 wide and 2.2 tall; Silverbot uses the
     * same pair.
     */
    public static final RegistryObject<EntityType<Goldbot>> GOLDBOT = monster("goldbot", Goldbot::new, 0.9F, 2.2F);
    public static final RegistryObject<EntityType<Silverbot>> SILVERBOT = monster("silverbot", Silverbot::new, 0.9F, 2.2F);
    public static final RegistryObject<EntityType<Dynaster>> DYNASTER = monster("dynaster", Dynaster::new, 1.4F, 1.4F);
    public static final RegistryObject<EntityType<LightWarriorEntity>> LIGHT_WARRIOR = monster("light_warrior", LightWarriorEntity::new, 0.8F, 2.2F);
    public static final RegistryObject<EntityType<ThunderbladeGuardianEntity>> THUNDERBLADE_GUARDIAN = monster("thunderblade_guardian", ThunderbladeGuardianEntity::new, 1.4F, 3.5F);
    public static final RegistryObject<EntityType<EntityPossessedVikingArmor>> POSSESSED_VIKING_ARMOR = monster("possessed_viking_armor", EntityPossessedVikingArmor::new, 1.2F, 3.0F);
    public static final RegistryObject<EntityType<EntityTaintedKnight>> TAINTED_KNIGHT = monster("tainted_knight", EntityTaintedKnight::new, 0.7F, 2.0F);
    // Shares its id with the profession it draws (MixinVillagerEntry).
    public static final RegistryObject<EntityType<EntityDivineMerchant>> ZELUS = register("zelus", EntityDivineMerchant::new, MobCategory.MISC, 0.6F, 1.95F);
    /**
     * Both arrows are MISC with a square 0.5 by 0.5 box.
     */
    public static final RegistryObject<EntityType<EdenArrow>> EDEN_ARROW = register("eden_arrow", EdenArrow::new, MobCategory.MISC, 0.5F, 0.5F);
    public static final RegistryObject<EntityType<EnderArrow>> ENDER_ARROW = register("ender_arrow", EnderArrow::new, MobCategory.MISC, 0.5F, 0.5F);

    /**
     * Shorthand for register with MobCategory.MONSTER; it is used by all seven hostile types
     * above.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> monster(String name, EntityType.EntityFactory<T> factory, float width, float height) {
        return register(name, factory, MobCategory.MONSTER, width, height);
    }

    private static <T extends Entity> RegistryObject<EntityType<T>> register(String name, EntityType.EntityFactory<T> factory, MobCategory category, float width, float height) {
        // The factory, category and sizes are captured by the supplier and used only when the
        // registry fires; the string passed last is the prefixed name, e.g. "pelsatec:goldbot".
        return ENTITIES.register(name, () -> EntityType.Builder.m_20704_(factory, category).m_20699_(width, height).m_20712_("pelsatec:" + name));
    }

    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }
}
