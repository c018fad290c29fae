/*
 * Models the player's ship as a tree of parts hanging from a single root body holder. Attach the
 * parts (via create or the workshop) and set the level before calling initStats, which reads
 * engine power, HP, shield, weight and abilities from that tree. During play, accelerate changes
 * the velocity and update moves the ship by it. update also regenerates HP, regenerates the shield
 * after a delay following each hit, and ticks the abilities. getHit drains the shield before HP
 * and removes the ship when HP reaches zero. The workshop helpers find holders near a touch point
 * so parts can be placed and highlighted.
 */
package com.jalsavik.spaceshooter.gameobjects.player;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalsavik.lib.input.Input;
import com.jalsavik.lib.util.Collider;
import com.jalsavik.lib.util.MyMath;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.gameobjects.GameObject;
import com.jalsavik.spaceshooter.gameobjects.particles.AnimParticle;
import com.jalsavik.spaceshooter.gameobjects.particles.ParticleData;
import com.jalsavik.spaceshooter.gameobjects.player.abilities.Ability;
import com.jalsavik.spaceshooter.gameobjects.player.partdata.PartData;
import com.jalsavik.spaceshooter.gameobjects.player.parts.ShipPart;
import com.jalsavik.spaceshooter.level.Level;

import java.util.ArrayList;

public class PlayerShip extends GameObject implements PartHolder {

    public static final int MAX_ABILITIES = 2;
    private Vector2 position;
    private float scale;
    private ShipPartHolder body;
    private Level level;
    private int weight;
    private float acceleration, maxVelocity;
    private float maxHP, curHP, hpRegen;
    /**
     * shieldTimer is reset to shieldCD by every hit, and the shield regenerates only after it has
     * counted down to zero.
     */
    private float maxShield, curShield, shieldRegen, shieldTimer, shieldCD;
    private Vector2 velocity;
    private float speedDivider;
    private float enemyCollisionDamageMult = 1f;
    private float weaponDamageMultiplier = 1f;
    private Ability[] abilities;

    public PlayerShip(){
        scale = 1f;
        // These are placeholders. initStats overwrites acceleration and maxVelocity.
        acceleration = 2000f;
        maxVelocity = 400;
        // The root holder takes the body, accepts all three places and sits at zero offset from the
        // ship.
        body = new ShipPartHolder(this, ShipPart.HOLDER_BODY, true, true, true, new Vector2());
        velocity = new Vector2();
    }

    public void initStats(){
        abilities = new Ability[MAX_ABILITIES];
        // Abilities are collected in the order getPartsInChildren returns the parts. The first two
        // non-null ones fill the slots, and any further ones are dropped.
        ArrayList<ShipPart> allParts = getAllParts();
        ArrayList<Ability> allAbilities = new ArrayList<Ability>();
        for(ShipPart sp: allParts){
            Ability a = sp.data.ability.getAbility(level, sp.getLevel());
            if(a != null) allAbilities.add(a);
        }
        if(allAbilities.size() > 0){
            abilities[0] = allAbilities.get(0);
            if(allAbilities.size() > 1){
                abilities[1] = allAbilities.get(1);
            }
        }

        // The engine power vector carries max velocity in x and acceleration in y. Both values are
        // recalculated from weight below.
        Vector2 enginePower = body.getEnginePower();
        maxVelocity = enginePower.x;
        acceleration = enginePower.y;
        maxHP = curHP = body.getHP();
        hpRegen = body.getHPRegen();
        maxShield = curShield = body.getShield();
        // Regenerating half the maximum per second refills an empty shield in two seconds.
        shieldRegen = maxShield/2f;
        shieldCD = 2f;

        weight = body.getWeight();
        speedDivider = 1+(weight/1000f);
        speedDivider = weight/acceleration;

        // Weight scales acceleration down, and top speed follows from it. For example,
        // acceleration 2000 with weight 500 gives 2000/(1+2000/2000) = 1000, so maxVelocity
        // becomes 400.
        acceleration = acceleration/(1+(weight*4/acceleration));
        maxVelocity = acceleration*0.4f;

        System.out.println("Player speed loss by weight: "+weight + ", " + speedDivider);
        System.out.println("Speed: "+maxVelocity+" Acc: "+acceleration);
    }

