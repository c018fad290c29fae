/*
 * LevelWorldData keeps the static list of worlds that initData fills, and initData must run before
 * any static getter is called. Each world has a name, its levels in order, and an optional
 * background with an offset. Within a world the root level, whose parent is null, comes first and
 * every parent is listed before its children, as LevelPicker needs. A world's last entry is the
 * level whose win unlocks the next world. LevelWorld takes the array position as the world index,
 * so world order is also unlock order.
 */
package com.jalsavik.spaceshooter.levelpicking;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.util.Vector2;

public class LevelWorldData {

	/**
	 * Null until initData runs, and every static getter reads it directly.
	 */
	private static LevelWorldData[] data;

	public final String name;
	public final LevelPickerData[] levelData;
	public final TextureRegion backgroundTexture;
	public final Vector2 backgroundTextureOffset;

	public LevelWorldData(String name, LevelPickerData[] levelData, TextureRegion backgroundTexture, Vector2 backgroundTextureOffset) {
		this.name = name;
		this.levelData = levelData;
		this.backgroundTexture = backgroundTexture;
		// Flips the background in place; this constructor needs a non-null region.
		this.backgroundTexture.flip(false, true);
		this.backgroundTextureOffset = backgroundTextureOffset;
	}

	public LevelWorldData(String name, LevelPickerData[] levelData) {
		this.name = name;
		this.levelData = levelData;
		// Worlds built with this constructor draw no background, because LevelWorld.render skips a
		// null texture.
		this.backgroundTexture = null;
		this.backgroundTextureOffset = null;
	}

	/**
	 * Returns -1 when the name is missing; if names repeat, it returns the first match.
	 */
	public int getLevelDataIndex(String name) {
		for (int i = 0; i < levelData.length; i++) {
			if (levelData[i].name.equals(name)) {
				return i;
			}
		}
		return -1;
	}

	public static void initData() {
		// Positions are offsets from levelRect's left and top edges, and the last number in each
		// entry is the radius; for example, "Earth" sits 108 and 113 from those edges with radius
		// 80.
		data = new LevelWorldData[] {
				new LevelWorldData("Home", new LevelPickerData[] {
						new LevelPickerData("Earth", null, TextureLoader.getRegion("levels00", 256, 0, 128, 128, 1), new Vector2(108, 113), 80),
						new LevelPickerData("The cheese route", "Earth", TextureLoader.getRegion("levels00", 128, 0, 128, 128, 1), new Vector2(300, 139), 35),
						new LevelPickerData("The moon", "The cheese route", TextureLoader.getRegion("levels00", 384, 0, 128, 128, 1), new Vector2(480, 140), 50),
						new LevelPickerData("Snickers", "Earth", TextureLoader.getRegion("levels00", 128, 0, 128, 128, 1), new Vector2(250, 260), 35),
						new LevelPickerData("Mars", "Snickers", TextureLoader.getRegion("levels00", 0, 128, 128, 128, 1), new Vector2(400, 384), 65),
						new LevelPickerData("Jupiter", "Mars", TextureLoader.getRegion("levels00", 128, 128, 128, 128, 1), new Vector2(324, 640), 100),
				}),
				new LevelWorldData("The Ring", new LevelPickerData[] {
						new LevelPickerData("Tethys", null, TextureLoader.getRegion("levels00", 384, 128, 128, 128, 1), new Vector2(132, 165), 38),
						new LevelPickerData("Dione", "Tethys", TextureLoader.getRegion("levels00", 0, 256, 128, 128, 1), new Vector2(410, 128), 45),
						new LevelPickerData("Rhea", "Dione", TextureLoader.getRegion("levels00", 128, 256, 128, 128, 1), new Vector2(546, 351), 60),
						new LevelPickerData("Lapetus", "Rhea", TextureLoader.getRegion("levels00", 256, 256, 128, 128, 1), new Vector2(455, 583), 54),
						new LevelPickerData("Titan", "Lapetus", TextureLoader.getRegion("levels00", 384, 256, 128, 128, 1), new Vector2(128, 550), 100),
						new LevelPickerData("Chaseus", "Titan", TextureLoader.getRegion("levels00", 128, 0, 128, 128, 1), new Vector2(380, 720), 35),
				}, TextureLoader.getRegion("levelWorldEyecandy", 0, 0, 576, 230), new Vector2(30, 250)),
				new LevelWorldData("Road 2 Pluto", new LevelPickerData[] {
						new LevelPickerData("Empty space", null, TextureLoader.getRegion("levels00", 128, 0, 128, 128, 1), new Vector2(500, 110),35),
						new LevelPickerData("Are we there yet?", "Empty space", TextureLoader.getRegion("levels00", 128, 0, 128, 128, 1), new Vector2(250, 120),35),
						new LevelPickerData("Uranus", "Are we there yet?", TextureLoader.getRegion("levels00", 0, 384, 128, 128, 1), new Vector2(100, 80),80),
						new LevelPickerData("Carry Me", "Are we there yet?", TextureLoader.getRegion("levels00", 128, 0, 128, 128, 1), new Vector2(160, 270),35),
						new LevelPickerData("Halfway there", "Carry Me", TextureLoader.getRegion("levels00", 128, 0, 128, 128, 1), new Vector2(350, 350),35),
						new LevelPickerData("Freezing Dark", "Halfway there", TextureLoader.getRegion("levels00", 128, 0, 128, 128, 1), new Vector2(400, 550),35),
						new LevelPickerData("Pluto", "Freezing Dark", TextureLoader.getRegion("levels00", 128, 0, 128, 128, 1), new Vector2(350, 700),35),
				}),
		};
	}

	public static int getWorldCount() {
		return data.length;
	}

	public static LevelWorldData getData(int index) {
		return data[index];
	}

	/**
	 * Returns null when no world has that name.
	 */
	public static LevelWorldData getData(String name) {
		for (LevelWorldData w : data) {
			if (w.name.equals(name)) {
				return w;
			}
		}
		return null;
	}

	/**
	 * Returns -1 when the name is missing, and LevelWorld's string constructor passes that value
	 * on to getData.
	 */
	public static int getDataIndex(String name) {
		for (int i = 0; i < data.length; i++) {
			if (data[i].name.equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the internal array itself, so callers share it with this class.
	 */
	public static LevelWorldData[] getData() {
		return data;
	}
}
