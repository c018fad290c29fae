/*
 * Scrolls a looping vertical background at a fixed speed. The named background data supplies the
 * textures and the speed. Two tiles, each a full screen wide and twice that tall, are stacked one
 * above the other. When a tile's y passes the screen height, it is dropped and a new random tile
 * is stacked above the one that is left.
 */
package com.jalsavik.spaceshooter.level;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.graphics.ScrollableTexture;

import java.util.ArrayList;

public class Background {

    private ArrayList<ScrollableTexture> scrollables;
    private BackgroundData data;

    public Background(String dataName){

        this.data = BackgroundData.getData(dataName);

        initBackground();

    }

    private void initBackground(){

        scrollables = new ArrayList<ScrollableTexture>();

        addScrollable();
        addScrollable();

    }

    private void addScrollable(){

        int rand = (int)(Math.random()*data.textures.length);

        if(scrollables.size() == 0){
            // The first tile sits at HEIGHT − 2·WIDTH, and each later tile sits one tile height
            // above the current last tile, so the second starts at HEIGHT − 4·WIDTH.
            scrollables.add(new ScrollableTexture(data.textures[rand], GameMain.HEIGHT-GameMain.WIDTH*2, new Vector2(GameMain.WIDTH, GameMain.WIDTH*2)));
        }else{
            scrollables.add(new ScrollableTexture(data.textures[rand], scrollables.get(scrollables.size()-1).getYPos()-GameMain.WIDTH*2, new Vector2(GameMain.WIDTH, GameMain.WIDTH*2)));
        }

    }

    public void update(float delta){

        for(int i=0; i < scrollables.size(); i++){
            scrollables.get(i).move(data.speed*delta);

            if(scrollables.get(i).getYPos() > GameMain.HEIGHT){
                scrollables.remove(i);
                // Stepping back keeps the element that slid into slot i from being skipped, and
                // the newly appended tile is reached and moved in this same pass.
                i--;
                addScrollable();
            }

        }

    }

    public void render(SpriteBatch batch){

        for(ScrollableTexture s : scrollables)
            s.render(batch);

    }

    public float getSpeed(){
        return data.speed;
    }

}
