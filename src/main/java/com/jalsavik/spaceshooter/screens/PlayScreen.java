/*
 * Runs one level: it updates and draws the Level and draws the HP and shield bars plus the bottom
 * HUD over it. When the play state is loss or won, it also shows the matching end window. Level
 * code and the windows drive the flow through setPlayState, restart and progress. progress awards
 * money only for world levels and then moves to PostLevelScreen. In hardcore mode, a loss also
 * resets the save.
 */
package com.jalsavik.spaceshooter.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.BaseGameMain;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.gui.Window;
import com.jalsavik.lib.screen.GameScreen;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.gameobjects.player.partdata.PartData;
import com.jalsavik.spaceshooter.gui.HardcoreLoseWindow;
import com.jalsavik.spaceshooter.gui.LoseWindow;
import com.jalsavik.spaceshooter.gui.WinWindow;
import com.jalsavik.spaceshooter.level.Level;
import com.jalsavik.spaceshooter.level.PrologueLevel;
import com.jalsavik.spaceshooter.utils.FileManager;

import java.util.ArrayList;

public class PlayScreen extends GameScreen {

    private Level level;
    /**
     * -1 for the prologue. progress uses this to skip the money reward.
     */
    private int levelWorldIndex;

    private PlayState state;

    private WinWindow winWindow;
    private Window loseWindow;

    private TextureRegion bottomHUD;
    private TextureRegion hpBarBg;
    private TextureRegion hpBar;
    private TextureRegion shieldBar;

    public PlayScreen(BaseGameMain game, String levelName, int levelWorldIndex) {
        super(game);

        // Frames are drawn without clearing the screen first.
        setClearScreen(false);

        // The name "Prologue" always selects PrologueLevel and forces the world index to -1,
        // whatever index was passed in.
        if (levelName.equals("Prologue")) {
            level = new PrologueLevel(this);
            this.levelWorldIndex = -1;
        } else {
            level = new Level(levelName, this);
            this.levelWorldIndex = levelWorldIndex;
        }

        state = PlayState.playing;
        winWindow = new WinWindow(this);
        // The lose window type is fixed here from the save's hardcore flag. setPlayState casts to
        // HardcoreLoseWindow on the same condition.
        loseWindow = FileManager.getGameSave().isHardcore() ? new HardcoreLoseWindow(this) : new LoseWindow(this);

        bottomHUD = new TextureRegion(TextureLoader.getTexture("gui01"), 0, 768, 720, 256);
        bottomHUD.flip(false, true);

        hpBarBg = TextureLoader.getRegion("gui01", 0, 641, 512, 100, 0);
        hpBarBg.flip(false, true);

        hpBar = TextureLoader.getRegion("gui01", 0, 530, 512, 100, 0);
        hpBar.flip(false, true);
        shieldBar = TextureLoader.getRegion("gui01", 512, 530, 512, 100, 0);
        shieldBar.flip(false, true);

        winWindow.setStats();
    }

    @Override
    public void update(float delta) {

        level.update(delta);

        // The level keeps updating underneath an open end window.
        if (state == PlayState.loss) {
            loseWindow.update();
        } else if (state == PlayState.won) {
            winWindow.update();
        }

        // The region is cropped to the fraction of the 512 px source width. For example, 0.5 HP
        // shows 256 px of the bar texture.
        hpBar.setRegionWidth((int) (level.getPlayer().getShip().getPerHP() * 512f));
        shieldBar.setRegionWidth((int) (level.getPlayer().getShip().getPerShield() * 512f));
    }

    @Override
    public void render(SpriteBatch batch) {
        level.render(batch);

        int y = 378;
        // 0.1953125 is 100/512, the bar texture's height-to-width ratio, so bars keep their aspect
        // at full screen width.
        batch.draw(hpBarBg, 0, GameMain.HEIGHT - y, GameMain.WIDTH, GameMain.WIDTH * 0.1953125f);
        batch.draw(hpBar, 0, GameMain.HEIGHT - y, level.getPlayer().getShip().getPerHP() * GameMain.WIDTH, GameMain.WIDTH * 0.1953125f);
        batch.draw(shieldBar, 0, GameMain.HEIGHT - y, level.getPlayer().getShip().getPerShield() * GameMain.WIDTH, GameMain.WIDTH * 0.1953125f);
        batch.draw(bottomHUD, 0, GameMain.HEIGHT - bottomHUD.getRegionHeight(), GameMain.WIDTH, bottomHUD.getRegionHeight());

        level.renderGUI(batch);

        Font.drawString(batch, new Vector2(10, 10), "FPS:" + Gdx.graphics.getFramesPerSecond(), 0.5f);

        if (state == PlayState.loss) {
            loseWindow.render(batch);
        } else if (state == PlayState.won) {
            winWindow.render(batch);
        }
    }

    @Override
    public void onBack() {
        getGame().setGameScreen(new MenuScreen(getGame()));
    }

    public void restart() {
        // Rebuilds a level of the same kind and name, then returns to playing.
        level = level instanceof PrologueLevel ? new PrologueLevel(this) : new Level(level.getName(), this);
        setPlayState(PlayState.playing);
    }

    public void progress() {
        // Money and inventory are added only for world levels, not for the prologue.
        if (levelWorldIndex >= 0) {
            FileManager.getGameSave().addMoney(level.getMoney());
            ArrayList<PartData> items = new ArrayList<>();
            FileManager.getGameSave().addInventoryItems(items);
        }

        game.setGameScreen(new PostLevelScreen(game, level.getName(), levelWorldIndex));
    }

    /**
     * Does nothing if the state is unchanged, so win stats and the hardcore reset run once per
     * transition.
     */
    public void setPlayState(PlayState state) {
        if (this.state != state) {
            this.state = state;

            if (state == PlayState.won) {
                winWindow.setStats();
            }

            // The save is handed to the hardcore window before reset() is called on it.
            if (state == PlayState.loss && FileManager.getGameSave().isHardcore()) {
                ((HardcoreLoseWindow) loseWindow).setGameSave(FileManager.getGameSave());
                FileManager.getGameSave().reset();
            }
        }
    }

    public PlayState getPlayState() {
        return state;
    }

    public Level getLevel() {
        return level;
    }

    public enum PlayState {
        playing,
        loss,
        won
    }
}