    public void updateWorkshop(float delta){
        body.updateWorkshop(delta);
    }

    public void update(float delta){
        // Without a level (for example, in the workshop) the ship neither moves nor regenerates.
        if(level!=null) {
            body.update(delta, level);
            if(level.getLevelState()==Level.LevelState.won){
                // After a win the position is not clamped, so the ship can fly off screen and
                // trigger moveWon.
                moveWon(velocity.getMult(delta), level);
            }else {
                moveInBounds(velocity.getMult(delta));
            }
            curHP += hpRegen*delta;
            curHP = MyMath.clamp(0, maxHP, curHP);
            shieldTimer -= delta;
            // The timer keeps falling below zero. Regeneration is capped at maxShield.
            if(shieldTimer <= 0) {
                curShield += shieldRegen * delta;
                curShield = Math.min(maxShield, curShield);
            }
            // The abilities array exists only after initStats, so update must not run before it.
            for(int i = 0; i < abilities.length; i++){
                Ability a = abilities[i];
                if(a!= null) a.update(delta);
            }
        }
    }

    public void renderWorkshop(SpriteBatch batch){
        body.renderWorkshop(batch, true);
    }

    public void render(SpriteBatch batch){
        body.render(batch, true);
    }

    @Override
    public Vector2 getPosition() {
        return position;
    }

    @Override
    public Vector2 getPos() {
        return position;
    }

    public void setPos(Vector2 pos){
        position = pos;
    }

    public void setLevel(Level level){
        this.level = level;
    }

    public void moveInBounds(Vector2 dir){
        position.add(dir);
        // Clamps the position against a vector made from the level bounds' width and height.
        position.clamp(new Vector2(Level.LEVEL_BOUNDS.width, Level.LEVEL_BOUNDS.height));
    }

    public void moveWon(Vector2 dir, Level level){
        position.add(dir);
        // The level is notified on every frame the ship stays beyond y -200.
        if(position.y < -200) level.onLevelWon();
    }

    /**
     * Any non-zero input adds acceleration*delta along its direction, then caps the speed at the
     * input's length times maxVelocity. A half-tilted stick therefore allows half the top speed,
     * and easing the stick snaps the speed down at once. With zero input the ship slows by
     * acceleration*delta each frame. When less than one step of speed remains, the velocity is set
     * to zero so braking never reverses the ship. For example, with acceleration 1000 and delta
     * 0.016, a speed of 10 stops outright.
     */
    public void accelerate(float delta, Vector2 acc){
        if(acc.x != 0 || acc.y != 0){
            velocity.add(acc.getNormalize().getMult(acceleration*delta));
            float prefSpeed = acc.getMagnitude() * maxVelocity;
            if(velocity.getMagnitude() > prefSpeed){
                Vector2 dir = velocity.getNormalize();
                velocity = dir.getMult(prefSpeed);
            }
        }else{
            float mag = velocity.getMagnitude();
            if(mag > acceleration*delta){
                velocity.add(velocity.getNormalize().getMult(-acceleration*delta));
            }else{
                velocity.x = 0;
                velocity.y = 0;
            }
        }
    }

    @Override
    public float getRot() {
        return 0;
    }



    @Override
    public float getScale() {
        return scale;
    }

    public void setScale(float scale){
        this.scale = scale;
    }

