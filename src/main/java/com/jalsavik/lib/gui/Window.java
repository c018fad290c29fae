/*
 * Draws a background region at a fixed rectangle with its buttons on top, and forwards update to
 * each button. The constructor shifts every button by the window's corner, so button rects are
 * given relative to the window; the active flag is only stored and read back, and render and
 * update do not check it.
 */
package com.jalsavik.lib.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.util.Rect;

/**
 * En liten enkel klass som hanterar utritningen av fönster med fasta positioner
 */
public class Window {
	protected TextureRegion background;
	protected Button[] buttons;
	protected boolean active = false;
	protected Rect rect;
	public Window(TextureRegion bg,Button[] buttons,Rect r){
		this.background = bg;background.flip(false, true);
		this.buttons = buttons.clone();
		this.rect = r;
		for(Button b : buttons){
			b.setOffset(r.getCorner());
		}
	}
	public void render(SpriteBatch sb){
		sb.setColor(Color.WHITE);
		sb.draw(background, rect.left(),rect.top(),rect.width,rect.height);
		for(Button b : buttons){
			b.render(sb);
		}
	}public void update(){
		for(Button b : buttons){
			b.update();
		}
	}
	public boolean isActive() {
		return active;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
}
