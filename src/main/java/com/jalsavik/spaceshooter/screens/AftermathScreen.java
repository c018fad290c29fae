/*
 * Shows an end-of-run summary screen: a title, the difficulty line, a completion percentage tinted
 * from red toward green, a column of formatted stats and a Continue button that returns to the
 * menu. setStats must be called before the first render, because render reads the stats array and
 * the difficulty, hardcore and percentComplete fields that only setStats fills in.
 */
package com.jalsavik.spaceshooter.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.BaseGameMain;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.gui.Button;
import com.jalsavik.lib.screen.GameScreen;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.utils.GameSave;

public class AftermathScreen extends GameScreen {

    private Button continueButton;
    /**
     * Formatted stat lines built by setStats. Render draws them in order, one per row.
     */
    private String[] stats;
    private int percentComplete;
    /**
     * Difficulty is 1-based: render reads difficultyNames[difficulty - 1], so 1 selects the first
     * name.
     */
    private int difficulty;
    private boolean hardcore;

    public AftermathScreen(BaseGameMain game) {
        super(game);
        continueButton = new Button(TextureLoader.getRegion("gui00", 0, 0, 512, 256, 1),
                TextureLoader.getRegion("gui00", 512, 0, 512, 256, 1), "Continue", new Rect(GameMain.WIDTH / 2, GameMain.HEIGHT - 100, 200, 80));


    }


    @Override
    public void update(float delta) {
        continueButton.update();

        if (continueButton.pressedDown()) {
            game.setGameScreen(new MenuScreen(game));
        }
    }

    @Override
    public void render(SpriteBatch batch) {
        Font.drawString(batch, Font.drawPoint(GameMain.WIDTH / 2, 50, 1, "Aftermath"), "Aftermath", 1, Color.YELLOW);

        String diffStrign;
        if (hardcore) {
            diffStrign = "YOLO Mode - ";
        } else {
            diffStrign = "Standard - ";
        }
        diffStrign += GameSave.difficultyNames[difficulty - 1];

        Font.drawString(batch, Font.drawPoint(GameMain.WIDTH / 2, 100, 0.5f, diffStrign), diffStrign, 0.5f, Color.WHITE);

        int progress = percentComplete;
        // The colour shifts from red to green as progress rises. At 50, red = (200 - 100) / 100 *
        // 0.8 = 0.8 and green = 100 / 100 * 0.8 = 0.8, giving yellow.
        Font.drawString(batch, Font.drawPoint(GameMain.WIDTH / 2, 140, 0.5f, progress + "%" ), progress + "%", 0.5f,
                new Color((200f - progress * 2) / 100f * 0.8f, progress * 2 / 100f * 0.8f, 0.2f, 1));

        for (int i = 0; i < stats.length; i++) {
            // The integer term i / 2 * 30 adds 30 px after every second row, so rows pair up. For
            // example, i = 0 is at y 200, i = 1 at 235, i = 2 at 300 and i = 3 at 335.
            Font.drawString(batch, new Vector2(100, i * 35 + 200 + i / 2 * 30), stats[i], 0.5f, Color.WHITE);
        }


        continueButton.render(batch);
    }

    /**
     * Builds the stats lines from raw totals and stores the header values. time is in seconds.
     */
    public void setStats(int time, int levelsComplete, int kills, int deaths, int shotsFired, int shotsHit, int totalmoney, int difficulty, boolean hardcore, int percentComplete) {
        int hours = time / 3600;
        int minuits = time / 60;
        int seconds = time - minuits * 60;
        minuits -= hours * 60;

        String min;
        if (minuits < 10) {
            min = "0" + minuits;
        } else {
            min = Integer.toString(minuits);
        }


        // Accuracy falls back to 0 when no shots were fired, so it never divides by zero. For
        // example, 3 hits out of 4 shots gives 75.0%.
        stats = new String[]{
                "Play Time: " + hours + ":" + min + ":" + (seconds < 10 ? ("0" + seconds) : Integer.toString(seconds)),
                "Levels Completed: " + levelsComplete,
                "Kills: " + kills,
                "Deaths: " + deaths,
                "Shots Fired: " + shotsFired,
                "Accuracy: " + (shotsFired == 0 ? 0f : ((float) shotsHit / shotsFired) * 100f) + "%",
                "Total Money Made: " + totalmoney + "$"
        };

        this.difficulty = difficulty;
        this.hardcore = hardcore;
        this.percentComplete = percentComplete;

    }
}
