/*
 * Holds the player's owned parts, loaded from the game save, as a stash that can sell them or
 * install them into a ship slot. Sold or placed items leave the full list, the filtered list is
 * rebuilt, and the selection and scroll range are kept in step with the shorter list.
 */
package com.jalsavik.spaceshooter.workshop;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;
import com.jalsavik.spaceshooter.utils.FileManager;

import java.util.ArrayList;

public class Inventory extends Stash{

    public Inventory(WorkshopScreen screen){
        super(screen);
    }

    @Override
    protected ArrayList<StashItem> initAllParts() {
        return FileManager.getGameSave().getInventoryItems();
    }

    public void addPart(StashItem part){
        allParts.add(part);
        filterParts();
        updateMaxScroll();
    }

    public void addParts(ArrayList<StashItem> parts){
        allParts.addAll(parts);
        filterParts();
        updateMaxScroll();
    }

    @Override
    public String actionButtonString() {
        // Expects an item to be selected, since getSelectedData returns null otherwise.
        return "Sell $" + getSelectedData().getSellCost();
    }

    @Override
    public void actionButtonPress() {
        if(hasSelected()){
            screen.addMoney(getSelectedData().getSellCost());
            removePart(getSelectedData());
            System.out.println("remove " + selected);
            filterParts();
            onRemovePart(selected);
        }
    }

    @Override
    public void onPlacePart(ShipPartHolder partHolder) {
        StashItem place = curParts.get(placingPart);
        partHolder.addPart(place.getPart().getShipPart(partHolder, place.getLevel()));
        removePart(place);
        onRemovePart(placingPart);
    }

    private void onRemovePart(int part){
        // If the given index now equals the list size, the last item went, so the selection steps
        // back; e.g. with three items and index 2 selected, removal leaves size 2 and selection 1.
        if(part == curParts.size())
            selected--;

        updateMaxScroll();
    }

    public void removePart(StashItem partData){
        for(StashItem data : allParts){
            if(data.equals(partData)){
                System.out.println("remove " + data.getPart().name);
                // The break is required: removing and then letting the for-each continue would
                // throw a ConcurrentModificationException. StashItem does not override equals, so
                // only the same instance matches.
                allParts.remove(data);
                break;
            }
        }
        filterParts();
    }

    @Override
    public void drawItemInfo(SpriteBatch batch, Vector2 pos, StashItem item) {
        Font.drawString(batch, pos, "Lv" + Integer.toString(item.getLevel()), 0.4f);
    }
}
