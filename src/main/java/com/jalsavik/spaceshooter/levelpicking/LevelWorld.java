/*
 * LevelWorld is the interactive map for one world. It builds a LevelPicker for every entry in the
 * world's data, with won flags taken from the game save. It draws the background, the links to the
 * previous and next worlds, the level links and icons, and a spinning ring around the selected
 * level. Each frame it handles touch selection, the PLAY and WIN buttons, and the typed-out reveal
 * of the level name. A won level unlocks its children, is saved, and, if it is the world's last
 * entry, unlocks the next world through the LevelScreen.
 */
package com.jalsavik.spaceshooter.levelpicking;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.gui.Button;
import com.jalsavik.lib.util.Circle;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.graphics.LineRenderer;
import com.jalsavik.spaceshooter.screens.LevelScreen;
import com.jalsavik.spaceshooter.utils.FileManager;
import com.jalsavik.spaceshooter.utils.WorldProgress;

public class LevelWorld {
	public static final Rect levelRect = new Rect(GameMain.WIDTH / 2, 850, 650, 960);
	public static final Color levelFontColor = new Color(0.8f, 0.8f, 1, 1);
	private LevelWorldData data;
	private LevelPicker[] levels;
	private int worldIndex;
	/**
	 * The index of the selected level, or -1 when none is selected; while it is -1 the buttons and
	 * the info panel are skipped.
	 */
	private int selected = -1;
	private LevelScreen levelScreen;
	private TextureRegion selectedTexture;
	private float timer;
	private float nameTimer;
	/**
	 * The part of the selected name revealed so far; it is reset to empty on each new selection.
	 */
	private String levelName = "";
	private Rect levelWindowRect;
	private Button playButton, winButton;
	private LevelPicker nextWorld;
	private LineRenderer lockedPrevLine, unlockedPrevLine, lockedNextLine, unlockedNextLine;


	public LevelWorld(String name, LevelScreen levelScreen) {
		this(LevelWorldData.getDataIndex(name), levelScreen);
	}

	public LevelWorld(int dataIndex, LevelScreen levelScreen) {
		data = LevelWorldData.getData(dataIndex);
		this.worldIndex = dataIndex;
		this.levelScreen = levelScreen;
		WorldProgress progress = FileManager.getGameSave().getWorldProgress(data.name);
		levels = new LevelPicker[data.levelData.length];
		for (int i = 0; i < levels.length; i++) {
			levels[i] = new LevelPicker(data.levelData[i], progress.getProgress(i), this);
		}
		// The first world has no incoming link; render checks for null before drawing it.
		if (dataIndex != 0) {
			Vector2 myPos = levels[0].getCircle().getPosition();
			// Mirrors x = 350 across the first level's x, so a level at x 500 gives an endpoint at
			// x 650, placed 50 below levelRect.top().
			Vector2 pPos = new Vector2(myPos.x - (350 - myPos.x), levelRect.top() - 50);
			Vector2 dir = myPos.getSub(pPos).getNormalize();

			lockedPrevLine = new LineRenderer(TextureLoader.getRegion("gui01", 960, 992, 32, 32, 1), myPos.getAdd(dir.getMult(-0)), pPos.getAdd(dir.getMult(levels[levels.length - 1].getCircle().r / 2)), 8);
			unlockedPrevLine = new LineRenderer(TextureLoader.getRegion("gui01", 992, 992, 32, 32, 1), pPos.getAdd(dir.getMult(levels[levels.length - 1].getCircle().r / 2)), myPos.getAdd(dir.getMult(-0)), 8);

		}
		// The last world has no outgoing link. This link runs from the last level to the corner
		// given by levelRect's right and bottom.
		if (dataIndex != LevelWorldData.getWorldCount() - 1) {
			Vector2 myPos = new Vector2(levelRect.right(), levelRect.bottom());
			Vector2 pPos = levels[levels.length - 1].getCircle().getPosition();
			Vector2 dir = myPos.getSub(pPos).getNormalize();
			lockedNextLine = new LineRenderer(TextureLoader.getRegion("gui01", 960, 992, 32, 32, 1), myPos.getAdd(dir.getMult(-0)), pPos.getAdd(dir.getMult(levels[levels.length - 1].getCircle().r / 2)), 8);
			unlockedNextLine = new LineRenderer(TextureLoader.getRegion("gui01", 992, 992, 32, 32, 1), pPos.getAdd(dir.getMult(levels[levels.length - 1].getCircle().r / 2)), myPos.getAdd(dir.getMult(-0)), 8);
		}
		selectedTexture = TextureLoader.getRegion("levels00", 0, 0, 128, 128, 1);
		levelWindowRect = new Rect(GameMain.WIDTH / 4 * 3 - 30, 100, GameMain.WIDTH / 2, 120);
		playButton = new Button(TextureLoader.getRegion("worldScreenGUI", 704, 0, 128, 64, 2), TextureLoader.getRegion("worldScreenGUI", 704, 64, 128, 64, 2), "PLAY", new Rect(levelWindowRect.x, levelWindowRect.bottom() + 20, 200, 100), Color.WHITE, levelFontColor);
		winButton = new Button(TextureLoader.getRegion("worldScreenGUI", 704, 0, 128, 64, 2), TextureLoader.getRegion("worldScreenGUI", 704, 64, 128, 64, 2), "WIN", new Rect(levelWindowRect.x, levelWindowRect.bottom() + 120, 200, 100), Color.WHITE, levelFontColor);
	}

