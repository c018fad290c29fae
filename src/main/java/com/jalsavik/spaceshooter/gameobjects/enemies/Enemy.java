/*
 * An enemy built from an EnemyData entry, with HP and damage scaled by the Level's difficulty and
 * enemy level. Each update moves it by velocity times delta, runs its AI and, once rect.y is
 * positive, ticks its kept spawners. Both hit paths lead to getHit. On death getHit ends the
 * spawners, removes the enemy and credits the Level with the kill, money and a possible PUHeal
 * drop.
 */
package com.jalsavik.spaceshooter.gameobjects.enemies;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.GameObject;
import com.jalsavik.spaceshooter.gameobjects.enemies.ai.EnemyAI;
import com.jalsavik.spaceshooter.gameobjects.particles.ParticleSpawner;
import com.jalsavik.spaceshooter.gameobjects.particles.ParticleSpawnerData;
import com.jalsavik.spaceshooter.gameobjects.particles.TextParticle;
import com.jalsavik.spaceshooter.gameobjects.powerups.PUHeal;
import com.jalsavik.spaceshooter.gameobjects.shooting.Projectile;
import com.jalsavik.spaceshooter.gameobjects.shooting.ProjectileSpawner;
import com.jalsavik.spaceshooter.gameobjects.shooting.ProjectileSpawnerData;
import com.jalsavik.spaceshooter.gameobjects.spawners.EnemySpawner;
import com.jalsavik.spaceshooter.gameobjects.spawners.EnemySpawnerData;
import com.jalsavik.spaceshooter.gameobjects.spawners.Spawner;
import com.jalsavik.spaceshooter.level.Level;

import java.util.ArrayList;

public class Enemy extends GameObject {

	/**
	 * Layer value copied from the data entry; collidable() is true only for values above 1.
	 */
	public final int zpos;
	
	private Level level;
	
	private TextureRegion texture;

	
	private float curHP, maxHP;
	
	private int money;
	
	private int dropChance;
	
	private float rotation;
	
	private Vector2 velocity;
	
	/**
	 * This is the same Vector2 object as in the EnemyData entry, shared by every enemy of that
	 * type, so changing it in place changes them all.
	 */
	private Vector2 maxVelocity;
	
	private Rect rect;
	
	private EnemyAI ai;
	
	
	/**
	 * Holds only spawners that are not start-time ones; they are ticked in update and ended in
	 * onDeath.
	 */
	private ArrayList<Spawner> spawners;
	
	
	
	
	
	private static final float LEVEL_HP_MULTIPLIER = 0.2f;
	private static final float LEVEL_MONEY_MULTIPLIER = 0.1f;
	private static final float LEVEL_DAMAGE_MULTIPLIER = 0.2f;
	
	
	
	
	
	
	/**
	 * Reads the level's multipliers, so level must be non-null. An index outside the table makes
	 * getData return null, and the next line then throws.
	 */
	public Enemy(int dataIndex, Vector2 pos, float rot, Level level) {
		EnemyData data = EnemyData.getData(dataIndex);
		zpos = data.zpos;
		this.level = level;
		texture = data.texture;
		curHP = maxHP = data.maxHP*getHPMultiplier();
		// The reward is data.money times a random factor in [0.75, 1.25), truncated, so money 3
		// gives 2 or 3.
		money = (int)((Math.random()*0.5+0.75)*data.money);
		dropChance = data.money;
		rotation = rot;
		velocity = new Vector2(0,data.maxVelocity.y);
		maxVelocity = data.maxVelocity;
		// rect must exist before initSpawners, which reads its size and position.
		rect = new Rect(pos.x,pos.y,texture.getRegionWidth(),texture.getRegionHeight());
		initSpawners(data.spawners);
		// The AI is built last and is handed this enemy, so every field is already set when it
		// gets it.
		ai = data.aiType.getAI(this);
	}
	
	/**
	 * Like the other constructor, but the AI type is passed in, and rotation keeps its default of
	 * 0.
	 */
	public Enemy(int dataIndex, EnemyAI.EAIType ai, Vector2 pos, Level level) {
		EnemyData data = EnemyData.getData(dataIndex);
		zpos = data.zpos;
		this.level = level;
		texture = data.texture;
		curHP = maxHP = data.maxHP*getHPMultiplier();
		money = (int)((Math.random()*0.5+0.75)*data.money);
		dropChance = data.money;
		velocity = new Vector2(0,data.maxVelocity.y);
		maxVelocity = data.maxVelocity;
		rect = new Rect(pos.x,pos.y,texture.getRegionWidth(),texture.getRegionHeight());
		initSpawners(data.spawners);
		this.ai = ai.getAI(this);
	}
	
	
	// Entries are "<kind>-<data name>": prs = projectile, pas = particle, ens = enemy spawner.
	public void initSpawners(String[] spawnerNames) {
		spawners = new ArrayList<Spawner>();
		for (int i = 0; i < spawnerNames.length; i++) {
			// "ens-small_rocks" splits into the kind "ens" and the data name "small_rocks"; an
			// entry of any other kind is skipped.
			String[] spawnerParts = spawnerNames[i].split("-");
			Spawner spawner = null;
			if (spawnerParts[0].equals("prs")) {
				// Offset is (0, rect.height/2), and projectile damage is scaled by
				// getDamageMultiplier().
				spawner = new ProjectileSpawner(ProjectileSpawnerData.getData(spawnerParts[1]),Projectile.TEAM_ENEMY,new Vector2(0,rect.height/2));
				((ProjectileSpawner)spawner).setStats(getDamageMultiplier(),1);
			}
			else if (spawnerParts[0].equals("pas")) {
				spawner = new ParticleSpawner(ParticleSpawnerData.getData(spawnerParts[1]));
			}
			else if (spawnerParts[0].equals("ens")) {
				spawner = new EnemySpawner(EnemySpawnerData.getData(spawnerParts[1]));
			}
			else
			{
				continue;
			}
			// Start-time spawners fire once here and are not kept, so onDeath never ends them.
			if (spawner.spawnTime == Spawner.SpawnTime.start) {
				spawner.start(new Vector2(rect.x,rect.y),rotation+(float)Math.PI/2,level,this);
			}
			else {
				spawners.add(spawner);
			}
		}
	}
	
	
	public void update(float delta) {
		move(velocity.getMult(delta));
		ai.update(delta);
		// Spawners wait until rect.y turns positive, so an enemy coming in from negative y neither
		// shoots nor spawns before then.
		if (rect.y > 0) {
			for (Spawner spawner : spawners) {
				spawner.update(delta, new Vector2(rect.x,rect.y), (float)Math.PI/2+rotation, level,this);
			}
		}
	}
	
