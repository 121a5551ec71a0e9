// Stand-in for Minecraft's SoundEvents (not the real game): only what pelsatec calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11668_ = of("entity.armor_stand.hit");
    public static final SoundEvent f_11675_ = of("item.armor.equip_generic");
    public static final SoundEvent f_11757_ = of("entity.enderman.teleport");
    public static final SoundEvent f_11871_ = of("entity.experience_orb.pickup");
    public static final SoundEvent f_12031_ = of("entity.generic.drink");
    public static final SoundEvent f_12312_ = of("block.anvil.land");
    public static final SoundEvent f_12313_ = of("entity.player.attack.crit");
    public static final SoundEvent f_12314_ = of("entity.player.attack.knockback");
    public static final SoundEvent f_12315_ = of("entity.player.attack.nodamage");
    public static final SoundEvent f_12316_ = of("entity.player.attack.strong");
    public static final SoundEvent f_12317_ = of("entity.player.attack.sweep");
    public static final SoundEvent f_12318_ = of("entity.player.attack.weak");
    public static final SoundEvent f_12346_ = of("item.shield.block");
    public static final SoundEvent f_12347_ = of("item.shield.break");
    public static final SoundEvent f_12404_ = of("entity.iron_golem.hurt");
    public static final SoundEvent f_12499_ = of("entity.vindicator.hurt");
    public static final SoundEvent f_12502_ = of("entity.vindicator.death");
    public static final SoundEvent f_12554_ = of("entity.player.levelup");
    public static final SoundEvent f_12563_ = of("entity.wither.shoot");
    public static final SoundEvent f_12601_ = of("block.stone.break");
    public static final SoundEvent f_215671_ = of("entity.warden.death");
    public static final SoundEvent f_215779_ = of("entity.warden.step");

    /**
     * These events are created directly and never entered in the sound event registry, as the
     * game's constants are.
     */
    private static SoundEvent of(String name) {
        return SoundEvent.m_262824_(new ResourceLocation(name));
    }
}
