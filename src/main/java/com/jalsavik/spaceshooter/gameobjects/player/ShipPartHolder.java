/*
 * Acts as a mount point on the ship: it has a type, three allowed places (up, middle, down), an
 * offset from its parent and at most one part. Position, rotation and scale are resolved by asking
 * the parent chain up to the ship. In the workshop it tracks pressed and highlight state to draw
 * selectors, hit-test touches and show tooltips. In play it passes update and render on to its
 * part. The stat getters return the part's value, or zero while the holder is empty.
 */
package com.jalsavik.spaceshooter.gameobjects.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.player.partdata.BodyData;
import com.jalsavik.spaceshooter.gameobjects.player.partdata.PartData;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipBody;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;
import com.jalsavik.spaceshooter.level.Level;
import com.jalsavik.spaceshooter.screens.WorkshopScreen;

public class ShipPartHolder implements PartHolder {

    public final int type;
    public final Vector2 position;
    /**
     * Index 0 is up, 1 is middle and 2 is down. canPlace and setHighlighted index this with a
     * place number.
     */
    public final boolean[] holderPlaces;
    private ShipPart part;

    /**
     * Global switch. When on, an occupied HOLDER_OTHER holder is picked and drawn as itself
     * instead of passing the touch to its part's children.
     */
    public static boolean easySelect = true;

    private boolean pressed = false;
    private int pressedType;
    /**
     * A press stays visible for one updateWorkshop call and is cleared on the next, unless
     * setPressed is called again.
     */
    private boolean wasPressed = false;
    private boolean highlighted = false;

    private final PartHolder parent;

    private static final float holderSize = 48f;
    private static final float half = holderSize/2f;
    /**
     * Each place marker is placeYSize tall and stepped by placeOffset. For example, place 2 is
     * drawn about 28.57 above the icon's bottom edge.
     */
    private static final float placeOffset = 14.285715f;
    private static final float placeYSize = 19.591837f;

    /**
     * Indexed by the PRESSED_* constants below.
     */
    private static final Color[] pressedColors = {
            new Color(0.5f,0.5f,0.5f,1),
            new Color(0.6f,0.8f,1,1),
            new Color(0.8f,0.3f,0.3f,1)
    };

    public static final int PRESSED_NORMAL = 0;
    public static final int PRESSED_POSSIBRO = 1;
    public static final int PRESSED_IMPOSSIBRO = 2;

    public ShipPartHolder(PartHolder parent, int type, boolean placeUp, boolean placeMid, boolean placeDown, Vector2 pos){
        this.parent = parent;
        this.type = type;
        this.position = pos;
        holderPlaces = new boolean[]{placeUp, placeMid, placeDown};
    }

    public ShipPartHolder(PartHolder parent, int type, boolean placeUp, boolean placeMid, boolean placeDown, Vector2 pos, int part){
        this(parent, type, placeUp, placeMid, placeDown, pos);
        // Attaches a level-1 body built from the given data index.
        this.part = new ShipBody(this, BodyData.getData(part), 1);
    }

    public void updateWorkshop(float delta){
        // setPressed clears wasPressed. The first update copies pressed into it, and the second
        // update clears both.
        if(wasPressed && pressed){
            pressed = false;
            wasPressed = false;
        }
        wasPressed = pressed;
        if(part != null) part.updateWorkshop(delta);
    }

    public void update(float delta, Level level){
        if(part != null) part.update(delta, level);
    }