	public void render(SpriteBatch batch) {
		// Putting the origin at half the size rotates the sprite about its centre; rotation is
		// stored in radians, but SpriteBatch takes degrees.
		batch.draw(texture, rect.left(), rect.top(), rect.width/2,rect.height/2, rect.width, rect.height, 1, 1, (float)Math.toDegrees(rotation));
	}
	
	public void move(Vector2 dir) {
		rect.addPos(dir);
		// The enemy is removed when its top is more than 100 past the level height, y is below
		// -500, or x lies outside -500 to 1500.
		if (rect.top() > Level.LEVEL_BOUNDS.height+100 || rect.y < -500 || rect.x > 1500 || rect.x < -500) {
			remove();
		}
	}
	
	@Override
	public void getHitProjectile(float damage) {
		getHit(damage);
	}

	@Override
	public void getHitUnit(float damage) {
		getHit(damage);
	}
	
	public void getHit(float damage) {
		// The removed check stops several hits in one frame from paying the death rewards twice.
		if (!removed()) {
			curHP -= damage;
			if (curHP <= 0) {
				onDeath();
				remove();
				level.addKill();
				// Money 10 at enemy level 1 with a money multiplier of 1 gives 10*(1.2^0.3+0.05) ≈
				// 11.06, which truncates to 11.
				int money = (int)(this.money*(Math.pow(1.2, level.getEnemyLevel()*0.3)+level.getEnemyLevel()*0.05)*level.getMoneyMultiplier());
				level.addMoney(money);
				level.addParticle(new TextParticle(new Vector2(rect.x,rect.y),0,"$"+money,Color.YELLOW,0.3f));
				if (level.addDropChance(dropChance*((float)Math.random()+0.5f))) {
					level.addPowerup(new PUHeal(getPosition()));
				}
			}
		}
	}
	
	
	protected void onDeath() {
		// Ends each kept spawner, such as a death explosion, at the current position with angle 0.
		for (Spawner spawner : spawners) {
			spawner.end(rect.getPosition(), 0, level, this);
		}
	}
	
	
	public Rect getRect() {
		return rect;
	}
	
	@Override
	public Vector2 getPosition() {
		return new Vector2(rect.x,rect.y);
	}
	
	public Vector2 getVelocity() {
		// Returns the stored vector itself, so a caller that changes it moves the enemy.
		return velocity;
	}
	
	public float getMaxVelocityX() {
		return maxVelocity.x;
	}
	
	public float getMaxVelocityY() {
		return maxVelocity.y;
	}
	
	public float getMaxHP() {
		return maxHP;
	}
	
	public float getCurHP() {
		return curHP;
	}
	
	public Level getLevel() {
		return level;
	}
	
	
	public void setRotation(float rot) {
		rotation = rot;
	}
	
	public float getRotation() {
		return rotation;
	}
	
	public void setVelocity(Vector2 velocity) {
		this.velocity = velocity;
	}
	
	
	public boolean hitable() {
		// False for zero-HP entries such as Moon Base.
		return maxHP > 0;
	}
	
	public boolean collidable() {
		// With this table's values, only zpos 2 entries pass; Moon Base (0) and its cannons (1) do
		// not.
		return zpos > 1;
	}
	
	
	public float getHPMultiplier() {
		// Adds half the difficulty above 1, then 0.2 per enemy level above 1, scaled by
		// difficulty. Difficulty 1.5 at enemy level 3 gives 1+0.25+0.6 = 1.85, so Small Rock's 25
		// HP becomes 46.25.
		return 1+(level.getDifficultyMultiplier()-1f)*0.5f+LEVEL_HP_MULTIPLIER*(level.getEnemyLevel()-1)*level.getDifficultyMultiplier();
	}
	
	
	public float getDamageMultiplier() {
		// Same form as getHPMultiplier; initSpawners hands it to each projectile spawner.
		return 1+(level.getDifficultyMultiplier()-1f)*0.5f+LEVEL_DAMAGE_MULTIPLIER*(level.getEnemyLevel()-1)*level.getDifficultyMultiplier();
	}
	
	
}
