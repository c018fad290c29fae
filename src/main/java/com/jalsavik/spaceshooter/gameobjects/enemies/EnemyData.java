/*
 * Static table of enemy types. Each entry holds a name, a vertically flipped sprite region, base
 * HP, maximum velocity, AI type, base money, a layer value, and lists of spawner and formation
 * names. initData builds the table. Enemy looks entries up by index through getData(int), while
 * the name lookups scan the same array. An entry's array position is its index, so inserting or
 * reordering entries changes which type an index means.
 */
package com.jalsavik.spaceshooter.gameobjects.enemies;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.enemies.ai.EnemyAI.EAIType;

public class EnemyData {

	/**
	 * Null until initData runs; every lookup reads it, so initData must be called first.
	 */
	private static EnemyData[] data;
	
	public EnemyData(String name, TextureRegion texture, int maxHP, Vector2 maxVelocity, EAIType aiType, int money, String[] spawners, String[] formationDataNames, int zpos) {
		this.name = name;
		this.texture = texture;
		// flip toggles the region's y flip in place, so passing one region to two entries would
		// cancel it out; each table entry builds its own region.
		texture.flip(false, true);
		this.maxHP = maxHP;
		this.maxVelocity = maxVelocity;
		this.aiType = aiType;
		this.money = money;
		this.zpos = zpos;
		this.spawners = spawners;
		this.formationDataNames = formationDataNames;
	}
	
	/**
	 * Leaves out formation names, which default to an empty array rather than null.
	 */
	public EnemyData(String name, TextureRegion texture, int maxHP, Vector2 maxVelocity, EAIType aiType, int money, String[] spawners, int zpos) {
		this(name,texture,maxHP,maxVelocity,aiType,money,spawners,new String[0],zpos);
	}
	
	/**
	 * Leaves out spawners and formations; both become empty arrays.
	 */
	public EnemyData(String name, TextureRegion texture, int maxHP, Vector2 maxVelocity, EAIType aiType, int money, int zpos) {
		this(name,texture,maxHP,maxVelocity,aiType,money,new String[0],new String[0],zpos);
	}
	
	public final String name;
	public final TextureRegion texture;
	/**
	 * Base HP before level scaling; a value of 0 makes enemies of this type unhittable.
	 */
	public final int maxHP;
	/**
	 * Each Enemy built from this entry keeps this same object as its maxVelocity; its y part is
	 * also the enemy's starting speed.
	 */
	public final Vector2 maxVelocity;
	public final EAIType aiType;
	/**
	 * Base reward; Enemy also copies it as its drop-chance weight.
	 */
	public final int money;
	/**
	 * Layer value: 2 for ordinary enemies and bosses, 0 for Moon Base and 1 for its cannons.
	 */
	public final int zpos;
	
	/**
	 * Uses Enemy's "kind-name" form, where prs is projectile, pas is particle and ens is enemy
	 * spawner. Enemy creates the spawners in array order.
	 */
	public final String[] spawners;
	
	/**
	 * Formation names such as "Line" or "Flanking"; empty for most entries.
	 */
	public final String[] formationDataNames;
	
