/*
 * Starts the space shooter on top of BaseGameMain: create loads the font, fills the game's data
 * tables, reads the user data and opens the save-picking screen. loadAllTextures and loadAllSounds
 * register each image and sound under a key for later lookup through TextureLoader and
 * SoundLoader. Every screen change and every pause writes the game through FileManager.saveGame,
 * and a screen change first calls onScreenChange on the outgoing screen.
 */
package com.jalsavik.spaceshooter;

import com.jalsavik.lib.BaseGameMain;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.screen.GameScreen;
import com.jalsavik.lib.sound.SoundLoader;
import com.jalsavik.spaceshooter.gameobjects.enemies.EnemyData;
import com.jalsavik.spaceshooter.gameobjects.enemies.formations.FormationData;
import com.jalsavik.spaceshooter.gameobjects.particles.ParticleData;
import com.jalsavik.spaceshooter.gameobjects.particles.ParticleSpawnerData;
import com.jalsavik.spaceshooter.gameobjects.player.partdata.PartData;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;
import com.jalsavik.spaceshooter.gameobjects.shooting.ProjectileData;
import com.jalsavik.spaceshooter.gameobjects.shooting.ProjectileSpawnerData;
import com.jalsavik.spaceshooter.gameobjects.spawners.EnemySpawnerData;
import com.jalsavik.spaceshooter.graphics.AnimationData;
import com.jalsavik.spaceshooter.level.BackgroundData;
import com.jalsavik.spaceshooter.level.LevelData;
import com.jalsavik.spaceshooter.level.StoryData;
import com.jalsavik.spaceshooter.levelpicking.LevelWorldData;
import com.jalsavik.spaceshooter.screens.SavePickingScreen;
import com.jalsavik.spaceshooter.utils.FileManager;

public class GameMain extends BaseGameMain {
	
	public GameMain() {
		super(720, 1280);
	} 
	