    public void renderWorkshop(SpriteBatch batch, boolean over){
        if(part != null){
            if(part.drawnOver() == over) part.renderWorkshop(batch);
            // With easySelect, a HOLDER_OTHER holder whose part is drawn under the ship still gets
            // a selector on the over pass. This keeps it pickable, and it turns grey while
            // pressed.
            if(over && easySelect && type == ShipPart.HOLDER_OTHER && !part.drawnOver()){
                if(pressed) batch.setColor(pressedColors[PRESSED_NORMAL]);
                else batch.setColor(1,1,1,1);
                batch.draw(ShipPart.partSelecter, getPos().x-half, getPos().y-half, holderSize, holderSize);
                batch.setColor(Color.WHITE);
            }
        }else{
            // Empty holders draw only on the over pass. Pressed colour takes precedence over
            // highlight, and highlight over plain white.
            if(over) {
                if (pressed) batch.setColor(pressedColors[pressedType]);
                else if(highlighted) batch.setColor(0.3f,1,0.4f,1);
                else batch.setColor(1, 1, 1, 1);
                if (type == ShipPart.HOLDER_OTHER) {
                    batch.draw(ShipPart.holderIcons[ShipPart.HOLDER_OTHER], getPos().x - half, getPos().y - half, holderSize, holderSize);
                    for(int i = 0; i < 3; i++){
                        if(holderPlaces[i]) batch.draw(ShipPart.holderIcons[3], getPos().x - half, getPos().y-half + i*placeOffset, holderSize, placeYSize);
                    }
                } else {
                    batch.draw(ShipPart.holderIcons[type], getPos().x - half, getPos().y - half, holderSize, holderSize);
                }
                batch.setColor(Color.WHITE);
            }
        }
    }

    public void renderTooltip(SpriteBatch batch, Rect rect, WorkshopScreen screen){
        if(part == null){
            Font.drawString(batch, new Vector2(rect.left()+20, rect.top()+20), "Place " + ShipPart.typeNames[type].toLowerCase() + " here!", 0.75f);
        }else{
            part.renderTooltip(batch, rect, screen);
        }
    }

    public void render(SpriteBatch batch, boolean over){
        if(part != null && part.drawnOver() == over) part.render(batch);
    }

    public PartHolder getParent(){
        return parent;
    }

    public ShipPart getPart(){
        return part;
    }

    public void setPressed(int pressedType){
        this.pressed = true;
        wasPressed = false;
        this.pressedType = pressedType;
    }

    @Override
    public Vector2 getPos(){
        // The local offset is scaled but not rotated. For example, parent (100,200), offset (10,0)
        // and scale 0.3 give (103,200).
        return parent.getPos().getAdd(position.getMult(getScale()));
    }

    @Override
    public float getRot() {
        return parent.getRot();
    }

    @Override
    public float getScale(){
        return parent.getScale();
    }

    public boolean pressed(){
        return pressed;
    }

    public ShipPartHolder getPressedHolder(boolean parts, boolean partless, Vector2 tpos){
        // Empty holders match only when partless is requested, and occupied easy-select holders
        // only when parts is requested. Every other holder passes the search to its part's
        // children.
        if(part == null){
            if(partless && getRect().intersects(tpos.x, tpos.y)){
                return this;
            }
        }else if(easySelect && type == ShipPart.HOLDER_OTHER){
            if(parts && getRect().intersects(tpos.x, tpos.y)){
                return this;
            }
        }else{
            return part.getPressedHolderInChildren(parts, partless, tpos);
        }
        return null;
    }

    public Rect getRect(){
        return new Rect(getPos().x, getPos().y, holderSize+16, holderSize+16);
    }

    public void addPart(ShipPart part){
        // An occupied holder keeps its part and silently ignores the new one, so call removePart
        // first.
        if(this.part == null) this.part = part;
    }

    public void removePart(){
        this.part = null;
    }

    public void setHighlighted(boolean hl){
        this.highlighted = hl;
    }

    public void setHighlighted(int type, int place){
        // place must be 0, 1 or 2.
        this.highlighted = this.type == type && holderPlaces[place];
    }

    public Vector2 getEnginePower(){
        return part != null ? part.getEnginePower() : new Vector2();
    }

    public float getHP(){
        return part != null ? part.getHP() : 0;
    }

    public float getHPRegen(){
        return part != null ? part.getHPRegen() : 0;
    }

    public float getShield(){
        return part != null ? part.getShield() : 0;
    }

    public int getWeight(){
        return part != null ? part.getWeight() : 0;
    }

    public boolean canPlace(PartData partData){
        return partData.getHolderType() == type && holderPlaces[partData.getHolderPlace()];
    }
}