    /**
     * Returns null when there is no touch.
     */
    public ShipPartHolder getClosestPartlessHolderOfType(int type){
        if(Input.touch==null) return null;
        // This is the pick radius. Only holders strictly closer than this win, and on equal
        // distance the earlier holder in the list is kept.
        float dist = 150;
        Vector2 tpos = new Vector2(Input.touch.x, Input.touch.y);

        // Once a body is attached, only holders under the body part are searched. The root holder
        // counts only while it is empty and of the requested type.
        if(body.getPart() != null){
            ArrayList<ShipPartHolder> holders = body.getPart().getHoldersOfType(type);
            int closest = -1;
            for(int i = 0; i < holders.size(); i++){
                float thisdist = holders.get(i).getRect().getPosition().getDistance(tpos);
                if(thisdist < dist){
                    dist = thisdist;
                    closest = i;
                }
            }
            if(closest > -1) return holders.get(closest);
        }else if(body.type == type){
            if(body.getRect().getPosition().getDistance(tpos)<dist){
                return body;
            }
        }

        return null;
    }

    /**
     * Same search as the touch-based version, but it covers every holder under the body and
     * ignores type.
     */
    public ShipPartHolder getClosestPartlessHolder(Vector2 tpos){
        float dist = 150;

        if(body.getPart() != null){
            ArrayList<ShipPartHolder> holders = body.getPart().getHoldersInChildren();
            int closest = -1;
            for(int i = 0; i < holders.size(); i++){
                float thisdist = holders.get(i).getRect().getPosition().getDistance(tpos);
                if(thisdist < dist){
                    dist = thisdist;
                    closest = i;
                }
            }
            if(closest > -1) return holders.get(closest);
        }else{
            if(body.getRect().getPosition().getDistance(tpos)<dist){
                return body;
            }
        }

        return null;
    }

    public ShipPartHolder getPressedHolder(boolean parts, boolean partless, Vector2 tpos){
        return body.getPressedHolder(parts, partless, tpos);
    }

    public ArrayList<ShipPart> getAllParts(){
        // An empty body yields an empty list, not null.
        return  (body.getPart() != null) ? body.getPart().getPartsInChildren() : new ArrayList<ShipPart>();
    }

    public void highlightHolders(int type, int place){
        // With no body attached, only the root holder can be highlighted.
        if(body.getPart() != null) body.getPart().highlightHolders(type, place);
        else body.setHighlighted(type, place);
    }

    public ShipPart checkCollision(Collider col){
        return (body.getPart() != null) ? body.getPart().checkCollision(col) : null;
    }

    public ShipPartHolder getBody() {
        return body;
    }

    public boolean isValid(){
        return body.getPart() != null;
    }

    public boolean hasEngine(){
        return body.getEnginePower().x != 0;
    }

    public void getHit(float damage){
        // A won level makes the ship immune to damage.
        if(level.getLevelState()!= Level.LevelState.won) {
            // The shield absorbs up to its current value and HP takes the rest. For example,
            // shield 30 and damage 50 leave the shield at 0 and take 20 HP. Even a hit fully
            // absorbed by the shield restarts the regen delay.
            float damageToShield = MyMath.clamp(0, curShield, damage);
            curShield -= damageToShield;
            curHP -= damage - damageToShield;
            shieldTimer = shieldCD;
            if (curHP <= 0) {
                onDeath();
                remove();
            }
        }
    }

    @Override
    public void getHitProjectile(float damage) {
        getHit(damage);
    }

    @Override
    public void getHitUnit(float damage) {
        // Collision damage from units is scaled, while projectile damage is not.
        getHit(enemyCollisionDamageMult * damage);
    }

    protected void onDeath(){
        // Spawns the explosion at a copy of the position, so the particle does not share the
        // ship's vector.
        level.addParticle(new AnimParticle(ParticleData.getDataIndex("normal_explosion"), position.getCopy(), 0f, 1.5f));
    }

    public float getMaxHP() {
        return maxHP;
    }

    public float getCurHP() {
        return curHP;
    }

    public float getPerHP() {
        // With zero maxHP (an empty body or before initStats), the float division gives NaN or
        // infinity rather than throwing.
        return curHP/maxHP;
    }

    public float getMaxShield() {
        return maxShield;
    }

    public float getCurShield() {
        return curShield;
    }

    public float getPerShield() {
        return curShield/maxShield;
    }

    public Ability[] getAbilities() {
        return abilities;
    }

