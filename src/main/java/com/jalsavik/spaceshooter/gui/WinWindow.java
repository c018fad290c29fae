/*
 * A level-complete panel that shows the kill count and a money total counting up from zero. Its
 * CONTINUE button calls PlayScreen.progress. setStats reads the finished level's figures and
 * restarts the count, so it is to be called before the panel is shown.
 */
package com.jalsavik.spaceshooter.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.graphics.Font;
import com.jalsavik.lib.graphics.TextureLoader;
import com.jalsavik.lib.gui.Button;
import com.jalsavik.lib.gui.Window;
import com.jalsavik.lib.util.Rect;
import com.jalsavik.lib.util.Vector2;
import com.jalsavik.spaceshooter.GameMain;
import com.jalsavik.spaceshooter.level.Level;
import com.jalsavik.spaceshooter.screens.PlayScreen;

public class WinWindow extends Window {

    private static final int CONTINUE = 0;

    private PlayScreen playScreen;
    private String kills;
    /**
     * totalMoney is the level's payout, and curMoney is the value currently displayed while it
     * counts up.
     */
    private int totalMoney, curMoney;

    public WinWindow(PlayScreen playScreen) {
        super(new TextureRegion(TextureLoader.getTexture("gui01"),706,0,316,319), new Button[]{
                new Button(TextureLoader.getRegion("worldScreenGUI",512,0,128,64,2),TextureLoader.getRegion("worldScreenGUI",512,64,128,64,2),"CONTINUE",new Rect(220,350,300,150))
        },new Rect(GameMain.WIDTH/2,GameMain.HEIGHT/2-100,450,450));
        this.playScreen = playScreen;
    }

    @Override
    public void update() {
        super.update();

        if(buttons[CONTINUE].pressedDown()) {
            playScreen.progress();
        }

        if(curMoney < totalMoney) {
            // The step is totalMoney/200 + 5 in integer division, then clamped. A total of 1000
            // gives steps of 10 and finishes in 100 updates. A total of 150 gives steps of 5 and
            // takes 30. A total of 0 never starts counting.
            curMoney += (totalMoney/200 + 5);
            if(curMoney > totalMoney) curMoney = totalMoney;
        }
    }

    public void setStats() {
        Level level = playScreen.getLevel();
        // The kill text is built once here, so later changes to the level's kills do not show
        // until setStats runs again.
        kills = "Kills: " + level.getKills() + "/" + level.getEnemiesSpawned();
        totalMoney = level.getMoney();
        curMoney = 0;
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        super.render(spriteBatch);

        Font.drawString(spriteBatch,new Vector2(rect.left() + 30, rect.top() + 20),"Level Complete",0.5f,Color.GREEN);

        float scale = 0.5f;

        Font.drawString(spriteBatch,new Vector2(180,rect.top() + 120),kills,scale);
        Font.drawString(spriteBatch,new Vector2(180,rect.top() + 160),"Money: $" + (curMoney),scale);
    }
}
