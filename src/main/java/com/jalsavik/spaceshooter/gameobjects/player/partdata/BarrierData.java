/*
 * Holds the fixed table of barrier definitions and looks entries up by array position or by name.
 * initBarriers must run before any lookup, because the static array stays null until then and
 * every getter would throw a NullPointerException. Each entry keeps its textures and stats, and
 * getShipPart combines an entry with a holder and a level to create a live ShipBarrier.
 */
package com.jalsavik.spaceshooter.gameobjects.player.partdata;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.abilities.AbilityType;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipBarrier;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;

public class BarrierData extends PartData {

    /**
     * This is a running count of constructed barriers. Each constructor passes the current value
     * to the superclass and then increments it, so entries are numbered in creation order.
     */
    private static int indexCounter = 0;

    private static BarrierData[] barriers;

    /**
     * Java evaluates array initializers left to right, so the three barriers are numbered in the
     * order they are listed. All three use holder place 0.
     */
    public static void initBarriers() {
        barriers = new BarrierData[] {
                //Plank barrier
                new BarrierData("Planks", //part name
                        TextureLoader.getRegion("barriers00", 128, 0, 64, 32, 0), //texture
                        TextureLoader.getRegion("icons00", 640, 512, 128, 128, 0), //icon
                        new Vector2(0, -20), //offset
                        800, //total HP
                        400, //levelHP
                        45, //weight
                        false, //drawn over
                        300, //base cost
                        0, //holder place
                        AbilityType.Empty), //AbilityType
                //Bumper
                new BarrierData("Bumper", //part name
                        TextureLoader.getRegion("barriers00", 0, 70, 128, 64, 0), //texture
                        TextureLoader.getRegion("icons00", 768, 512, 128, 128), //icon
                        new Vector2(0, -30), //offset
                        1800, //total HP
                        900, //levelHP
                        800, //weight
                        false, //drawn over
                        5000, //base cost
                        0, //holder place
                        AbilityType.Bumper), //AbilityType
                //Plasma Barrier
                new BarrierData("Plasma Barrier", //part name
                        TextureLoader.getRegion("barriers00", 0, 0, 128, 70, 0), //texture
                        TextureLoader.getRegion("icons00", 384, 128, 128, 128, 0), //icon
                        new Vector2(0, -35), //offset
                        3200, //total HP
                        1500, //levelHP
                        1200, //weight
                        false, //drawn over
                        10000, //base cost
                        0, //holder place
                        AbilityType.Empty) //AbilityType
        };
    }

    public final int holderPlace;
    /**
     * Per-level HP is kept here rather than passed to the superclass. For Planks it is 400, beside
     * an 800 total.
     */
    public final int levelHP;

    public BarrierData(String name, TextureRegion texture, TextureRegion icon, Vector2 offset, int maxHP, int levelHP,
                       int weight, boolean drawnOver, int baseCost, int holderPlace, AbilityType ability) {
        super(name, indexCounter, texture, icon, offset, maxHP, weight, drawnOver, baseCost, ability);
        this.holderPlace = holderPlace;
        this.levelHP = levelHP;
        indexCounter++;
    }

    @Override
    public int getType() {
        return ShipPart.TYPE_BARRIER;
    }

    @Override
    public int getHolderType() {
        return ShipPart.HOLDER_OTHER;
    }

    @Override
    public int getHolderPlace() {
        return holderPlace;
    }

    @Override
    public ShipBarrier getShipPart(ShipPartHolder holder, int level) {
        return new ShipBarrier(holder, this, level);
    }

    /**
     * Concatenation runs left to right, so the index is appended as text after the dash instead of
     * being added to the type. Index 2 yields the type followed by "-2".
     */
    @Override
    public String getPartCode() {
        // part type followed by the part index
        return ShipPart.TYPE_BARRIER + "-" + index;
    }

    /**
     * Indexes 0 to length - 1 are valid. Any other index prints a message and returns null rather
     * than throwing, so callers must check the result.
     */
    public static BarrierData getData(int index) {
        if (index < barriers.length && index >= 0) {
            return barriers[index];
        } else {
            System.out.println("INVALID BODYDATA INDEX");
            return null;
        }
    }

    /**
     * This is a linear, case-sensitive scan in which the first match wins. It returns null when
     * nothing matches, including when the name is null.
     */
    public static BarrierData getData(String name) {
        BarrierData data = null;
        for (BarrierData d : barriers) {
            if (d.name.equals(name)) {
                data = d;
                break;
            }
        }
        return data;
    }

    /**
     * Uses the same scan as the name lookup but returns the array position, or -1 when nothing
     * matches.
     */
    public static int getDataIndex(String name) {
        int index = -1;
        for (int i = 0; i < barriers.length; i++) {
            if (barriers[i].name.equals(name)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the static array itself, not a copy, so writing into it changes what every later
     * lookup sees.
     */
    public static BarrierData[] getAllBarriers() {
        return barriers;
    }

}
