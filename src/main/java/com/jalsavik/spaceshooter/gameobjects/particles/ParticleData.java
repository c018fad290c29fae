/*
 * Defines the particle types in a static table filled by initData. Each type has an animation, a
 * start speed, a lifetime range and an optional sound name, and is looked up by name or index.
 * AnimParticle reads an entry by index, and ParticleSpawnerData turns names into indexes when it
 * is built. This table must therefore be initialised before that one, and its order must stay
 * fixed afterwards. Textures and animation data must be loaded before initData runs.
 */
package com.jalsavik.spaceshooter.gameobjects.particles;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.spaceshooter.graphics.AnimationData;

public class ParticleData {

	public final String name;
	
	public final AnimationData animation;
	public final float startSpeed;
	public final float minLifetime;
	public final float maxLifetime;
	public final String soundName;
	
	public ParticleData(String name, TextureRegion texture, float startSpeed, float minLifetime, float maxLifetime, String soundName) {
		this.name = name;
		
		// A single texture region is wrapped in its own animation, named after the particle plus
		// "_animation".
		animation = AnimationData.createFromTextureRegion(name + "_animation", texture);
		this.startSpeed = startSpeed;
		this.minLifetime = minLifetime;
		this.maxLifetime = maxLifetime;
		this.soundName = soundName;
		
	}
	
	public ParticleData(String name, String animationDataName, float startSpeed, float minLifetime, float maxLifetime, String soundName) {
		this.name = name;
		
		// Reuses animation data registered under another name, so that data must exist before this
		// entry is built.
		animation = AnimationData.getData(animationDataName);
		this.startSpeed = startSpeed;
		this.minLifetime = minLifetime;
		this.maxLifetime = maxLifetime;
		this.soundName = soundName;
		
	}
	
	private static ParticleData data[];
	public static void initData() {
		// Regions are cut from the "particles00" texture as x, y, width and height. Shoot flashes
		// have speed 0 and lifetimes of 0.02 to 0.04 seconds, so they stay put and vanish almost
		// at once. Hit sparks fly out at 200 to 400 units per second.
		data = new ParticleData[] {
				new ParticleData("minigun_hit",
						new TextureRegion(TextureLoader.getTexture("particles00"), 0, 0, 2, 4),
						400, 0.05f, 0.15f, null),
				new ParticleData("minigun_shoot",
						new TextureRegion(TextureLoader.getTexture("particles00"), 0, 6, 12, 16),
						0, 0.02f, 0.02f, null),
				new ParticleData("lazergun_hit_blue",
						new TextureRegion(TextureLoader.getTexture("particles00"), 3, 0, 5, 5),
						300, 0.2f, 0.3f, null),
				new ParticleData("lazergun_hit_red",
						new TextureRegion(TextureLoader.getTexture("particles00"), 8, 0, 5, 5),
						300, 0.2f, 0.3f, null),
				new ParticleData("lazer_hit_green_big",
						new TextureRegion(TextureLoader.getTexture("particles00"), 38, 0, 6, 12),
						300, 0.3f, 0.5f, null),
				new ParticleData("lazergun_shoot", 
						new TextureRegion(TextureLoader.getTexture("particles00"), 0, 24, 24, 32),
						0, 0.04f, 0.04f, null),
				new ParticleData("plasma_shoot", 
						new TextureRegion(TextureLoader.getTexture("particles00"), 48, 24, 24, 32),
						0, 0.04f, 0.04f, null),
				new ParticleData("lazercannon_shoot", 
						new TextureRegion(TextureLoader.getTexture("particles00"), 24, 24, 24, 32),
						0, 0.04f, 0.04f, null),
				new ParticleData("plasma_hit", 
						TextureLoader.getRegion("particles00", 31, 0, 6, 9),
						250, 0.4f, 0.6f, null),
				
				new ParticleData("star_hit",
						TextureLoader.getRegion("particles00", 13, 0, 17, 17),
						200, 0.1f, 0.15f, null),
				
				//Animations
				new ParticleData("normal_explosion2",
						"normal_explosion2",
						0, 0.3f, 0.3f, "explosion00"),
				new ParticleData("normal_explosion",
						"normal_explosion",
						0, 0.3f, 0.3f, "explosion00"),
				new ParticleData("big_explosion",
						"big_explosion",
						0, 0.64f, 0.64f, "explosion00"),
				new ParticleData("nuke_explosion",
						"nuke_explosion",
						0, 0.64f, 0.64f, "explosion00")
		};
	}
	
	public static ParticleData getData(int index) {
		return data[index];
	}
	
	/**
	 * Returns the first entry with this name, or null if there is none.
	 */
	public static ParticleData getData(String name) {
		for(ParticleData d : data) {
			if(d.name.equals(name)) return d;
		}
		return null;
	}
	
	/**
	 * Returns -1 when no entry has the name; passing that index to getData(int) throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int getDataIndex(String name) {
		for(int i = 0; i < data.length; i++) {
			if(data[i].name.equals(name)) return i;
		}
		return -1;
	}
	
}
