/*
 * Draws a button that switches between its normal and pressed texture each time a touch starts on
 * it, keeping the pressed state inherited from Button until changed again. update reads touches
 * from InputMT or Input depending on BaseGameMain.MT, render draws the texture matching pressed,
 * and unPress and setPressed set the state directly.
 */
package com.jalsavik.lib.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.BaseGameMain;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.input.Input;
import com.jalsavik.lib.input.InputMT;
import com.jalsavik.lib.input.Touch;
import com.jalsavik.lib.input.TouchState;
import com.jalsavik.lib.util.Rect;

public class ToggleButton extends Button {

	public ToggleButton(TextureRegion nptr, TextureRegion pptr,
			Rect rect, boolean p) {
		super(nptr, pptr, rect);
		this.pressed = p;
	}
	public ToggleButton(TextureRegion nptr, TextureRegion pptr, String string,
			Rect rect, Color color, boolean pressed) {
		super(nptr, pptr,string,rect);
		this.pressed = pressed;
		this.color = color;
	}
	public ToggleButton(TextureRegion nptr, TextureRegion pptr, String string,
			Rect rect, Color color,Color fontColor, boolean pressed) {
		super(nptr, pptr,string,rect);
		this.pressed = pressed;
		this.color = color;
		this.fontColor = fontColor;
	}
	/**
	 * Only the Start state flips pressed, and Touch.update turns a touch Static, so a held finger
	 * toggles once. In multitouch mode each starting touch inside the rect flips again, so two
	 * fingers landing in the same frame leave the state unchanged.
	 */
	@Override public void update(){
		if(clickable){
			if(BaseGameMain.MT){
				for(Touch t : InputMT.touches){
					if(t != null && collision(t.x-offset.x,t.y-offset.y) 
							&& t.state == TouchState.Start){
						pressed = !pressed;
					}
				}
			} else {
				if(Input.touch != null && collision(Input.touch.x-offset.x,Input.touch.y-offset.y) && Input.touch.state == TouchState.Start){
					pressed = pressed ? false : true;
				}
			}
		}
	}
	@Override public void render(SpriteBatch sb){
		// Non-clickable buttons are tinted with ncc instead of color.
		if(clickable){
			sb.setColor(color);
		} else {
			sb.setColor(ncc);
		}
		// When unpressed, nothing is drawn if normalTr is null.
		if(!pressed){
			if(normalTr != null){
				sb.draw(normalTr, rect.left()+offset.x, rect.top()+offset.y, rect.width,rect.height);
			}
		}else{
			sb.draw(pressedTr, rect.left()+offset.x, rect.top()+offset.y, rect.width,rect.height);
		}
		if(string != null){
			float y = rect.y;float scale = Font.getScale(rect.width*0.8f,string,1);
			Font.drawString(sb, Font.drawPoint(rect.x+offset.x,y+offset.y,scale,string),
					string,scale,fontColor);
		}
	}
	public void unPress(){
		pressed = false;
	}
	public void setPressed(){
		pressed = true;
	}
	
}
