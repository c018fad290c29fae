/*
 * An axis-aligned rectangle collider whose x and y are its centre and whose top has the smaller y;
 * it tests overlap with rectangles, circles and points.
 */
package com.jalsavik.lib.util;

public class Rect extends Collider {
    public float width;
    public float height;

	public Rect(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Testing Intersection with Rectangle
	 */
	public boolean intersects(Rect rect) {
		float xdist = Math.abs(this.x - rect.x);
		float ydist = Math.abs(this.y - rect.y);
		
		// Edges that only touch still intersect, since the test is strictly greater. Example:
		// widths 4 and 2 with centres 3 apart give 3 > 3, which is false, so there is no early
		// exit on x.
		if (xdist > rect.width / 2 + this.width / 2)
			return false;
		else if (ydist > rect.height / 2 + this.height / 2)
			return false;
		return true;
	}
	
	/**
	 * Testing Intersection with Circle
	 */
	public boolean intersects(Circle c) {
		// Delegates to Circle so both orders of a rectangle-circle test give the same answer.
		return c.intersects(this);
	}
	
	public boolean intersects(float x, float y) {
		// Bounds are inclusive, so a point on the edge is inside, unlike the strict circle point
		// test.
		if (x <= this.right() && x >= this.left()) {
			if (y >= this.top() && y <= this.bottom()) {
				return true;
			}
		}
		return false;
	}
	
    public float top() {
    	return y - (height / 2);
    }
    
    public float left() {
    	return x - (width / 2);
    }

    public float right() {
    	return x + (width / 2);
    }

    public float bottom() {
    	return y + (height / 2);
    }
    
    public void print() {
    	System.out.println("X:" + x + ", Y:" + y + ", Width: " + width + ", Height: " + height);
    }
    
    public Vector2 getCorner() {
    	return new Vector2(left(), top());
    }
    
    public Rect getAddPos(Vector2 add) {
    	return new Rect(x + add.x, y + add.y, width, height);
    }
    
    public void addPos(Vector2 add) {
		x += add.x;
		y += add.y;
	}
	
    public Rect getMultSize(float mult) {
    	return new Rect(x, y, width * mult, height * mult);
    }
    
	public void setY(float ypos) {
		this.y = ypos;
	}
	
	public void setX(float xpos) {
		this.x = xpos;
	}
	
	public Rect getCopy() {
		return new Rect(x, y, width, height);
	}
}
