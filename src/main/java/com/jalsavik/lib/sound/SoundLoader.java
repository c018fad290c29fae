/*
 * Keeps a static table of loaded Sound objects keyed by name: loadSound reads an internal file
 * into it, getSound looks a name up, and dispose frees every stored Sound.
 */
package com.jalsavik.lib.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;
import java.util.Hashtable;

public class SoundLoader {
	
	public static Hashtable<String, Sound> sounds = new Hashtable<String, Sound>();
	
	public static float baseVolume = 1f;	
	
	public SoundLoader() {}
	
	public static void loadSound(String name, String path) {
		try {
			// A load that throws is printed and skipped, so getSound for that name returns null;
			// loading under a name already used replaces its entry.
			sounds.put(name, Gdx.audio.newSound(Gdx.files.internal(path)));
			System.out.println("loaded " + name + " @ " + path);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static Sound getSound(String name) {
		return sounds.get(name);
	}
	
	public static void dispose() {
		try {
			ArrayList<Sound> list = new ArrayList<Sound>(sounds.values());
			System.out.println("Disposed " + list.size() + " sounds");
			for (int a=0; a < list.size(); a++) {
				list.get(a).dispose();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
