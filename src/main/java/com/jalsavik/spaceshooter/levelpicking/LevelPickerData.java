/*
 * Holds one level's map entry: its name, its parent's name (null for the root), its icon, its
 * position relative to LevelWorld.levelRect, and its radius.
 */
package com.jalsavik.spaceshooter.levelpicking;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.util.Vector2;

public class LevelPickerData {

	public final String name, parentName;
	public final TextureRegion texture;
	public final Vector2 position;
	public final int radius;

	public LevelPickerData(String name, String parentName, TextureRegion texture, Vector2 position, int radius) {
		this.name = name;
		this.parentName = parentName;
		this.texture = texture;
		// Flips the icon region vertically in place, so each call flips the region object it was
		// given.
		this.texture.flip(false, true);
		this.position = position;
		this.radius = radius;
	}
}