	@Override
	public void create() {
		super.create(true);
		
		// Any exception stops all remaining steps here and ends the start, so the game never runs on
		// without a screen.
		try {
			Font.load("fonts/hemiBorder.fnt");
		
			// These set-up calls run one after another before any screen is created, so the first
			// screen is only built once all of them have finished.
			AnimationData.initData();
			PartData.initParts();
			ShipPart.initHolderIcons();
			ProjectileData.initData();
			ProjectileSpawnerData.initData();
			ParticleData.initData();
			ParticleSpawnerData.initData();
			EnemySpawnerData.initData();
			BackgroundData.initData();
			EnemyData.initData();
			FormationData.initData();
			LevelData.initData();
			LevelWorldData.initData();
			StoryData.initData();
			// User data is read after the data tables and before the first screen is set, because
			// setting a screen through the override below also saves the game.
			FileManager.loadUserdata();
		
			// Goes through this class's setGameScreen: with no current screen yet it skips
			// onScreenChange, then sets the screen and saves.
			this.setGameScreen(new SavePickingScreen(this));
		} catch (Exception e) {
			// The original exception is kept as the cause of the RuntimeException.
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public void loadAllTextures() {
		// Each key is the name later lookups use, and it need not match the file name, as with
		// icons00 loading sprites/icons.png; some calls pass an extra third argument of 1 to a
		// different TextureLoader overload.
		TextureLoader.loadTexture("stuff", "sprites/stuff.png");
		TextureLoader.loadTexture("gui", "sprites/gui.png", 1);
		TextureLoader.loadTexture("gui00", "sprites/gui00.png", 1);
		TextureLoader.loadTexture("gui01", "sprites/gui01.png", 1);
		TextureLoader.loadTexture("bodies00", "sprites/bodies00.png", 1);
		TextureLoader.loadTexture("bodies01", "sprites/bodies01.png", 1);
		TextureLoader.loadTexture("wings00", "sprites/wings00.png", 1);
		TextureLoader.loadTexture("weapons00", "sprites/weapons00.png", 1);
		TextureLoader.loadTexture("engines00", "sprites/engines00.png", 1);
		TextureLoader.loadTexture("barriers00", "sprites/barriers00.png", 1);
		TextureLoader.loadTexture("shields00", "sprites/shields00.png", 1);
		TextureLoader.loadTexture("repairers00", "sprites/repairers00.png", 1);
		TextureLoader.loadTexture("flames", "sprites/flames.png");
		TextureLoader.loadTexture("icons00", "sprites/icons.png");
		TextureLoader.loadTexture("abilityIcons00", "sprites/abilityIcons00.png");
		TextureLoader.loadTexture("projectiles00", "sprites/projectiles00.png");
		TextureLoader.loadTexture("enemies00", "sprites/enemies00.png");
		TextureLoader.loadTexture("particles00", "sprites/particles00.png");
		TextureLoader.loadTexture("explosions00", "sprites/explosions00.png");
		TextureLoader.loadTexture("explosions01", "sprites/explosions01.png");
		TextureLoader.loadTexture("backgrounds00", "sprites/backgrounds00.png", 1);
		TextureLoader.loadTexture("backgrounds01", "sprites/backgrounds01.png", 1);
		TextureLoader.loadTexture("backgrounds02", "sprites/backgrounds02.png", 1);
		TextureLoader.loadTexture("backgrounds03", "sprites/backgrounds03.png", 1);
		TextureLoader.loadTexture("levels00", "sprites/levels00.png", 1);
		TextureLoader.loadTexture("workshopDoors", "sprites/workshopDoors.png");
		TextureLoader.loadTexture("worldScreenGUI", "sprites/worldScreenGUI.png", 1);
		TextureLoader.loadTexture("workshopGUI", "sprites/workshopGUI.png", 1);
		TextureLoader.loadTexture("powerups", "sprites/powerups.png");
		TextureLoader.loadTexture("levelWorldEyecandy", "sprites/levelWorldEyecandy.png", 1);
	}
	
	@Override
	public void loadAllSounds() {
		// A sound whose file fails to load is printed and left out of the table, so getSound with
		// its key returns null while start-up carries on.
		SoundLoader.loadSound("explosion00", "sounds/explosion00.wav");
		SoundLoader.loadSound("lazergun_shoot", "sounds/lazergun_shoot.wav");
		SoundLoader.loadSound("minigun_shoot", "sounds/minigun_shoot.wav");
		SoundLoader.loadSound("machinegun_shoot", "sounds/machinegun_shoot.wav");
		SoundLoader.loadSound("machinegun_shoot2", "sounds/machinegun_shoot2.wav");
		SoundLoader.loadSound("lazercannon_shoot", "sounds/lazercannon_shoot.wav");
		SoundLoader.loadSound("lazercannon_shoot2", "sounds/lazercannon_shoot2.wav");
		SoundLoader.loadSound("plasmagun_shoot", "sounds/plasmagun_shoot.wav");
		SoundLoader.loadSound("megagun_shoot", "sounds/megagun_shoot.wav");
		SoundLoader.loadSound("plasmacannon_shoot", "sounds/plasmacannon_shoot.wav");
		SoundLoader.loadSound("missile_shoot", "sounds/missile_shoot.wav");
		SoundLoader.loadSound("rocketLauncher_shoot", "sounds/rocketLauncher_shoot.wav");
		SoundLoader.loadSound("bigBertha_shoot", "sounds/bigBertha_shoot.wav");
		SoundLoader.loadSound("nuke_shoot", "sounds/nuke_shoot.wav");
	}
	
	@Override
	public void setGameScreen(GameScreen screen) {
		// Order matters here: the outgoing screen gets onScreenChange while it is still current,
		// the base class then swaps screens, and only after that is the game saved, so whatever
		// onScreenChange changes happens before the save.
		if (this.getCurScreen() != null) {
			this.getCurScreen().onScreenChange();
		}
		super.setGameScreen(screen);
		FileManager.saveGame();
	}
	
	@Override
	public void pause() {
		// The base pause runs first, so the screen hands its state to the save before it is
		// written.
		super.pause();
		FileManager.saveGame();
	}
}
