/*
 * A static table of every projectile type: name, texture, base damage, speed, AI type, spawner
 * strings and shoot sound. initData fills the table once. After that, Projectile reads an entry
 * for its stats, and ProjectileSpawner picks entries by their index in the table. Lookups work by
 * index or by name, and a missing entry gives null or -1 instead of an exception.
 */
package com.jalsavik.spaceshooter.gameobjects.shooting;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.spaceshooter.gameobjects.shooting.ai.ProjectileAI;

/**
 * Entries are immutable once built, apart from the texture region, which the constructor flips.
 */
public class ProjectileData {

    /**
     * Null until initData runs; getData and getDataIndex read it directly, so calling them first
     * throws a NullPointerException.
     */
    private static ProjectileData[] data;

    /**
     * getData(String) and getDataIndex search by this name and return the first match, so a later
     * entry with a duplicate name is never found by name.
     */
    public final String name;
    /**
     * Stored flipped vertically, and its size sets the size of each Projectile's hit box.
     */
    public final TextureRegion texture;
    /**
     * Base damage before the shooter's multiplier. ProjectileSpawner also sums it for its dps and
     * average damage figures.
     */
    public final float damage;
    /**
     * Units per second along a unit direction, so 1000 at a 0.016 s frame moves a shot 16 units.
     */
    public final float speed;
    /**
     * Projectile asks this type for its AI in the constructor.
     */
    public final ProjectileAI.PAIType aiType;
    /**
     * "prefix-name" strings that Projectile parses into particle, projectile or enemy spawners;
     * every entry in this table uses the "pas" prefix.
     */
    public final String[] spawners;
    /**
     * May be null, as for the nuke and star entries; Projectile then plays no sound.
     */
    public final String onShootSoundName;

    public ProjectileData(String name, TextureRegion texture, float damage, float speed, String[] spawners, String onShootSound, ProjectileAI.PAIType aiType) {
        this.name = name;
        this.texture = texture;
        // flip changes the given region object itself, not a copy, so two entries sharing one
        // region object would flip it twice and undo each other.
        this.texture.flip(false, true);
        this.damage = damage;
        this.speed = speed;
        this.aiType = aiType;
        this.spawners = spawners;
        this.onShootSoundName = onShootSound;
    }

