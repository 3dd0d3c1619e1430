/*
 * Third instruction page: it draws the shared icon and three smaller regions of the how-to sheet
 * in a column at design x 360, with three lines of text about merging bubbles. A touch and release
 * moves on to howTo4, and B or back returns to howTo2, each after freeing this page's texture.
 * Positions use the same 720x1200 design space, with x centred on x1 and y1 as the bottom edge of
 * each image.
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

public class howTo3 implements Screen {

    final JalneTorGame game;

    float x1, y1, x2, y2, imScale, width, height, xRes, yRes, xScale, yScale, scrScale;
    int icButton, ic, i;
    Vector3 touchPos;
    Texture textureButton;
    TextureRegion tmpImage, tmpImage2, tmpImage3, tmpImage4;
    OrthographicCamera camera;

    public howTo3(final JalneTorGame gam){

        game= gam;

        xRes= Gdx.graphics.getWidth();
        yRes= Gdx.graphics.getHeight();
        xScale= xRes/720;
        yScale= yRes/1200;
        // For example, 1080x1920 gives 0.5625/0.6 = 0.9375, so every image height here is scaled
        // by that factor on such a screen.
        scrScale= (xRes/yRes)/0.6f;

        icButton=0; ic=0;

        Gdx.input.setCatchBackKey(true);

        touchPos= new Vector3();
        textureButton= new Texture(Gdx.files.internal("data/howTo.png"));
        textureButton.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        // Regions of 125x70 and 100x70 side by side at sheet y 416, one of 62x62 at y 288, and the
        // 110x100 icon shared with the other pages.
        tmpImage = new TextureRegion(textureButton, 720, 416, 125, 70);
        tmpImage2 = new TextureRegion(textureButton, 915, 0, 110, 100);
        tmpImage3 = new TextureRegion(textureButton, 850, 416, 100, 70);
        tmpImage4 = new TextureRegion(textureButton, 720, 288, 62, 62);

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
        game.batch.draw(tmpImage2,
                x1 *xScale- width*imScale*xScale/2,
                y1 *yScale,
                0.0f, 0.0f, width * imScale*xScale, height * imScale*yScale*scrScale, 1.0f, 1.0f, 0.0f);

        // At 1.2 this region is 150 by 84*scrScale design units, centred at x 360 with its bottom
        // at 750, so it ends near 834 at the 0.6 ratio, under the text at 900.
        imScale = 1.2f;
        x1 = 360;
        y1 = 750;
        width = 125;
        height = 70;
        game.batch.draw(tmpImage,
                x1 *xScale- width*imScale*xScale/2,
                y1 *yScale,
                0.0f, 0.0f, width * imScale*xScale, height * imScale*yScale*scrScale, 1.0f, 1.0f, 0.0f);


        imScale = 1.2f;
        x1 = 360;
        y1 = 550;
        width = 100;
        height = 70;
        game.batch.draw(tmpImage3,
                x1 *xScale- width*imScale*xScale/2,
                y1 *yScale,
                0.0f, 0.0f, width * imScale*xScale, height * imScale*yScale*scrScale, 1.0f, 1.0f, 0.0f);

        // 62*1.2 = 74.4 design units wide, spanning x 322.8 to 397.2 above bottom y 300.
        imScale = 1.2f;
        x1 = 360;
        y1 = 300;
        width = 62;
        height = 62;
        game.batch.draw(tmpImage4,
                x1 *xScale- width*imScale*xScale/2,
                y1 *yScale,
                0.0f, 0.0f, width * imScale*xScale, height * imScale*yScale*scrScale, 1.0f, 1.0f, 0.0f);

        // Sets the shared game.font scale to 0.45, which stays in force after this page.
        game.font.setScale(0.45f*xScale, 0.45f*yScale*scrScale);

        x1 = 40 ;
        y1 =1000 ;
        game.font.draw(game.batch,"Drag and drop a bubble on another",x1*xScale, y1*yScale);
        x1 = 40 ;
        y1 =900 ;
        game.font.draw(game.batch,"to merge them",x1*xScale, y1*yScale);
        x1 = 40 ;
        y1 =500 ;
        // Placed at y 500, between the second image (bottom 550) and the third (bottom 300).
        game.font.draw(game.batch,"Do your math: 2+3=5",x1*xScale, y1*yScale);


        game.batch.end();
        // The whole screen is one button: any touch arms icButton, and release advances.
        if (Gdx.input.isTouched()) {
            touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
            camera.unproject(touchPos);
            touchPos.x= touchPos.x/xScale;
            touchPos.y= touchPos.y/yScale;
            icButton=1;
        } else {
            if (icButton==1) {
                dispose();
                game.setScreen(new howTo4(game));
            }
            icButton=0;
        }

        // Key checks wait five frames after creation.
        if (ic==5 && Gdx.input.isKeyJustPressed(Input.Keys.B)) {
            dispose();
            game.setScreen(new howTo2(game));
        }
        if (ic==5 && Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            dispose();
            game.setScreen(new howTo2(game));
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
        // Frees this page's own copy of howTo.png.
        textureButton.dispose();
    }
}
