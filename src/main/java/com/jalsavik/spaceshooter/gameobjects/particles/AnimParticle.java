/*
 * Animated particle whose speed, lifetime and optional sound are drawn at random from a
 * ParticleData entry. Particle moves it and expires it, while this class advances the animation
 * and draws the current frame centred on its position, adding the parent's position when it has
 * one.
 */
package com.jalsavik.spaceshooter.gameobjects.particles;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.sound.SoundLoader;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.graphics.Animation;
import com.jalsavik.spaceshooter.utils.FileManager;

public class AnimParticle extends Particle {

	private Animation animation;
	private float scale;
	
	public AnimParticle(int dataIndex, Vector2 pos, float rot, float scale) {
		super(pos, rot);
		
		ParticleData data = ParticleData.getData(dataIndex);
		animation = new Animation(data.animation);
		this.scale = scale;
		// Speed is startSpeed times a factor in [0.5, 2.0), so a startSpeed of 400 gives 200 to
		// 800 units per second along the direction of rot.
		velocity = new Vector2((float)Math.cos(rot), (float)Math.sin(rot)).getMult(data.startSpeed * (0.5f + (float)Math.random() * 1.5f));
		this.rot = rot;
		lifetime = (float)(Math.random() * (data.maxLifetime - data.minLifetime) + data.minLifetime);
		
		if(data.soundName != null) SoundLoader.getSound(data.soundName).play(FileManager.getUserdata().explosionSound, (float)(0.8 + Math.random() * 0.4), 0);
	}
	
	public void update(float delta) {
		super.update(delta);
		
		animation.update(delta);
	}
	
	public void render(SpriteBatch batch) {
		TextureRegion texture = animation.getTexture();
		Vector2 ppos;
		if(parent != null) ppos = parent.getPosition();
		else ppos = new Vector2();
		float w = texture.getRegionWidth() * scale;
		float hw = w / 2;
		float h = texture.getRegionHeight() * scale;
		float hh = h / 2;
		// Position is relative to the parent after setParent, hence adding ppos; setting the
		// origin to half the size rotates the sprite about its centre, and the radian angle gets
		// an extra 90 degrees.
		batch.draw(texture, ppos.x + position.x - hw, ppos.y + position.y - hh, hw, hh, w, h, 1, 1, (float)Math.toDegrees(rot) + 90);
	}
	
	public float getHeight() {
		return animation.getTexture().getRegionHeight();
	}
	
}
