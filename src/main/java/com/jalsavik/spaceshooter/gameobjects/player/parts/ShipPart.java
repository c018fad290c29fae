/*
 * Abstract base for ship components that hang on a ShipPartHolder. It loads the part's animation
 * from its PartData, places and scales itself from the holder's position, scale and rotation, and
 * renders in game and workshop modes. Its tree queries and stat getters return leaf defaults (no
 * holders, no children, zero regen and shield), which container parts such as a body override to
 * recurse through their holders. Subclasses compute level-scaled stats in updateStats, which
 * addLevel and setLevel invoke after changing the level.
 */
package com.jalsavik.spaceshooter.gameobjects.player.parts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.input.InputMT;
import com.jalsavik.lib.input.TouchState;
import com.jalsavik.lib.util.Collider;
import com.jalsavik.lib.util.MyMath;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.GameObject;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.abilities.Ability;
import com.jalsavik.spaceshooter.gameobjects.player.abilities.AbilityType;
import com.jalsavik.spaceshooter.gameobjects.player.partdata.PartData;
import com.jalsavik.spaceshooter.graphics.Animation;
import com.jalsavik.spaceshooter.level.Level;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;

import java.util.ArrayList;

public abstract class ShipPart extends GameObject {

	public static final int TYPE_BODY = 0;
	public static final int TYPE_WINGS = 1;
	public static final int TYPE_ENGINE = 2;
	public static final int TYPE_WEAPON = 3;
	public static final int TYPE_REPAIRER = 4;
	public static final int TYPE_SHIELD = 5;
	public static final int TYPE_BARRIER = 6;
	
	public static final int HOLDER_BODY = 0;
	public static final int HOLDER_WINGS = 1;
	public static final int HOLDER_OTHER = 2;
	
	public static final int PLACE_UP = 0;
	public static final int PLACE_MID = 1;
	public static final int PLACE_DOWN = 2;

	public static final int MAXLEVEL = 5;
	
	/**
	 * These tables are indexed by the TYPE_ constants, so their order must match 0 to 6.
	 */
	public static final String[] typeNames = {"Body", "Wings", "Engine", "Weapon", "Repairer", "Shield", "Barrier"};
	public static final String[] typeNamesPlural = {"Bodies", "Wings", "Engines", "Weapons", "Repairers", "Shields", "Barriers"};
	public static final Color[] typeColors = {new Color(0.9f, 0.9f, 0.9f, 1),
											  new Color(0.9f, 0.9f, 0.3f, 1),
											  new Color(0.5f, 0.8f, 1.0f, 1),
											  new Color(1.0f, 0.4f, 0.3f, 1),
											  new Color(1.0f, 0.6f, 0.6f, 1),
											  new Color(0.8f, 0.2f, 0.8f, 1),
											  new Color(0.2f, 1.0f, 0.3f, 1)};

	/**
	 * These bounds are applied by getWSCollRect, so that very small or very large parts still get
	 * a usable workshop touch area.
	 */
	protected static final Vector2 MINSIZE = new Vector2(60, 100),
								   MAXSIZE = new Vector2(80, 120);
	
	public static TextureRegion partSelecter;
	public static TextureRegion[] holderIcons;
	public static TextureRegion abilityBG;
	
	/**
	 * This must be called after the workshopGUI and abilityIcons00 textures are loaded and before
	 * any code reads holderIcons, partSelecter or abilityBG, which stay null until then.
	 */
	public static void initHolderIcons(){
		holderIcons = new TextureRegion[]{
			new TextureRegion(TextureLoader.getTexture("workshopGUI"), 128, 64, 64, 64),
			new TextureRegion(TextureLoader.getTexture("workshopGUI"), 64, 64, 64, 64),
			new TextureRegion(TextureLoader.getTexture("workshopGUI"), 0, 128, 64, 64),
			new TextureRegion(TextureLoader.getTexture("workshopGUI"), 64, 128, 64, 26),
			new TextureRegion(TextureLoader.getTexture("workshopGUI"), 128, 192, 64, 104)};
		
		// Each icon is flipped vertically once here; a repeated call creates fresh regions, so
		// icons are never flipped twice.
		for (TextureRegion region : holderIcons){
			region.flip(false, true);
		}
		partSelecter = TextureLoader.getRegion("workshopGUI", 192, 0, 64, 64);
		abilityBG = TextureLoader.getRegion("abilityIcons00", 0, 0, 64, 64);

	}
	
	
	public final PartData data;
	protected ShipPartHolder holder;
	protected Animation animation;
	
	protected Vector2 offset, size;
	protected int hp;
	protected boolean drawnOver;
	protected String partCode;
	protected int level;

	public ShipPart(PartData data, ShipPartHolder holder, int level) {
		this.data = data;
		this.holder = holder;
		
		animation = new Animation(data.animationData);
		offset = data.offset;
		size = new Vector2(animation.getTexture().getRegionWidth(), animation.getTexture().getRegionHeight());

		// This is the base hit point value; subclasses whose updateStats sets hp replace it with
		// the level-scaled figure.
		hp = data.maxHP;
		drawnOver = data.drawnOver;
		
		this.level = level;
	}
	
	public void updateWorkshop(float delta){
		
	}
	