	public static void initData() {
		// Every texture comes from the "enemies00" sheet, so it must be loadable before this runs.
		// Several bosses use the same sheet rectangle, but each builds its own region, so each is
		// flipped only once. Moon Base has 0 HP and zero velocity and only spawns its cannons.
		data = new EnemyData[]{
				new EnemyData("Small Rock",new TextureRegion(TextureLoader.getTexture("enemies00"), 324, 64, 64, 64),25,new Vector2(100,300),EAIType.RandomMove,1,new String[]{"pas-normal_explosion"},2),
				new EnemyData("Rock",new TextureRegion(TextureLoader.getTexture("enemies00"), 0, 0, 128, 128),120,new Vector2(50,80),EAIType.RandomMove,3,new String[]{"pas-normal_explosion","ens-small_rocks"},2),
				new EnemyData("Seeker",new TextureRegion(TextureLoader.getTexture("enemies00"), 128, 0, 92, 120),55,new Vector2(150,250),EAIType.Charging,10,new String[]{"pas-normal_explosion"},new String[]{"Flanking"},2),
				new EnemyData("Cheese Trader",new TextureRegion(TextureLoader.getTexture("enemies00"), 580, 0, 178, 200),300,new Vector2(60,100),EAIType.RandomMove,40,new String[]{"pas-normal_explosion"},2),
				new EnemyData("Mozquito",new TextureRegion(TextureLoader.getTexture("enemies00"), 320, 0, 46, 60),15,new Vector2(150,600),EAIType.Mygg,5,new String[]{"prs-mozquito_shoot","pas-normal_explosion"},2),
				new EnemyData("Light Fighter",new TextureRegion(TextureLoader.getTexture("enemies00"), 220, 0, 100, 120),75,new Vector2(150,200),EAIType.StayRandomMove,12,new String[]{"prs-light_fighter_shoot","pas-normal_explosion"},new String[]{"Line","Flanking"},2),
				new EnemyData("Medium Fighter",new TextureRegion(TextureLoader.getTexture("enemies00"), 758, 0, 128, 140),110,new Vector2(120,170),EAIType.StayRandomMove,15,new String[]{"prs-medium_fighter_shoot","pas-normal_explosion"},new String[]{"Center Line"},2),
				new EnemyData("Heavy Fighter",new TextureRegion(TextureLoader.getTexture("enemies00"), 580, 200, 150, 184),180,new Vector2(100,135),EAIType.StayRandomMove,18,new String[]{"prs-heavy_fighter_shoot","pas-normal_explosion"},new String[]{"Center Line"},2),
				new EnemyData("Fatty",TextureLoader.getRegion("enemies00", 384, 368, 192, 192),320,new Vector2(100,100),EAIType.StayRandomMove,20,new String[]{"prs-fatty_shoot4","pas-normal_explosion"},2),
				new EnemyData("Lazer Fatty",TextureLoader.getRegion("enemies00", 0, 368, 192, 192),200,new Vector2(100,100),EAIType.StayRandomMove,22,new String[]{"prs-lazerfatty_shoot","pas-normal_explosion"},2),
				new EnemyData("Star Fatty",TextureLoader.getRegion("enemies00", 192, 368, 192, 192),300,new Vector2(100,100),EAIType.StayRandomMove,20,new String[]{"prs-homing_star","pas-normal_explosion"},2),
				new EnemyData("Carrier",TextureLoader.getRegion("enemies00", 420, 0, 160, 270),400,new Vector2(80,80),EAIType.StayRandomMove,25,new String[]{"pas-normal_explosion","ens-mozquito_carrier"},2),
				
				new EnemyData("Moon Base",TextureLoader.getRegion("enemies00", 0, 560, 150, 256),0,new Vector2(),EAIType.Static,0,new String[]{"ens-moon_base_cannons"},0),
				new EnemyData("Moon Base Cannon",TextureLoader.getRegion("enemies00", 0, 820, 64, 64),40,new Vector2(),EAIType.BaseCannon,15,new String[]{"pas-normal_explosion","prs-moon_base_cannon_shoot"},1),
				
				
				new EnemyData("Earth Boss",new TextureRegion(TextureLoader.getTexture("enemies00"), 200, 128, 220, 240),1500,new Vector2(250,300),EAIType.StandardBoss,150,new String[]{"prs-earth_boss_shoot","pas-big_explosion"},2),
				new EnemyData("Moon Boss",new TextureRegion(TextureLoader.getTexture("enemies00"), 0, 128, 200, 240),2000,new Vector2(250,300),EAIType.StandardBoss,200,new String[]{"prs-moon_boss_shoot","pas-big_explosion"},2),
				new EnemyData("Mars Boss",new TextureRegion(TextureLoader.getTexture("enemies00"), 0, 128, 200, 240),2000,new Vector2(250,300),EAIType.StandardBoss,250,new String[]{"prs-mars_boss_shoot","prs-earth_boss_shoot","pas-big_explosion"},2),
				new EnemyData("Jupiter Boss",new TextureRegion(TextureLoader.getTexture("enemies00"), 0, 128, 200, 240),2000,new Vector2(250,300),EAIType.StandardBoss,250,new String[]{"prs-jupiter_boss_shoot","pas-big_explosion"},2),
				new EnemyData("Final Boss",new TextureRegion(TextureLoader.getTexture("enemies00"), 0, 128, 200, 240),2000,new Vector2(250,300),EAIType.StandardBoss,250,new String[]{"prs-jupiter_boss_shoot","prs-earth_boss_shoot","pas-big_explosion"},2),
				
				
				new EnemyData("Vladimir Pluto",new TextureRegion(TextureLoader.getTexture("enemies00"), 150, 560, 256, 325),10000,new Vector2(150,300),EAIType.StandardBoss,500,new String[]{"prs-vp_missiles2","prs-vp_gun","prs-vp_star","prs-vp_nuke","pas-big_explosion"},2)
		};
	}
	
	public static EnemyData getData(int index) {
		// An out-of-range index gives null, including -1 from getDataIndex on an unknown name.
		if (index >= data.length || index < 0) {
			return null;
		}
		return data[index];
	}
	
	public static EnemyData getData(String name) {
		// Linear scan: with duplicate names the first entry wins, and an unknown name gives null.
		for (EnemyData d : data) {
			if (d.name.equals(name)) {
				return d;
			}
		}
		return null;
	}
	
	public static int getDataIndex(String name) {
		// Returns the position that getData(int) and the Enemy constructors take, or -1 when no
		// name matches.
		for (int i = 0; i < data.length; i++) {
			if (data[i].name.equals(name)) {
				return i;
			}
		}
		return -1;
	}
}
