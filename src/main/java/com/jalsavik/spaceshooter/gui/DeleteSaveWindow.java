/*
 * Shows a delete-confirmation dialog with two lines of prompt text and two buttons, and reports
 * the choice back to the save-picking screen. Each update runs the base window update, then passes
 * the answer to SavePickingScreen.callbackDelete: true for the DELETE button at index 0, false for
 * the NO button at index 1.
 */
package com.jalsavik.spaceshooter.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.gui.Button;
import com.jalsavik.lib.gui.Window;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.screens.SavePickingScreen;

public class DeleteSaveWindow extends Window {

    private SavePickingScreen screen;

    public DeleteSaveWindow(SavePickingScreen screen) {
        super(new TextureRegion(TextureLoader.getTexture("gui01"),706,0,316,319),new Button[]{
                new Button(TextureLoader.getRegion("worldScreenGUI",512,0,128,64,2),TextureLoader.getRegion("worldScreenGUI",512,64,128,64,2),"DELETE",new Rect(120,190,160,70), Color.GREEN,Color.WHITE),
                new Button(TextureLoader.getRegion("worldScreenGUI",512,0,128,64,2),TextureLoader.getRegion("worldScreenGUI",512,64,128,64,2),"NO",new Rect(330,190,160,70),Color.RED,Color.WHITE),
        }, new Rect(GameMain.WIDTH/2,GameMain.HEIGHT/2-100,450,250));
        this.screen = screen;
    }

    @Override
    public void update() {
        super.update();

        // The two checks are independent, so if both buttons report pressed in the same update,
        // callbackDelete is called twice, with true first and then false.
        if(buttons[0].pressedDown()) {
            screen.callbackDelete(true);
        }

        if(buttons[1].pressedDown()) {
            screen.callbackDelete(false);
        }
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        super.render(spriteBatch);
        // Text positions are offsets from the window rect's left and top edges, so moving the
        // window's rect moves the prompt with it.
        Font.drawString(spriteBatch,new Vector2(rect.left() + 30, rect.top() + 20),"Deleting save.",0.5f,Color.RED);
        Font.drawString(spriteBatch,new Vector2(rect.left() + 30, rect.top() + 60),"Are you sure?",0.5f,Color.WHITE);

    }
}
