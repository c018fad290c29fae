/*
 * Builds and serves a fixed catalogue of wing definitions, each with texture, icon, draw offset,
 * max and per-level HP, weight, cost, ability type and the holder slots the wing offers for other
 * parts. initWings resets a static counter, and each constructor takes the current value as its
 * index and advances it, so the index equals the array position. Lookups by index and by name read
 * the wings array, which stays null until initWings runs. getShipPart turns a definition into a
 * ShipWings for a given holder and level.
 */
package com.jalsavik.spaceshooter.gameobjects.player.partdata;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.abilities.AbilityType;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipWings;

public class WingData extends PartData {

    /**
     * Public and mutable, so any code can replace or edit it directly, not only initWings; all
     * lookups below read it without a null check.
     */
    public static WingData[] wings;
    /**
     * Separate from WeaponData's counter, so wing indices start at 0 independently of weapon
     * indices.
     */
    private static int indexCounter = 0;

    /**
     * Slots this wing offers, built in initWings with a null first argument. Offsets come in
     * mirrored ±x pairs, and Plastic and Golden Wings add a centre slot at (0, 0) with a different
     * flag pattern.
     */
    public final ShipPartHolder[] holders;
    public final int levelHP;

    /**
     * maxHP is passed to the superclass while levelHP is kept here; for example, Wooden Wings pass
     * 100 and store 50.
     */
    public WingData(String name, TextureRegion texture, TextureRegion icon, Vector2 drawOffset,
                    int maxHP, int levelHP, int weight, boolean drawnOver, int baseCost,
                    ShipPartHolder[] holders, AbilityType type) {
        super(name, indexCounter, texture, icon, drawOffset, maxHP, weight, drawnOver, baseCost, type);

        this.holders = holders;
        this.levelHP = levelHP;
        // Advanced after super has used the old value, so Wooden Wings get index 0 and Golden
        // Wings get 4.
        indexCounter++;
    }

    /**
     * Entries are constructed in array order, which fixes their indices; adding or moving a wing
     * changes the index and part code of every wing after it.
     */
    public static void initWings() {
        // Without this reset, a repeated call would number the new entries from 5 upward, beyond
        // the array bounds.
        indexCounter = 0;

        wings = new WingData[]{
                new WingData("Wooden Wings",
                        new TextureRegion(TextureLoader.getTexture("wings00"), 0, 160, 256, 86),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 384, 384, 128, 128),
                        new Vector2(0, 0),
                        100, 50, 10, false, 80,
                        new ShipPartHolder[]{
                                new ShipPartHolder(null, 2, true, false, false, new Vector2(-100, -25)),
                                new ShipPartHolder(null, 2, true, false, false, new Vector2(100, -25))
                        }, AbilityType.Empty),

                new WingData("Plastic Wings",
                        new TextureRegion(TextureLoader.getTexture("wings00"), 512, 0, 320, 72),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 0, 640, 128, 128),
                        new Vector2(0, 0),
                        300, 100, 20, true, 800,
                        new ShipPartHolder[]{
                                new ShipPartHolder(null, 2, true, false, true, new Vector2(-120, 0)),
                                new ShipPartHolder(null, 2, true, false, true, new Vector2(120, 0)),
                                new ShipPartHolder(null, 2, false, true, false, new Vector2(0, 0))
                        }, AbilityType.Empty),

                new WingData("Iron Wings",
                        new TextureRegion(TextureLoader.getTexture("wings00"), 0, 0, 512, 160),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 256, 0, 128, 128),
                        new Vector2(0, 25),
                        450, 150, 400, true, 4200,
                        new ShipPartHolder[]{
                                new ShipPartHolder(null, 2, true, true, true, new Vector2(-100, -25)),
                                new ShipPartHolder(null, 2, true, true, true, new Vector2(100, -25)),
                                new ShipPartHolder(null, 2, true, true, true, new Vector2(175, 0)),
                                new ShipPartHolder(null, 2, true, true, true, new Vector2(-175, 0))
                        }, AbilityType.Empty),

                new WingData("Fire Wings",
                        new TextureRegion(TextureLoader.getTexture("wings00"), 256, 160, 640, 230),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 896, 512, 128, 128),
                        new Vector2(0, 50),
                        999, 400, 800, true, 12_000,
                        new ShipPartHolder[]{
                                new ShipPartHolder(null, 2, true, true, false, new Vector2(-100, -75)),
                                new ShipPartHolder(null, 2, true, true, false, new Vector2(100, -75)),

                                new ShipPartHolder(null, 2, true, false, false, new Vector2(-180, -60)),
                                new ShipPartHolder(null, 2, true, false, false, new Vector2(180, -60)),

                                new ShipPartHolder(null, 2, true, false, false, new Vector2(260, -40)),
                                new ShipPartHolder(null, 2, true, false, false, new Vector2(-260, -40))
                        }, AbilityType.Empty),

                new WingData("Golden Wings",
                        new TextureRegion(TextureLoader.getTexture("wings00"), 0, 386, 420, 80),
                        new TextureRegion(TextureLoader.getTexture("icons00"), 128, 640, 128, 128),
                        new Vector2(0, 0),
                        1200, 600, 900, true, 12_000,
                        new ShipPartHolder[]{
                                new ShipPartHolder(null, 2, true, true, true, new Vector2(-80, 0)),
                                new ShipPartHolder(null, 2, true, true, true, new Vector2(80, 0)),
                                new ShipPartHolder(null, 2, true, true, true, new Vector2(-140, 0)),
                                new ShipPartHolder(null, 2, true, true, true, new Vector2(140, 0)),

                                new ShipPartHolder(null, 2, false, true, false, new Vector2(0, 0))
                        }, AbilityType.Empty)
        };

    }

    /**
     * Returns the wing at a valid index from 0 to 4; any other value prints a console message and
     * returns null.
     */
    public static WingData getData(int index) {
        if (index < wings.length && index >= 0) {
            return wings[index];
        } else {
            System.out.println("INVALID BODYDATA INDEX");
            return null;
        }
    }

    /**
     * Case-sensitive linear search that returns the first wing with exactly that name, or null.
     */
    public static WingData getData(String name) {
        for (WingData d : wings) {
            if (d.name.equals(name)) {
                return d;
            }
        }

        return null;
    }

    /**
     * Returns the matching position, which equals the wing's index, or -1 if no wing has that
     * name.
     */
    public static int getDataIndex(String name) {
        for (int i = 0; i < wings.length; i++) {
            if (wings[i].name.equals(name)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Hands out the same array that the public field holds.
     */
    public static WingData[] getAllWings() {
        return wings;
    }

    @Override
    public int getType() {
        return ShipPart.TYPE_WINGS;
    }

    @Override
    public int getHolderType() {
        return ShipPart.HOLDER_WINGS;
    }

    /**
     * Every wing reports PLACE_MID, whereas weapons report their own holderPlace field.
     */
    @Override
    public int getHolderPlace() {
        return ShipPart.PLACE_MID;
    }

    @Override
    public ShipWings getShipPart(ShipPartHolder linked, int level) {
        return new ShipWings(linked, this, level);
    }

    /**
     * Built like the weapon code but with TYPE_WINGS as the prefix in place of the weapon type.
     */
    @Override
    public String getPartCode() {
        return ShipPart.TYPE_WINGS + "-" + index;
    }
}
