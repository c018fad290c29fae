/*
 * Defines the six engine parts as a static table, with lookups by array position or by name, and
 * turns an entry plus a holder and level into a ShipEngine. initEngines must run before any
 * getter, since the array is null until then. An engine is either a fixed texture region or an
 * AnimationData built from Frame objects and the engines00 texture, and each constructor passes
 * its form to the matching superclass constructor. Engines pass 0 as max HP and keep their speed,
 * acceleration and holder place here.
 */
package com.jalsavik.spaceshooter.gameobjects.player.partdata;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.abilities.AbilityType;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipEngine;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;
import com.jalsavik.spaceshooter.graphics.AnimationData;
import com.jalsavik.spaceshooter.graphics.Frame;

public class EngineData extends PartData {

    /**
     * Each constructor passes this value to the superclass as the entry's number and then
     * increments it.
     */
    private static int indexCounter = 0;

    /**
     * Stays null until initEngines runs, so every static getter depends on that call.
     */
    private static EngineData[] engines;

    public static void initEngines() {
        // Resetting to 0 makes each engine's index match its array position, from Propeller at 0
        // to Fission Engine at 5, even if initEngines is called again.
        indexCounter = 0;
        // The arguments run: name, texture or animation, icon, offset, speed, level speed,
        // acceleration, level acceleration, weight, drawn over, base cost, holder place and
        // ability. For example, Propeller has speed 300 with 0 per level, acceleration 1000 with
        // 300 per level, weight 15, cost 150 and place 0. Fan alone is drawn over and uses place
        // 1, while the last four use place 2. Only Fission Engine has an ability other than Empty.
        engines = new EngineData[] {
                //PROPELLER
                new EngineData("Propeller",
                        new AnimationData("Propeller",
                                new Frame[] {
                                        new Frame(256, 0, 128, 48, 0.05f),
                                        new Frame(384, 0, 128, 48, 0.05f),
                                        new Frame(256, 48, 128, 48, 0.05f)
                                }, TextureLoader.getTexture("engines00")),
                        TextureLoader.getRegion("icons00", 0, 384, 128, 128),
                        new Vector2(0, -40),
                        300f, 0.0f,
                        1000f, 300f,
                        15,
                        false,
                        150,
                        0,
                        AbilityType.Empty),
                //FAN
                new EngineData("Fan",
                        new AnimationData("Fan",
                                new Frame[] {
                                        new Frame(0, 128, 64, 64, 0.05f),
                                        new Frame(64, 128, 64, 64, 0.05f),
                                        new Frame(128, 128, 64, 64, 0.05f)
                                }, TextureLoader.getTexture("engines00")),
                        TextureLoader.getRegion("icons00", 768, 384, 128, 128),
                        new Vector2(0, 16),
                        100f, 100.0f,
                        1000f, 250f,
                        20,
                        true,
                        100,
                        1,
                        AbilityType.Empty),
                //JET ENGINE
                new EngineData("Jet Engine",
                        TextureLoader.getRegion("engines00", 0, 192, 48, 90),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 896, 384, 128, 128),
                        new Vector2(0, 20),
                        350f, 25f,
                        1000f, 500f,
                        200,
                        false,
                        750,
                        2,
                        AbilityType.Empty),
                //TURBO JET
                new EngineData("Turbo Jet",
                        TextureLoader.getRegion("engines00", 158, 192, 83, 84),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 0, 512, 128, 128),
                        new Vector2(0, 40),
                        150f, 0.0f,
                        1500f, 750f,
                        200,
                        false,
                        2800,
                        2,
                        AbilityType.Empty),
                //FUSION
                new EngineData("Fusion Engine",
                        new AnimationData("Fusion engine",
                                new Frame[] {
                                        new Frame(0, 0, 64, 128, 0.1f),
                                        new Frame(64, 0, 64, 128, 0.1f),
                                        new Frame(128, 0, 64, 128, 0.1f),
                                        new Frame(192, 0, 64, 128, 0.1f)
                                }, TextureLoader.getTexture("engines00")),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 0, 128, 128, 128),
                        new Vector2(0, 64),
                        400f, 0.0f,
                        2000f, 800f,
                        300,
                        false,
                        9500,
                        2,
                        AbilityType.Empty),
                //FISSION ENGINE
                new EngineData("Fission Engine",
                        new AnimationData("Fusion engine",
                                new Frame[] {
                                        new Frame(256, 96, 64, 156, 0.1f),
                                        new Frame(320, 96, 64, 156, 0.1f),
                        }, TextureLoader.getTexture("engines00")),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 128, 512, 128, 128),
                        new Vector2(0, 64),
                        350f, 0.0f,
                        2100f, 1200f,
                        500,
                        false,
                        17000,
                        2,
                        AbilityType.OverLightSpeed)
        };
    }

    /**
     * With six engines, indexes 0 through 5 are valid. Anything else prints a message and returns
     * null instead of throwing.
     */
    public static EngineData getData(int index) {
        if (index < engines.length && index >= 0) {
            return engines[index];
        } else {
            System.out.println("INVALID ENGINE DATA INDEX!");
            return null;
        }
    }

    /**
     * Matching is exact and case-sensitive, and the first match wins. "Jet Engine" returns entry
     * 2, and an unknown or null name returns null.
     */
    public static EngineData getData(String name) {
        EngineData data = null;
        for (EngineData d : engines) {
            if (d.name.equals(name)) {
                data = d;
                break;
            }
        }
        return data;
    }

    /**
     * Returns the array position of the first exact name match, or -1. For example, "Fusion
     * Engine" gives 4.
     */
    public static int getDataIndex(String name) {
        int index = -1;
        for (int i = 0; i < engines.length; i++) {
            if (engines[i].name.equals(name)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the live static array, not a copy, so changes to it are seen by every later lookup.
     */
    public static EngineData[] getAllEngines() {
        return engines;
    }

    public final float speed;
    public final float acceleration;
    public final float levelSpeed;
    public final float levelAcceleration;
    /**
     * Unlike the public holderPlace on barriers, this field is private and is read through
     * getHolderPlace.
     */
    private final int holderPlace;

    /**
     * The constructor takes level speed before acceleration, which differs from the field order
     * above. A swapped argument still compiles because both are floats, so follow the parameter
     * order. Max HP is fixed at 0 and the static region goes to the superclass overload that takes
     * a TextureRegion.
     */
    public EngineData(String name, TextureRegion texture, TextureRegion icon, Vector2 offset, float speed,
                      float levelSpeed, float acceleration, float levelAcceleration, int weight, boolean drawnOver,
                      int baseCost, int holderPlace, AbilityType abilityType) {
        super(name, indexCounter, texture, icon, offset, 0, weight, drawnOver, baseCost, abilityType);
        this.speed = speed;
        this.acceleration = acceleration;
        this.levelSpeed = levelSpeed;
        this.levelAcceleration = levelAcceleration;
        this.holderPlace = holderPlace;
        indexCounter++;
    }

    public EngineData(String name, AnimationData animationData, TextureRegion icon, Vector2 offset, float speed,
                      float levelSpeed, float acceleration, float levelAcceleration, int weight, boolean drawnOver,
                      int baseCost, int holderPlace, AbilityType abilityType) {
        // Identical to the region constructor except that the AnimationData goes to the matching
        // superclass overload. Both constructors must keep the counter increment so numbering
        // stays consecutive.
        super(name, indexCounter, animationData, icon, offset, 0, weight, drawnOver, baseCost, abilityType);
        this.speed = speed;
        this.acceleration = acceleration;
        this.levelSpeed = levelSpeed;
        this.levelAcceleration = levelAcceleration;
        this.holderPlace = holderPlace;
        indexCounter++;
    }

    @Override
    public int getType() {
        return ShipPart.TYPE_ENGINE;
    }

    /**
     * Every engine reports the other-holder type. Its place comes from the stored holderPlace, so
     * different engines can sit in different places.
     */
    @Override
    public int getHolderType() {
        return ShipPart.HOLDER_OTHER;
    }

    @Override
    public int getHolderPlace() {
        return holderPlace;
    }

    /**
     * Each call creates a new ShipEngine tied to this shared definition, the given holder and the
     * level.
     */
    @Override
    public ShipEngine getShipPart(ShipPartHolder holder, int level) {
        return new ShipEngine(holder, this, level);
    }

    /**
     * Concatenation runs left to right, so the index follows the dash as text. Index 5 ends the
     * code in "-5".
     */
    @Override
    public String getPartCode() {
        // part type followed by the part index
        return ShipPart.TYPE_ENGINE + "-" + index;
    }

}
