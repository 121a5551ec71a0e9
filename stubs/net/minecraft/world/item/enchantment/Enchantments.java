// Stand-in for Minecraft's Enchantments (not the real game): the enchantments pelsatec and the stand-ins use.
package net.minecraft.world.item.enchantment;

/**
 * Knockback, fire aspect, sweeping and swift sneak are plain anonymous subclasses of Enchantment
 * here, while the game gives each of them its own dedicated enchantment class.
 */
public class Enchantments {
    public static final Enchantment f_44965_ = new ProtectionEnchantment("minecraft:protection", ProtectionEnchantment.Type.ALL);
    public static final Enchantment f_44966_ = new ProtectionEnchantment("minecraft:fire_protection", ProtectionEnchantment.Type.FIRE);
    public static final Enchantment f_44967_ = new ProtectionEnchantment("minecraft:feather_falling", ProtectionEnchantment.Type.FALL);
    public static final Enchantment f_44968_ = new ProtectionEnchantment("minecraft:blast_protection", ProtectionEnchantment.Type.EXPLOSION);
    public static final Enchantment f_44969_ = new ProtectionEnchantment("minecraft:projectile_protection", ProtectionEnchantment.Type.PROJECTILE);
    public static final Enchantment f_44972_ = new ThornsEnchantment("minecraft:thorns");
    public static final Enchantment f_220304_ = new Enchantment("minecraft:swift_sneak", true) {};
    public static final Enchantment f_44977_ = new DamageEnchantment("minecraft:sharpness");
    public static final Enchantment f_44980_ = new Enchantment("minecraft:knockback", false) {};
    public static final Enchantment f_44981_ = new Enchantment("minecraft:fire_aspect", false) {};
    public static final Enchantment f_44983_ = new Enchantment("minecraft:sweeping", false) {};
}
