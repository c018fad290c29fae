/*
 * Holds the fixed catalog of repairer parts and builds ShipRepairer instances from it. Each
 * constructor takes its index from a static counter and then bumps it, so the entries made by
 * initRepairers get 0, 1, 2 and 3 in array order. getData(int) relies on this when it returns
 * repairers[index]. initRepairers must run, through PartData.initParts, before any lookup.
 * getShipPart hands the same data object to every repairer it builds.
 */
package com.jalsavik.spaceshooter.gameobjects.player.partdata;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.abilities.AbilityType;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipRepairer;
import com.jalsavik.spaceshooter.graphics.AnimationData;
import com.jalsavik.spaceshooter.graphics.Frame;

public class RepairerData extends PartData{

    /**
     * Not reset by initRepairers, so array positions match indices only for the first run.
     */
    private static int indexCounter = 0;
    private static RepairerData[] repairers;

    public final int holderPlace;
    public final float hpRegen;
    /**
     * Stored as given; repairers pass 0 as maxHP, so the inherited tooltip shows zero hitpoints.
     */
    public final float levelHPRegen;

    public RepairerData(String name, TextureRegion texture, TextureRegion icon, Vector2 offset, float hpRegen, float levelHPRegen, int weight, boolean drawnOver, int baseCost, int holderPlace, AbilityType ability){
        super(name, indexCounter, texture, icon, offset, 0, weight, drawnOver, baseCost, ability);
        this.holderPlace = holderPlace;
        this.hpRegen = hpRegen;
        this.levelHPRegen = levelHPRegen;
        indexCounter++;
    }

    /**
     * Takes a ready-made multi-frame animation instead of a single texture region; indexing works
     * as in the constructor above.
     */
    public RepairerData(String name, AnimationData animation, TextureRegion icon, Vector2 offset, float hpRegen, float levelHPRegen, int weight, boolean drawnOver, int baseCost, int holderPlace, AbilityType ability){
        super(name, indexCounter, animation, icon, offset, 0, weight, drawnOver, baseCost, ability);
        this.holderPlace = holderPlace;
        this.hpRegen = hpRegen;
        this.levelHPRegen = levelHPRegen;
        indexCounter++;
    }

    public static void initRepairers(){

        // Entries are listed by rising baseCost (500, 2000, 8000, 19500), all in holder place 1;
        // only First Aid carries an ability, Heal.
        repairers = new RepairerData[]{
                new RepairerData("First Aid", TextureLoader.getRegion("repairers00", 64, 0, 48, 48), TextureLoader.getRegion("icons00", 256, 512, 128, 128, 0), new Vector2(0, 10), 15f, 7f, 100, true, 500, 1, AbilityType.Heal),
                new RepairerData("Repairer", TextureLoader.getRegion("repairers00", 0, 0, 64, 64), TextureLoader.getRegion("icons00", 128, 256, 128, 128, 0), new Vector2(0, 10), 40f, 15f, 350, true, 2000, 1, AbilityType.Empty),
                new RepairerData("Droid", new AnimationData("droid",
                        new Frame[]{
                                new Frame(0, 64, 96, 48, 0.5f),
                                new Frame(0, 112, 96, 48, 0.1f),
                                new Frame(0, 160, 96, 48, 0.3f),
                                new Frame(0, 112, 96, 48, 0.1f)
                        }, TextureLoader.getTexture("repairers00")), TextureLoader.getRegion("icons00", 512, 512, 128, 128), new Vector2(), 80f, 30f, 800, true, 8000, 1, AbilityType.Empty),
                new RepairerData("iAnDroid", TextureLoader.getRegion("repairers00", 112, 0, 117, 64), TextureLoader.getRegion("icons00", 384, 512, 128, 128, 0), new Vector2(-10, 10), 150f, 75f, 1250, true, 19500, 1, AbilityType.Empty)
        };

        System.out.println(repairers.length);
    }

    @Override
    public int getType() {
        // Must equal its case in PartData.getPartData and the prefix of getPartCode.
        return ShipPart.TYPE_REPAIRER;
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
    public ShipRepairer getShipPart(ShipPartHolder parent, int level) {
        // Each call makes a new ShipRepairer that shares this one data object at the given level.
        return new ShipRepairer(parent, this, level);
    }

    @Override
    public String getPartCode() {
        // Parsed back by PartData.getPartData(ShipPart) as TYPE_REPAIRER plus this index.
        return ShipPart.TYPE_REPAIRER + "-" + index;
    }

    public static RepairerData getData(int index){
        // Indices outside 0 to length - 1 print a message and return null, which
        // PartData.getPartData passes on.
        if(index >= repairers.length || index < 0){
            System.out.println("INVALID BODYDATA INDEX");
            return null;
        } else {
            return repairers[index];
        }
    }

    /**
     * Linear scan by exact, case-sensitive name; the first match wins, and null means no match.
     */
    public static RepairerData getData(String name){
        for(RepairerData l:repairers){
            if(l.name.equals(name)){
                return l;
            }
        }

        return null;
    }

    /**
     * Same scan as above, returning the position, or -1 when no name matches.
     */
    public static int getDataIndex(String name){
        for(int i = 0; i < repairers.length; i++){
            if(repairers[i].name.equals(name)){
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the internal array itself, not a copy; getAllParts copies its entries, so the shop
     * sort does not reorder it.
     */
    public static RepairerData[] getAllRepairers(){
        return repairers;
    }

}
