/*
 * Base stats for the mod's mobs, held as enum constants in the order health, follow range,
 * movement speed, attack damage. A mob's createAttributes copies them into its attribute supplier,
 * as EntityTaintedKnight does with TAINTED_KNIGHT.
 */
package pelsatec.enums;

/**
 * Base attribute values of the mod's mobs, read by their createAttributes().
 */
public enum EntityStats {
    LIGHT_WARRIOR(420.0, 48.0, 0.27, 58.0),
    TAINTED_KNIGHT(180.0, 32.0, 0.25, 24.0);

    private final double health, followRange, movementSpeed, attackDamage;

    EntityStats(double health, double followRange, double movementSpeed, double attackDamage) {
        this.health = health;
        this.followRange = followRange;
        this.movementSpeed = movementSpeed;
        this.attackDamage = attackDamage;
    }

    public double getHealth() {
        return health;
    }

    public double getFollowRange() {
        return followRange;
    }

    public double getMovementSpeed() {
        return movementSpeed;
    }

    public double getAttackDamage() {
        return attackDamage;
    }
}
