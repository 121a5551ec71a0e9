/*
 * Declares the mod's items on one deferred register: six healing swords, two traps, further
 * weapons, three scepters, food, a shield and seven full armor sets. Healing swords go through
 * healing, which starts every builder from GLACIAL_BLADE stats and then applies that entry's
 * settings; armor sets go through armorSet, which registers one item per ArmorItem.Type. Every
 * supplier runs only when the registry event fires, after register(eventBus) has attached ITEMS to
 * the mod bus.
 */
package pelsatec.registries;

import pelsatec.enums.ArmorStats;
import pelsatec.enums.ToolStats;
import pelsatec.items.arcana.ItemDivineScepter;
import pelsatec.items.arcana.ItemIcicleScepter;
import pelsatec.items.arcana.ItemValentineScepter;
import pelsatec.items.armor.ArcaniumArmor;
import pelsatec.items.armor.DivineCrimtaneArmor;
import pelsatec.items.armor.DivineInfernalArmor;
import pelsatec.items.armor.DivinePhantasmArmor;
import pelsatec.items.armor.DivinePyratiteArmorItem;
import pelsatec.items.armor.DivineVoidArmor;
import pelsatec.items.base.DivineFullSetArmor;
import pelsatec.items.base.DivineKatana;
import pelsatec.items.base.DivineShield;
import pelsatec.items.base.EffectFoodItem;
import pelsatec.items.base.HealingSwordItem;
import pelsatec.items.base.ItemModSword;
import pelsatec.items.base.KillEffectSwordItem;
import pelsatec.items.base.trap.TrapItem;
import pelsatec.items.iceika.ItemGlacialBlade;
import pelsatec.items.twilight.ItemEchoSword;
import pelsatec.items.vanilla.InvisibilityOrbItem;
import pelsatec.items.vanilla.ItemRaglokSoul;
import pelsatec.items.vethea.ItemDimensionalFruit;
import pelsatec.items.vethea.ItemMaul;

