package com.jalsavik.lib.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.util.Vector2;

/**
 * Static font state shared by every caller. Each draw or measure call resets the scale first,
 * because the same BitmapFont is reused.
 */
public class Font {
	private static BitmapFont font;
	private static BitmapFont smallFont;
	private static float smallSize;
	private static final float baseScale = 0.5f;
	static {
		smallSize = 0;
	}
	
	public static void drawString(SpriteBatch sb, Vector2 v, String s) {
		drawString(sb, v, s, 1f, Color.WHITE);
	}
	public static void drawString(SpriteBatch sb, Vector2 v, String s, float scale) {
		drawString(sb, v, s, scale, Color.WHITE);
	}
	public static void drawString(SpriteBatch sb, Vector2 v, String s, float scale, Color color) {
		// smallSize stays 0 until loadSmall runs, so before that every positive scale uses the
		// main font.
		if(scale > smallSize) {
			font.setColor(color);
			font.setScale(baseScale*scale);
			font.draw(sb, s, v.x, v.y);
		} else {
			smallFont.setColor(color);
			// The extra factor 2 cancels baseScale, so the small font is drawn at exactly scale,
			// e.g. 0.4 gives 0.4.
			smallFont.setScale(baseScale*scale*2f);
			smallFont.draw(sb, s, v.x, v.y);
		}
	}
	public static void drawString(SpriteBatch sb, Vector2 v, String s, Color color) {
		drawString(sb, v, s, 1f, color);
	}
	public static void drawStringWrapped(SpriteBatch sb, Vector2 v, String s, float scale, Color color, float maxWidth) {
		if(scale > smallSize) {
			font.setColor(color);
			font.setScale(baseScale*scale);
			font.drawWrapped(sb, s, v.x, v.y, maxWidth);
		} else {
			smallFont.setColor(color);
			smallFont.setScale(baseScale*scale*2f);
			smallFont.drawWrapped(sb, s, v.x, v.y, maxWidth);
		}
	}
	/**
	 * Returns the top-left point that centres s on (x, y). Size is measured at the base scale and
	 * multiplied by scale.
	 */
	public static Vector2 drawPoint(float x, float y, float scale, String s) {
		Vector2 v = null;
		if(scale > smallSize) {
			font.setScale(baseScale);
			v = new Vector2(x-((font.getBounds(s).width)*scale)/2, y-((font.getBounds(s).height)*scale)/2);
		} else {
			smallFont.setScale(1f);
			v = new Vector2(x-((smallFont.getBounds(s).width)*scale)/2, y-((smallFont.getBounds(s).height)*scale)/2);
		}
		return v;
	}
	public static float getScale(float width, String s) {
		font.setScale(baseScale);
		// The width ratio at the base scale, e.g. width 200 and text 400 wide give 0.5. An empty
		// string has width 0, so the result is infinite unless capped by max.
		float f = width/font.getBounds(s).width;
		return f;
	}
	public static float getScale(float width, String s, float max) {
		font.setScale(baseScale);
		float f = width/font.getBounds(s).width;
		if(f > max) f = max;
		return f;
	}
	public static float getWidth(String s) {
		font.setScale(baseScale);
		float f = font.getBounds(s).width;
		return f;
	}
	public static void dispose() {
		if(font != null)
			font.dispose();
		if(smallFont != null)
			smallFont.dispose();
	}
	public static void load(String path) {
		// true flips glyphs for y-down coordinates.
		font = new BitmapFont(Gdx.files.internal(path), true);
	}
	public static void loadSmall(String path, float small) {
		smallFont = new BitmapFont(Gdx.files.internal(path), true);
		smallSize = small;
	}
}
