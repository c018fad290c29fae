/*
 * Shows a level's pre-story text from StoryData under the level title, and when Continue is
 * pressed starts a PlayScreen for that level, passing the world index on unchanged.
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

public class PreLevelScreen extends GameScreen {

	private static final Vector2 textStart = new Vector2(100, 100);
	/**
	 * The wrap width is the screen width minus 200, which leaves 100 pixels on each side to match
	 * textStart.x.
	 */
	private static final float textWidth = GameMain.WIDTH-textStart.x*2;
	private String levelName;
	private int levelWorldIndex;
	private String text;
	
	private Button continueButton;
	
	public PreLevelScreen(BaseGameMain game, String levelName, int worldIndex) {
		super(game);
		this.levelName = levelName;
		this.levelWorldIndex = worldIndex;
		text = StoryData.getData(levelName).preLevelString;
		continueButton = new Button(
				TextureLoader.getRegion("gui00", 0, 0, 512, 256, 1), 
				TextureLoader.getRegion("gui00", 512, 0, 512, 256, 1),
				"Continue", 
				new Rect(GameMain.WIDTH/2, GameMain.HEIGHT-100, 200, 80));
	}

	public void update(float delta) {
		continueButton.update();
		if (continueButton.pressedDown()) {
			game.setGameScreen(new PlayScreen(game, levelName, levelWorldIndex));
		}
	}

	public void render(SpriteBatch batch) {
		// The title is drawn at the point Font.drawPoint derives from the screen's middle x, y 50
		// and the same 0.75 scale, so its position fits the size it is drawn at.
		Font.drawString(batch, Font.drawPoint(GameMain.WIDTH/2, 50, 0.75f, levelName), levelName, 0.75f, new Color(0.7f, 0.8f, 1f, 1));
		Font.drawStringWrapped(batch, textStart, text, 0.5f, Color.WHITE, textWidth);
		continueButton.render(batch);
	}

}
