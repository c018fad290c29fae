/*
 * Touch-drag scrolling area. Each update adds the movement of touches over its rect to
 * scrollOffset, weighted by scrollDirection and the negated scrollSpeed, then clamps the result to
 * maxScroll. render draws only the background texture at rect and does not use scrollOffset.
 */
package com.jalsavik.lib.gui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.BaseGameMain;
import com.jalsavik.lib.input.Input;
import com.jalsavik.lib.input.InputMT;
import com.jalsavik.lib.input.Touch;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;

public class Scroller extends GUIComponent {
	protected Vector2 scrollOffset, maxScroll, scrollDirection;
	protected TextureRegion texture;
	protected float scrollSpeed;
	
	public Scroller(Rect r, TextureRegion tr) {
		super(r);
		this.texture = tr;
		this.scrollOffset = new Vector2();
		this.maxScroll = new Vector2();
		this.scrollDirection = new Vector2(1,0);
		this.scrollSpeed = 1.0f;
	}
	
	@Override
	public void update() {
		if(BaseGameMain.MT) {
			for(Touch t : InputMT.touches) {
				if(t != null) {
					if(this.collision(t.x, t.y)) {
						// Each touch over the area adds its own movement, so two fingers dragging
						// together count twice.
						scrollOffset.add(t.move().getMult(scrollDirection.getMult(-scrollSpeed)));
						scrollOffset.clamp(maxScroll);
					}
				}
			}
		} else {
			if(this.touched()) {
				scrollOffset.add(Input.touch.move().getMult(scrollDirection.getMult(-scrollSpeed)));
				scrollOffset.clamp(maxScroll);
			}
		}
	}
	
	public void render(SpriteBatch sb) {
		sb.draw(texture, rect.left(), rect.top(), rect.width, rect.height);
	}

	public void setMaxScroll(Vector2 maxScroll) {
		this.maxScroll = maxScroll;
		this.scrollOffset.clamp(this.maxScroll);
	}
	
	public void setMaxScrollSmart(Vector2 extraScroll) {
		// Max scroll is content size minus viewport size: content 1000x400 in a 300x400 rect gives
		// (700, 0).
		this.maxScroll = extraScroll.getSub(new Vector2(rect.width, rect.height));
		this.maxScroll.clamp(extraScroll);
		this.scrollOffset.clamp(this.maxScroll);
	}
}