	public void update(float delta, Level level) {
		animation.update(delta);
		
	}
	
	public void renderWorkshop(SpriteBatch batch){
		// Pressed parts are tinted gray; the color is reset to white afterwards so later draws in
		// the batch are untinted.
		if (holder.pressed()){
			batch.setColor(0.5f, 0.5f, 0.5f, 1);
		} else {
			batch.setColor(Color.WHITE);
		}
		Rect rect = getRect();
		batch.draw(animation.getTexture(), rect.left(), rect.top(), rect.width/2, rect.height/2, rect.width, rect.height, 1, 1, holder.getRot());
		batch.setColor(Color.WHITE);
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public void renderTooltip(SpriteBatch batch, Rect rect, WorkshopScreen screen){
		if (data.ability != AbilityType.Empty){
			// The ability is built only for display, using this part's level.
			Ability ability = data.ability.getAbility(null, getLevel());
			Rect abilityRect = new Rect(rect.x + 67, rect.y + 2, 74, 74);
			Font.drawString(batch, new Vector2(abilityRect.left(), abilityRect.top() - 30), "Ability", 0.3f, Color.YELLOW);
			batch.draw(abilityBG, abilityRect.left(), abilityRect.top(), abilityRect.width, abilityRect.height);
			batch.draw(ability.getIcon(), rect.x + 35, rect.y - 30);
			
			// Only the first touch slot is checked, and only while its state is Start and its
			// start point lies inside the ability frame.
			if (InputMT.touches[0] != null){
				if (InputMT.touches[0].state == TouchState.Start && abilityRect.intersects(InputMT.touches[0].startx, InputMT.touches[0].starty)){
					screen.openAbilityInfo(ability);
				}
			}
		}
	}
	
	public void render(SpriteBatch batch) {
		batch.setColor(Color.WHITE);
		Rect rect = getRect();
		batch.draw(animation.getTexture(), rect.left(), rect.top(), rect.width/2, rect.height/2, rect.width, rect.height, 1, 1, holder.getRot());
		
	}

	/**
	 * Offset and size are both multiplied by the holder's scale: a holder at (200, 300) with
	 * offset (-10, 5), scale 2 and a 32x48 texture gives a rect at (180, 310) sized 64x96.
	 */
	public Rect getRect(){
		float scale = holder.getScale();
		return new Rect(holder.getPos().x + offset.x*scale, holder.getPos().y + offset.y*scale, size.x*scale, size.y*scale);
	}
	
	public Rect getWSCollRect(){
		Rect rect = getRect();
		// The position is kept but the size is clamped: a 40x150 part gets a 60x120 touch rect.
		return new Rect(rect.x, rect.y, MyMath.clamp(MINSIZE.x, MAXSIZE.x, rect.width),
				MyMath.clamp(MINSIZE.y, MAXSIZE.y, rect.height));
	}
	
	@Override
	public Vector2 getPosition() {
		Vector2 hpos = holder.getPos();
		float scale = holder.getScale();
		return new Vector2(hpos.x + offset.x*scale, hpos.y + offset.y*scale);
	}

	public ShipPartHolder getPressedHolderInChildren(boolean parts, boolean partless, Vector2 tpos) {
		// A leaf part counts as pressed only when part selection is requested and the touch hits
		// the clamped workshop rect; the holder is returned, not the part.
		return (parts && getWSCollRect().intersects(tpos.x, tpos.y))?holder:null;
	}
	
	public ArrayList<ShipPartHolder> getHoldersOfType(int type){
		return new ArrayList<>();
	}
	
	public ArrayList<ShipPartHolder> getHoldersInChildren(){
		return new ArrayList<>();
	}
	
	public ArrayList<ShipPart> getPartsInChildren(){
		ArrayList<ShipPart> parts = new ArrayList<>();
		parts.add(this);
		return parts;
	}

	public ShipPart checkCollision(Collider col) {
		return col.intersects(getRect())?this:null;
	}

	public void highlightHolders(int type, int place) {
		
	}

	protected abstract void updateStats();
	
	public boolean drawnOver() {
		return drawnOver;
	}
	
	public String getMyPartCode(){
		return partCode;
	}
	
	/**
	 * The leaf code is partCode-level followed by an empty brace pair, for example "2-0-3 { } "
	 * for an engine with index 0 at level 3.
	 */
	public String getPartCode(){
		String code = partCode + "-" + level + " ";
		code += "{ } ";
		
		return code;
	}

	public ShipPartHolder[] getHolders(){
		return new ShipPartHolder[0];
	}
	
	public Vector2 getEnginePower(){
		return new Vector2();
	}
	
	public float getHPRegen(){
		return 0;
	}
	
	public float getHP(){
		return hp;
	}
	
	public float getShield(){
		return 0;
	}

	public int getWeight() {
		return data.weight;
	}

	public ShipPartHolder getHolder() {
		return holder;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * This raises the level by one and recomputes stats; canLevelUp reports whether the level is
	 * still below MAXLEVEL (5).
	 */
	public void addLevel() {
		level ++;
		updateStats();
	}
	
	public boolean canLevelUp(){
		return level < MAXLEVEL;
	}
	
	public void setLevel(int level){
		this.level = level;
		updateStats();
	}
}
