/*
 * A body is a ship part that owns its own set of part holders, so a ship becomes a tree of bodies,
 * holders and attached parts. The constructor builds the holders from BodyData and reads the
 * texture's alpha into a per-pixel mask used for workshop hit tests. Update, render, hit-testing,
 * collision, highlighting and every stat getter walk that tree through the holders, either summing
 * values or returning the first match. getPartCode serializes the whole subtree into a nested
 * string.
 */
package com.jalsavik.spaceshooter.gameobjects.player.parts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.util.Collider;
import com.jalsavik.lib.util.MyMath;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.ShipPartHolder;
import com.jalsavik.spaceshooter.gameobjects.player.partdata.BodyData;
import com.jalsavik.spaceshooter.level.Level;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;

import java.util.ArrayList;

public class ShipBody extends ShipPart {

	private float hpRegen;
	private int shield;
	/**
	 * There is one holder per BodyData holder entry, fixed at construction; an empty slot is a
	 * holder whose part is null.
	 */
	private ShipPartHolder[] holders;
	/**
	 * Row-major alpha mask of the texture region with width times height entries, indexed as x +
	 * y*width.
	 */
	protected boolean[] pixelCollider;
	
	public ShipBody(ShipPartHolder holder, BodyData data, int level) {
		super(data, holder, level);
		
		holders = new ShipPartHolder[data.holders.length];
		for (int i = 0; i < holders.length; i++){
			// Each holder is built from this body's holder, the data entry's type and three place
			// values, and the entry's position shifted by the body offset.
			holders[i] = new ShipPartHolder(holder, data.holders[i].type, data.holders[i].holderPlaces[0],
					data.holders[i].holderPlaces[1], data.holders[i].holderPlaces[2],
					data.holders[i].position.getAdd(data.offset));
		}
		
		partCode = TYPE_BODY + "-" + data.index;
		
		TextureRegion tr = animation.getTexture();
		TextureData td = tr.getTexture().getTextureData();
		// TextureData requires prepare before consumePixmap can hand out the pixmap.
		td.prepare();
		Pixmap pixmap = td.consumePixmap();
		
		Rect trect = new Rect(tr.getRegionX(), tr.getRegionY()-tr.getRegionHeight(), tr.getRegionWidth(),
				tr.getRegionHeight());
		
		pixelCollider = new boolean[(int) trect.width*(int)trect.height];
		
		// a pixel is solid when its alpha byte is above the threshold
		for (int y = 0; y < trect.height; y++){
			for (int x = 0; x < trect.width; x++){
				pixelCollider[(int) (x+y*trect.width)] = (pixmap.getPixel((int) (x+trect.x), (int) (y+trect.y)) & 0x000000FF) > 10;
			}
		}
		
		// The pixmap is only needed to build the mask, so its native memory is released right
		// away.
		pixmap.dispose();
		
		updateStats();
	}

	@Override
	public void updateWorkshop(float delta){
		for (int i = 0; i < holders.length; i++){
			holders[i].updateWorkshop(delta);
		}
	}

	@Override
	public void update(float delta, Level level) {
		super.update(delta, level);
		
		for (int i = 0; i < holders.length; i++){
			holders[i].update(delta, level);
		}
	}
	
	@Override
	public void renderWorkshop(SpriteBatch batch) {
		for (ShipPartHolder ph : holders){
			ph.renderWorkshop(batch, false);
		}
		
		// The body is drawn between two passes over its holders, once with false and once with
		// true.
		super.renderWorkshop(batch);
		
		for (ShipPartHolder holder : holders){
			holder.renderWorkshop(batch, true);
		}
	}
	