	public void update(float delta) {
		// Button rectangles are reset every frame, so these values replace the rectangles set in
		// the constructor.
		playButton.getRect().width = winButton.getRect().width = 230;
		playButton.getRect().x = GameMain.WIDTH / 2 + 210;
		playButton.getRect().y = levelWindowRect.bottom() - 20;
		winButton.getRect().x = GameMain.WIDTH / 2 + 210;
		winButton.getRect().y = levelWindowRect.bottom() + 100;
		timer += delta;
		for (int i = 0; i < levels.length; i++) {
			// If several levels are touched in one frame, the one with the highest index wins.
			if (levels[i].touched()) {
				selected = i;
				levelName = "";
				playButton.setClickable(!levels[i].locked());
			}
		}
		if (selected != -1) {
			playButton.update();
			if (playButton.pressedDown()) {
				levelScreen.loadLevel(levels[selected].getName());
			}
			winButton.update();
			if (winButton.pressedDown()) {
				// Marks the selected level won directly, taking the same path as a real win.
				onLevelWon(selected);
			}
			// Reveals one character every 0.05 s and keeps the leftover time, so "Mars" is fully
			// shown after 0.2 s.
			if (levelName.length() < getSelected().getName().length()) {
				nameTimer += delta;
				if (nameTimer > 0.05f) {
					nameTimer -= 0.05f;
					levelName += getSelected().getName().charAt(levelName.length());
				}
			}
		}
		for (LevelPicker lp : levels) {
			lp.update(delta);
		}
	}

