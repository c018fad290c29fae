/*
 * Lists every part in PartData.shopParts at level 1 as a stash the player buys from. Buying
 * charges the base cost through the screen and adds a fresh level-1 item to the inventory, while
 * placing a part on a slot charges the same cost and registers the installed part as borrowed;
 * neither path removes anything from the shop list.
 */
package com.jalsavik.spaceshooter.workshop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.partdata.PartData;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;

import java.util.ArrayList;

public class Shop extends Stash{


    /**
     * Used by StashItem.getSellCost: sellCostMultiplier of the base cost plus
     * sellCostMultiplierLevel of it for each level above 1.
     */
    public static final float sellCostMultiplier = 0.75f;
    public static final float sellCostMultiplierLevel = 0.25f;

    public Shop(WorkshopScreen screen){
        super(screen);
    }

    @Override
    public void update(){
        super.update();
    }

    @Override
    protected ArrayList<StashItem> initAllParts() {
        ArrayList<StashItem> items = new ArrayList<>();
        for(PartData pd : PartData.shopParts){
            items.add(new StashItem(pd));
        }
        return items;
    }

    @Override
    public String actionButtonString() {
        return "Buy $" + getSelectedData().getPart().baseCost;
    }

    @Override
    public void actionButtonPress() {
        if(hasSelected()){
            StashItem data = getSelectedData();
            if(screen.pay(data.getPart().baseCost)){
                // A new StashItem is made so the inventory does not share the shop's instance.
                screen.addPartToInventory(new StashItem(data.getPart()));
            }
        }
    }

    @Override
    public void onPlacePart(ShipPartHolder partHolder) {
        StashItem place = curParts.get(placingPart);
        if(screen.pay(place.getPart().baseCost)){
            partHolder.addPart(place.getPart().getShipPart(partHolder, place.getLevel()));
            screen.addBorrowedPart(partHolder.getPart());
        }
    }

    @Override
    public void drawItemInfo(SpriteBatch batch, Vector2 pos, StashItem item) {
        int cost = item.getPart().baseCost;

        String s = "$" + Integer.toString(cost);

        // Prices the player cannot afford are drawn in red.
        if(screen.getMoney() < cost){
            Font.drawString(batch, pos, s, Font.getScale(120, s, 0.4f), Color.RED);
        }else{
            Font.drawString(batch, pos, s, Font.getScale(120, s, 0.4f));
        }
    }
}
