/*
 * Connects a PlayerShip to a level and to the on-screen controls. The constructor places the ship
 * and scales it. It builds the ship's stats and abilities, then lays out one button per ability
 * slot. Each update steers the ship, advances it and fires the ability whose button went down.
 * Once the ship has been removed, update marks the level as lost. render draws the ship in the
 * world, and renderGUI draws the buttons, the ability icons and the cooldown overlays on top.
 */
package com.jalsavik.spaceshooter.gameobjects.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.gui.Button;
import com.jalsavik.lib.gui.Joystick;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.gameobjects.player.abilities.Ability;
import com.jalsavik.spaceshooter.level.Level;

public class Player {

    public static final float GAME_SCALE = 0.3f;
    private PlayerShip ship;
    private Level level;

    private Button[] abilityButtons;
    private TextureRegion cooldownTexture;
    private static final Color cdColor = new Color(0.1f,0.2f,0.9f,0.5f);

    public Player(PlayerShip ship, Level level){
        this.level = level;
        this.ship = ship;
        // The level must be set before initStats, because abilities are created with it.
        ship.setLevel(level);
        ship.setPos(new Vector2(GameMain.WIDTH/2, GameMain.HEIGHT - 400));
        ship.setScale(GAME_SCALE);
        ship.initStats();

        // Slot i sits at x = abStartx + 75*i (abSize*0.75 per step) and y = abStarty + 116*i. For
        // example, slot 1 is at WIDTH/2-190 and bottom+341.
        float abStartx = GameMain.WIDTH/2 - 265;
        float abStarty = Level.LEVEL_BOUNDS.bottom()+225;
        float abSize = 100;
        float abSpace = 16;

        abilityButtons = new Button[PlayerShip.MAX_ABILITIES];
        Ability[] abilities = ship.getAbilities();
        for(int i = 0; i < PlayerShip.MAX_ABILITIES; i++){
            abilityButtons[i] = new Button(
                    TextureLoader.getRegion("gui01", 722, 960, 64,64, 0),
                    TextureLoader.getRegion("gui01", 786, 960, 64,64, 0),
                    new Rect(abStartx, abSize *i+abSpace*i + abStarty, abSize, abSize)
            );
            Ability a = abilities[i];
            // Empty slots and passive abilities get a button that cannot be clicked.
            if(a != null) abilityButtons[i].setClickable(!a.isPassive());
            else abilityButtons[i].setClickable(false);
            abStartx += abSize * 0.75f;
        }
        cooldownTexture = TextureLoader.getRegion("gui01", 724, 900, 60,60, 0);
    }

    /**
     * Relies on the abilities array that initStats filled, so the constructor must already have
     * run.
     */
    public void start(){
        for(int i = 0; i < PlayerShip.MAX_ABILITIES; i++){
            Ability a = ship.getAbilities()[i];
            if(a != null) a.start();
        }
    }

    public void update(float delta){
        if(!ship.removed()){
            if(level.getLevelState()==Level.LevelState.won){
                // Steers toward the horizontal centre while pushing toward negative y. For
                // example, a ship at WIDTH/4 gets xacc 0.25. Because the input magnitude is about
                // 1.03, the speed cap rises slightly above maxVelocity.
                float xacc = (GameMain.WIDTH/2-ship.getPosition().x)/GameMain.WIDTH;
                ship.accelerate(delta, new Vector2(xacc, -1));
            }else{
                Joystick j = level.getJoystick();
                // Converts the joystick's angle and speed into an input vector. Its length sets
                // the share of top speed that accelerate allows.
                float xmove = (float)(Math.cos(j.getRadians()) * j.getSpeed());
                float ymove = (float)(Math.sin(j.getRadians()) * j.getSpeed());
                ship.accelerate(delta, new Vector2(xmove, ymove));
            }
            ship.update(delta);

            for(int i = 0; i < abilityButtons.length; i++){
                abilityButtons[i].update();
                // Button i maps directly to ability slot i.
                if(abilityButtons[i].pressedDown()) ship.useAbility(i);
            }
        }else{
            // This runs on every frame after the ship is removed, not just once.
            level.setState(Level.LevelState.loss);
        }
    }

    public void render(SpriteBatch batch){
        if(!ship.removed()) ship.render(batch);
    }

    public void renderGUI(SpriteBatch batch){
        Ability[] abilities = ship.getAbilities();
        for(int i = 0; i < PlayerShip.MAX_ABILITIES; i++){
            abilityButtons[i].render(batch);
            Ability a = abilities[i];
            if(a != null){
                Rect rect = abilityButtons[i].getRect();
                batch.draw(a.getIcon(), rect.left(), rect.top(), rect.width, rect.height);
                if(!a.isUp()){
                    // The source crop and the drawn width both shrink by the cooldown fraction. At
                    // 0.5, a 30-pixel region is drawn at half the button width.
                    int width = (int)(60f*a.getCooldownPer());
                    cooldownTexture.setRegionWidth(width);
                    batch.setColor(cdColor);
                    batch.draw(cooldownTexture, rect.left(), rect.top(), rect.width*a.getCooldownPer(), rect.height);
                    // Resets the tint so later draws in the batch are not coloured.
                    batch.setColor(Color.WHITE);
                }
            }
        }
    }

    public PlayerShip getShip(){
        return ship;
    }
}
