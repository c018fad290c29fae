/*
 * A new-game dialog with three difficulty buttons and a two-option tab strip choosing between
 * "Standard" and "YOLO Mode". Pressing a difficulty button calls SavePickingScreen.startNewGame
 * with a difficulty number from 1 to 3. It also passes a flag that is true when the second tab is
 * selected.
 */
package com.jalsavik.spaceshooter.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.gui.Button;
import com.jalsavik.lib.gui.Tabs;
import com.jalsavik.lib.gui.Window;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.screens.SavePickingScreen;
import com.jalsavik.spaceshooter.utils.GameSave;

public class NewGameWindow extends Window {

    private SavePickingScreen screen;
    /**
     * Java runs field initializers after the superclass constructor returns, so rect already holds
     * the window rectangle given to super. The tabs sit at the window's x and 100 past its top
     * edge.
     */
    private Tabs hardcoreTabs = new Tabs(
            TextureLoader.getRegion("gui00",0,0,512,256,1),
            TextureLoader.getRegion("gui00",512,0,512,256,1),
            new Rect(rect.x,rect.top() + 100,300,60),new String[]{
                "Standard", "YOLO Mode",
            },2,5f
    );

    public NewGameWindow(SavePickingScreen screen) {
        super(new TextureRegion(TextureLoader.getTexture("gui01"),706,0,316,319),new Button[]{
                new Button(TextureLoader.getRegion("worldScreenGUI",512,0,128,64,2),TextureLoader.getRegion("worldScreenGUI",512,64,128,64,2), GameSave.difficultyNames[0],new Rect(90,190,120,70), Color.GREEN,Color.WHITE),
                new Button(TextureLoader.getRegion("worldScreenGUI",512,0,128,64,2),TextureLoader.getRegion("worldScreenGUI",512,64,128,64,2),GameSave.difficultyNames[1],new Rect(225,190,120,70),Color.YELLOW,Color.WHITE),
                new Button(TextureLoader.getRegion("worldScreenGUI",512,0,128,64,2),TextureLoader.getRegion("worldScreenGUI",512,64,128,64,2),GameSave.difficultyNames[2],new Rect(360,190,120,70),Color.RED,Color.WHITE),
        }, new Rect(GameMain.WIDTH/2,GameMain.HEIGHT/2-100,450,250));
        this.screen = screen;
    }

    @Override
    public void update() {
        super.update();
        for(int i=0;i<3;++i) {
            if(buttons[i].pressedDown()) {
                // Button index i maps to difficulty i + 1, so the third, red button labelled
                // difficultyNames[2] starts difficulty 3.
                screen.startNewGame(i+1,hardcoreTabs.getSelected()==1);
            }
        }
        // Because the tabs update after the buttons are read, startNewGame sees the tab selection
        // as it stood before this update's tab handling.
        hardcoreTabs.update();
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        super.render(spriteBatch);
        Font.drawString(spriteBatch,new Vector2(rect.left() + 30, rect.top() + 20),"Choose your destiny!",0.5f,Color.CYAN);
        hardcoreTabs.render(spriteBatch);
    }
}
