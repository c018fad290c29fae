/*
 * Pairs a part definition with an upgrade level, starting at 1, and derives upgrade and sell
 * prices from the part's base cost; setLevel and addLevel cap the level at ShipPart.MAXLEVEL.
 */
package com.jalsavik.spaceshooter.workshop;

import com.jalsavik.spaceshooter.gameobjects.player.partdata.PartData;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;

public class StashItem {

    private final PartData partData;
    private int level;

    /**
     * Unlike setLevel, this constructor does not cap the level.
     */
    public StashItem(PartData partData, int level){
        this.partData = partData;
        this.level = level;
    }

    public StashItem(PartData partData){
        this(partData, 1);
    }

    public PartData getPart() {
        return partData;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = Math.min(level, ShipPart.MAXLEVEL);
    }

    public void addLevel(){
        level++;
        level = Math.min(level, ShipPart.MAXLEVEL);
    }

    public boolean canLevelUp(){
        return level < ShipPart.MAXLEVEL;
    }

    public int getUpgradeCost(){
        return PartData.getUpgradeCost(partData.baseCost, level);
    }

    public int getSellCost(){
        // Floored; e.g. base 100 at level 3 gives 75 + 2 × 25 = 125.
        return (int)Math.floor(partData.baseCost * Shop.sellCostMultiplier + (level - 1) * partData.baseCost * Shop.sellCostMultiplierLevel);
    }
}
