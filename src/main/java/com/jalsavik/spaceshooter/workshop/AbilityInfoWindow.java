/*
 * Shows a screen-centred panel in which an Ability draws its own description; the workshop screen
 * creates it, calls update each frame and render to draw it, and is asked to close it on a tap.
 */
package com.jalsavik.spaceshooter.workshop;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.gui.Button;
import com.jalsavik.lib.gui.Window;
import com.jalsavik.lib.input.InputMT;
import com.jalsavik.lib.input.TouchState;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.gameobjects.player.abilities.Ability;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;

public class AbilityInfoWindow extends Window{

    private WorkshopScreen screen;
    private Ability ability;

    public AbilityInfoWindow(WorkshopScreen screen, Ability ability) {
        // The rect is centred on the screen, half the screen width wide and a third of it tall,
        // and the window has no buttons.
        super(TextureLoader.getRegion("gui00", 512, 576, 512, 448), new Button[]{},
                new Rect(GameMain.WIDTH / 2, GameMain.HEIGHT / 2, GameMain.WIDTH / 2, GameMain.WIDTH / 3));
        this.screen = screen;
        this.ability = ability;
    }

    @Override
    public void update(){
        // Any new touch in the first slot closes it, wherever it lands.
        if(InputMT.touches[0] != null && InputMT.touches[0].state == TouchState.Start){
            screen.closeAbilityInfo();
        }
    }

    @Override
    public void render(SpriteBatch batch){
        super.render(batch);
        ability.drawInfo(batch, new Vector2(rect.left() + 10, rect.top() + 20));
    }
}
