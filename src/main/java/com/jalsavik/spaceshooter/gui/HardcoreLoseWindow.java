/*
 * A game-over panel reading "YOU DIED!" with an AFTERMATH button that switches the game to a stats
 * screen and a MENU button that switches to a new main menu. The stats screen is built ahead of
 * time by setGameSave, which reads the finished save's figures. That call has to come before the
 * AFTERMATH button is pressed.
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
import com.jalsavik.spaceshooter.screens.AftermathScreen;
import com.jalsavik.spaceshooter.screens.MenuScreen;
import com.jalsavik.spaceshooter.screens.PlayScreen;
import com.jalsavik.spaceshooter.utils.GameSave;

public class HardcoreLoseWindow extends Window {

    /**
     * Indices into the buttons array, in the order the constructor creates the buttons.
     */
    private static final int AFTERMATH = 0, MENU = 1;

    private PlayScreen playScreen;
    /**
     * Null until setGameSave runs, and update passes this field straight to setGameScreen.
     */
    private AftermathScreen aftermath;

    public HardcoreLoseWindow(PlayScreen playScreen) {
        // Both buttons share x 225 and size WIDTH/2 by WIDTH/5, with vertical offsets of WIDTH/8 +
        // 200 and WIDTH/8 + 360, so they sit 160 apart.
        super(new TextureRegion(TextureLoader.getTexture("gui01"), 706, 0, 316, 319), new Button[]{
                new Button(TextureLoader.getRegion("worldScreenGUI", 512, 0, 128, 64, 2), TextureLoader.getRegion("worldScreenGUI", 512, 64, 128, 64, 2), "AFTERMATH", new Rect(225, GameMain.WIDTH / 8 + 200, GameMain.WIDTH / 2, GameMain.WIDTH / 5), Color.RED),
                new Button(TextureLoader.getRegion("worldScreenGUI", 512, 0, 128, 64, 2), TextureLoader.getRegion("worldScreenGUI", 512, 64, 128, 64, 2), "MENU", new Rect(225, GameMain.WIDTH / 8 + 360, GameMain.WIDTH / 2, GameMain.WIDTH / 5), Color.RED),
        }, new Rect(GameMain.WIDTH / 2, GameMain.HEIGHT / 2, 450, GameMain.WIDTH / 4 + 400));
        this.playScreen = playScreen;
    }

    @Override
    public void update() {
        super.update();

        if( buttons[AFTERMATH].pressedDown() ) {
            playScreen.getGame().setGameScreen(aftermath);
        }

        if( buttons[MENU].pressedDown() ) {
            // A fresh MenuScreen is constructed on each press rather than reused.
            playScreen.getGame().setGameScreen(new MenuScreen(playScreen.getGame()));
        }

    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        super.render(spriteBatch);

        Font.drawString(spriteBatch, Font.drawPoint(GameMain.WIDTH / 2, rect.top() + 50, 1, "YOU DIED!"), "YOU DIED!", Color.RED);
        Font.drawString(spriteBatch, Font.drawPoint(GameMain.WIDTH / 2, rect.top() + 120, 1, "RIP IN PEACE"), "RIP IN PEACE", Color.RED);

    }

    public void setGameSave(GameSave gameSave) {
        // Each call replaces the aftermath screen with a new one filled from the save's stats as
        // read at that moment. Calling it again after the save changes refreshes what AFTERMATH
        // will show.
        aftermath = new AftermathScreen(playScreen.getGame());
        aftermath.setStats(
                gameSave.getPlayTime(),
                gameSave.getLevelsCompleted(),
                gameSave.getKills(),
                gameSave.getDeaths(),
                gameSave.getShotsFired(),
                gameSave.getShotsHit(),
                gameSave.getTotalMoney(),
                gameSave.getDifficulty(),
                gameSave.isHardcore(),
                gameSave.getCompleted()
        );
    }
}
