/*
 * Pops up a grid of eight buttons that picks which part type the workshop stash lists. Pressing a
 * button sets the stash filter and returns the screen to its opened state. A touch starting
 * outside the panel returns to that state without changing the filter.
 */
package com.jalsavik.spaceshooter.workshop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.gui.Button;
import com.jalsavik.lib.gui.Window;
import com.jalsavik.lib.input.InputMT;
import com.jalsavik.lib.input.Touch;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;

public class FilterWindow extends Window{

    private WorkshopScreen screen;

    public FilterWindow(WorkshopScreen screen) {
        super(TextureLoader.getRegion("gui00", 512, 576, 512, 448),
                createButtons(), new Rect(GameMain.WIDTH / 2, GameMain.HEIGHT / 2, GameMain.WIDTH / 2, GameMain.WIDTH / 2));
        this.screen = screen;
    }

    @Override
    public void update(){
        super.update();
        // Button i maps to filter i - 1, so button 0 ("All") gives -1 and button k gives part type
        // k - 1, matching the order built in createButtons.
        for(int i = 0; i < 8; i++){
            if(buttons[i].pressedDown()){
                screen.stash().setFilter(i - 1);
                screen.setState(WorkshopScreen.State.opened);
            }
        }

        Touch t = InputMT.getTouchStart();
        if(t != null){
            // Touches that begin inside the panel are left to the buttons.
            if(!rect.intersects(t.startx, t.starty))
                screen.setState(WorkshopScreen.State.opened);
        }
    }

    @Override
    public void render(SpriteBatch batch){
        super.render(batch);

        Font.drawString(batch, Font.drawPoint(GameMain.WIDTH / 2, rect.top() + 25, 0.5f, "Item Filter"), "Item Filter", 0.5f, new Color(0.45f, 0.5f, 0.8f, 1.0f));

    }

    private static Button [] createButtons(){
        Button [] buttons = new Button[8];

        int ww = GameMain.WIDTH / 2;
        int wh = GameMain.WIDTH / 2 - 50;

        // Two columns and four rows with 10 px gaps; for example, a screen width of 1000 gives ww
        // 500 and bw 235.
        int bw = (ww - 30) / 2;
        int bh = (wh - 50) / 4;

        buttons[0] = new Button(TextureLoader.getRegion("gui00", 96, 320, 256, 64),
                TextureLoader.getRegion("gui00", 352, 320, 256, 64), "All",
                new Rect(bw / 2 + 10, bh / 2 + 10 + 50, bw, bh));

        for(int i = 0; i < 7; i++){
            buttons[i + 1] = new Button(TextureLoader.getRegion("gui00", 96, 320, 256, 64),
                    TextureLoader.getRegion("gui00", 352, 320, 256, 64), ShipPart.typeNamesPlural[i],
                    new Rect(bw / 2 + 10 + (i + 1) % 2 * (bw + 10), bh / 2 + 10 + (i + 1) / 2 * (bh + 10) + 50, bw, bh), ShipPart.typeColors[i]);
        }

        return buttons;
    }
}
