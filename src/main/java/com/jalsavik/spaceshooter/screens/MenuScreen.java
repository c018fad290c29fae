/*
 * Builds the main menu: the Prologue, Campaign, Workshop, Exit and Change save buttons, a mute
 * toggle, and the current save's difficulty, completion and play time. update polls every button
 * each frame and switches screens on a press. The mute setting is read from user data in both
 * update and render, so exactly one of the two mute buttons is live and drawn at a time. The
 * play-time string is formatted once, when the menu is built.
 */
package com.jalsavik.spaceshooter.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.BaseGameMain;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.gui.Button;
import com.jalsavik.lib.screen.GameScreen;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.gameobjects.player.PlayerShip;
import com.jalsavik.spaceshooter.utils.FileManager;
import com.jalsavik.spaceshooter.utils.GameSave;

public class MenuScreen extends GameScreen {

    /**
     * These constants are indices into buttons, so they must match the order of the array literal
     * in the constructor.
     */
    private static final int PROLOGUE = 0;
    private static final int PLAY = 1;
    private static final int WORKSHOP = 2;
    private static final int EXIT = 3;
    private static final int CHANGE_SAVE = 4;


    private Button buttons[];
    private String timePlayedString;

    private Button muteButton;
    private Button unmuteButton;


    public MenuScreen(BaseGameMain game) {
        super(game);

        TextureRegion bnormal = TextureLoader.getRegion("gui00", 0, 0, 512, 256, 1);
        TextureRegion bpressed = TextureLoader.getRegion("gui00", 512, 0, 512, 256, 1);

        // Buttons
        float bwidth = GameMain.WIDTH / 2;
        // Buttons are half the screen wide with a 3:1 aspect ratio. Change save uses half of both
        // sizes.
        float bheight = bwidth / 3;
        buttons = new Button[]{
                new Button(bnormal, bpressed, "PROLOGUE", new Rect(GameMain.WIDTH / 2, 300, bwidth, bheight)),
                new Button(bnormal, bpressed, "CAMPAIGN", new Rect(GameMain.WIDTH / 2, 450, bwidth, bheight)),
                new Button(bnormal, bpressed, "WORKSHOP", new Rect(GameMain.WIDTH / 2, 600, bwidth, bheight)),
                new Button(bnormal, bpressed, "EXIT", new Rect(GameMain.WIDTH / 2, 750, bwidth, bheight)),
                new Button(bnormal, bpressed, "Change save", new Rect(GameMain.WIDTH / 2, 900, bwidth / 2, bheight / 2))
        };

        // Campaign and Workshop stay unclickable until the prologue has been finished.
        buttons[PLAY].setClickable(FileManager.getUserdata().finishedPrologue);
        buttons[WORKSHOP].setClickable(FileManager.getUserdata().finishedPrologue);

        // Both mute buttons sit in the same top-right rectangle, and only the one matching the
        // current state is updated or rendered.
        muteButton = new Button(TextureLoader.getRegion("gui", 128, 128, 64, 64),
                TextureLoader.getRegion("gui", 128, 128, 64, 64),
                new Rect(GameMain.WIDTH - 100, 100, 80, 80));
        unmuteButton = new Button(TextureLoader.getRegion("gui", 192, 128, 64, 64),
                TextureLoader.getRegion("gui", 128, 128, 64, 64),
                new Rect(GameMain.WIDTH - 100, 100, 80, 80));

        int time = FileManager.getGameSave().getPlayTime();
        int hours = time / 3600;
        // Total minutes, reduced below by the whole hours. For example, 3725 s shows as "Time:
        // 1:02:05".
        int minuits = time / 60;
        int seconds = time - minuits * 60;
        minuits -= hours * 60;

        String min;
        if (minuits < 10) {
            min = "0" + minuits;
        } else {
            min = Integer.toString(minuits);
        }

        timePlayedString = "Time: " + hours + ":" + min + ":" + (seconds < 10 ? ("0" + seconds) : Integer.toString(seconds));

    }

    @Override
    public void update(float delta) {

        for (Button b : buttons) {
            b.update();
        }

        if (buttons[PROLOGUE].pressedDown()) {
            // -1 marks a run outside any world. PlayScreen uses it to tell the prologue apart from
            // campaign levels.
            getGame().setGameScreen(new PreLevelScreen(getGame(), "Prologue", -1));
        }

        if (buttons[PLAY].pressedDown()) {
            PlayerShip ship = FileManager.getGameSave().getPlayerShip();
            // An invalid ship sends the player to the workshop instead of level selection.
            if (ship.isValid()) {
                getGame().setGameScreen(new LevelScreen(getGame()));
            } else {
                getGame().setGameScreen(new WorkshopScreen(getGame()));
            }
        }

        if (buttons[WORKSHOP].pressedDown()) {
            getGame().setGameScreen(new WorkshopScreen(getGame()));
        }

        if (buttons[EXIT].pressedDown()) {
            getGame().exit();
        }

        if (buttons[CHANGE_SAVE].pressedDown()) {
            getGame().setGameScreen(new SavePickingScreen(getGame()));
        }

        // A press flips the flag and writes user data straight away, so the setting persists.
        // render reads the same flag and draws the matching button.
        if (FileManager.getUserdata().isMuted()) {
            unmuteButton.update();
            if (unmuteButton.pressedDown()) {
                FileManager.getUserdata().setMuted(false);
                FileManager.saveUserdata();
            }
        } else {
            muteButton.update();
            if (muteButton.pressedDown()) {
                FileManager.getUserdata().setMuted(true);
                FileManager.saveUserdata();
            }
        }
    }

    @Override
    public void render(SpriteBatch batch) {
        if (FileManager.getUserdata().isMuted()) {
            unmuteButton.render(batch);
        } else {
            muteButton.render(batch);
        }

        for (Button b : buttons) {
            b.render(batch);
        }

        // Difficulty
        String s;
        if (FileManager.getGameSave().isHardcore()) {
            s = "YOLO Mode - ";
        } else {
            s = "Standard - ";
        }
        // getDifficulty is 1-based, so the names array is indexed with difficulty - 1.
        String diffStrign = s + GameSave.difficultyNames[FileManager.getGameSave().getDifficulty() - 1];


        Font.drawString(batch, Font.drawPoint(GameMain.WIDTH / 2, 60, 0.65f, diffStrign), diffStrign, 0.65f, Color.CYAN);

        int progress = FileManager.getGameSave().getCompleted();
        // The colour runs from red at low completion to green at high. At 50% it is (0.8, 0.8,
        // 0.2).
        Font.drawString(batch, Font.drawPoint(GameMain.WIDTH / 2, 100, 0.5f, progress + "% Completed" ), progress + "% Completed", 0.5f,
                new Color((200f - progress * 2) / 100f * 0.8f, progress * 2 / 100f * 0.8f, 0.2f, 1));

        //Play time
        Font.drawString(batch, Font.drawPoint(GameMain.WIDTH / 2, 135, 0.5f, timePlayedString), timePlayedString, 0.5f, Color.WHITE);
    }

    /**
     * On this screen, back exits the game instead of moving to another screen.
     */
    @Override
    public void onBack() {
        getGame().exit();
    }

    @Override
    public void onScreenChange() {

    }
}
