/*
 * Shows the stored score for each of three modes and leaves when the player lifts a touch or
 * presses B or Back. The scores are read from preferences once, in the constructor, so a value
 * saved while this screen is open appears only after it is rebuilt. Releasing a touch goes to
 * Screen0, while B or Back goes to Screen00.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

public class Scores implements Screen {
    final JalneTorGame game;
    OrthographicCamera camera;
    Vector3 touchPos;

    float xRes, yRes, xScale, yScale, x1, y1, x2, y2, scrScale;
    int icButton, i;

    Preferences preferences;
    int iScore0, iScore1, iScore2;

    public Scores(JalneTorGame gam) {
        game = gam;
        preferences = Gdx.app.getPreferences("com.fample.myData");
        // getInteger returns 0 for a key that was never saved, so a mode with no stored score
        // shows 0.
        iScore0 = preferences.getInteger("score0");
        iScore1 = preferences.getInteger("score1");
        iScore2 = preferences.getInteger("score2");

        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        xScale = xRes / 720f;
        yScale = yRes / 1200f;
        scrScale = (xRes / yRes) / 0.6f;

        icButton = 0;
        // Catching Back stops the platform from acting on it, so the key check in render decides
        // where it leads.
        Gdx.input.setCatchBackKey(true);

        touchPos = new Vector3();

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

        game.font.setScale(0.65f * xScale, 0.65f * yScale * scrScale);
        x1 = 30;
        // The rows sit at layout y 1000, 700 and 400, so with y growing upward they read easy,
        // medium, expert from top to bottom.
        y1 = 1000;
        game.font.draw(game.batch, "MODE EASY: " + iScore0, x1 * xScale, y1 * yScale);

        game.font.setScale(0.65f * xScale, 0.65f * yScale * scrScale);
        x1 = 30;
        y1 = 700;
        game.font.draw(game.batch, "MODE MEDIUM: " + iScore1, x1 * xScale, y1 * yScale);

        game.font.setScale(0.65f * xScale, 0.65f * yScale * scrScale);
        x1 = 30;
        y1 = 400;
        game.font.draw(game.batch, "MODE EXPERT: " + iScore2, x1 * xScale, y1 * yScale);

        game.batch.end();

        if (Gdx.input.isTouched()) {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            touchPos.x = touchPos.x / xScale;
            touchPos.y = touchPos.y / yScale;
            icButton = 1;
        } else {
            // The switch waits for the first untouched frame after a touch, so it fires on release
            // wherever the finger was.
            if (icButton == 1) {
                dispose();
                game.setScreen(new Screen0(game));
            }
            icButton = 0;
        }

        // isKeyPressed is true on every frame the key is held, and there is no frame counter here,
        // so a key already down on arrival acts at once.
        if (Gdx.input.isKeyPressed(Keys.B)) {
            dispose();
            game.setScreen(new Screen00(game));
        }

        if (Gdx.input.isKeyPressed(Keys.BACK)) {
            dispose();
            game.setScreen(new Screen00(game));
        }
    }

    @Override
    public void dispose() {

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