    /**
     * Needs TextureLoader to provide the "projectiles00" and "explosions01" textures already, and
     * must run before any Projectile or ProjectileSpawner is built.
     */
    public static void initData() {
        // The array position is the index that ProjectileSpawnerData refers to through
        // projectileDataIndex. "machinegun_bullet" is 0, "rocket" 2, "nuke_explosion" 9 and
        // "vp_nuke" the last, 24. Inserting or reordering entries changes which projectile each
        // spawner fires, so new types belong at the end. Some entries build their region from the
        // whole texture and others ask TextureLoader for the region directly; both hand the
        // constructor a region to flip.
        data = new ProjectileData[]{
                new ProjectileData(
                        "machinegun_bullet",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 0, 0, 4, 16),
                        20,
                        1000,
                        new String[]{"pas-minigun_hit", "pas-minigun_shoot"},
                        "machinegun_shoot",
                        ProjectileAI.PAIType.Brainless
                ),
                new ProjectileData(
                        "minigun_bullet",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 0, 0, 4, 16),
                        20,
                        1000,
                        new String[]{"pas-minigun_hit", "pas-minigun_shoot"},
                        "machinegun_shoot",
                        ProjectileAI.PAIType.Brainless
                ),
                new ProjectileData(
                        "rocket",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 184, 0, 16, 42),
                        300,
                        600,
                        new String[]{"pas-missiles_hit", "pas-minigun_shoot"},
                        "rocketLauncher_shoot",
                        ProjectileAI.PAIType.Brainless
                ),
                new ProjectileData(
                        "lazergun_bullet",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 42, 0, 16, 33),
                        80,
                        800,
                        new String[]{"pas-lazergun_hit_blue", "pas-lazergun_shoot"},
                        "lazergun_shoot",
                        ProjectileAI.PAIType.Brainless
                ),
                new ProjectileData(
                        "plasmagun_bullet",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 200, 0, 16, 22),
                        140,
                        700,
                        new String[]{"pas-plasma_hit", "pas-plasma_shoot"},
                        "plasmagun_shoot",
                        ProjectileAI.PAIType.Follow
                ),
                new ProjectileData(
                        "lazercannon_bullet",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 148, 0, 32, 64),
                        900,
                        650,
                        new String[]{"pas-lazercannon_hit", "pas-lazercannon_shoot"},
                        "lazercannon_shoot2",
                        ProjectileAI.PAIType.Brainless
                ),
                new ProjectileData(
                        "missile",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 13, 0, 13, 36),
                        350,
                        400,
                        new String[]{"pas-missiles_hit", "pas-lazergun_shoot"},
                        "missile_shoot",
                        ProjectileAI.PAIType.Homing
                ),
                new ProjectileData(
                        "plasmacannon_bullet",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 122, 0, 24, 32),
                        2100,
                        500,
                        new String[]{"pas-plasma_hit", "pas-plasma_shoot"},
                        "plasmacannon_shoot",
                        ProjectileAI.PAIType.Brainless
                ),
                new ProjectileData(
                        "megagun_bullet",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 200, 0, 16, 22),
                        100,
                        500,
                        new String[]{"pas-plasma_hit", "pas-plasma_shoot"},
                        "megagun_shoot",
                        ProjectileAI.PAIType.Brainless
                ),
                new ProjectileData(
                        "nuke_explosion",
                        TextureLoader.getRegion("explosions01", 0, 0, 0 ,0),
                        5000,
                        400,
                        new String[]{"pas-nuke_explosion"},
                        null,
                        ProjectileAI.PAIType.Explosion
                ),
                new ProjectileData(
                        "light_fighter_bullet",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 0, 16, 4, 16),
                        20,
                        700,
                        new String[]{"pas-minigun_hit", "pas-minigun_shoot"},
                        "machinegun_shoot2",
                        ProjectileAI.PAIType.Brainless
                ),
                new ProjectileData(
                        "medium_fighter_bullet",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 184, 0, 16, 42),
                        45,
                        500,
                        new String[]{"pas-missiles_hit", "pas-lazergun_shoot"},
                        "machinegun_shoot",
                        ProjectileAI.PAIType.Homing
                ),
                new ProjectileData(
                        "heavy_fighter_bullet",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 148, 64, 32, 64),
                        150,
                        450,
                        new String[]{"pas-lazergun_hit_red", "pas-lazergun_shoot"},
                        "machinegun_shoot",
                        ProjectileAI.PAIType.Brainless
                ),
                new ProjectileData(
                        "mozquito_bullet",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 0, 16, 4, 16),
                        20,
                        700,
                        new String[]{"pas-minigun_hit", "pas-minigun_shoot"},
                        "machinegun_shoot",
                        ProjectileAI.PAIType.Brainless
                ),
                new ProjectileData(
                        "moon_base_cannon_bullet",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 0, 16, 4, 16),
                        10,
                        700,
                        new String[]{"pas-minigun_hit", "pas-minigun_shoot"},
                        "machinegun_shoot",
                        ProjectileAI.PAIType.Brainless
                ),
                new ProjectileData(
                        "fatty_bullet",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 13, 0, 13, 36),
                        30,
                        400,
                        new String[]{"pas-missiles_hit", "pas-lazergun_shoot"},
                        "lazergun_shoot",
                        ProjectileAI.PAIType.Homing
                ),
                new ProjectileData(
                        "moonboss_bullet",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 26, 0, 16, 33),
                        50,
                        800,
                        new String[]{"pas-lazergun_hit_red", "pas-lazergun_shoot"},
                        "lazergun_shoot",
                        ProjectileAI.PAIType.Brainless
                ),
                new ProjectileData(
                        "homing_missile",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 13, 0, 13, 36),
                        75,
                        400,
                        new String[]{"pas-missiles_hit", "pas-lazergun_shoot"},
                        "lazergun_shoot",
                        ProjectileAI.PAIType.Homing
                ),
                new ProjectileData(
                        "lazer_aim",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 26, 0, 16, 33),
                        40,
                        800,
                        new String[]{"pas-lazergun_hit_red", "pas-lazergun_shoot"},
                        "lazergun_shoot",
                        ProjectileAI.PAIType.StartAim
                ),
                new ProjectileData(
                        "homing_star",
                        TextureLoader.getRegion("projectiles00", 59, 0, 64, 62),
                        100,
                        200,
                        new String[]{"pas-star_hit"},
                        null,
                        ProjectileAI.PAIType.Homing
                ),
                new ProjectileData(
                        "mars_boss_bullet",
                        TextureLoader.getRegion("projectiles00", 0, 16, 6, 16),
                        40,
                        500,
                        new String[]{"pas-minigun_hit", "pas-minigun_shoot"},
                        "minigun_shoot",
                        ProjectileAI.PAIType.StartAim
                ),
                new ProjectileData(
                        "vp_missile",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 13, 0, 13, 36),
                        120,
                        500,
                        new String[]{"pas-missiles_hit", "pas-lazergun_shoot"},
                        "lazergun_shoot",
                        ProjectileAI.PAIType.Brainless
                ),
                new ProjectileData(
                        "vp_bullet",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 0, 16, 4, 16),
                        15,
                        500,
                        new String[]{"pas-minigun_hit", "pas-minigun_shoot"},
                        "minigun_shoot",
                        ProjectileAI.PAIType.StartAim
                ),
                new ProjectileData(
                        "vp_lazer",
                        new TextureRegion(TextureLoader.getTexture("projectiles00"), 26, 0, 16, 33),
                        120,
                        600,
                        new String[]{"pas-minigun_hit", "pas-minigun_shoot"},
                        "minigun_shoot",
                        ProjectileAI.PAIType.Brainless
                ),
                new ProjectileData(
                        "vp_nuke",
                        TextureLoader.getRegion("projectiles00", 0, 84, 35, 96),
                        500,
                        400,
                        new String[]{"pas-nuke_explosion"},
                        null,
                        ProjectileAI.PAIType.StartAim
                )
        };
    }

    /**
     * Any index outside 0 to length-1 gives null, so the -1 that getDataIndex returns for an
     * unknown name also gives null.
     */
    public static ProjectileData getData(int index) {
        // Checking the upper bound first avoids reading past the array; for example, getData(25)
        // returns null with the current 25 entries.
        return index < data.length && index >= 0 ? data[index] : null;
    }

    /**
     * A linear scan, cheap for a table this small; it returns null when no entry has the name.
     */
    public static ProjectileData getData(String name) {
        for (ProjectileData d : data) {
            // Uses equals, so the match is exact and case-sensitive: "Rocket" does not find
            // "rocket".
            if (d.name.equals(name))
                return d;
        }
        return null;
    }

    /**
     * Turns a name into its table index, e.g. "rocket" gives 2, or -1 when no entry has the name.
     */
    public static int getDataIndex(String name) {
        for (int i  = 0; i < data.length; i++) {
            if (data[i].name.equals(name))
                return i;
        }
        return -1;
    }
}
