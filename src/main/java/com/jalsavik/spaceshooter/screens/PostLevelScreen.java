/*
 * Shows a level's after-story text, looked up in StoryData by level name, under the level title
 * with a Continue button, and picks the next screen when Continue is pressed. A non-negative world
 * index records the win on that world of a new LevelScreen, then opens either that LevelScreen or,
 * for the game-ending level, an AftermathScreen filled with stats from the current GameSave. A
 * negative index returns to the WorkshopScreen.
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
import com.jalsavik.spaceshooter.level.StoryData;
import com.jalsavik.spaceshooter.levelpicking.LevelWorldData;
import com.jalsavik.spaceshooter.utils.FileManager;
import com.jalsavik.spaceshooter.utils.GameSave;

public class PostLevelScreen extends GameScreen {

	private static final Vector2 textStart = new Vector2(100, 100);
	/**
	 * Text wraps within the screen width minus twice the 100-pixel start x, so the right margin
	 * matches the left one.
	 */
	private static final float textWidth = GameMain.WIDTH-textStart.x*2;
	private String levelName;
	private int levelWorldIndex;
	private String text;
	
	private Button continueButton;
	
	public PostLevelScreen(BaseGameMain game, String levelName, int worldIndex) {
		super(game);
		this.levelName = levelName;
		this.levelWorldIndex = worldIndex;
		text = StoryData.getData(levelName).postLevelString;
		continueButton = new Button(
				TextureLoader.getRegion("gui00", 0, 0, 512, 256, 1), 
				TextureLoader.getRegion("gui00", 512, 0, 512, 256, 1),
				"Continue", 
				new Rect(GameMain.WIDTH/2, GameMain.HEIGHT-100, 200, 80));
	}

	public void update(float delta) {
		continueButton.update();
		if (continueButton.pressedDown()) {
			// A negative world index skips recording a win and goes straight to the workshop.
			if (levelWorldIndex >= 0) {
				LevelScreen levelScreen = new LevelScreen(game);
				// The LevelScreen is built in both branches because the win is recorded through
				// it, even when the aftermath screen is shown instead.
				levelScreen.getWorld(levelWorldIndex).onLevelWon(levelName);
				// winning "Pluto" in the last world ends the game
				if (levelWorldIndex == LevelWorldData.getWorldCount()-1 && levelName.equals("Pluto")) {
					AftermathScreen screen = new AftermathScreen(game);
					GameSave gameSave = FileManager.getGameSave();
					screen.setStats(
							gameSave.getPlayTime(), 
							gameSave.getLevelsCompleted(), 
							gameSave.getKills(), 
							gameSave.getDeaths(), 
							gameSave.getShotsFired(), 
							gameSave.getShotsHit(), 
							gameSave.getTotalMoney(), 
							gameSave.getDifficulty(),
							gameSave.isHardcore(),
							gameSave.getCompleted());
					game.setGameScreen(screen);
				} else {
					game.setGameScreen(levelScreen);
				}
			} else {
				game.setGameScreen(new WorkshopScreen(game));
			}
		}
	}

	public void render(SpriteBatch batch) {
		Font.drawString(batch, Font.drawPoint(GameMain.WIDTH/2, 50, 0.75f, levelName), levelName, 0.75f, new Color(0.7f, 0.8f, 1f, 1));
		Font.drawStringWrapped(batch, textStart, text, 0.5f, Color.WHITE, textWidth);
		continueButton.render(batch);
	}

}
