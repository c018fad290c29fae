/*
 * Base for rectangular widgets: subclasses override update and render, and hit testing goes
 * through collision against rect.
 */
package com.jalsavik.lib.gui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.BaseGameMain;
import com.jalsavik.lib.input.Input;
import com.jalsavik.lib.input.InputMT;
import com.jalsavik.lib.input.Touch;
import com.jalsavik.lib.util.Rect;

public class GUIComponent {
	protected Rect rect;
	
	public GUIComponent(Rect r) {
		this.rect = r;
	}
	
	public void update() { }
	public void render(SpriteBatch sb) { }
	
	public boolean collision(float x, float y) {
		return rect.intersects(x, y);
	}
	
	/**
	 * Tests raw touch coordinates without any offset; in multi-touch, any active touch over rect
	 * counts.
	 */
	public boolean touched() {
		if(BaseGameMain.MT) {
			for(Touch t : InputMT.touches) {
				if(t != null) {
					if(this.collision(t.x, t.y)) {
						return true;
					}
				}
			}
		} else {
			if(Input.touch != null) {
				if(this.collision(Input.touch.x, Input.touch.y)) {
					return true;
				}
			}
		}
		return false;
	}
	
	public void tap() {
	}
	
	public Rect getRect() {
		return rect;
	}
}
