/*
 * First in a chain of instruction pages. It draws two regions of the how-to sheet and two lines of
 * text, placed in a 720x1200 design space and scaled to the screen. A touch followed by a release
 * moves on to howTo2, and B or back returns to Screen0. Either way this page frees its texture
 * first, and the next page loads the sheet again.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public class howTo1 implements Screen {

    final JalneTorGame game;

    float x1, y1, x2, y2, imScale, width, height, xRes, yRes, xScale, yScale, scrScale;
    int icButton, ic, i;
    Vector3 touchPos;
    Texture textureButton;
    TextureRegion tmpImage, tmpImage2;
    OrthographicCamera camera;

    public howTo1(final JalneTorGame gam){

        game= gam;

        xRes= Gdx.graphics.getWidth();
        yRes= Gdx.graphics.getHeight();
        xScale= xRes/720;
        yScale= yRes/1200;
        scrScale= (xRes/yRes)/0.6f;

        icButton=0; ic=0;

        // Sends the Android back key here as Input.Keys.BACK.
        Gdx.input.setCatchBackKey(true);

        touchPos= new Vector3();
        textureButton= new Texture(Gdx.files.internal("data/howTo.png"));
        textureButton.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        // A 718x512 picture and a 110x100 icon; the later pages cut the icon from the same spot.
        tmpImage = new TextureRegion(textureButton, 0, 0, 718, 512);
        tmpImage2 = new TextureRegion(textureButton, 915, 0, 110, 100);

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

        imScale = 1.0f;
        x1 = 650;
        y1 = 1050;
        width = 110;
        height = 100;
        // Only x is centred on x1. y1 is the bottom edge, so the icon rises from 1050 to
        // 1050+100*scrScale, or 1150 at a 0.6 aspect ratio.
        game.batch.draw(tmpImage2,
                x1 *xScale- width*imScale*xScale/2,
                y1 *yScale,
                0.0f, 0.0f, width * imScale*xScale, height * imScale*yScale*scrScale, 1.0f, 1.0f, 0.0f);

        imScale = 1.0f;
        x1 = 360;
        y1 = 150;
        width = 718;
        height = 512;
        game.batch.draw(tmpImage,
                x1 *xScale- width*imScale*xScale/2,
                y1 *yScale,
                0.0f, 0.0f, width * imScale*xScale, height * imScale*yScale*scrScale, 1.0f, 1.0f, 0.0f);

        // setScale changes the shared game.font, and that size stays for anything drawn with it
        // later.
        game.font.setScale(0.55f*xScale, 0.55f*yScale*scrScale);

        x1 = 70 ;
        y1 =1000 ;
        game.font.draw(game.batch,"Touch the column where",x1*xScale, y1*yScale);
        x1 = 40 ;
        y1 =900 ;
        game.font.draw(game.batch,"you want to drop the bubble",x1*xScale, y1*yScale);


        game.batch.end();
        // The whole screen acts as one button: any touch arms icButton, and the page changes on
        // the first frame with no touch.
        if (Gdx.input.isTouched()) {
            touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
            camera.unproject(touchPos);
            touchPos.x= touchPos.x/xScale;
            touchPos.y= touchPos.y/yScale;
            icButton=1;
        } else {
            if (icButton==1) {
                dispose();
                game.setScreen(new howTo2(game));
            }
            icButton=0;
        }

        // Key checks wait until ic reaches 5, so a press in the first five frames is ignored.
        if (ic==5 && Gdx.input.isKeyJustPressed(Input.Keys.B)) {
            dispose();
            game.setScreen(new Screen0(game));
        }
        if (ic==5 && Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            dispose();
            game.setScreen(new Screen0(game));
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
        // Each page owns its own Texture of howTo.png, so freeing it here does not affect the next
        // page.
        textureButton.dispose();
    }
}
