/*
 * Shows a level-range menu for one game mode: five buttons, each with a ball image beside it, laid
 * out in a 720x1200 design space and scaled to the real screen. The constructor reads the saved
 * progress for the mode, cuts the button and ball sheets into regions and sets up a pixel camera.
 * Each render call draws the rows, hit-tests a touch and acts on release. A range opens only when
 * the saved value reaches its threshold (0, 10, 25, 50 or 75), and B or back returns to Screen00.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class ScreenLevels implements Screen {

    final JalneTorGame game;

    Preferences preferences;
    int iMode, iLevelAnt;
    float x1, y1, x2, y2, imScale, width, height, xRes, yRes, xScale, yScale, scrScale;
    /**
     * icButton is 0 when nothing is held, otherwise the 1-based row under the finger; ic counts
     * frames up to 5 to hold off the back keys.
     */
    int icButton, ic;
    Vector3 touchPos;
    Texture textureButton;
    Array<TextureRegion> buttonImages;
    int i;
    TextureRegion tmpImage;
    Texture textureBalls;
    Array<TextureRegion> ballImages;
    OrthographicCamera camera;

    public ScreenLevels(final JalneTorGame gam, int iModeLocal){

        game= gam;
        iMode= iModeLocal;

        preferences = Gdx.app.getPreferences("com.fample.myData");
        // Preferences.getInteger returns 0 for a missing key, so with no saved value only the
        // first range opens; an iMode outside 0 to 2 also leaves iLevelAnt at 0.
        if(iMode==0) iLevelAnt= preferences.getInteger("level0");
        if(iMode==1) iLevelAnt= preferences.getInteger("level1");
        if(iMode==2) iLevelAnt= preferences.getInteger("level2");

        xRes= Gdx.graphics.getWidth();
        yRes= Gdx.graphics.getHeight();
        // Design units are 720 wide and 1200 tall; for example, a 1080x1920 screen gives xScale
        // 1.5, yScale 1.6 and scrScale 0.5625/0.6 = 0.9375, which shrinks image heights on
        // narrower screens.
        xScale= xRes/720;
        yScale= yRes/1200;
        scrScale= (xRes/yRes)/0.6f;

        icButton=0; ic=0;

        // Sends the Android back key to this screen as Input.Keys.BACK instead of closing the app.
        Gdx.input.setCatchBackKey(true);

        touchPos= new Vector3();
        textureButton= new Texture(Gdx.files.internal("data/button.png"));
        textureButton.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        buttonImages=new Array<TextureRegion>();
        for (i = 0; i < 5; i++) {
            // Five 470x172 regions stacked 250 px apart down the sheet; region i is button row i.
            tmpImage = new TextureRegion(textureButton, 0, i*250, 470, 172);
            buttonImages.add(tmpImage);
        }

        textureBalls= new Texture(Gdx.files.internal("data/balls.png"));
        textureBalls.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        ballImages=new Array<TextureRegion>();
        // Nine 200x200 regions: five from the top row, then four from the row below; render uses
        // indices 4 to 8.
        for (i = 0; i < 5; i++) {
            tmpImage = new TextureRegion(textureBalls, i*200,0,200,200);
            ballImages.add(tmpImage);
        }
        for (i = 0; i < 4; i++) {
            tmpImage = new TextureRegion(textureBalls, i*200,200,200,200);
            ballImages.add(tmpImage);
        }

        camera = new OrthographicCamera();
        camera.setToOrtho(false, xRes, yRes);

    }


    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();

        for (i = 0; i < 5; i++) {

            imScale = 0.7f;
            x1 = 450;
            y1 = 1000 - 200 * i;
            width = 470;
            height = 172;

            // darken the pressed button if its level range is unlocked
            if (icButton == (i + 1) && (i == 0)) {
                game.batch.setColor(0.5f, 0.5f, 0.5f, 1);
            } else if (icButton == (i + 1) && (i == 1) && iLevelAnt>=10) {
                game.batch.setColor(0.5f, 0.5f, 0.5f, 1);
            } else if (icButton == (i + 1) && (i == 2) && iLevelAnt>=25) {
                game.batch.setColor(0.5f, 0.5f, 0.5f, 1);
            } else if (icButton == (i + 1) && (i == 3) && iLevelAnt>=50) {
                game.batch.setColor(0.5f, 0.5f, 0.5f, 1);
            } else if (icButton == (i + 1) && (i == 4) && iLevelAnt>=75) {

                game.batch.setColor(0.5f, 0.5f, 0.5f, 1);
            }

            // darken locked level ranges
            if (i==1 && iLevelAnt<10 ) game.batch.setColor(0.5f, 0.5f, 0.5f, 1);
            else if (i==2 && iLevelAnt<25 ) game.batch.setColor(0.5f, 0.5f, 0.5f, 1);
            else if (i==3 && iLevelAnt<50 ) game.batch.setColor(0.5f, 0.5f, 0.5f, 1);
            else if (i==4 && iLevelAnt<75 ) game.batch.setColor(0.5f, 0.5f, 0.5f, 1);


            // The lock check runs after the pressed check and uses the same grey, so a locked row
            // is grey whether or not it is held; the batch colour tints this draw.
            tmpImage = buttonImages.get(i);
            game.batch.draw(tmpImage,
                    x1 *xScale- width*imScale*xScale/2,
                    y1 *yScale- height*imScale*yScale*scrScale/2,
                    0.0f, 0.0f, width * imScale*xScale, height * imScale*yScale*scrScale, 1.0f, 1.0f, 0.0f);
            // Resets the shared batch colour so the ball, and anything drawn later with
            // game.batch, is not greyed.
            game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

            // Drawn at a 200x200 base size with the scale passed as scaleX/scaleY around origin
            // 0,0, and centred on design point (170, 1000-200i).
            tmpImage = ballImages.get(i+4);
            imScale = 0.6f;
            x1 = 170;
            y1 = 1000 - 200 * i;
            game.batch.draw(tmpImage,
                    (x1 - 200*imScale/2)*xScale,
                    (y1 - 200*imScale*scrScale/2)*yScale,
                    0.0f, 0.0f, 200, 200, imScale*xScale, imScale*yScale*scrScale, 0.0f);



        }

        game.batch.end();
        // Unprojecting through this pixel camera gives pixels with y pointing up; dividing by the
        // scales turns them back into design units, so the boxes below reuse the draw numbers.
        if (Gdx.input.isTouched()) {
            touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
            camera.unproject(touchPos);
            touchPos.x= touchPos.x/xScale;
            touchPos.y= touchPos.y/yScale;

            for (i = 0; i < 5; i++) {

                imScale = 0.7f;
                width = 470;
                height = 172;
                // For row 0 the box spans x 285.5 to 614.5 (450 ± 164.5) and y 1000 ±
                // 60.2*scrScale. Locked rows are hit-tested too.
                x1 = 450 - width*imScale/2;
                y1 = 1000 - 200 * i - height*imScale*scrScale/2;
                width = 470;
                height = 172;
                x2 = x1 + width*imScale;
                y2= y1 + height*imScale*scrScale;

                if (touchPos.x > x1 && touchPos.x < x2 && touchPos.y > y1 && touchPos.y < y2 ) {
                    icButton=i+1;
                }
            }
        } else {
            // The threshold tests here match the ones that grey locked rows, so releasing on a
            // locked row only clears icButton.
            if (icButton==1) {
                icButton=0;
                // Both textures are freed before Screen1 is built; the rest of this render call
                // still runs after setScreen.
                dispose();
                game.setScreen(new Screen1(game, 1, iMode));
            }
            else if (icButton==2 && iLevelAnt>=10) {
                icButton=0;
                dispose();
                game.setScreen(new Screen1(game, 10, iMode));
            }
            else if (icButton==3 && iLevelAnt>=25) {
                icButton=0;
                dispose();
                game.setScreen(new Screen1(game, 25, iMode));
            }
            else if (icButton==4 && iLevelAnt>=50) {
                icButton=0;
                dispose();
                game.setScreen(new Screen1(game, 50, iMode));
            }
            else if (icButton==5 && iLevelAnt>=75) {
                icButton=0;
                dispose();
                game.setScreen(new Screen1(game, 75, iMode));
            }
            icButton=0;

        }

        // ic reaches 5 only after five render calls, so B or back pressed in the first five frames
        // is ignored.
        if (ic==5 && Gdx.input.isKeyJustPressed(Input.Keys.B)) {
            dispose();
            game.setScreen(new Screen00(game));
        }
        if (ic==5 & Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            dispose();
            game.setScreen(new Screen00(game));
        }
        ic++; if(ic>5) ic=5;
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        textureButton.dispose();
        textureBalls.dispose();
    }
}