import java.util.Locale;
import java.util.function.Function;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Item.Properties;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemRegistry {
    /**
     * Public, unlike the other deferred registers here, so code outside this class can reach ITEMS
     * directly.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.Keys.ITEMS, "pelsatec");

    // Healing swords share one cooldown (HealingSwordItem.applySmartCooldown)
    public static final RegistryObject<Item> palavence = healing("palavence", b -> b.heal(4).cooldown(60));
    /**
     * Each lambda only adds calls to the builder it is handed; a setting an entry does not call
     * keeps the builder's default, e.g. palavence sets only heal and cooldown.
     */
    public static final RegistryObject<Item> massivence = healing("massivence", b -> b.heal(8).arcana(20).cooldown(100));
    public static final RegistryObject<Item> halite_massivence = healing("halite_massivence", b -> b.heal(10).arcana(30).extinguish().rageMode(10, 40).cooldown(100).rarity(Rarity.EPIC));
    /**
     * Only frossivence and illusivence call aoe, with 6 and 8, each passing the same value twice.
     */
    public static final RegistryObject<Item> frossivence = healing("frossivence", b -> b.heal(8).healEffect(new MobEffectInstance(MobEffects.f_19606_, 100, 0)).aoe(6, 6).cooldown(120));
    public static final RegistryObject<Item> pativence = healing("pativence", b -> b.heal(6).healEffect(new MobEffectInstance(MobEffects.f_19605_, 100, 1)).extinguish().cooldown(80));
    /**
     * The only sword here that uses rageInfinite instead of rageMode.
     */
    public static final RegistryObject<Item> illusivence = healing("illusivence", b -> b.heal(12).arcana(40).rageInfinite(25).aoe(8, 8).cooldown(140).rarity(Rarity.EPIC));

    /**
     * Both traps get the same Properties call with 16 and the same block state; only the three
     * trailing numbers differ, 2, 5, 30 here against 3, 7, 45 for large_trap.
     */
    public static final RegistryObject<Item> small_trap = ITEMS.register("small_trap", () -> new TrapItem(new Properties().m_41487_(16), Blocks.f_50752_.m_49966_(), 2, 5, 30));
    public static final RegistryObject<Item> large_trap = ITEMS.register("large_trap", () -> new TrapItem(new Properties().m_41487_(16), Blocks.f_50752_.m_49966_(), 3, 7, 45));

    /**
     * raglok_soul and divine_soul share RAGLOK_SOUL stats; divine_soul adds EPIC rarity and raises
     * the last argument from 10 to 15.
     */
    public static final RegistryObject<Item> raglok_soul = ITEMS.register("raglok_soul", () -> new ItemRaglokSoul(ToolStats.RAGLOK_SOUL, 10));
    public static final RegistryObject<Item> divine_soul = ITEMS.register("divine_soul", () -> new ItemRaglokSoul(ToolStats.RAGLOK_SOUL, Rarity.EPIC, 15));
    /**
     * Only celestium_sword passes the extra true; each effect is its own MobEffectInstance of 200
     * ticks, i.e. 10 seconds, with amplifiers 1 and 0.
     */
    public static final RegistryObject<Item> celestium_sword = ITEMS.register("celestium_sword", () -> new KillEffectSwordItem(ToolStats.ECHO_HALITE_BLADE, 0, -2.4F, new Properties().m_41497_(Rarity.EPIC), true,
            new MobEffectInstance(MobEffects.f_19605_, 200, 1), new MobEffectInstance(MobEffects.f_19606_, 200, 0)));
    public static final RegistryObject<Item> heavenly_blade = ITEMS.register("heavenly_blade", () -> new KillEffectSwordItem(ToolStats.GLACIAL_BLADE, 0, -2.4F, new Properties().m_41497_(Rarity.RARE),
            new MobEffectInstance(MobEffects.f_19605_, 100, 0)));
    /**
     * ECHO_HALITE_BLADE backs halite_blade, echo_halite_blade, everbright, shadow_saber and
     * celestium_sword, so changing that entry changes all five.
     */
    public static final RegistryObject<Item> halite_blade = ITEMS.register("halite_blade", () -> new ItemModSword(ToolStats.ECHO_HALITE_BLADE));
    public static final RegistryObject<Item> echo_halite_blade = ITEMS.register("echo_halite_blade", () -> new ItemEchoSword(Rarity.EPIC, ToolStats.ECHO_HALITE_BLADE));
    public static final RegistryObject<Item> glacial_blade = ITEMS.register("glacial_blade", ItemGlacialBlade::new);
    public static final RegistryObject<Item> maul = ITEMS.register("maul", () -> new ItemMaul(ToolStats.MAUL));
    public static final RegistryObject<Item> sandslash = ITEMS.register("sandslash", () -> new ItemMaul(Rarity.RARE, ToolStats.MAUL));
    public static final RegistryObject<Item> everbright = ITEMS.register("everbright", () -> new ItemModSword(ToolStats.ECHO_HALITE_BLADE, new Properties().m_41497_(Rarity.EPIC)));
    /**
     * GLACIAL_BLADE backs everlight, heavenly_blade and every healing sword through the healing
     * helper.
     */
    public static final RegistryObject<Item> everlight = ITEMS.register("everlight", () -> new ItemModSword(ToolStats.GLACIAL_BLADE, new Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> prime = ITEMS.register("prime", () -> new ItemModSword(ToolStats.MAUL, new Properties().m_41497_(Rarity.EPIC)));
    /**
     * The 6 and -2.2F go to DivineKatana as given, in place of the 0 and -2.4F passed to the kill
     * effect swords.
     */
    public static final RegistryObject<Item> shadow_saber = ITEMS.register("shadow_saber", () -> new DivineKatana(ToolStats.ECHO_HALITE_BLADE, 6, -2.2F, new Properties().m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> ender_scepter = ITEMS.register("ender_scepter", () -> new ItemDivineScepter(Rarity.EPIC));
    public static final RegistryObject<Item> icicle_scepter = ITEMS.register("icicle_scepter", () -> new ItemIcicleScepter(Rarity.RARE));
    public static final RegistryObject<Item> valentine_scepter = ITEMS.register("valentine_scepter", () -> new ItemValentineScepter(Rarity.RARE));

    public static final RegistryObject<Item> invisibility_orb = ITEMS.register("invisibility_orb", () -> new InvisibilityOrbItem(new Properties().m_41503_(64)));
    public static final RegistryObject<Item> dimensional_fruit = ITEMS.register("dimensional_fruit", ItemDimensionalFruit::new);
    /**
     * The FoodProperties chain ends with the same call FoodList.getFood adds for an always-edible
     * food, followed by the build call; the two effects last 200 and 400 ticks.
     */
    public static final RegistryObject<Item> celestial_fruit = ITEMS.register("celestial_fruit", () -> new EffectFoodItem(
            new Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.6F).m_38765_().m_38767_()),
            new MobEffectInstance(MobEffects.f_19605_, 200, 0), new MobEffectInstance(MobEffects.f_19606_, 400, 0)));
    public static final RegistryObject<Item> divine_shield = ITEMS.register("divine_shield", () -> new DivineShield(new Properties().m_41503_(1000)));

    static {
        // The static block runs after the field initialisers above, so the armor pieces are added
        // to ITEMS after every named item; they get no fields and can only be found by id.
        armorSet("arcanium", type -> new ArcaniumArmor(Rarity.EPIC, ArmorStats.ARCANIUM, type));
        armorSet("crimtane", type -> new DivineCrimtaneArmor(ArmorStats.CRIMTANE, type, new Properties()));
        armorSet("infernal", type -> new DivineInfernalArmor(type, ArmorStats.INFERNAL, new Properties()));
        armorSet("void", type -> new DivineVoidArmor(type, ArmorStats.VOID, new Properties()));
        armorSet("pyratite", type -> new DivinePyratiteArmorItem(type, ArmorStats.PYRATITE, new Properties()));
        armorSet("phantasm", type -> new DivinePhantasmArmor(ArmorStats.PHANTASM, type, new Properties()));
        // Each hit of its wearer slows the target with a 15% chance per worn piece
        armorSet("glacial", type -> new DivineFullSetArmor(ArmorStats.VOID, type, new Properties(), 0.15F, new MobEffectInstance(MobEffects.f_19597_, 60, 1)));
    }

    /**
     * A new HealingSwordItem.Builder is made inside the supplier, so each registry call starts
     * from GLACIAL_BLADE stats and fresh Properties, applies the entry's settings, then builds.
     */
    private static RegistryObject<Item> healing(String name, Function<HealingSwordItem.Builder, HealingSwordItem.Builder> settings) {
        return ITEMS.register(name, () -> settings.apply(new HealingSwordItem.Builder(ToolStats.GLACIAL_BLADE, new Properties())).build());
    }

    /**
     * Registers one item per ArmorItem.Type value, named as set name, underscore and the
     * lower-cased type name, e.g. "arcanium_helmet"; Locale.ROOT keeps these ids the same under
     * any system language, and the enhanced-for variable is a new binding on each pass, so each
     * supplier keeps its own type.
     */
    private static void armorSet(String name, Function<ArmorItem.Type, Item> factory) {
        for (ArmorItem.Type type : ArmorItem.Type.values())
            ITEMS.register(name + "_" + type.name().toLowerCase(Locale.ROOT), () -> factory.apply(type));
    }

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
