/*
 * Static table of named animations, each a list of frames cut from one texture. A frame gives a
 * pixel rectangle and a display time. initData builds the table through TextureLoader, and lookups
 * by name or index read it afterwards.
 */
package com.jalsavik.spaceshooter.graphics;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.TextureLoader;

public class AnimationData
{
	
	/**
	 * Null until initData runs.
	 */
	private static AnimationData[] data;
	public final String name;
	public final Frame[] frames;
	public final Texture texture;
	
	public AnimationData(String name, Frame[] frames, Texture texture)
	{
		this.name = name;
		this.frames = frames;
		this.texture = texture;
	}
	
	public static void initData()
	{
		// Sheets are read in a grid of fixed-size cells. In explosions00, normal_explosion uses
		// eight 128-pixel cells along y 128 and five along y 256, 13 × 0.04 = 0.52 per loop.
		// big_explosion and nuke_explosion share explosions01, with 256-pixel cells in its top and
		// bottom halves. Each runs 8 × 0.08 = 0.64 per loop.
		data = new AnimationData[] {
			new AnimationData("normal_explosion2", new Frame[] {
				new Frame(0, 0, 128, 128, 0.1f),
				new Frame(128, 0, 128, 128, 0.1f),
				new Frame(256, 0, 128, 128, 0.1f)
			}, TextureLoader.getTexture("explosions00")
			),
			
			new AnimationData("normal_explosion", new Frame[] {
				new Frame(0, 128, 128, 128, 0.04f),
				new Frame(128, 128, 128, 128, 0.04f),
				new Frame(256, 128, 128, 128, 0.04f),
				new Frame(384, 128, 128, 128, 0.04f),
				new Frame(512, 128, 128, 128, 0.04f),
				new Frame(640, 128, 128, 128, 0.04f),
				new Frame(768, 128, 128, 128, 0.04f),
				new Frame(896, 128, 128, 128, 0.04f),
				new Frame(0, 256, 128, 128, 0.04f),
				new Frame(128, 256, 128, 128, 0.04f),
				new Frame(256, 256, 128, 128, 0.04f),
				new Frame(384, 256, 128, 128, 0.04f),
				new Frame(512, 256, 128, 128, 0.04f)
			}, TextureLoader.getTexture("explosions00")
			),
			
			new AnimationData("big_explosion", new Frame[] {
				new Frame(0, 0, 256, 256, 0.08f),
				new Frame(256, 0, 256, 256, 0.08f),
				new Frame(512, 0, 256, 256, 0.08f),
				new Frame(768, 0, 256, 256, 0.08f),
				new Frame(0, 256, 256, 256, 0.08f),
				new Frame(256, 256, 256, 256, 0.08f),
				new Frame(512, 256, 256, 256, 0.08f),
				new Frame(768, 256, 256, 256, 0.08f)
			}, TextureLoader.getTexture("explosions01")
			),
			
			new AnimationData("nuke_explosion", new Frame[] {
				new Frame(0, 512, 256, 256, 0.08f),
				new Frame(256, 512, 256, 256, 0.08f),
				new Frame(512, 512, 256, 256, 0.08f),
				new Frame(768, 512, 256, 256, 0.08f),
				new Frame(0, 768, 256, 256, 0.08f),
				new Frame(256, 768, 256, 256, 0.08f),
				new Frame(512, 768, 256, 256, 0.08f),
				new Frame(768, 768, 256, 256, 0.08f)
			}, TextureLoader.getTexture("explosions01")
			),

			new AnimationData("blue_engine_flame", new Frame[] {
				new Frame(0, 0, 64, 92, 0.1f),
				new Frame(64, 0, 64, 92, 0.1f),
				new Frame(128, 0, 64, 92, 0.1f),
				new Frame(192, 0, 64, 92, 0.1f),
				new Frame(256, 0, 64, 92, 0.1f)
			}, TextureLoader.getTexture("flames")
			)
		};
	}
	
	public static AnimationData getData(int index)
	{
		return data[index];
	}
	
	public static AnimationData getData(String name)
	{
		// Linear search; returns null when no name matches, and the first match with duplicate
		// names.
		for (AnimationData d : data) {
			if (d.name.equals(name))
				return d;
		}
		
		return null;
	}
	
	public static int getDataIndex(String name)
	{
		// Returns -1 when no name matches.
		for (int i = 0; i < data.length; i++) {
			if (data[i].name.equals(name))
				return i;
		}
		return -1;
	}
	
	public static AnimationData createFromTextureRegion(String name, TextureRegion texture)
	{
		// Builds a one-frame animation covering the whole region, not added to the table. Its time
		// of 1 is never read, because single-frame animations do not advance.
		return new AnimationData(name, new Frame[] {new Frame(texture.getRegionX(), texture.getRegionY(), texture.getRegionWidth(), texture.getRegionHeight(), 1)}, texture.getTexture());
	}
	
}
