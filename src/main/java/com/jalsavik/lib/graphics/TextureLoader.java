/*
 * Process-wide registry of textures keyed by name, filled from internal files and read back by
 * name; dispose releases every stored texture. A failed load is printed and leaves the name
 * unmapped, so getTexture then returns null for it.
 */
package com.jalsavik.lib.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.Hashtable;

public class TextureLoader {
	public static Hashtable<String, Texture> textures = new Hashtable<String, Texture>();
	
	public static void loadTexture(String name, String path) {
		try {
			Texture texture = new Texture(Gdx.files.internal(path));
			// Putting a name that is already present replaces its entry.
			textures.put(name, texture);
			System.out.println("loaded " + name + " @ " + path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The int argument only selects this overload, which additionally sets linear min and mag
	 * filtering.
	 */
	public static void loadTexture(String name, String path, int i) {
		try {
			Texture texture = new Texture(Gdx.files.internal(path));
			textures.put(name, texture);
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			System.out.println("loaded " + name + " @ " + path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static Texture getTexture(String name) {
		return textures.get(name);
	}
	
	public static void dispose() {
		try {
			ArrayList<Texture> list = new ArrayList<Texture>(textures.values());
			System.out.println("Disposed " + list.size() + " textures");
			for(int i = 0; i < list.size(); i ++) {
				list.get(i).dispose();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static TextureRegion getRegion(String textureName, int x, int y, int w, int h, int xpadding, int ypadding) {
		// Padding trims each side: x 0, y 0, 64x64 with padding 2 yields a 60x60 region at (2,2).
		return new TextureRegion(getTexture(textureName), x+xpadding, y+ypadding, w-xpadding-xpadding, h-ypadding-ypadding);
	}
	public static TextureRegion getRegion(String textureName, int x, int y, int w, int h, int padding) {
		return getRegion(textureName, x, y, w, h, padding, padding);
	}
	public static TextureRegion getRegion(String textureName, int x, int y, int w, int h) {
		return getRegion(textureName, x, y, w, h, 0, 0);
	}
	
}
