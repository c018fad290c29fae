/*
 * Each LevelPicker is one level on the world map: a circle with an icon, an optional link to its
 * parent level, and a state of locked, unlocked or won. LevelWorld builds the pickers in data
 * order, forwards each win through onLevelWon, and calls update once per frame. A locked child of
 * the won level starts a half-second animation; the unlocked link grows over the locked one and
 * the level then becomes unlocked and selected. Touch hit-testing reads InputMT.touches directly.
 */
package com.jalsavik.spaceshooter.levelpicking;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.input.InputMT;
import com.jalsavik.lib.input.Touch;
import com.jalsavik.lib.input.TouchState;
import com.jalsavik.lib.util.Circle;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.graphics.LineRenderer;
import com.jalsavik.spaceshooter.level.LevelData;

public class LevelPicker {

	public enum LevelPickerState {
		locked,
		unlocked,
		won,
	}

	private String name;
	/**
	 * Index into the world's level array, or -1 for the root level, which has no parent and so no
	 * link lines.
	 */
	private int parentLevelIndex;
	private TextureRegion texture;
	private Circle circle;
	private LineRenderer lockedParentLine, unlockedParentLine;
	private boolean unlocking = false;
	/**
	 * Counts down from 1 to 0 while unlocking is true.
	 */
	private float unlockingtimer;
	private int enemyLevel;
	private LevelPickerState state = LevelPickerState.locked;
	private LevelWorld world;

	/**
	 * The parent must be listed earlier in the world's data, because getLevelIndex and getLevel
	 * read the partly filled array while the pickers are still being built.
	 */
	public LevelPicker(LevelPickerData data, boolean won, LevelWorld world) {
		this.name = data.name;
		this.world = world;
		this.parentLevelIndex = world.getLevelIndex(data.parentName);
		this.texture = data.texture;
		this.circle = new Circle(data.position.x + LevelWorld.levelRect.left(), data.position.y + LevelWorld.levelRect.top(), data.radius);
		enemyLevel = LevelData.getData(name).enemyLevel;
		if (parentLevelIndex != -1) {
			LevelPicker parentLevel = world.getLevel(parentLevelIndex);
			// A level whose parent is already won starts unlocked; the saved won flag below
			// overrides either case.
			if (parentLevel.state == LevelPickerState.won) {
				state = LevelPickerState.unlocked;
			}
			setParentLine(parentLevel);
		}
		if (won) {
			state = LevelPickerState.won;
		}
	}

	public void update(float delta) {
		if (unlocking) {
			// The rate of 2 per second makes the unlock take 0.5 s; at delta 0.1 the timer goes 1,
			// 0.8, 0.6 and so on.
			unlockingtimer -= delta * 2;
			if (unlockingtimer <= 0) {
				unlockingtimer = 0;
				unlocking = false;
				state = LevelPickerState.unlocked;
				// Selects the level the moment its unlock finishes, which also makes its play
				// button clickable.
				world.setSelected(name);
			}
			// Runs after the clamp, so the last frame draws the link at full length (1 - 0 = 1).
			unlockedParentLine.setLengthPercent(1 - unlockingtimer);
		}
	}

	public void renderLines(SpriteBatch batch, float xoffset) {
		if (lockedParentLine != null) {
			// During an unlock both lines are drawn, the growing unlocked line on top of the
			// locked one.
			if (unlocking || state == LevelPickerState.locked) {
				lockedParentLine.render(batch, xoffset);
			}
			if (unlocking || state != LevelPickerState.locked) {
				unlockedParentLine.render(batch, xoffset);
			}
		}
	}

	public void render(SpriteBatch batch, float xoffset) {
		if (state == LevelPickerState.locked) {
			batch.setColor(0.2f, 0.2f, 0.2f, 1);
		}
		batch.draw(texture, circle.left() + xoffset, circle.top(), circle.r * 2, circle.r * 2);
		// Resets the tint so the next draw in the batch is not darkened.
		batch.setColor(Color.WHITE);
	}

	public void setParentLine(LevelPicker parent) {
		Vector2 myPos = circle.getPosition();
		Vector2 pPos = parent.circle.getPosition();
		// The direction runs from parent to child; both ends are pulled in by half of their
		// circle's radius, and the unlocked line runs the opposite way to the locked one.
		Vector2 dir = myPos.getSub(pPos).getNormalize();
		lockedParentLine = new LineRenderer(TextureLoader.getRegion("gui01", 960, 992, 32, 32, 1), myPos.getAdd(dir.getMult(-circle.r / 2)), pPos.getAdd(dir.getMult(parent.circle.r / 2)), 8);
		unlockedParentLine = new LineRenderer(TextureLoader.getRegion("gui01", 992, 992, 32, 32, 1), pPos.getAdd(dir.getMult(parent.circle.r / 2)), myPos.getAdd(dir.getMult(-circle.r / 2)), 8);
	}

	public String getName() {
		return name;
	}

	public Circle getCircle() {
		return circle;
	}

	/**
	 * True if any touch that began this frame lands inside the circle.
	 */
	public boolean touched() {
		boolean touched = false;
		for (Touch t : InputMT.touches) {
			if (t != null) {
				if (t.state == TouchState.Start) {
					if (circle.intersects(t.x, t.y)) {
						touched = true;
						break;
					}
				}
			}
		}
		return touched;
	}

	public boolean locked() {
		return state == LevelPickerState.locked;
	}

	/**
	 * The state stays locked until update finishes the animation.
	 */
	public void unlock() {
		unlocking = true;
		unlockingtimer = 1;
	}

	public void setUnlocked() {
		if (state == LevelPickerState.locked) {
			state = LevelPickerState.unlocked;
		}
	}

	public void setState(LevelPickerState state) {
		this.state = state;
	}

	public boolean isWon() {
		return state == LevelPickerState.won;
	}

	// Returns false only when this level stays locked.
	public boolean onLevelWon(int levelIndex) {
		boolean onLevelComplete = true;
		// Only locked levels react, and only to a win of their own parent.
		if (state == LevelPickerState.locked) {
			if (levelIndex == parentLevelIndex) {
				unlock();
			} else {
				onLevelComplete = false;
			}
		}
		return onLevelComplete;
	}

	public void reset() {
		state = LevelPickerState.locked;
	}

	public TextureRegion getTexture() {
		return texture;
	}

	public int getEnemyLevel() {
		return enemyLevel;
	}
}
