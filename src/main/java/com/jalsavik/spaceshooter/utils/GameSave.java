/*
 * Holds one playthrough's state, which is serialized whole to a slot file: difficulty, hardcore
 * flag, money, per-world level progress, run statistics, the current world and level, and the
 * owned parts and ship layout. Parts and the ship layout are kept as text strings. Setters encode
 * a string, and getters decode it into new StashItem or PlayerShip objects on each call. Level
 * results go through setWorldProgress, which also recomputes the overall completion percentage.
 * loadGameSave reads a slot and falls back to a fresh save.
 */
package com.jalsavik.spaceshooter.utils;

import com.badlogic.gdx.Gdx;
import com.jalsavik.lib.util.MyMath;
import com.jalsavik.spaceshooter.gameobjects.player.PlayerShip;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.partdata.PartData;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;
import com.jalsavik.spaceshooter.levelpicking.LevelWorldData;
import com.jalsavik.spaceshooter.workshop.StashItem;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class GameSave implements Serializable {

	/**
	 * Changing this value makes existing save files fail to deserialize; loadGameSave then catches
	 * the IOException and hands back a fresh save.
	 */
	private static final long serialVersionUID = 8438244276550917062L;
	
	public static final String[] difficultyNames = {"Easy", "Lagom", "Rip"};
	//savedata
	private int difficulty;
	private boolean hardcore;
	private ArrayList<WorldProgress> progress = new ArrayList<WorldProgress>();
	private int money;
	private int totalMoney;
	private int playTime, kills, deaths, shotsFired, shotsHit, levelsCompleted;
	
	private static final int STARTING_MONEY = 1000;
	//which world and level are we currently playing?
	private int selectedWorld, selectedLevel;
	//items user owns in store
	private String inventoryData;
	//players ship
	private String shipData;
	
	//totalcompletion
	private int completed;
	
	public GameSave(int difficulty, boolean hardcore) {
		this.difficulty = difficulty;
		this.hardcore = hardcore;
		money = STARTING_MONEY;
		
	}
	
	/**
	 * Java deserialization skips field initializers of a Serializable class, so a stream without a
	 * progress list leaves it null; this restores an empty list and passes difficulty through
	 * MyMath.clamp.
	 */
	public void init() {
		if(progress == null) progress = new ArrayList<WorldProgress>();
		this.difficulty = (int) MyMath.clamp(1, 3, difficulty);
	}
	
	/**
	 * Stores the code of the part on the body holder, or the marker "null" when the body is empty;
	 * getPlayerShip reads that marker as an empty body.
	 */
	public void setShipData(PlayerShip ship) {
		String data = "null";
		if(ship.getBody().getPart() != null) {
			data = ship.getBody().getPart().getPartCode();
		}
		this.shipData = data;
		System.out.println("Saved Playership: " + shipData);
	}
	
	/**
	 * Tokens are split on spaces. The first is type-index-level for the body part; each later one
	 * is holderIndex-type-index-level, attached to a holder of the current part, which then
	 * becomes the current part. For "1-0-2 { 0-3-1-1 }", the body gets type 1 index 0 level 2, "{"
	 * is skipped, type 3 index 1 level 1 goes into holder 0 of the body part, and the trailing "}"
	 * is the last token, so it is ignored.
	 */
	public PlayerShip getPlayerShip() {
		if(shipData != null) {
			PlayerShip ship = new PlayerShip();
			System.out.println("PLAYER SHIP: " + shipData);
			
			String[] parts = shipData.split(" ");
			ShipPartHolder curHolder = ship.getBody();
			ShipPart curPart = null;
			
			if(!parts[0].equals("null")) {
				String[] typeindex = parts[0].split("-");
				
				try {
					int type = Integer.parseInt(typeindex[0]);
					int index = Integer.parseInt(typeindex[1]);
					int level = Integer.parseInt(typeindex[2]);
					PartData partdata = PartData.getPartData(type, index);
	
					curHolder.addPart(partdata.getShipPart(curHolder, level));
					
					curPart = curHolder.getPart();
				}
				catch(NumberFormatException e) {
					e.printStackTrace();
					return new PlayerShip();
				}
				catch(ArrayIndexOutOfBoundsException e) {
					return new PlayerShip();
				}
			}
			for(int i=1; i<parts.length; i++) {
				String s = parts[i];
				
				if(s.equals("{")) continue;
				if(s.equals("}")) {
					// a closing brace steps back up to the parent part, except the final one
					if(i < parts.length-1){
						ShipPartHolder parentHolder = (ShipPartHolder) curPart.getHolder().getParent();
						curPart = parentHolder.getPart();
					}
					continue;
				}
				
				String[] typeindex = s.split("-");
				try {
					int curHolderIndex = Integer.parseInt(typeindex[0]);
					// A holder index outside the current part's holder array gives up on the whole
					// layout and returns an empty ship.
					if(curHolderIndex >= curPart.getHolders().length || curHolderIndex < 0) {
						System.out.println("return new ship");
						return new PlayerShip();
					}
					
					curHolder = curPart.getHolders()[curHolderIndex];
					
					int type = Integer.parseInt(typeindex[1]);
					int index = Integer.parseInt(typeindex[2]);
					int level = Integer.parseInt(typeindex[3]);
					PartData partdata = PartData.getPartData(type, index);
					
					curHolder.addPart(partdata.getShipPart(curHolder, level));
					
					curPart = curHolder.getPart();
				}
				catch(NumberFormatException e) {
					e.printStackTrace();
					return new PlayerShip();
				}
				catch(ArrayIndexOutOfBoundsException e) {
					return new PlayerShip();
				}
			}
			// The walk above only checks the string: any bad token has already returned an empty
			// ship, and the ship returned here is built by PlayerShip.create from the same string.
			return PlayerShip.create(shipData);
		}
		return new PlayerShip();
	}
	
	/**
	 * Each item is written as its part code, a dash, its level and a trailing comma; an empty list
	 * is stored as the marker "null".
	 */
	public void setInventoryItems(ArrayList<StashItem> items) {
		String data = "";
		
		if(items.size() == 0) {
			data = "null";
		} else {
			for(StashItem d : items) {
				data += d.getPart().getPartCode() + "-" + d.getLevel() + ",";
			}
		}
		
		System.out.println("Saved Inventory: " + data);
		this.inventoryData = data;
	}
	
	public void addInventoryItems(ArrayList<PartData> items) {
		
		if(items.size() > 0) {
			// The "null" marker must be dropped before appending, or it would become a first entry
			// that fails to parse. New parts always get level 1.
			if(inventoryData.equals("null")) inventoryData = "";
			for(PartData d : items) {
				this.inventoryData += d.getPartCode() + "-1,";
			}
			System.out.println("Added items!");
		} else return;
	}
	
	public ArrayList<StashItem> getInventoryItems() {
		ArrayList<StashItem> items = new ArrayList<StashItem>();
		
		if(inventoryData != null) if(!inventoryData.equals("null")) {
			System.out.println("INVENTORY DATA: " + inventoryData);
			// String.split drops trailing empty strings, so the final comma adds no blank entry:
			// "1-2-3,4-5-1," gives two entries. Each entry is read as type-index-level.
			String[] data = inventoryData.split(",");
			for(int i=0; i<data.length; i++) {
				String[] itemData = data[i].split("-");
				// A malformed entry is skipped on its own, and the entries that parse are still
				// returned.
				try {
					int type = Integer.parseInt(itemData[0]);
					int index = Integer.parseInt(itemData[1]);
					int level = Integer.parseInt(itemData[2]);
					items.add(new StashItem(PartData.getPartData(type, index), level));
				}
				catch(NumberFormatException e) {
					e.printStackTrace();
				} catch(ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
		}
		
		return items;
	}
		
	public void setMoney(int amount) {
		this.money = amount;
	}
	
	public void addMoney(int amount) {
		this.money += amount;
	}
	
	public int getMoney() {
		return this.money;
	}
	
	/**
	 * Completion sums, over every stored world, completed levels divided by that world's level
	 * count and by the total world count, then truncates to a percent. With two worlds and 3 of 4
	 * levels done in one, the sum is 3/4/2 = 0.375, giving 37.
	 */
	public void setWorldProgress(String worldName, int levelIndex, boolean won) {
		WorldProgress wp = getWorldProgress(worldName);
		wp.setProgress(levelIndex, won);
		
		float percComp = 0f;
		for(int i=0; i<progress.size(); i++) {
			int levelsComplete = 0;
			boolean[] p = progress.get(i).getProgress();
			for(boolean prog : p) if(prog) levelsComplete++;
			percComp += (float)levelsComplete/p.length/LevelWorldData.getWorldCount();
		}
		completed = (int) (percComp*100);
		System.out.println(completed);
	}
	
	/**
	 * Clears the flags in place, so each world keeps its entry and its array length.
	 */
	public void resetWorldProgress() {
		for(WorldProgress wp : progress) {
			boolean[] p = wp.getProgress();
			for(int i=0; i<p.length; i++) p[i] = false;
		}
	}
	
	/**
	 * A lookup by a new name always appends an entry sized to that world's level count, so reading
	 * progress also grows the list.
	 */
	public WorldProgress getWorldProgress(String worldName) {
		for(WorldProgress wp : progress) {
			if(wp.worldName.equals(worldName)) return wp;
		}
		progress.add(new WorldProgress(worldName, new boolean[LevelWorldData.getData(worldName).levelData.length]));
		return progress.get(progress.size()-1);
	}
	
	public void setSelectedWorld(int index) {
		this.selectedWorld = index;
	}
	public int getSelectedWorld() {
		return selectedWorld;
	}
	public void setSelectedLevel(int index) {
		this.selectedLevel = index;
	}
	public int getSelectedLevel() {
		return selectedLevel;
	}
	public int getDifficulty() {
		return this.difficulty;
	}
	public boolean isHardcore() {
		return this.hardcore;
	}
	
	public static GameSave loadGameSave(int index) {
		String path = "save"+index;
		GameSave result = null;
		
		if(Gdx.files.local(path).exists()) {
			try (FileInputStream fis = new FileInputStream(Gdx.files.local(path).path())) {
				ObjectInputStream ois = new ObjectInputStream(fis);
				result = (GameSave) ois.readObject();
				fis.close();
				ois.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		// A missing file or any caught read failure gives a new save with difficulty 1, no
		// hardcore mode and the starting money.
		if(result == null) result = new GameSave(1, false);
		return result;
		
	}

	public int getCompleted() {
		return this.completed;
	}
	
	/**
	 * Difficulty, the hardcore flag and the selected level are kept; everything else returns to
	 * the state of a new save.
	 */
	public void reset() {
		this.resetWorldProgress();
		this.money = STARTING_MONEY;
		this.shipData = "null";
		this.inventoryData = "null";
		this.selectedWorld = 0;
		
		this.playTime = 0;
		this.kills = 0;
		this.deaths = 0;
		this.shotsFired = 0;
		this.shotsHit = 0;
		this.totalMoney = 0;
		this.levelsCompleted = 0;
		this.completed = 0;
	}
	
	public int getPlayTime() {
		return this.playTime;
	}
	public void addPlayTime(int time) {
		this.playTime += time;
	}
	
	public int getKills() {
		return this.kills;
	}
	public void addKills(int kills) {
		this.kills += kills;
	}
	
	public int getDeaths() {
		return this.deaths;
	}
	public void addDeaths(int deaths) {
		this.deaths += deaths;
	}
		
	public int getShotsFired() {
		return this.shotsFired;
	}
	public void addShotsFired(int shots) {
		this.shotsFired += shots;
	}
	
	public int getShotsHit() {
		return this.shotsHit;
	}
	public void addShotsHit(int shots) {
		this.shotsHit += shots;
	}
	
	public int getTotalMoney() {
		return this.totalMoney;
	}
	public void addTotalMoney(int money) {
		this.totalMoney += money;
	}
	
	public int getLevelsCompleted() {
		return this.levelsCompleted;
	}
	public void addLevelsCompleted() {
		this.levelsCompleted++;
	}
}
