/*
 * Builds and serves a fixed catalogue of weapon part definitions, each pairing its sprite or
 * animation, shop icon and draw offset with a projectile spawner name and offset, per-level damage
 * and speed multipliers, weight, cost, holder place and ability type. initWeapons must run before
 * any lookup, because weapons stays null until then. Each definition's index comes from a static
 * counter that initWeapons resets and each constructor advances, so the index equals the entry's
 * array position. getData(int), getPartCode and getShipPart all build on that index and data.
 */
package com.jalsavik.spaceshooter.gameobjects.player.partdata;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.abilities.AbilityType;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipWeapon;
import com.jalsavik.spaceshooter.graphics.AnimationData;
import com.jalsavik.spaceshooter.graphics.Frame;

public class WeaponData extends PartData {

    /**
     * Filled only by initWeapons; every static lookup below reads it and dereferences it without a
     * null check.
     */
    private static WeaponData[] weapons;
    /**
     * Next index to hand out, shared by both constructors and reset to 0 at the start of
     * initWeapons, so a repeated initWeapons call yields the same indices instead of continuing
     * from the previous count.
     */
    private static int indexCounter = 0;

    /**
     * Null for Big Bertha and Nuke, which instead carry the Bomb and Nuke ability types.
     */
    public final String projectileSpawnerDataName;
    public final Vector2 projectileSpawnerOffset;
    public final float levelDamageMultiplier;
    public final float levelSpeedMultiplier;
    /**
     * Returned as-is by getHolderPlace; 0 for most entries and 1 for Big Bertha and Nuke, the two
     * entries also marked drawnOver.
     */
    public final int holderPlace;

    /**
     * Builds a weapon drawn from a single static texture region.
     */
    public WeaponData(String name, TextureRegion texture, TextureRegion icon, Vector2 drawOffset,
                      String proSpawnerData, Vector2 proSpawnerOffset,
                      float levelDamagerMultiplier, float levelSpeedMultiplier,
                      int weight, boolean drawnOver, int baseCost, int holderPlace,
                      AbilityType type) {
        // Takes the current counter value as this weapon's index. The 0 sits in the argument
        // position where WingData passes its maxHP.
        super(name, indexCounter, texture, icon, drawOffset, 0, weight, drawnOver, baseCost, type);

        this.projectileSpawnerDataName = proSpawnerData;
        this.projectileSpawnerOffset = proSpawnerOffset;
        this.levelDamageMultiplier = levelDamagerMultiplier;
        this.levelSpeedMultiplier = levelSpeedMultiplier;
        this.holderPlace = holderPlace;
        // Incremented only after super has used the old value, so the first weapon built after a
        // reset gets index 0, the next 1, and so on.
        indexCounter++;
    }

    /**
     * Same as the texture constructor but takes an AnimationData, used for weapons whose sprite
     * cycles through frames.
     */
    public WeaponData(String name, AnimationData data, TextureRegion icon, Vector2 drawOffset,
                      String proSpawnerData, Vector2 proSpawnerOffset,
                      float levelDamagerMultiplier, float levelSpeedMultiplier,
                      int weight, boolean drawnOver, int baseCost, int holderPlace,
                      AbilityType type) {
        super(name, indexCounter, data, icon, drawOffset, 0, weight, drawnOver, baseCost, type);

        this.projectileSpawnerDataName = proSpawnerData;
        this.projectileSpawnerOffset = proSpawnerOffset;
        this.levelDamageMultiplier = levelDamagerMultiplier;
        this.levelSpeedMultiplier = levelSpeedMultiplier;
        this.holderPlace = holderPlace;
        indexCounter++;
    }


