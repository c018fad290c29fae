/*
 * A "FAILED" panel with three stacked buttons. RESTART asks the PlayScreen to restart, LEVELS
 * switches the game to a new LevelScreen, and MENU switches it to a new MenuScreen. Each update
 * runs the base window update, then checks the buttons through the index constants.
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
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.screens.LevelScreen;
import com.jalsavik.spaceshooter.screens.MenuScreen;
import com.jalsavik.spaceshooter.screens.PlayScreen;

public class LoseWindow extends Window {

    private PlayScreen playScreen;
    /**
     * Button indices that must match the array order in the constructor, so reordering the buttons
     * means updating these too.
     */
    private static final int RESTART = 0, LEVELS = 1, MENU = 2;

    public LoseWindow(PlayScreen playScreen) {
        // Buttons are placed at vertical offsets of WIDTH/8 + 40, WIDTH/8 + 200 and WIDTH/8 + 360,
        // each 160 apart, all with width WIDTH/2 and height WIDTH/5.
        super(new TextureRegion(TextureLoader.getTexture("gui01"), 706, 0, 316, 319), new Button[]{
                new Button(TextureLoader.getRegion("worldScreenGUI", 512, 0, 128, 64, 2), TextureLoader.getRegion("worldScreenGUI", 512, 64, 128, 64, 2), "RESTART", new Rect(225,GameMain.WIDTH/8 + 40, GameMain.WIDTH/2, GameMain.WIDTH/5), Color.RED),
                new Button(TextureLoader.getRegion("worldScreenGUI", 512, 0, 128, 64, 2), TextureLoader.getRegion("worldScreenGUI", 512, 64, 128, 64, 2), "LEVELS", new Rect(225,GameMain.WIDTH/8 + 200, GameMain.WIDTH/2, GameMain.WIDTH/5), Color.RED),
                new Button(TextureLoader.getRegion("worldScreenGUI", 512, 0, 128, 64, 2), TextureLoader.getRegion("worldScreenGUI", 512, 64, 128, 64, 2), "MENU", new Rect(225,GameMain.WIDTH/8 + 360, GameMain.WIDTH/2, GameMain.WIDTH/5), Color.RED),
        }, new Rect(GameMain.WIDTH / 2, GameMain.HEIGHT / 2, 450, GameMain.WIDTH / 4 + 400));
        this.playScreen = playScreen;
    }

    @Override
    public void update() {
        super.update();

        // The checks are not exclusive. If LEVELS and MENU were both pressed in one update, both
        // screens would be set in turn and the MenuScreen would be set last.
        if( buttons[RESTART].pressedDown() ) {
            playScreen.restart();
        }

        if( buttons[LEVELS].pressedDown() ) {
            playScreen.getGame().setGameScreen(new LevelScreen(playScreen.getGame()));
        }

        if( buttons[MENU].pressedDown() ) {
            playScreen.getGame().setGameScreen(new MenuScreen(playScreen.getGame()));
        }

    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        super.render(spriteBatch);

        // Unlike the text in the other windows, the title uses a negative offset from the window
        // rect's top edge.
        Font.drawString(spriteBatch, Font.drawPoint(GameMain.WIDTH / 2, rect.top() - 100, 1, "FAILED"), "FAILED", Color.RED);

    }

}
