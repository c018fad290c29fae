/*
 * A circle collider centred on the inherited x and y with radius r, testing overlap with
 * rectangles, circles and points and making moved or scaled copies.
 */
package com.jalsavik.lib.util;

public class Circle extends Collider {
	public float r;
    //constructions
	public Circle(float x, float y, float r) {
		this.x = x;
		this.y = y;
		this.r = r;
	}
	
	/**
	 * Testing Intersection with Rectangle
	 */
	public boolean intersects(Rect rect) {
	    boolean collision = false;
	    
		// Works on distances from the rectangle's centre: too far on either axis means no hit,
		// within half the width or height means a hit, otherwise only the nearest corner can
		// touch. Example: rect at (0,0) sized 4 by 2 and circle at (3,2) with radius 1.5 pass both
		// far tests and fail both near tests; the corner distance squared, 1+1=2, is at most 2.25,
		// so it hits.
		float xdist = Math.abs(x - rect.x);
		float ydist = Math.abs(y - rect.y);
		
		if (xdist > (rect.width / 2 + r))
			;
		else if (ydist > (rect.height / 2 + r))
			;
		else if (xdist <= (rect.width / 2))
			collision = true;
		else if (ydist <= (rect.height / 2))
			collision = true;
		else {
			float cornerDist_sq = ((xdist - rect.width / 2) * (xdist - rect.width / 2))
					+ ((ydist - rect.height / 2) * (ydist - rect.height / 2));
			if (cornerDist_sq <= (r * r))
				collision = true;
		}
		return collision;
	}
	
	/**
	 * Testing Intersection with Circle
	 */
	public boolean intersects(Circle c) {
		float distance = (float) Math.sqrt(((x - c.x) * (x - c.x) + (y - c.y) * (y - c.y)));
		// Strict less-than, so circles that only touch do not count as intersecting; the point
		// test below is strict the same way.
		if (distance < r + c.r) {
			return true;
		}
		return false;
	}
	
	public boolean intersects(float x, float y) {
		float distance = (float) Math.sqrt(((this.x - x) * (this.x - x) + (this.y - y) * (this.y - y)));
		if (distance < this.r) {
			return true;
		}
		return false;
	}
	
	public float xdist(Rect r) {
		// Gap along x between the circle's edge and the rectangle's side; it is negative when they
		// overlap on that axis.
		return ((Math.abs(x - r.x)) - (r.width / 2) - this.r);
	}
	
	public float ydist(Rect r) {
		return ((Math.abs(y - r.y)) - (r.height / 2) - this.r);
	}
	
	public float getSize() {
		return 2 * r;
	}
	
	public float top() {
		return y - r;
	}
	
	public float bottom() {
		return y + r;
	}
	
	public float left() {
		return x - r;
	}
	
	public float right() {
		return x + r;
	}
	
	public Circle getAddPos(Vector2 add) {
		return new Circle(x + add.x, y + add.y, r);
	}
	
	public Circle getMultPos(float mult) {
		return new Circle(x * mult, y * mult, r);
	}
	
	public void addPos(Vector2 add) {
		x += add.x;
		y += add.y;
	}
	
	public void multPos(float mult) {
		x *= mult;
		y *= mult;
	}
	
	public void setY(float ypos) {
		this.y = ypos;
	}
	
	public void setX(float xpos) {
		this.x = xpos;
	}

	 public Vector2 midPos() {
		 return new Vector2(x, y);
	 }
	 
	 public Circle getCopy() {
		 return new Circle(x, y, r);
	 }
}