	@Override
	public void renderTooltip(SpriteBatch batch, Rect rect, WorkshopScreen screen) {
		super.renderTooltip(batch, rect, screen);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 20), "Body - LvL " + level, 0.4f, typeColors[TYPE_BODY]);
		
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 80), "Hitpoints: " + hp, 0.25f, Color.WHITE);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 100), "Regeneration: " + hpRegen, 0.25f, Color.WHITE);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 120), "Shield: " + shield, 0.25f, Color.WHITE);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 140), "Weight: " + data.weight, 0.25f, Color.WHITE);
	}
	
	@Override
	public void render(SpriteBatch batch) {
		for (ShipPartHolder ph : holders){
			ph.render(batch, false);
		}
		
		super.render(batch);
		
		for (ShipPartHolder holder : holders){
			holder.render(batch, true);
		}
	}

	@Override
	public ShipPartHolder getPressedHolderInChildren(boolean parts, boolean partless, Vector2 tpos) {
		
		for (int i = 0; i < holders.length; i++){
			if (partless && holders[i].getPart() == null && holders[i].getRect().intersects(tpos.x, tpos.y)){
				return holders[i];
			}
		}
		
		for (int i = 0; i < holders.length; i++){
			if (holders[i].getPart() != null){
				// With easySelect on, touching an occupied HOLDER_OTHER holder's rect selects that
				// holder without testing its part.
				if (ShipPartHolder.easySelect && holders[i].type == HOLDER_OTHER && holders[i].getRect().intersects(tpos.x, tpos.y)){
					return holders[i];
				}
				if (holders[i].getPart().drawnOver){
					ShipPartHolder ph = holders[i].getPart().getPressedHolderInChildren(parts, partless, tpos);
					if (ph != null){
						return ph;
					}
				}
			}
		}
		
		if (parts && intersectsPixels((int) tpos.x, (int) tpos.y)){
			return holder;
		}
		
		for (int i = 0; i < holders.length; i++){
			if (holders[i].getPart() != null && !holders[i].getPart().drawnOver) {
				ShipPartHolder ph = holders[i].getPart().getPressedHolderInChildren(parts, partless, tpos);
				if (ph != null){
					return ph;
				}
			}
		}
		
		return null;
	}
	
	
	
	public boolean intersectsPixels(int x, int y){
		Rect r = getRect();
		
		if (!r.intersects(x, y)){
			return false;
		}
		
		int texX = (int) (x-r.left());
		int texY = (int) (y-r.top());
		// The screen offset is divided by the scale and clamped into the texture: with rect left
		// 100, top 50 and scale 2, a touch at (121, 71) gives texX 10 and texY 10.
		texX = (int) MyMath.clamp(0, animation.getTexture().getRegionWidth() - 1, texX/holder.getScale());
		texY = (int) MyMath.clamp(0, animation.getTexture().getRegionHeight() - 1, texY/holder.getScale());
		
		System.out.println(texX + "," + texY);
				
		return pixelCollider[texX+texY*animation.getTexture().getRegionWidth()];
	}

	@Override
	public ArrayList<ShipPartHolder> getHoldersOfType(int type) {
		ArrayList<ShipPartHolder> rholders = new ArrayList<>();
		for (ShipPartHolder sph : holders){
			// An occupied holder is never returned itself; the search continues inside its
			// attached part, and leaf parts return an empty list.
			if (sph.getPart() != null){
				rholders.addAll(sph.getPart().getHoldersOfType(type));
			} else if (sph.type == type){
				rholders.add(sph);
			}
		}
		
		return rholders;
	}
	
	@Override
	public ArrayList<ShipPartHolder> getHoldersInChildren() {
		ArrayList<ShipPartHolder> rholders = new ArrayList<>();
		for (ShipPartHolder sph : holders){
			if (sph.getPart() != null){
				rholders.addAll(sph.getPart().getHoldersInChildren());
			} else {
				rholders.add(sph);
			}
		}
		
		return rholders;
	}

	@Override
	public ArrayList<ShipPart> getPartsInChildren() {
		ArrayList<ShipPart> parts = new ArrayList<>();
		for (ShipPartHolder sph : holders){
			if (sph.getPart() != null){
				parts.addAll(sph.getPart().getPartsInChildren());
			}
		}
		// Children's parts come first and this body is added last.
		parts.add(this);
		return parts;
	}



	@Override
	public ShipPart checkCollision(Collider col) {
		// This body's own rect is tested before any child, so an overlap with the body hides hits
		// on attached parts; among the children, the first holder in order wins.
		if (col.intersects(getRect())){
			return this;
		}
		
		for (ShipPartHolder ph : holders){
			if (ph.getPart() != null){
				ShipPart coll = ph.getPart().checkCollision(col);
				if (coll != null){
					return ph.getPart();
				}
			}
		}
		
		return null;
	}

	@Override
	public void highlightHolders(int type, int place) {
		for (int i = 0; i < holders.length; i++){
			// Only empty holders are highlighted; occupied ones pass the request down to their
			// part.
			if (holders[i].getPart() == null){
				holders[i].setHighlighted(type, place);
			} else {
				holders[i].getPart().highlightHolders(type, place);
			}
		}
	}
	
	@Override
	public Vector2 getEnginePower() {
		Vector2 enginePower = new Vector2();
		for (ShipPartHolder ph : holders){
			// Each holder's engine power is added as a vector, which sums speed in x and
			// acceleration in y separately.
			enginePower.add(ph.getEnginePower());
		}
		return enginePower;
	}

	@Override
	public float getHP() {
		// The result is this body's own level-scaled hp plus whatever each holder reports for its
		// attachment.
		float hp = this.hp;
		for (ShipPartHolder ph : holders){
			hp += ph.getHP();
		}
		return hp;
	}

	@Override
	public float getHPRegen() {
		float regen = hpRegen;
		for (ShipPartHolder ph : holders){
			regen += ph.getHPRegen();
		}
		return regen;
	}

	@Override
	public float getShield() {
		float shield = this.shield;
		for (ShipPartHolder ph : holders){
			shield += ph.getShield();
		}
		return shield;
	}

	@Override
	public int getWeight() {
		int weight = data.weight;
		for (ShipPartHolder ph : holders){
			weight += ph.getWeight();
		}
		return weight;
	}

	@Override
	public String getPartCode() {
		// A body "0-2" at level 1 with a level 3 engine "2-0" in holder 1 gives "0-2-1 { 1-2-0-3 {
		// } } ". Empty holders add nothing, so the indices show which slots are filled.
		String code = partCode + "-" + level + " ";
		code += "{ ";
		
		for (int i = 0; i < holders.length; i++){
			if (holders[i].getPart() != null){
				code += i + "-";
				code += holders[i].getPart().getPartCode();
			}
		}
		
		return code + "} ";
	}

	@Override
	public ShipPartHolder[] getHolders() {
		return holders;
	}

	@Override
	protected void updateStats() {
		BodyData data = (BodyData) this.data;
		
		// All three stats grow linearly from their base by the per-level increment for each level
		// above 1.
		hp = data.maxHP + (level - 1)*data.levelHP;
		hpRegen = data.hpRegen + (level - 1)*data.levelHPRegen;
		shield = data.shield + (level - 1)*data.levelShield;
	}
}