    /**
     * Array elements are constructed left to right, so each weapon's index matches its position:
     * Machine Gun is 0, Rocket Launcher 2, Nuke 9, Mega Gun 10. Inserting or reordering entries
     * shifts the index, and therefore the part code, of every later weapon.
     */
    public static void initWeapons() {
        // Reset before any constructor runs; without it a second call would number entries from 11
        // upward, past the end of the new array.
        indexCounter = 0;

        weapons = new WeaponData[]{
                new WeaponData("Machine Gun",
                        TextureLoader.getRegion("weapons00", 256, 0, 32, 92),
                        TextureLoader.getRegion("icons00", 384, 256, 128, 128),
                        new Vector2(0, -48),
                        "machinegun_shoot", new Vector2(0, 0.1f * 48), 0.2f, 0.2f,
                        10, false, 150, 0, AbilityType.Empty),

                new WeaponData("Minigun",
                        new AnimationData("minigun_animation",
                                new Frame[]{
                                        new Frame(0, 0, 32, 92, 0.075f),
                                        new Frame(32, 0, 32, 92, 0.075f)},
                                TextureLoader.getTexture("weapons00")),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 384, 0, 128, 128),
                        new Vector2(0, -25),
                        "minigun_shoot", new Vector2(0, 0.1f * 48), 0.3f, 0.1f,
                        50, false, 650, 0, AbilityType.Empty),

                new WeaponData("Rocket Launcher",
                        TextureLoader.getRegion("weapons00", 864, 0, 64, 128),
                        TextureLoader.getRegion("icons00", 896, 256, 128, 128),
                        new Vector2(0, -40),
                        "rocketLauncher_shoot", new Vector2(0, 0.2f * 96), 0.5f, 0f,
                        200, false, 1500, 0, AbilityType.Empty),

                new WeaponData("Lazergun",
                        new AnimationData("lazergun_animation",
                                new Frame[]{
                                        new Frame(0, 92, 32, 160, 0.02f),
                                        new Frame(32, 92, 32, 160, 0.03f),
                                        new Frame(64, 92, 32, 160, 0.2f),
                                        new Frame(32, 92, 32, 160, 0.05f),
                                        new Frame(0, 92, 32, 160, 0.1f)},
                                TextureLoader.getTexture("weapons00")),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 128, 128, 128, 128),
                        new Vector2(0, -25),
                        "lazergun_shoot", new Vector2(0, 0.2f * 48), 0.2f, 0.2f,
                        350, false, 2600, 0, AbilityType.Empty),

                new WeaponData("Big Bertha",
                        TextureLoader.getRegion("weapons00", 288, 0, 70, 128),
                        TextureLoader.getRegion("icons00", 768, 128, 128, 128),
                        new Vector2(0, -20),
                        null, new Vector2(), 0f, 0f,
                        500, true, 1337, 1, AbilityType.Bomb),

