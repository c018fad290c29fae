/*
 * Clickable GUI component drawn from a normal and a pressed texture region, with an optional
 * centred label. update runs each frame: it sets pressed when a touch begins inside the bounds and
 * clears it once no touch lies over the button. pressedDown then reports a release over a button
 * that is still pressed, so update must have run on earlier frames for a click to register. offset
 * shifts both drawing and hit testing. A non-clickable button is drawn grey and ignores touches.
 */
package com.jalsavik.lib.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.BaseGameMain;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.input.Input;
import com.jalsavik.lib.input.InputMT;
import com.jalsavik.lib.input.Touch;
import com.jalsavik.lib.input.TouchState;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;

public class Button extends GUIComponent {
	protected Color fontColor;
	protected String string;
	protected boolean pressed = false;
	protected Vector2 offset;
	protected boolean clickable = true;
	protected TextureRegion normalTr, pressedTr;
	protected Color color;
	protected static final Color ncc = new Color(0.6f, 0.6f, 0.6f, 1);
	
	public Button(TextureRegion normal, TextureRegion pressed, Rect r) {
		super(r);
		this.fontColor = new Color(1,1,1,1);
		// flip toggles the region in place, so each button needs its own regions; a region that is
		// shared, or passed twice, would be flipped back.
		this.normalTr = normal; this.normalTr.flip(false, true);
		this.pressedTr = pressed; this.pressedTr.flip(false, true);
		this.offset = new Vector2(0,0);
		this.color = Color.WHITE;
	}
	public Button(TextureRegion normal, TextureRegion pressed, Rect r, Color color) {
		super(r);
		this.fontColor = new Color(1,1,1,1);
		this.normalTr = normal; this.normalTr.flip(false, true);
		this.pressedTr = pressed; this.pressedTr.flip(false, true);
		this.offset = new Vector2(0,0);
		this.color = color;
	}
	public Button(TextureRegion normal, TextureRegion pressed, String s, Rect r) {
		super(r);
		this.fontColor = new Color(1,1,1,1);
		this.normalTr = normal; this.normalTr.flip(false, true);
		this.pressedTr = pressed; this.pressedTr.flip(false, true);
		this.string = s;
		this.offset = new Vector2(0,0);
		this.color = Color.WHITE;
	}
	public Button(TextureRegion normal, TextureRegion pressed, String s, Rect r, Color color) {
		super(r);
		this.fontColor = new Color(1,1,1,1);
		this.normalTr = normal; this.normalTr.flip(false, true);
		this.pressedTr = pressed; this.pressedTr.flip(false, true);
		this.string = s;
		this.offset = new Vector2(0,0);
		this.color = color;
	}
	public Button(TextureRegion normal, TextureRegion pressed, String s, Rect r, Color color, Color fontColor) {
		super(r);
		this.normalTr = normal; this.normalTr.flip(false, true);
		this.pressedTr = pressed; this.pressedTr.flip(false, true);
		this.string = s;
		this.offset = new Vector2(0,0);
		this.color = color;
		this.fontColor = fontColor;
	}
	
	public void update() {
		boolean collided = false;
		
		if(clickable) {
			if(BaseGameMain.MT) {
				for(Touch t : InputMT.touches) {
					if(t != null) {
						// Subtracting offset from the touch is the same as testing against the
						// rect moved by offset.
						if(this.collision(t.x-offset.x, t.y-offset.y)) {
							collided = true;
							if(t.state == TouchState.Start) {
								pressed = true;
								break;
							}
						}
					}
				}
			} else {
				if(Input.touch != null) {
					if(this.collision(Input.touch.x-offset.x, Input.touch.y-offset.y)) {
						collided = true;
						if(Input.touch.state == TouchState.Start) {
							pressed = true;
						}
					}
				}
			}
			// pressed stays set while any touch is still over the button, even after that touch
			// has left the Start state.
			if(!collided) pressed = false;
		}
	}
	
	public void render(SpriteBatch sb) {
		// The copy lets the grey multiply for disabled buttons leave fontColor unchanged. The
		// batch keeps the tint set here for later draws.
		Color runningColor = fontColor.cpy();
		if(clickable) {
			sb.setColor(color);
		} else {
			sb.setColor(ncc);
			runningColor.mul(ncc);
		}
		if(!pressed) {
			if(this.normalTr != null)
				sb.draw(this.normalTr, this.rect.left()+offset.x, this.rect.top()+offset.y, this.rect.width, this.rect.height);
		} else {
			sb.draw(this.pressedTr, this.rect.left()+offset.x, this.rect.top()+offset.y, this.rect.width, this.rect.height);
		}
		
		if(string != null) {
			float ty = rect.y;
			if(pressed)
				ty -= 10;
			// The label is scaled to fit 80% of the width, capped at 1, and drawPoint centres it
			// on (rect.x, ty).
			float scale = Font.getScale(rect.width*.80f, string, 1f);
			Vector2 tsv = Font.drawPoint(rect.x+offset.x, ty+offset.y, scale, string);
			Font.drawString(sb, tsv, string, scale, runningColor);
		}
	}
	
	public boolean onPress() {
		return touched() && Input.touch.state == TouchState.Start;
	}
	
	public boolean pressed() {
		return this.pressed;
	}
	
	public boolean pressedDown() {
		boolean button_pressed = false;
		if(BaseGameMain.MT) {
			boolean up = false;
			boolean isStillPressed = false;
			for(Touch t : InputMT.touches) {
				if(t != null) {
					// In multi-touch, a click needs an Ended touch over the pressed button while
					// no other touch over it is still down. pressed is not reset here; update
					// clears it once nothing collides.
					if(this.pressed && this.collision(t.x - offset.x, t.y - offset.y)) {
						if(t.state == TouchState.Ended) {
							up = true;
						} else {
							isStillPressed = true;
						}
					}
				}
			}
			button_pressed = (up && !isStillPressed);
		} else {
			if(Input.touch != null) {
				if(this.pressed && Input.touch.state == TouchState.Ended &&	this.collision(Input.touch.x - offset.x, Input.touch.y - offset.y)) {
						button_pressed = true;
						// Clearing pressed makes a second call in the same frame return false.
						this.pressed = false;
				}
			}
		}
		return button_pressed;
	}

	public void setOffset(Vector2 offset) {
		this.offset = offset;
	}
	
	public void setClickable(boolean b) {
		this.clickable = b;
	}
	
	public boolean isClickable() {
		return this.clickable;
	}
	
	public void updateTexture(String s) {
		// Both regions keep their coordinates but now sample the named texture.
		this.normalTr.setTexture(TextureLoader.getTexture(s));
		this.pressedTr.setTexture(TextureLoader.getTexture(s));
	}

	public void setString(String string) {
		this.string = string;
	}
}
