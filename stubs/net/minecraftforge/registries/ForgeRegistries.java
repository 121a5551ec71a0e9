// Stand-in for Forge's ForgeRegistries (not the real one): the registries pelsatec looks up or fills.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    /**
     * Only nine registries, each a separate ForgeRegistry with its own id maps; Forge's
     * ForgeRegistries holds many more, such as fluids and enchantments.
     */
    public static final ForgeRegistry<Attribute> ATTRIBUTES = new ForgeRegistry<>("attribute");
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>("block");
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>("item");
    public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new ForgeRegistry<>("block_entity_type");
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>("entity_type");
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>("mob_effect");
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>("sound_event");
    public static final ForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new ForgeRegistry<>("particle_type");
    public static final ForgeRegistry<VillagerProfession> VILLAGER_PROFESSIONS = new ForgeRegistry<>("villager_profession");
    /** In the order the host fires their RegisterEvents. */
    public static final List<ForgeRegistry<?>> ALL = List.of(ATTRIBUTES, BLOCKS, ITEMS, BLOCK_ENTITY_TYPES, ENTITY_TYPES,
            MOB_EFFECTS, SOUND_EVENTS, PARTICLE_TYPES, VILLAGER_PROFESSIONS);

    public static final class Keys {
        public static final ResourceKey<Registry<Attribute>> ATTRIBUTES = ForgeRegistries.ATTRIBUTES.getRegistryKey();
        public static final ResourceKey<Registry<Block>> BLOCKS = ForgeRegistries.BLOCKS.getRegistryKey();
        public static final ResourceKey<Registry<Item>> ITEMS = ForgeRegistries.ITEMS.getRegistryKey();
        public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = ForgeRegistries.BLOCK_ENTITY_TYPES.getRegistryKey();
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = ForgeRegistries.ENTITY_TYPES.getRegistryKey();
        public static final ResourceKey<Registry<MobEffect>> MOB_EFFECTS = ForgeRegistries.MOB_EFFECTS.getRegistryKey();
        public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENTS = ForgeRegistries.SOUND_EVENTS.getRegistryKey();
        public static final ResourceKey<Registry<ParticleType<?>>> PARTICLE_TYPES = ForgeRegistries.PARTICLE_TYPES.getRegistryKey();
        public static final ResourceKey<Registry<VillagerProfession>> VILLAGER_PROFESSIONS = ForgeRegistries.VILLAGER_PROFESSIONS.getRegistryKey();
    }
}
