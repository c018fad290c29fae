/*
 * Wing ship part that carries child holders, so a ship forms a tree. Each wing passes updates,
 * drawing, selection, collision and stat queries on to its holders and their parts. The
 * constructor creates one holder per data entry, placed at the entry position plus the wing
 * offset. It then reads the wing texture into a per-pixel solid mask used for touch selection.
 * Summed stats add the wing's own hp and weight to the totals its holders report.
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
import com.jalsavik.spaceshooter.gameobjects.player.partdata.WingData;
import com.jalsavik.spaceshooter.level.Level;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;

import java.util.ArrayList;

public class ShipWings extends ShipPart {
	private ShipPartHolder[] holders;
	/**
	 * Row-major mask with one entry per texture-region pixel, indexed x + y*width; an entry is
	 * true where that pixel is solid.
	 */
	protected boolean[] pixelCollider;

	public ShipWings(ShipPartHolder holder, WingData data, int level) {
		super(data, holder, level);
		holders = new ShipPartHolder[data.holders.length];
		for (int i = 0; i < holders.length; i++) {
			holders[i] = new ShipPartHolder(holder, data.holders[i].type, data.holders[i].holderPlaces[0], data.holders[i].holderPlaces[1], data.holders[i].holderPlaces[2], data.holders[i].position.getAdd(data.offset));
		}
		partCode = TYPE_WINGS + "-" + data.index;

		TextureRegion tr = animation.getTexture();
		TextureData td = tr.getTexture().getTextureData();
		// prepare must run before consumePixmap, and the pixmap is disposed once the mask is
		// filled.
		td.prepare();
		Pixmap pixmap = td.consumePixmap();

		Rect trect = new Rect(tr.getRegionX(), tr.getRegionY() - tr.getRegionHeight(), tr.getRegionWidth(), tr.getRegionHeight());

		pixelCollider = new boolean[(int) trect.width * (int) trect.height];

		// a pixel counts as solid when its alpha byte is above 10
		for (int y = 0; y < trect.height; y++) {
			for (int x = 0; x < trect.width; x++) {
				pixelCollider[(int) (x + y * trect.width)] = (pixmap.getPixel((int) (trect.x) + x, (int) (trect.y) + y) & 0xff) > 10;
			}
		}
		pixmap.dispose();

		updateStats();
	}

	@Override
	public void updateWorkshop(float delta) {
		for (int i = 0; i < holders.length; i++) holders[i].updateWorkshop(delta);
	}

	@Override
	public void update(float delta, Level level) {
		super.update(delta, level);
		for (int i = 0; i < holders.length; i++) holders[i].update(delta, level);
	}

	@Override
	public void renderWorkshop(SpriteBatch batch) {
		// Holders are drawn in two passes around the wing itself: whatever the false pass draws
		// ends up beneath the wing, and the true pass draws above it.
		for (ShipPartHolder ph : holders) {
			ph.renderWorkshop(batch, false);
		}
		super.renderWorkshop(batch);
		for (ShipPartHolder ph : holders) {
			ph.renderWorkshop(batch, true);
		}
	}

	@Override
	public void renderTooltip(SpriteBatch batch, Rect rect, WorkshopScreen screen) {
		super.renderTooltip(batch, rect, screen);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 20), "Wings - LvL " + level, 0.4f, typeColors[TYPE_WINGS]);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 90), "Hitpoints: " + hp, 0.25f, Color.WHITE);
		Font.drawString(batch, new Vector2(rect.left() + 10, rect.top() + 110), "Weight: " + data.weight, 0.25f, Color.WHITE);
	}

	@Override
	public void render(SpriteBatch batch) {
		for (ShipPartHolder ph : holders) {
			ph.render(batch, false);
		}
		super.render(batch);
		for (ShipPartHolder ph : holders) {
			ph.render(batch, true);
		}
	}

	@Override
	public ShipPartHolder getPressedHolderInChildren(boolean parts, boolean partless, Vector2 tpos) {
		for (int i = 0; i < holders.length; i++) {
			if (partless && holders[i].getPart() == null && holders[i].getRect().intersects(tpos.x, tpos.y)) return holders[i];
		}

		for (int i = 0; i < holders.length; i++) {
			if (holders[i].getPart() != null) {
				if (ShipPartHolder.easySelect && holders[i].type == HOLDER_OTHER && holders[i].getRect().intersects(tpos.x, tpos.y)) return holders[i];
				if (holders[i].getPart().drawnOver) {
					ShipPartHolder ph = holders[i].getPart().getPressedHolderInChildren(parts, partless, tpos);
					if (ph != null) return ph;
				}
			}
		}

		// A hit on the wing itself returns the holder that carries the wing, not a child holder.
		if (parts && intersectsPixels((int)tpos.x, (int)tpos.y)) return holder;

		for (int i = 0; i < holders.length; i++) {
			if (holders[i].getPart() != null && !holders[i].getPart().drawnOver) {
				ShipPartHolder ph = holders[i].getPart().getPressedHolderInChildren(parts, partless, tpos);
				if (ph != null) return ph;
			}
		}
		return null;
	}

		/**
		 * Divides the point's offset by the holder scale and clamps it into the region, so points
		 * on the rectangle edge still index inside the mask. With scale 2, a point 9 units right
		 * of the left edge maps to texel column 4.
		 */
		public boolean intersectsPixels(int x, int y) {
			Rect r = getRect();
			boolean hit;
			if (!r.intersects(x,y)) hit = false;
			else {
				int localX = (int) (x - r.left());
				int localY = (int) (y - r.top());

				int texX = (int)MyMath.clamp(0, animation.getTexture().getRegionWidth()-1, (localX/holder.getScale()));
				int texY = (int)MyMath.clamp(0, animation.getTexture().getRegionHeight()-1, (localY/holder.getScale()));

				System.out.println(texX+","+texY);

				hit = pixelCollider[animation.getTexture().getRegionWidth()*texY+texX];
			}
			return hit;
		}

	@Override
	public ArrayList<ShipPartHolder> getHoldersOfType(int type) {
		ArrayList<ShipPartHolder> rholders = new ArrayList<ShipPartHolder>();
		for (ShipPartHolder sph : holders) {
			if (sph.getPart() != null) {
				rholders.addAll(sph.getPart().getHoldersOfType(type));
			} else {
				if (sph.type == type) rholders.add(sph);
			}
		}
		return rholders;
	}

	@Override
	public ArrayList<ShipPartHolder> getHoldersInChildren() {
		ArrayList<ShipPartHolder> rholders = new ArrayList<ShipPartHolder>();
		for (ShipPartHolder sph : holders) {
			if (sph.getPart() != null) {
				rholders.addAll(sph.getPart().getHoldersInChildren());
			} else {
				rholders.add(sph);
			}
		}
		return rholders;
	}

	@Override
	public ArrayList<ShipPart> getPartsInChildren() {
		ArrayList<ShipPart> parts = new ArrayList<ShipPart>();
		for (ShipPartHolder sph : holders) {
			if (sph.getPart() != null)
				parts.addAll(sph.getPart().getPartsInChildren());
		}
		parts.add(this);
		return parts;
	}

	@Override
	public ShipPart checkCollision(Collider col) {
		if (col.intersects(getRect())) {
			return this;
		} else {
			for (ShipPartHolder ph : holders) {
				if (ph.getPart() != null && ph.getPart().checkCollision(col) != null) {
					return ph.getPart();
				}
			}
			return null;
		}
	}

	@Override
	public void highlightHolders(int type, int place) {
		for (int i = 0; i < holders.length; i++) {
			if (holders[i].getPart() == null) {
				holders[i].setHighlighted(type, place);
			} else {
				holders[i].getPart().highlightHolders(type, place);
			}
		}
	}

	@Override
	public Vector2 getEnginePower() {
		Vector2 enginePower = new Vector2();
		for (ShipPartHolder ph : holders) {
			enginePower.add(ph.getEnginePower());
		}
		return enginePower;
	}

	@Override
	public float getHP() {
		float hp = this.hp;
		for (ShipPartHolder ph : holders) {
			hp += ph.getHP();
		}
		return hp;
	}

	@Override
	public float getHPRegen() {
		// Starts at zero because the wing adds no regeneration of its own; only its holders
		// contribute.
		float regen = 0;
		for (ShipPartHolder ph : holders) {
			regen += ph.getHPRegen();
		}
		return regen;
	}

	@Override
	public float getShield() {
		float shield = 0;
		for (ShipPartHolder ph : holders) {
			shield += ph.getShield();
		}
		return shield;
	}

	@Override
	public int getWeight() {
		int weight = data.weight;
		for (ShipPartHolder ph : holders) {
			weight += ph.getWeight();
		}
		return weight;
	}

	@Override
	public String getPartCode() {
		// The code is partCode-level, followed by child codes in braces, each prefixed by its
		// holder index. Empty holders are skipped, so the indexes can have gaps.
		String code = partCode + "-" + level + " ";
		code += "{ ";
		for (int i = 0; i < holders.length; i++) {
			if (holders[i].getPart() != null)
				code += i+"-"+holders[i].getPart().getPartCode();
		}
		code += "} ";
		return code;
	}

	@Override
	public ShipPartHolder[] getHolders() {
		return holders;
	}

	@Override
	protected void updateStats() {
		WingData data = (WingData) this.data;
		// HP scales linearly from maxHP at level 1: maxHP 50 with levelHP 10 gives 60 at level 2.
		hp = data.maxHP + (level-1)*data.levelHP;
	}
}
