/*
 * Base of the workshop's horizontal part strips: a scroller laying items out in 140 px slots,
 * where one touch picks an item and can drag it off the strip toward a ship slot. allParts is the
 * full list and curParts the view rebuilt from it by the type filter; selected and placingPart
 * index into curParts, so reads range-check them. Subclasses supply the list, the action button
 * text and effect, the per-item caption and what placing a part does.
 */
package com.jalsavik.spaceshooter.workshop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.gui.Button;
import com.jalsavik.lib.gui.Scroller;
import com.jalsavik.lib.input.InputMT;
import com.jalsavik.lib.input.Touch;
import com.jalsavik.lib.input.TouchState;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;

import java.util.ArrayList;

public abstract class Stash extends Scroller {

    protected ShipPart selectedPart;
    protected int selected = -1;
    protected int placingPart = -1;
    private int touch = -1;

    protected WorkshopScreen screen;

    protected TextureRegion iconBackground;

    private Button filterButton;

    /**
     * Static, so Shop and Inventory share one filter; onSelected re-filters so a stash picks up a
     * change made through another instance.
     */
    private static int filter;
    protected ArrayList<StashItem> allParts;
    protected ArrayList<StashItem> curParts;

    public Stash(WorkshopScreen screen){
        super(new Rect(GameMain.WIDTH / 2, GameMain.WIDTH / 8 * 2, GameMain.WIDTH, GameMain.WIDTH / 4), new TextureRegion(TextureLoader.getTexture("gui00"), 0, 256, 256, 64));
        this.screen = screen;

        iconBackground = new TextureRegion(TextureLoader.getTexture("icons00"), 0, 0, 128, 128);


        filterButton = new Button(TextureLoader.getRegion("gui00", 96, 320, 256, 64, 1),
                TextureLoader.getRegion("gui00", 352, 320, 256, 64, 1), "Filter [X]",
                new Rect(GameMain.WIDTH - 110, screen.tooltipRect.bottom() + 20, 200, 40));

        // allParts must exist before setFilter, which rebuilds curParts from it; setFilter(-1)
        // also resets the shared filter to show every type.
        allParts = initAllParts();
        curParts = new ArrayList<>();
        setFilter(-1);

        updateMaxScroll();
    }

    @Override
    public void update(){
        super.update();



        // Only one touch is followed at a time; a new pick is looked for only when none is held.
        if(touch == -1){

            for(int i = 0; i < InputMT.TC; i++){
                Touch t = InputMT.touches[i];
                if(t != null){
                    if(collision(t.x, t.y) && t.state == TouchState.Start){
                        // Slot index from the scrolled x; e.g. x 300 with offset 100 gives 400 /
                        // 140 = 2.
                        int newselected = (int)(t.x + scrollOffset.x) / 140;
                        if(newselected < curParts.size() && newselected > -1){
                            selected = newselected;
                            StashItem sel = curParts.get(selected);
                            // A ShipPart with a null holder is built for the selected item and
                            // kept for getSelectedPart.
                            selectedPart = sel.getPart().getShipPart(null, sel.getLevel());
                            placingPart = selected;
                            screen.deselect();
                            touch = i;
                            break;
                        }
                    }

                }
            }

        }else{
            Touch t = InputMT.touches[touch];
            // Once the tracked touch slot empties, the drag ends and a new pick can start; the
            // selection is kept.
            if(t == null){
                placingPart = -1;
                touch = -1;
            }

        }
    }

    @Override
    public void render(SpriteBatch batch){
        batch.setColor(Color.WHITE);
        super.render(batch);
        for(int i = 0; i < curParts.size(); i++){
            // Only the background of the selected slot is tinted grey; the colour is reset before
            // the icon.
            if(i == selected)
                batch.setColor(0.5f, 0.5f, 0.5f, 1);
            batch.draw(iconBackground, i * 140 - scrollOffset.x, rect.top() + 20, 128, 128);
            batch.setColor(Color.WHITE);
            batch.draw(curParts.get(i).getPart().icon, i * 140 - scrollOffset.x, rect.top() + 20, 128, 128);

            Font.drawString(batch, new Vector2(i * 140 - scrollOffset.x, rect.top() + 148), curParts.get(i).getPart().name,
                    Font.getScale(120, curParts.get(i).getPart().name, 0.3f));

            drawItemInfo(batch, new Vector2(i * 140 - scrollOffset.x + 5, rect.top() + 25), curParts.get(i));
        }

        if(touch != -1 && placingPart()){
            Touch t = InputMT.touches[touch];
            if(t != null){
                // The dragged icon shows at half opacity, 100 px square centred on the finger,
                // only once it leaves the strip.
                if(!collision(t.x, t.y)){
                    batch.setColor(new Color(1, 1, 1, 0.5f));
                    batch.draw(curParts.get(placingPart).getPart().icon, t.x - 50, t.y - 50, 100, 100);
                }
            }
        }
        // Reset so later draws on the shared batch are not left tinted.
        batch.setColor(Color.WHITE);
    }

    public void onSelected(){
        filterParts();
    }

    public void setFilter(int type){
        filter = type;

        filterParts();

    }

    public void filterParts(){
        curParts.clear();
        // -1 means no type filter, so the whole list is copied.
        if(filter == -1)
            curParts.addAll(allParts);

        for(StashItem pd : allParts){
            if(pd.getPart().getType() == filter){
                curParts.add(pd);
            }
        }

        updateMaxScroll();

    }

    protected void updateMaxScroll(){
        // Content width is 140 px per listed item, so the scroll range follows the filtered count.
        setMaxScrollSmart(new Vector2(curParts.size() * 140, 0));
    }

    public boolean placingPart(){
        // The index can go stale when curParts shrinks after filtering or removal, hence the range
        // check.
        return placingPart < curParts.size() && placingPart >= 0;
    }

    public StashItem getPlacingData(){
        return placingPart() ? curParts.get(placingPart) : null;
    }

    public boolean hasSelected(){
        return selected < curParts.size() && selected >= 0;
    }

    public StashItem getSelectedData(){
        return hasSelected() ? curParts.get(selected) : null;
    }

    public ShipPart getSelectedPart(){
        return selectedPart;
    }

    public ArrayList<StashItem> getAllParts() {
        return allParts;
    }

    public int getTouch(){
        return touch;
    }

    public void deselect(){
        selected = -1;
        selectedPart = null;
    }


    public abstract String actionButtonString();
    public abstract void actionButtonPress();
    public abstract void onPlacePart(ShipPartHolder partHolder);
    public abstract void drawItemInfo(SpriteBatch batch, Vector2 pos, StashItem item);
    protected abstract ArrayList<StashItem> initAllParts();

}
