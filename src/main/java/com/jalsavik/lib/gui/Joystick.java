/*
 * On-screen analog stick over a circle. update captures a touch that starts inside the circle and
 * releases it when that touch ends. getAngle, getDistance and getSpeed then measure the current
 * touch position against the circle's midpoint. In multi-touch the captured touch's index is
 * stored, so other fingers do not steer the stick; single-touch uses the one shared touch. render
 * places the knob from the same angle and distance.
 */
package com.jalsavik.lib.gui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.BaseGameMain;
import com.jalsavik.lib.input.Input;
import com.jalsavik.lib.input.InputMT;
import com.jalsavik.lib.input.Touch;
import com.jalsavik.lib.input.TouchState;
import com.jalsavik.lib.util.Circle;
import com.jalsavik.lib.util.MyMath;
import com.jalsavik.lib.util.Vector2;

public class Joystick {
	protected Circle circle;
	protected TextureRegion backTexture, stickTexture;
	private boolean touched;
	/**
	 * Index into InputMT.touches of the captured touch, or -1 when none is captured.
	 */
	private int touch = -1;
	
	public Joystick(int x, int y, int r, TextureRegion back, TextureRegion stick) {
		circle = new Circle(x, y, r);
		backTexture = back;
		stickTexture = stick;
	}
	
	public void update(float dt) {
		if(BaseGameMain.MT) {
			// Capture uses the touch's start position, and returning at once leaves the other
			// touches for this frame unexamined.
			for(int i = 0; i < InputMT.TC; i ++) {
				Touch t = InputMT.touches[i];
				if(t != null) {
					if(!touched) {
						if(t.state == TouchState.Start && circle.intersects(t.startx, t.starty)) {
							touched = true;
							touch = i;
							return;
						}
					} else {
						if(i == touch) {
							if(t.state == TouchState.Ended) {
								touched = false;
								touch = -1;
							}
						}
					}
				}
			}
		} else {
			if(Input.touch != null) {
				if((Input.touch.state == TouchState.Start) && circle.intersects(Input.touch.startx, Input.touch.starty)) {
					touched = true;
				} else if(Input.touch.state == TouchState.Ended) {
					touched = false;
				}
			} else {
				touched = false;
			}
		}
	}
	
	public float getAngle() {
		float angle = 0;
		if(BaseGameMain.MT) {
			if(touch != -1 && touched) angle = circle.midPos().getAngle(new Vector2(InputMT.touches[touch].x, InputMT.touches[touch].y));
		} else {
			if(Input.touch != null && touched) angle = circle.midPos().getAngle(new Vector2(Input.touch.x, Input.touch.y));
		}
		return angle;
	}
	public float getRadians() {
		return (float) Math.toRadians(getAngle());
	}
	
	public float getDistance() {
		float distance = 0;
		if(BaseGameMain.MT) {
			if(touch != -1 && touched) distance = MyMath.clamp(0, circle.r, circle.midPos().getDistance(new Vector2(InputMT.touches[touch].x, InputMT.touches[touch].y)));
		} else {
			if(Input.touch != null && touched) distance = MyMath.clamp(0, circle.r, circle.midPos().getDistance(new Vector2(Input.touch.x, Input.touch.y)));
		}
		return distance;
	}
	
	public float getSpeed() {
		// Distance divided by the radius: radius 50 with the finger 25 from the middle gives 0.5.
		return getDistance()/getMaxDistance();
	}
	
	public void render(SpriteBatch sb) {
		sb.draw(backTexture, circle.left(), circle.top(), circle.r*2, circle.r*2);
		// Polar offset of the knob, from the angle in radians and the bounded distance. The knob
		// is drawn r wide and shifted by r/2, so it is centred on that point.
		float x = (float) (Math.cos(getRadians())*getDistance());
		float y = (float) (Math.sin(getRadians())*getDistance());
		sb.draw(stickTexture, circle.x+x-circle.r/2, circle.y+y-circle.r/2, circle.r, circle.r);
	}
	
	public float getMaxDistance() {
		return circle.r;
	}
	
	public boolean touched() {
		return touched;
	}
}
