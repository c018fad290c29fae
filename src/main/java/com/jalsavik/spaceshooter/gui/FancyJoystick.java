/*
 * Draws an on-screen joystick as a mechanical arm. It draws the background, then an arm that
 * stretches and turns with the stick, then a fixed-size holder at the base, and last the knob at
 * the stick's offset.
 */
package com.jalsavik.spaceshooter.gui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalsavik.lib.gui.Joystick;

public class FancyJoystick extends Joystick {

    private TextureRegion armTexture, armHolderTexture;

    public FancyJoystick(int x, int y, int size, TextureRegion back, TextureRegion joystick, TextureRegion armTexture, TextureRegion armHolderTexture) {
        super(x, y, size, back, joystick);
        this.armTexture = armTexture;
        this.armHolderTexture = armHolderTexture;

        // flip changes the TextureRegion objects passed in, so any other code drawing these same
        // regions also sees them flipped.
        armTexture.flip(false,true);
        armHolderTexture.flip(false,true);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        float dis = getDistance();
        float ang = getRadians();
        spriteBatch.draw(backTexture,circle.left(),circle.top(),circle.r * 2,circle.r * 2);

        float rotX = 64, rotY = circle.r + 20;
        // The pivot lands on the circle centre, with x = circle.x + 10 - 32 + 22 and y = circle.y
        // - rotY + rotY. Height scales by distance over max, so with radius 100 a half-deflected
        // stick draws the 120-unit arm 60 long.
        spriteBatch.draw(armTexture,circle.x + 10 - rotX/2, circle.y - rotY,rotX/2 - 10,rotY,rotX,rotY,1,getDistance()/getMaxDistance(),getAngle() + 90);

        float holderX = 90, holderY = 90;
        spriteBatch.draw(armHolderTexture,circle.x + 10 - holderX/2, circle.y - holderY/1.5f,holderX/2 - 10,holderY/1.5f,holderX,holderY,1,1,getAngle() + 90);

        float x = (float) (Math.cos(ang) * dis),y = (float) (Math.sin(ang) * dis);
        float rendX = stickTexture.getRegionWidth(),rendY = stickTexture.getRegionHeight();
        spriteBatch.draw(stickTexture,circle.x + x - rendX/2, circle.y + y - rendY/2,rendX,rendY);

    }
}