    public void useAbility(int i){
        // i must be within 0..MAX_ABILITIES-1, and initStats must have created the array.
        Ability a = abilities[i];
        if(a != null) a.tryUse();
    }

    public void addHP(float hp){
        curHP = MyMath.clamp(0, maxHP, curHP + hp);
    }

    public int getWeight() {
        return weight;
    }

    public float getMaxVelocity() {
        return maxVelocity;
    }

    public float getAcceleration() {
        return acceleration;
    }

    public float getMoneyMultiplier(){
        return (body.getPart() != null && body.getPart().data.name == "Full Gold" ) ? 1.5f : 1f;
    }

    public void setEnemyCollisionDamageMult(float mult){
        this.enemyCollisionDamageMult = mult;
    }

    public float getEnemyCollisionDamageMult(){
        return enemyCollisionDamageMult;
    }

    public void setWeaponDamageMultiplier(float mult){
        weaponDamageMultiplier = mult;
        System.out.println(weaponDamageMultiplier);
    }

    public float getWeaponDamageMultiplier(){
        return weaponDamageMultiplier;
    }

    /**
     * Builds a ship from space-separated tokens. The first token is the body as
     * "type-index-level", or "null". Each later token, "holderIndex-type-index-level", attaches a
     * part to that holder of the current part and makes the new part current. "{" is ignored, and
     * "}" steps back up to the parent part. For example, "0-0-1 1-2-4-1 } 0-3-1-2" puts part 2/4
     * on holder 1 of the body, returns to the body, then puts part 3/1 at level 2 on holder 0. A
     * malformed number, a missing field or a holder index out of range yields a new empty ship
     * instead.
     */
    public static PlayerShip create(String data){
        PlayerShip ship = new PlayerShip();
        String[] da = data.split(" ");
        ShipPartHolder curHolder = ship.getBody();
        ShipPart curPart = null;
        if(!da[0].equals("null")){
            String[] typeindex = da[0].split("-");
            try {
                int type = Integer.parseInt(typeindex[0]);
                int index = Integer.parseInt(typeindex[1]);
                int level = Integer.parseInt(typeindex[2]);
                PartData partdata = PartData.getPartData(type, index);
                curHolder.addPart(partdata.getShipPart(curHolder, level));
                curPart = curHolder.getPart();
            }catch (NumberFormatException e){
                e.printStackTrace();
                return new PlayerShip();
            }catch (ArrayIndexOutOfBoundsException e){
                return new PlayerShip();
            }
        }

        for(int i = 1; i < da.length; i++){
            String s = da[i];
            if(s.equals("{")){
                continue;
            }else if(s.equals("}")){
                // A closing "}" on the last token is skipped, since nothing follows that would use
                // the parent.
                if(i < da.length-1){
                    // Moves up one level. The parent of the current part's holder is treated as a
                    // ShipPartHolder, and its part becomes current.
                    ShipPartHolder parentHolder = (ShipPartHolder) curPart.getHolder().getParent();
                    curPart = parentHolder.getPart();
                }
            }else{
                String[] typeindex = s.split("-");
                try {
                    int curHolderIndex = Integer.parseInt(typeindex[0]);
                    if(curHolderIndex >= curPart.getHolders().length || curHolderIndex < 0){
                        System.out.println("return new ship");
                        ship = new PlayerShip();
                        break;
                    }
                    curHolder = curPart.getHolders()[curHolderIndex];
                    int type = Integer.parseInt(typeindex[1]);
                    int index = Integer.parseInt(typeindex[2]);
                    int level = Integer.parseInt(typeindex[3]);
                    PartData partdata = PartData.getPartData(type, index);
                    curHolder.addPart(partdata.getShipPart(curHolder, level));
                    curPart = curHolder.getPart();
                }catch (NumberFormatException e){
                    e.printStackTrace();
                    ship = new PlayerShip();
                    break;
                }catch (ArrayIndexOutOfBoundsException e){
                    ship = new PlayerShip();
                    break;
                }

            }
        }

        return ship;
    }
}
