/*
 * Second instruction page: it draws the shared icon and a 190x412 picture from the how-to sheet
 * under four lines of rule text, in 720x1200 design units. A touch and release goes to howTo3, and
 * B or back goes to a new howTo1, so the chain can be walked in both directions. Each move frees
 * this page's texture before the next page loads its own copy.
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

public class howTo2 implements Screen {

    final JalneTorGame game;

    float x1, y1, x2, y2, imScale, width, height, xRes, yRes, xScale, yScale, scrScale;
    int icButton, ic, i;
    Vector3 touchPos;
    Texture textureButton;
    TextureRegion tmpImage, tmpImage2;
    OrthographicCamera camera;

    public howTo2(final JalneTorGame gam){

        game= gam;

        xRes= Gdx.graphics.getWidth();
        yRes= Gdx.graphics.getHeight();
        xScale= xRes/720;
        yScale= yRes/1200;
        // Equals 1 at a 0.6 width-to-height ratio. Wider screens stretch image heights and
        // narrower ones shrink them.
        scrScale= (xRes/yRes)/0.6f;

        icButton=0; ic=0;

        Gdx.input.setCatchBackKey(true);

        touchPos= new Vector3();
        textureButton= new Texture(Gdx.files.internal("data/howTo.png"));
        textureButton.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        // Taken from just right of the 718-wide picture used by howTo1.
        tmpImage = new TextureRegion(textureButton, 720, 0, 190, 412);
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
        game.batch.draw(tmpImage2,
                x1 *xScale- width*imScale*xScale/2,
                y1 *yScale,
                0.0f, 0.0f, width * imScale*xScale, height * imScale*yScale*scrScale, 1.0f, 1.0f, 0.0f);

        // At 1.2 the picture is 228 design units wide, centred at 360 (246 to 474). It rises
        // 494.4*scrScale from y 50, to about 544 at the 0.6 ratio, below the text that starts at
        // 780.
        imScale = 1.2f;
        x1 = 360;
        y1 = 50;
        width = 190;
        height = 412;
        game.batch.draw(tmpImage,
                x1 *xScale- width*imScale*xScale/2,
                y1 *yScale,
                0.0f, 0.0f, width * imScale*xScale, height * imScale*yScale*scrScale, 1.0f, 1.0f, 0.0f);

        // The shared font keeps whichever scale was set last: 0.5 here, against 0.55 on the first
        // page.
        game.font.setScale(0.5f*xScale, 0.5f*yScale*scrScale);

        // Text positions are scaled by yScale only, while image heights also use scrScale; the
        // lines step down 90 design units from 1050.
        x1 = 40 ;
        y1 =1050 ;
        game.font.draw(game.batch,"Place contiguous bubbles with",x1*xScale, y1*yScale);
        x1 = 40 ;
        y1 =960 ;
        game.font.draw(game.batch,"the same number. At least 3",x1*xScale, y1*yScale);
        x1 = 40 ;
        y1 =870 ;
        game.font.draw(game.batch,"bubbles for 3, 4 bubbles for 4",x1*xScale, y1*yScale);
        x1 = 40 ;
        y1 =780 ;
        game.font.draw(game.batch,"and so on...",x1*xScale, y1*yScale);


        game.batch.end();
        // Any touch arms icButton, and the page advances on the first frame without a touch.
        if (Gdx.input.isTouched()) {
            touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
            camera.unproject(touchPos);
            touchPos.x= touchPos.x/xScale;
            touchPos.y= touchPos.y/yScale;
            icButton=1;
        } else {
            if (icButton==1) {
                dispose();
                game.setScreen(new howTo3(game));
            }
            icButton=0;
        }

        // Back and B are ignored for the first five frames after the page is created.
        if (ic==5 && Gdx.input.isKeyJustPressed(Input.Keys.B)) {
            dispose();
            game.setScreen(new howTo1(game));
        }
        if (ic==5 && Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            dispose();
            game.setScreen(new howTo1(game));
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
        // Frees this page's copy of the sheet; the next page creates its own.
        textureButton.dispose();
    }
}
