/*
 * Holds the fixed catalog of shield generators and builds ShipShield parts from it. A static
 * counter numbers the entries in creation order, so getData(int) can index the array directly.
 * initShields must run before any lookup. Shields set maxHP to 0 in the shared base fields and
 * keep their own strength in maxShield and levelShield.
 */
package com.jalsavik.spaceshooter.gameobjects.player.partdata;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.abilities.AbilityType;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipShield;

public class ShieldData extends PartData{

    /**
     * Not reset by initShields, so a second run would number new entries from 4.
     */
    private static int indexCounter = 0;
    private static ShieldData[] shields;

    public final int holderPlace;
    public final int maxShield;
    public final int levelShield;

    public ShieldData(String name, TextureRegion texture, TextureRegion icon, Vector2 offset, int maxShield, int levelShield, int weight, boolean drawnOver, int baseCost, int holderPlace, AbilityType ability){
        super(name, indexCounter, texture, icon, offset, 0, weight, drawnOver, baseCost, ability);
        this.holderPlace = holderPlace;
        this.maxShield = maxShield;
        this.levelShield = levelShield;
        indexCounter++;
    }

    public static void initShields(){

        // Costs rise 300, 2500, 9500, 15000, and levelShield is roughly half of maxShield.
        // Ragerat0r is the only entry with an ability (Rage).
        shields = new ShieldData[]{
            new ShieldData("Plastic Generator", TextureLoader.getRegion("shields00", 64, 0, 64, 64), TextureLoader.getRegion("icons00", 256, 640, 128, 128), new Vector2(0, 5), 200, 100, 20, true, 300, 1, AbilityType.Empty),
            new ShieldData("Shield Generator", TextureLoader.getRegion("shields00", 0, 0, 64, 64, 0), TextureLoader.getRegion("icons00", 0, 256, 128, 128, 0), new Vector2(0, 5), 500, 250, 700, true, 2500, 1, AbilityType.Empty),
            new ShieldData("Ragerat0r", TextureLoader.getRegion("shields00", 0, 64, 64, 64, 0), TextureLoader.getRegion("icons00", 384, 640, 128, 128, 0), new Vector2(0, 5), 775, 350, 1300, true, 9500, 1, AbilityType.Rage),
            new ShieldData("Golden Generator", TextureLoader.getRegion("shields00", 64, 64, 64, 64), TextureLoader.getRegion("icons00", 512, 640, 128, 128), new Vector2(0, 5), 2000, 1050, 1300, true, 15000, 1, AbilityType.Empty)
        };
    }

    @Override
    public int getType() {
        // Must equal its case in PartData.getPartData and the prefix of getPartCode.
        return ShipPart.TYPE_SHIELD;
    }

    @Override
    public int getHolderType() {
        return ShipPart.HOLDER_OTHER;
    }

    @Override
    public int getHolderPlace() {
        return this.holderPlace;
    }

    @Override
    public ShipShield getShipPart(ShipPartHolder parent, int level) {
        // Every call makes a new ShipShield that shares this one data object.
        return new ShipShield(parent, this, level);
    }

    @Override
    public String getPartCode() {
        // Produces type-index, the form PartData.getPartData(ShipPart) splits on the dash.
        return ShipPart.TYPE_SHIELD + "-" + index;
    }

    public static ShieldData getData(int index){
        // Out-of-range indices print a message and return null.
        if(index >= shields.length || index < 0){
            System.out.println("INVALID BODYDATA INDEX");
            return null;
        } else {
            return shields[index];
        }
    }

    /**
     * Returns the first exact-name match, or null.
     */
    public static ShieldData getData(String name){
        for(ShieldData l: shields){
            if(l.name.equals(name)){
                return l;
            }
        }

        return null;
    }

    /**
     * Position of the first exact-name match, or -1.
     */
    public static int getDataIndex(String name){
        for(int i = 0; i < shields.length; i++){
            if(shields[i].name.equals(name)){
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the live array; getAllParts copies its entries, so the shop sort leaves this order
     * alone.
     */
    public static ShieldData[] getAllShields(){
        return shields;
    }

}
