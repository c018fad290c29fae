/*
 * Lets the player pick a world by swiping horizontally, then a level within it, with a button into
 * the workshop. The constructor builds one LevelWorld per LevelWorldData entry and unlocks worlds
 * by progress. It then restores the saved world and level selection, which onScreenChange writes
 * back when the screen is left. While swiping, update sets swipeDist and render draws the current
 * world shifted by it, next to the neighbouring world offset by one screen width.
 */
package com.jalsavik.spaceshooter.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.BaseGameMain;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.gui.Button;
import com.jalsavik.lib.input.InputMT;
import com.jalsavik.lib.input.Touch;
import com.jalsavik.lib.input.TouchState;
import com.jalsavik.lib.screen.GameScreen;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.level.Background;
import com.jalsavik.spaceshooter.levelpicking.LevelWorld;
import com.jalsavik.spaceshooter.levelpicking.LevelWorldData;
import com.jalsavik.spaceshooter.utils.FileManager;

public class LevelScreen extends GameScreen {

    /**
     * This frame texture is drawn over the whole screen, above both worlds and below the buttons
     * and title.
     */
    public TextureRegion outlineTexture;

    /**
     * Index into worlds. getCurWorld indexes with it directly, so it must stay within
     * 0..worlds.length-1.
     */
    private int curWorld;
    private LevelWorld worlds[];
    /**
     * Horizontal offset in pixels of the current world. A positive value shows the previous world
     * on the left, and a negative value shows the next world on the right.
     */
    private float swipeDist;
    private Button workshopButton;
    private Background background;


    public LevelScreen(BaseGameMain game) {
        super(game);
        curWorld = 0;
        swipeDist = 0;

        outlineTexture = TextureLoader.getRegion("worldScreenGUI", 0, 0, 512, 1024, 0);
        outlineTexture.flip(false, true);

        workshopButton = new Button(TextureLoader.getRegion("worldScreenGUI", 512, 128, 64, 128, 2),
                TextureLoader.getRegion("worldScreenGUI", 576, 128, 64, 128, 2), new Rect(GameMain.WIDTH / 2, 180, 100, 200));

        LevelWorldData worldData[] = LevelWorldData.getData();
        worlds = new LevelWorld[worldData.length];
        for (int i = 0; i < worlds.length; i++) {
            worlds[i] = new LevelWorld(i, this);
        }

        // World 0 is always unlocked. Each world that has been won then unlocks the next one.
        // unlockWorld ignores the index past the last world.
        unlockWorld(0);
        for (int i = 0; i < worlds.length; i++) {
            if (worlds[i].isWon()) {
                unlockWorld(i + 1);
            }
        }

        // This overrides the curWorld that the unlockWorld calls set, so the saved selection wins.
        curWorld = FileManager.getGameSave().getSelectedWorld();
        getCurWorld().setSelected(FileManager.getGameSave().getSelectedLevel());

        background = new Background("Space");
    }

    @Override
    public void update(float delta) {
        background.update(delta);

        getCurWorld().update(delta);
        // The button rectangle is reasserted every frame before update, so these values take
        // precedence over the ones given in the constructor.
        workshopButton.getRect().height = 190;
        workshopButton.getRect().x = GameMain.WIDTH / 2;
        workshopButton.getRect().y = 185;
        workshopButton.update();
        if (workshopButton.pressedDown()) {
            game.setGameScreen(new WorkshopScreen(game));
        }

        // Handle scrolling
        Touch t = InputMT.touches[0];
        // Scrolling only reacts to the first touch, and only to a touch that began inside the
        // level area.
        if (t != null && LevelWorld.levelRect.intersects(t.startx, t.starty)) {
            swipeDist = t.xdist();
            // After switching worlds, swipeDist shifts by a full screen width in the opposite
            // direction. The new world therefore appears where the finger left the old one.
            if (InputMT.fastSwipeRight(150, 0.3f) && curWorld > 0) {
                curWorld--;
                swipeDist -= GameMain.WIDTH;
            } else if (InputMT.fastSwipeLeft(150, 0.3f) && curWorld < worlds.length - 1) {
                curWorld++;
                swipeDist += GameMain.WIDTH;
            } else if (t.state == TouchState.Ended) {
                if (swipeDist > GameMain.WIDTH / 2 && curWorld > 0) {
                    curWorld--;
                    swipeDist -= GameMain.WIDTH;
                } else if (swipeDist < -GameMain.WIDTH / 2 && curWorld < worlds.length - 1) {
                    curWorld++;
                    swipeDist += GameMain.WIDTH;
                }
            }
        } else {
            // With no touch, the offset eases back to 0. At delta 0.016 it loses 8% per frame.
            swipeDist -= swipeDist * delta * 5;
        }


    }

    @Override
    public void render(SpriteBatch batch) {
        background.render(batch);

        getCurWorld().render(batch, swipeDist);

        // Only the neighbour on the side being revealed is drawn, placed one screen width away
        // from the current world.
        if (swipeDist > 0 && getCurWorldIndex() > 0) {
            worlds[getCurWorldIndex() - 1].render(batch, swipeDist - GameMain.WIDTH);
        } else if (swipeDist < 0 && getCurWorldIndex() < worlds.length - 1) {
            worlds[getCurWorldIndex() + 1].render(batch, swipeDist + GameMain.WIDTH);
        }

        batch.draw(outlineTexture, 0, 0, GameMain.WIDTH, GameMain.HEIGHT);

        workshopButton.render(batch);

        // The scale is chosen so the world name fits the width given to Font.getScale.
        float scale = Font.getScale(120, getCurWorld().getName(), 1);
        Font.drawString(batch, Font.drawPoint(GameMain.WIDTH / 2, 335, scale, getCurWorld().getName()), getCurWorld().getName(), scale);

        getCurWorld().renderButtons(batch);
    }

    /**
     * Opens the world's first level, selects it and makes the world current. Indices outside the
     * array are ignored.
     */
    public void unlockWorld(int worldIndex) {
        if (worldIndex >= 0 && worldIndex < worlds.length) {
            worlds[worldIndex].unlockLevel(0);
            worlds[worldIndex].setSelected(0);

            curWorld = worldIndex;
        }
    }

    @Override
    public void onBack() {
        game.setGameScreen(new MenuScreen(game));
    }

    public void loadLevel(String name) {
        // The current world index goes to the pre-level screen along with the level name.
        game.setGameScreen(new PreLevelScreen(game, name, curWorld));
    }

    public LevelWorld getCurWorld() {
        return worlds[curWorld];
    }


    public int getCurWorldIndex() {
        return curWorld;
    }

    public LevelWorld getWorld(int worldIndex) {
        return worlds[worldIndex];
    }

    public float getSwipeDist() {
        return swipeDist;
    }

    /**
     * Saves the chosen world and level so the next LevelScreen constructor can restore them.
     */
    @Override
    public void onScreenChange() {
        FileManager.getGameSave().setSelectedWorld(curWorld);
        FileManager.getGameSave().setSelectedLevel(getCurWorld().getSelectedIndex());

    }
}