	public void render(SpriteBatch batch, float xoffset) {
		if (data.backgroundTexture != null) {
			batch.draw(data.backgroundTexture, data.backgroundTextureOffset.x + levelRect.left() + xoffset, data.backgroundTextureOffset.y + levelRect.top());
		}
		// The next-world link counts as open once the last level is won; the previous-world link
		// counts as open once the first level is no longer locked.
		if (lockedNextLine != null) {
			if (levels[levels.length - 1].isWon()) {
				unlockedNextLine.render(batch, xoffset);
			} else {
				lockedNextLine.render(batch, xoffset);
			}
		}
		if (lockedPrevLine != null) {
			if (!levels[0].locked()) {
				unlockedPrevLine.render(batch, xoffset);
			} else {
				lockedPrevLine.render(batch, xoffset);
			}
		}
		// Every link is drawn before any icon, so the icons cover the ends of the lines.
		for (LevelPicker lp : levels) {
			lp.renderLines(batch, xoffset);
		}
		for (LevelPicker lp : levels) {
			lp.render(batch, xoffset);
		}
		if (selected != -1) {
			Circle c = levels[selected].getCircle().getCopy();
			c.r *= 1.05f;
			// The ring is the circle enlarged by 5% plus 4 px on each side, rotated about its
			// centre at 45 degrees per second.
			batch.draw(selectedTexture, c.left() - 4 + xoffset, c.top() - 4, c.r + 4, c.r + 4, c.r * 2 + 8, c.r * 2 + 8, 1, 1, timer * 45);
		}
	}

	public void renderButtons(SpriteBatch batch) {
		if (selected != -1) {
			// The fit is computed from the full name, so the text size stays the same while the
			// name is typed out; the scale is capped at 0.5.
			float fit = Font.getScale(levelWindowRect.width - 20, getSelected().getName(), 1);
			float scale = 0.5f;
			Font.drawString(batch, new Vector2(levelWindowRect.left() - 20, levelWindowRect.top() - 30), this.levelName, Math.min(scale, fit), levelFontColor);
			playButton.render(batch);
			winButton.render(batch);
			Font.drawString(batch, new Vector2(30, 30), "Level " + getSelected().getEnemyLevel(), scale, levelFontColor);
			batch.draw(levels[selected].getTexture(), 50, 100, 200, 200);
		}
	}

	public int getLevelIndex(String name) {
		// A null name, as the root level's parent has, gives -1.
		if (name != null) {
			System.out.println(name);
			for (int i = 0; i < levels.length; i++) {
				if (levels[i].getName().equals(name)) {
					return i;
				}
			}
			return -1;
		}
		return -1;
	}

	public LevelPicker getSelected() {
		// Needs a selection; with selected at -1 the array access throws.
		return levels[selected];
	}

	public int getSelectedIndex() {
		return selected;
	}

	public LevelPicker getLevel(int levelIndex) {
		return levels[levelIndex];
	}

	public void unlockLevel(int levelIndex) {
		levels[levelIndex].setUnlocked();
	}

	public void onLevelWon(String levelName) {
		onLevelWon(data.getLevelDataIndex(levelName));
	}

	public void onLevelWon(int levelIndex) {
		// Every picker is told about the win, so all locked children of levelIndex begin
		// unlocking; the winner is marked won afterwards.
		for (int i = 0; i < levels.length; i++) {
			levels[i].onLevelWon(levelIndex);
		}
		levels[levelIndex].setState(LevelPicker.LevelPickerState.won);
		FileManager.getGameSave().setWorldProgress(data.name, levelIndex, true);
		// Only the last entry in the data array unlocks the next world.
		if (levelIndex == levels.length - 1) {
			levelScreen.unlockWorld(worldIndex+1);
		}
	}

	public void setSelected(int index) {
		this.selected = index;
		this.levelName = "";
		// With -1 the button is left clickable, but it is neither updated nor drawn while nothing
		// is selected.
		playButton.setClickable(index == -1 || !levels[index].locked());
	}

	public void setSelected(String name) {
		// The name must exist in this world, otherwise the index is -1 and getSelected throws.
		this.selected = data.getLevelDataIndex(name);
		this.levelName = "";
		playButton.setClickable(!getSelected().locked());
	}

	public boolean isWon() {
		// Reads the saved progress rather than the pickers' in-memory states.
		return FileManager.getGameSave().getWorldProgress(data.name).getProgress(levels.length - 1);
	}

	public void reset() {
		// Only the in-memory states are reset; the saved progress is left unchanged.
		for (LevelPicker lp : levels) {
			lp.reset();
		}
	}

	public String getName() {
		return data.name;
	}
}
