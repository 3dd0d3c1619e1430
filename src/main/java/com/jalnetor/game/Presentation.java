/*
 * Title screen that draws a heading and five columns of randomly picked ball images, then moves to
 * Screen0 when a touch is released. The ball images are cut from one texture into a list of nine
 * regions, and each cell of value holds an index into that list. Column heights and cell values
 * are chosen once, in the constructor, so the pattern stays fixed for as long as this instance
 * lives. A fresh press of B after the first five frames builds a new Presentation with a new
 * pattern.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class Presentation implements Screen{
    final JalneTorGame game;
    OrthographicCamera camera;
    Vector3 touchPos;

    float xRes, yRes, xScale, yScale, scrScale;
    int ic, icButton, i, row;
    int nCol[], value[][];
    float x1, x2, y1, y2, width, height;

    Texture textureBalls;
    Array<TextureRegion> ballImages;
    TextureRegion tmpImage;
    float imScale;

    Preferences preferences;
    int iScore;

    public Presentation(JalneTorGame gam) {
        game = gam;

        preferences = Gdx.app.getPreferences("com.fample.myData");
        iScore = preferences.getInteger("score");

        game.myRequestHandler.loadAdsFull();

        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        // Positions are written for a 720 by 1200 layout, and these factors map them to the real
        // screen. scrScale stretches heights by how far the aspect ratio is from 0.6 (720/1200).
        // For example, on 1080 by 1920 this gives xScale 1.5, yScale 1.6 and scrScale 0.5625/0.6 =
        // 0.9375.
        xScale = xRes / 720f;
        yScale = yRes / 1200f;
        scrScale = (xRes / yRes) / 0.6f;

        icButton = 0;
        ic = 0;

        // nCol[i] is 5 to 7 inclusive, so the ten rows of value leave room; rows at or above
        // nCol[i] stay 0 and are never drawn.
        nCol = new int[5];
        value = new int[10][5];
        for (i = 0; i < 5; i++) {
            nCol[i] = MathUtils.random(5, 7);
            for (row = 0; row < nCol[i]; row++) {
                // 0 to 8 inclusive matches the nine regions built below, so every cell is a valid
                // index into ballImages.
                value[row][i] = MathUtils.random(0, 8);
            }
        }

        // Back is not caught here, so the platform handles it; the menu screens turn catching on
        // again.
        Gdx.input.setCatchBackKey(false);

        touchPos = new Vector3();

        textureBalls = new Texture(Gdx.files.internal("data/balls.png"));
        textureBalls.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        ballImages = new Array<TextureRegion>();

        // The top row of the sheet gives regions 0-4 and the second row gives 5-8, each 200 px
        // square.
        for (i = 0; i < 5; i++){
            tmpImage = new TextureRegion(textureBalls, i * 200, 0, 200, 200);
            ballImages.add(tmpImage);
        }
        for (i = 0; i < 4; i++){
            tmpImage = new TextureRegion(textureBalls, i * 200, 200, 200, 200);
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

        game.font.setScale(0.9f * xScale, 0.9f  * yScale * scrScale);
        x1 = 50; y1 = 1050;
        game.font.draw(game.batch, "NUMBER BALLS", x1 * xScale, y1 * yScale);

        //Columns of balls
        for (i = 0; i < 5; i++){
            for (row = 0; row < nCol[i]; row++){
                tmpImage = ballImages.get(value[row][i]);
                imScale = 0.4f;
                // Column i is centred at layout x 100 + 130i and row at y 100 + 130·row (y grows
                // upward); for example, column 2, row 3 lands at (360, 490).
                x1 = 100 + i * 130; y1 = row * 130 + 100;
                // Subtracting half the scaled 200 px size centres the image on that point; the
                // scale arguments shrink the 200 px region to 0.4 of it and then map it to the
                // screen.
                game.batch.draw(tmpImage, (x1 - imScale * 200 / 2f) * xScale, (y1 -imScale * 200 * scrScale / 2f) *yScale, 0, 0, 200, 200, imScale * xScale, imScale * yScale * scrScale, 0);
            }
        }

        game.batch.end();

        // A touch only arms icButton; the switch happens on the first frame with no touch, so the
        // screen changes on release.
        if (Gdx.input.isTouched()) {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            touchPos.x = touchPos.x / xScale;
            touchPos.y = touchPos.y / yScale;
            icButton = 1;
        } else {
            if (icButton == 1) {
                icButton = 0;
                dispose();
                game.setScreen(new Screen0(game));
            }
            icButton = 0;
        }

        // ic counts frames up to 5, and only a new press of B counts. A B key still held when this
        // screen appears therefore cannot restart it.
        if (ic == 5 && Gdx.input.isKeyJustPressed(Keys.B)) {
            dispose();
            game.setScreen(new Presentation(game));
        }

        ic++;
        if (ic > 5) {
            ic = 5;
        }
    }

    @Override
    public void dispose() {
        // Only the ball texture belongs to this screen; batch and font are owned by the game.
        textureBalls.dispose();
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {

    }
}