                new WeaponData("Missiles",
                        new AnimationData("missiles_animation",
                                new Frame[]{
                                        new Frame(64, 0, 64, 92, 0.02f),
                                        new Frame(128, 0, 64, 92, 0.4f),
                                        new Frame(192, 0, 64, 92, 0.5f),
                                        new Frame(64, 0, 64, 92, 0.48f)},
                                TextureLoader.getTexture("weapons00")),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 256, 128, 128, 128),
                        new Vector2(0, -15),
                        "missiles_shoot", new Vector2(0, 0.1f * 48), 0.5f, 0f,
                        600, false, 4000, 0, AbilityType.Empty),

                new WeaponData("Lazer Cannon",
                        new AnimationData("lc_animation",
                                new Frame[]{new Frame(358, 0, 35, 128, 0.02f),
                                        new Frame(428, 0, 35, 128, 0.53f),
                                        new Frame(393, 0, 35, 128, 0.15f),
                                        new Frame(358, 0, 35, 128, 0.3f)},
                                TextureLoader.getTexture("weapons00")),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 512, 256, 128, 128),
                        new Vector2(0, -30),
                        "lazercannon_shoot", new Vector2(0, 0.3f * 30), 0.5f, 0f,
                        800, false, 7000, 0, AbilityType.Empty),

                new WeaponData("Plasma Gun",
                        new AnimationData("plasmagun_animation",
                                new Frame[]{new Frame(96, 96, 32, 112, 0.02f),
                                        new Frame(128, 96, 32, 112, 0.02f),
                                        new Frame(160, 96, 32, 112, 0.06f),
                                        new Frame(128, 96, 32, 112, 0.02f),
                                        new Frame(96, 96, 32, 112, 0.38f)},
                                TextureLoader.getTexture("weapons00")),
                        TextureLoader.getRegion("icons00", 896, 128, 128, 128),
                        new Vector2(0, -56),
                        "plasmagun_shoot", new Vector2(0, 0.3f * 50), 0.2f, 0.2f,
                        1100, false, 18_000, 0, AbilityType.Empty),

                new WeaponData("Plasma Cannon",
                        new AnimationData("plasmacannon_animation",
                                new Frame[]{new Frame(720, 0, 48, 150, 0.02f),
                                        new Frame(816, 0, 48, 150, 0.78f),
                                        new Frame(768, 0, 48, 150, 0.05f),
                                        new Frame(720, 0, 48, 150, 0.75f)},
                                TextureLoader.getTexture("weapons00")),
                        TextureLoader.getRegion("icons00", 768, 256, 128, 128),
                        new Vector2(0, -56),
                        "plasmacannon_shoot", new Vector2(0, 0.3f * 50), 0.5f, 0f,
                        1600, false, 25_000, 0, AbilityType.Empty),

                new WeaponData("Nuke",
                        TextureLoader.getRegion("weapons00", 192, 96, 72, 256),
                        TextureLoader.getRegion("icons00", 640, 386, 128, 128),
                        new Vector2(0, -60),
                        null, new Vector2(0, 0.3f * 50), 0f, 0f,
                        1100, true, 18_000, 1, AbilityType.Nuke),

                new WeaponData("Mega Gun",
                        TextureLoader.getRegion("weapons00", 0, 256, 128, 164),
                        TextureLoader.getRegion("icons00", 512, 386, 128, 128),
                        new Vector2(0, -40),
                        "megagun_shoot", new Vector2(0, 0.2f * 120), 0.3f, 0.2f,
                        2000, false, 40_000, 0, AbilityType.Empty)
        };
    }


    /**
     * Bounds-checked lookup: a valid index such as 3 returns Lazergun, while -1 or 11 prints a
     * console message and returns null, so callers have to handle null.
     */
    public static WeaponData getData(int index) {
        if (index < weapons.length && index >= 0) {
            return weapons[index];
        } else {
            System.out.println("INVALID WEAPON DATA INDEX!");
            return null;
        }
    }

    /**
     * Linear, case-sensitive scan by display name that returns the first match or null; for
     * example "Nuke" finds the entry at position 9, while "nuke" finds nothing.
     */
    public static WeaponData getData(String name) {
        for (WeaponData d : weapons) {
            if (d.name.equals(name)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Same scan as getData(String), but returns the position, which equals the weapon's index, or
     * -1 when no name matches.
     */
    public static int getDataIndex(String name) {
        for (int i = 0; i < weapons.length; i++) {
            if (weapons[i].name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the registry array itself, so writes into it change what every lookup sees.
     */
    public static WeaponData[] getAllWeapons() {
        return weapons;
    }

    @Override
    public int getType() {
        return ShipPart.TYPE_WEAPON;
    }

    /**
     * Weapons attach to holders of HOLDER_OTHER type, unlike wings, which report HOLDER_WINGS.
     */
    @Override
    public int getHolderType() {
        return ShipPart.HOLDER_OTHER;
    }

    @Override
    public int getHolderPlace() {
        return holderPlace;
    }

    @Override
    public ShipWeapon getShipPart(ShipPartHolder linked, int level) {
        return new ShipWeapon(linked, this, level);
    }

    @Override
    public String getPartCode() {
        // An int followed by "-" concatenates as text, giving the weapon type constant, a dash and
        // the index. Because the index is the array position, getData(int) maps the number after
        // the dash back to this entry.
        return ShipPart.TYPE_WEAPON + "-" + index;
    }
}
