/*
 * Defines the ten ship bodies as a static table and serves lookups by array position or by name.
 * initBodies fills the table and must run before any getter, since the array is null until then.
 * Each entry records base and per-level HP, HP regen and shield values, along with weight, cost, a
 * texture, an icon and an array of ShipPartHolder objects. getShipPart combines an entry with a
 * holder and a level to create a ShipBody. Every body passes true as the drawn-over flag and
 * reports the body holder type and the middle place.
 */
package com.jalsavik.spaceshooter.gameobjects.player.partdata;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.abilities.AbilityType;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipBody;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;

/**
 * Unlike the barrier and engine definitions, a body carries shield and HP-regen stats plus its own
 * array of holders.
 */
public class BodyData extends PartData {

    /**
     * The constructor reads and bumps this counter to give each body its index. initBodies zeroes
     * it first.
     */
    private static int indexCounter = 0;

    /**
     * Stays null until initBodies runs, so every static getter below depends on that call having
     * happened.
     */
    private static BodyData[] bodies;

    /**
     * Replaces the whole table on each call with freshly built entries, textures and holders.
     */
    public static void initBodies() {
        // Resetting the counter first gives each body an index equal to its array position, from
        // Wooden at 0 to The King at 9, even when initBodies runs again. That keeps the index
        // written into a part code in step with the position used by getData(int).
        indexCounter = 0;
        // The arguments run in this order: name, texture, icon, offset, total HP, level HP, HP
        // regen, level HP regen, shield, level shield, weight, base cost, holders and ability.
        // Later entries drop the inline labels, so read them by that order. For example, Rusty has
        // 1400 total HP, 750 level HP, regen 25 with 10 per level, no shield, weight 1000 and base
        // cost 1400. Every holder gets null as its first argument and its own Vector2.
        bodies = new BodyData[]{
                //0: Wooden
                new BodyData("Wooden", //name
                        TextureLoader.getRegion("bodies00", 296, 0, 100, 320), //texture
                        TextureLoader.getRegion("icons00", 256, 256, 128, 128), //icon
                        new Vector2(), //offset
                        500, //total HP
                        250, //levelHP
                        1.0f, //HP regen
                        0.0f, //levelHPRegen
                        0, //shield
                        0, //levelShield
                        25, //weight
                        200, //base cost
                        new ShipPartHolder[]{ //Holders
                                new ShipPartHolder(null, 2, true, false, false, new Vector2(0, -140)),
                                new ShipPartHolder(null, 1, true, true, false, new Vector2(0, 30))
                        },
                        AbilityType.Empty),
                //1: Small Plastic
                new BodyData("Small Plastic", //name
                        new TextureRegion(TextureLoader.getTexture("bodies00"), 128, 0, 168, 256), //texture
                        new TextureRegion(TextureLoader.getTexture("icons00"), 256, 384, 128, 128), //icon
                        new Vector2(), //offset
                        100, //total HP
                        20, //levelHP
                        5.0f, //HP regen
                        2.0f, //levelHPRegen
                        200, //shield
                        80, //levelShield
                        10, //weight
                        250, //base cost
                        new ShipPartHolder[] { //Holders
                                new ShipPartHolder(null, 2, true, false, false, new Vector2(0, -95)),
                                new ShipPartHolder(null, 2, false, true, true, new Vector2(-40, 85)),
                                new ShipPartHolder(null, 2, false, true, true, new Vector2(40, 85))
                        },
                        AbilityType.Empty),
                //2: Shiny Plastic
                new BodyData("Shiny Plastic", //name
                        new TextureRegion(TextureLoader.getTexture("bodies00"), 600, 0, 92, 480), //texture
                        new TextureRegion(TextureLoader.getTexture("icons00"), 128, 384, 128, 128), //icon
                        new Vector2(), //offset
                        450, //total HP
                        300, //levelHP
                        10.0f, //HP regen
                        2.0f, //levelHPRegen
                        300, //shield
                        200, //levelShield
                        200, //weight
                        1000, //base cost
                        new ShipPartHolder[] { //Holders
                                new ShipPartHolder(null, 2, true, false, false, new Vector2(0, -205)),
                                new ShipPartHolder(null, 2, false, true, false, new Vector2(0, -92)),
                                new ShipPartHolder(null, 2, false, true, false, new Vector2()),
                                new ShipPartHolder(null, 2, false, true, false, new Vector2(0, 92)),
                                new ShipPartHolder(null, 2, false, true, true, new Vector2(0, 185))
                        },
                        AbilityType.Empty),
                //3: Rusty
                new BodyData("Rusty",
                        new TextureRegion(TextureLoader.getTexture("bodies00"), 396, 0, 200, 300),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 512, 0, 128, 128),
                        new Vector2(),
                        1400, 750,
                        25.0f,
                        10.0f,
                        0, 0,
                        1000,
                        1400,
                        new ShipPartHolder[] {
                                new ShipPartHolder(null, 2, true, false, false, new Vector2(0, -128)),
                                new ShipPartHolder(null, 1, true, true, true, new Vector2(0, 15)),
                                new ShipPartHolder(null, 2, false, true, true, new Vector2(0, 110))
                        }, AbilityType.Empty),
                //4: Iron
                new BodyData("Iron",
                        new TextureRegion(TextureLoader.getTexture("bodies01"), 256, 0, 128, 512),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 128, 0, 128, 128),
                        new Vector2(),
                        3500, 1800,
                        40.0f, 25.0f,
                        0, 0,
                        2500,
                        6000,
                        new ShipPartHolder[] {
                                new ShipPartHolder(null, 2, true, false, false, new Vector2(0, -220)),
                                new ShipPartHolder(null, 2, false, true, false, new Vector2(0, -40)),
                                new ShipPartHolder(null, 1, true, true, true, new Vector2(0, 50)),
                                new ShipPartHolder(null, 2, false, false, true, new Vector2(0, 200))
                        }, AbilityType.Empty),
                //5: Golden
                new BodyData("Golden",
                        new TextureRegion(TextureLoader.getTexture("bodies01"), 384, 0, 128, 410),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 896, 0, 128, 128),
                        new Vector2(),
                        500, 0,
                        0.0f, 0.0f,
                        1700, 800,
                        2500,
                        8000,
                        new ShipPartHolder[] {
                                new ShipPartHolder(null, 2, true, false, false, new Vector2(0, -175)),
                                new ShipPartHolder(null, 1, true, true, true, new Vector2(0, 0)),
                                new ShipPartHolder(null, 2, false, true, false, new Vector2(0, 85)),
                                new ShipPartHolder(null, 2, false, false, true, new Vector2(-40, 180)),
                                new ShipPartHolder(null, 2, false, false, true, new Vector2(40, 180))
                        }, AbilityType.Empty),
                //6: Aluminium
                new BodyData("Aluminium",
                        new TextureRegion(TextureLoader.getTexture("bodies00"), 704, 0, 320, 800),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 640, 0, 128, 128),
                        new Vector2(),
                        2200, 1300,
                        10.0f, 5.0f,
                        0, 0,
                        3500,
                        17000,
                        new ShipPartHolder[] {
                                new ShipPartHolder(null, 2, false, true, false, new Vector2(0, 0)),
                                new ShipPartHolder(null, 1, true, true, true, new Vector2(0, -100)),
                                new ShipPartHolder(null, 1, true, true, true, new Vector2(0, 100)),
                                new ShipPartHolder(null, 2, false, true, false, new Vector2(0, 200)),
                        }, AbilityType.Empty),
                //7: Steel
                new BodyData("Steel",
                        new TextureRegion(TextureLoader.getTexture("bodies01"), 0, 0, 256, 500),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 768, 0, 128, 128),
                        new Vector2(),
                        11000, 6500,
                        250.0f, 150.0f,
                        0, 0,
                        8000,
                        21000,
                        new ShipPartHolder[] {
                                new ShipPartHolder(null, 2, true, false, false, new Vector2(0, -220)),
                                new ShipPartHolder(null, 2, true, false, false, new Vector2(60, -165)),
                                new ShipPartHolder(null, 2, true, false, false, new Vector2(-60, -165)),
                                new ShipPartHolder(null, 2, false, true, false, new Vector2(0, 0)),
                                new ShipPartHolder(null, 2, false, false, true, new Vector2(-80, 160)),
                                new ShipPartHolder(null, 2, false, false, true, new Vector2(80, 160))
                        }, AbilityType.Empty),
                //8: Full Gold
                new BodyData("Full Gold",
                        new TextureRegion(TextureLoader.getTexture("bodies00"), 0, 0, 128, 360),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 512, 128, 128, 128),
                        new Vector2(),
                        1, 0,
                        0.0f, 0.0f,
                        8000, 4000,
                        8000,
                        23000,
                        new ShipPartHolder[] {
                                new ShipPartHolder(null, 2, true, false, false, new Vector2(0, -150)),
                                new ShipPartHolder(null, 2, false, true, false, new Vector2(0, -25)),
                                new ShipPartHolder(null, 2, false, true, false, new Vector2(0, 50)),
                                new ShipPartHolder(null, 2, false, false, true, new Vector2(0, 140))
                        }, AbilityType.Empty),
                //9: The King
                new BodyData("The King",
                        new TextureRegion(TextureLoader.getTexture("bodies00"), 0, 374, 560, 650),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 640, 128, 128, 128),
                        new Vector2(),
                        10000, 4200,
                        100.0f, 50.0f,
                        2300, 1200,
                        12000,
                        40000,
                        new ShipPartHolder[] {
                                new ShipPartHolder(null, 2, true, false, false, new Vector2(-95, -275)),
                                new ShipPartHolder(null, 2, true, false, false, new Vector2(0, -295)),
                                new ShipPartHolder(null, 2, true, false, false, new Vector2(95, -275)),
                                new ShipPartHolder(null, 2, true, false, true, new Vector2(200, -175)),
                                new ShipPartHolder(null, 2, true, false, true, new Vector2(-200, -175)),
                                new ShipPartHolder(null, 2, true, false, true, new Vector2(200, 35)),
                                new ShipPartHolder(null, 2, true, false, true, new Vector2(-200, 35)),
                                new ShipPartHolder(null, 2, false, true, false, new Vector2(90, -180)),
                                new ShipPartHolder(null, 2, false, true, false, new Vector2(-90, -180)),
                                new ShipPartHolder(null, 2, false, true, false, new Vector2(90, 50)),
                                new ShipPartHolder(null, 2, false, true, false, new Vector2(-90, 50)),
                                new ShipPartHolder(null, 2, false, false, true, new Vector2(0, 140))
                        }, AbilityType.Empty)
        };
    }

    /**
     * With the ten listed bodies, indexes 0 through 9 are valid. Values such as 10 or -1 print a
     * message and return null instead of throwing, so callers must handle null.
     */
    public static BodyData getData(int index) {
        if (index < bodies.length && index >= 0) {
            return bodies[index];
        } else {
            System.out.println("INVALID BODYDATA INDEX");
            return null;
        }
    }

    /**
     * Matching is exact and case-sensitive, and the first hit ends the loop. getData("Iron")
     * returns entry 4, while "iron" or an unknown name leaves data null.
     */
    public static BodyData getData(String name) {
        BodyData data = null;
        for (BodyData d : bodies) {
            if (d.name.equals(name)) {
                data = d;
                break;
            }
        }
        return data;
    }

    /**
     * Returns the position of the first body whose name matches exactly, or -1 if none does. For
     * example, "Steel" gives 7. Because initBodies resets the counter, this position also equals
     * that body's index.
     */
    public static int getDataIndex(String name) {
        int index = -1;
        for (int i = 0; i < bodies.length; i++) {
            if (bodies[i].name.equals(name)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Hands out the live static array rather than a copy, so any write into it affects all later
     * lookups.
     */
    public static BodyData[] getAllBodies() {
        return bodies;
    }

    /**
     * final fixes only the array reference. The array slots and the holder objects inside them can
     * still change, and every reader of this body definition sees the same ones.
     */
    public final ShipPartHolder[] holders;
    /**
     * This is the per-level HP value. The base total goes to the superclass as maxHP instead of
     * being stored here.
     */
    public final int levelHP;
    /**
     * Base shield, which is 0 for Wooden, Rusty, Iron, Aluminium and Steel.
     */
    public final int shield;
    /**
     * Per-level shield, paired with shield the same way levelHP pairs with the total HP.
     */
    public final int levelShield;
    /**
     * Base HP regen as a float. Golden and Full Gold set both this and levelHPRegen to 0.
     */
    public final float hpRegen;
    public final float levelHPRegen;

    /**
     * The constructor keeps the shield, regen and per-level values locally and passes the rest
     * upward. The drawn-over flag is fixed to true, so unlike the other part types it takes no
     * drawnOver parameter.
     */
    public BodyData(String name, TextureRegion texture, TextureRegion icon, Vector2 offset, int maxHP, int levelHP, float hpRegen, float levelHPRegen,
                    int shield, int levelShield, int weight, int baseCost, ShipPartHolder[] holders, AbilityType abilityType) {
        super(name, indexCounter, texture, icon, offset, maxHP, weight, true, baseCost, abilityType);
        this.holders = holders;
        this.levelHP = levelHP;
        this.hpRegen = hpRegen;
        this.levelHPRegen = levelHPRegen;
        this.shield = shield;
        this.levelShield = levelShield;
        // The increment comes after the super call, so this body received the value from before
        // the bump as its index.
        indexCounter++;
    }

    @Override
    public int getType() {
        return ShipPart.TYPE_BODY;
    }

    /**
     * Each call creates a new ShipBody bound to this shared definition, the given holder and the
     * level.
     */
    @Override
    public ShipBody getShipPart(ShipPartHolder holder, int level) {
        return new ShipBody(holder, this, level);
    }

    /**
     * Concatenation runs left to right, so the index is appended as text after the dash and is
     * never added to the type value.
     */
    @Override
    public String getPartCode() {
        // part type followed by the part index
        return ShipPart.TYPE_BODY + "-" + index;
    }

    /**
     * Every body reports the body holder type and, in getHolderPlace, the middle place, regardless
     * of how many holders it carries.
     */
    @Override
    public int getHolderType() {
        return ShipPart.HOLDER_BODY;
    }

    @Override
    public int getHolderPlace() {
        return ShipPart.PLACE_MID;
    }
}
