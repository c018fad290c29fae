/*
 * Static text drawing with two BitmapFonts loaded flipped (y-down): load sets the main font, and
 * loadSmall sets a second font plus the scale at or below which it is used. Every method rewrites
 * the shared font's scale before drawing or measuring. Measuring calls (getScale, getWidth,
 * drawPoint) reset it to the base scale, so drawString must follow them to reapply the requested
 * scale. load must run before any draw or measure call.
 */
package com.jalsavik.lib.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.jalsavik.lib.util.Vector2;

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
		// smallSize starts at 0, so until loadSmall runs every positive scale takes the main-font
		// branch.
		if(scale > smallSize) {
			font.setColor(color);
			font.getData().setScale(baseScale*scale);
			font.draw(sb, s, v.x, v.y);
		} else {
			smallFont.setColor(color);
			// The small font uses twice the factor: scale 0.3 gives 0.5*0.3*2 = 0.3.
			smallFont.getData().setScale(baseScale*scale*2f);
			smallFont.draw(sb, s, v.x, v.y);
		}
	}
	public static void drawString(SpriteBatch sb, Vector2 v, String s, Color color) {
		drawString(sb, v, s, 1f, color);
	}
	public static void drawStringWrapped(SpriteBatch sb, Vector2 v, String s, float scale, Color color, float maxWidth) {
		if(scale > smallSize) {
			font.setColor(color);
			font.getData().setScale(baseScale*scale);
			font.draw(sb, s, v.x, v.y, maxWidth, Align.left, true);
		} else {
			smallFont.setColor(color);
			smallFont.getData().setScale(baseScale*scale*2f);
			smallFont.draw(sb, s, v.x, v.y, maxWidth, Align.left, true);
		}
	}
	public static Vector2 drawPoint(float x, float y, float scale, String s) {
		Vector2 v = null;
		if(scale > smallSize) {
			font.getData().setScale(baseScale);
			// Measures at base scale, multiplies by the requested scale and subtracts half of each
			// dimension, so the text is centred on (x, y). The 1f in the other branch equals
			// baseScale*2, which matches the doubled small-font scale.
			v = new Vector2(x-((new GlyphLayout(font, s).width)*scale)/2, y-((new GlyphLayout(font, s).height)*scale)/2);
		} else {
			smallFont.getData().setScale(1f);
			v = new Vector2(x-((new GlyphLayout(smallFont, s).width)*scale)/2, y-((new GlyphLayout(smallFont, s).height)*scale)/2);
		}
		return v;
	}
	public static float getScale(float width, String s) {
		font.getData().setScale(baseScale);
		// Returns the scale that makes the text span width: a string 200 units wide at base scale
		// with width 160 gives 0.8.
		return width/new GlyphLayout(font, s).width;
	}
	public static float getScale(float width, String s, float max) {
		font.getData().setScale(baseScale);
		float f = width/new GlyphLayout(font, s).width;
		if(f > max) f = max;
		return f;
	}
	public static float getWidth(String s) {
		font.getData().setScale(baseScale);
		return new GlyphLayout(font, s).width;
	}
	public static void dispose() {
		if(font != null)
			font.dispose();
		if(smallFont != null)
			smallFont.dispose();
	}
	public static void load(String path) {
		font = new BitmapFont(Gdx.files.internal(path), true);
	}
	public static void loadSmall(String path, float small) {
		smallFont = new BitmapFont(Gdx.files.internal(path), true);
		smallSize = small;
	}
}
