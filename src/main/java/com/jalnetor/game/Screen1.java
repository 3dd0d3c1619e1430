/*
 * Runs one session of a five-column ball puzzle as a libGDX Screen: the constructor sets
 * difficulty from the level and mode and loads sounds and the ball sheet, and render does all
 * per-frame work. Each render call adds timed balls, finds matching groups through select() and a
 * flood fill, plays a 40-frame removal animation and then compacts the columns. It then draws the
 * board with the game's shape renderer and batch and handles a tap, which drops the next queued
 * ball into a column, or a drag, which merges two balls. Fields are shared between render and
 * select(): ipos holds the board, ipos2 the group labels, and col and row serve as loop counters
 * that select() reads. Game over passes through the flags end to end5, saving the best score and
 * level to Preferences before returning to Presentation.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class Screen1 implements Screen {
    final JalneTorGame game;
    Preferences preferences;

    /**
     * iLevelAnt is the best level stored for the current mode, read once in the constructor and
     * compared against iLevel on each level-up.
     */
    int iLevel, iMode, iLevelAnt;

    /**
     * iScoreAnt is the stored best score for the mode; it is shown on the game-over text and
     * raised once a new best is saved.
     */
    int iScore, iScoreAnt;

    /**
     * col and row are fields rather than locals because select() reads them as the current cell
     * while render loops over the board; any loop that reuses them in between changes what
     * select() sees.
     */
    int ic, ic1, ic2, row, col, col2, row2;
    /**
     * num is the queue of the next three balls, numCol holds the ball count (height) of each
     * column, and iRemoved flags per value 0..8 whether that value already has a seed pair in this
     * scan.
     */
    int[] num, numCol, iRemoved;
    /**
     * ipos is indexed [column][row] with row 0 at the bottom; 0..8 are ball indices scored as
     * index+1, and 100 is a black ball. ipos2 labels each cell: -2 unlabelled, 0..8 member of a
     * group of that value, -1 due for removal. Cells at or above numCol may still hold earlier
     * values, so every read is bounded by numCol.
     */
    int[][] ipos, ipos2;
    /**
     * numMax2 is the highest index that a new ball or a merge result can have, and numMax is the
     * limit on the sum of two indices when merging.
     */
    int numMax2, numMax;

    Texture textureBalls;
    /**
     * Holds ten 200x200 regions: indices 0..8 draw ball values and index 9 draws the black ball.
     */
    Array<TextureRegion> ballImages;
    TextureRegion tmpImage;

    /**
     * Layout uses a virtual 720x1200 space. xScale and yScale convert it to pixels, and scrScale
     * further stretches vertical sizes on the board.
     */
    float xScale, yScale, scrScale, imScale;
    float xBall, yBall;
    float xRes, yRes;

    OrthographicCamera camera;

    Vector3 touchPos;
    /**
     * vecAnt is where the touch began, vec is the clamped drag offset, and vec2 is the clamped
     * drag point, all in virtual units.
     */
    Vector2 vecAnt, vec, vec2;
    float x1, x2, y1, y2;

    /**
     * icButton is -1 when idle, 0..4 when a column is pressed and 20 while dragging a ball;
     * icSel/ifSel give the dragged cell and icSel2/ifSel2 the cell under the drag point, each -1
     * when unset.
     */
    int icButton, icButton2, icSel, icSel2, ifSel, ifSel2, iSel,iSum, icBack;
    /**
     * iLoop picks the scan order, icRemoved counts the frames of the removal animation, icRemoved2
     * counts removals toward the next level, icJump counts drops since the last push-up, and
     * iend/iend2 count frames of the two game-over delays.
     */
    int iLoop,iSound,icRemoved,icRemoved2,icJump,iend, iend2;
    /**
     * The end flags form a chain: end (board overflowed), end2 (50 frames later), end3 (score
     * saved, game-over text shown), end4 (another 50 frames), end5 (leave the screen).
     */
    boolean removed,end,end2,end3,end4,end5,sound;
    /**
     * timer drives timed balls and timer2 drives black balls, both in seconds.
     */
    float timer, timer2;

    /**
     * Caps black balls on the board at 11 and is decremented when one is cleared.
     */
    int numberBlacks;

    /**
     * Scratch rectangles in virtual units: index 0 is used for filled boxes and index 1 for grid
     * lines; color is reused for every shape.
     */
    float[] xc = new float[2];
    float[] xcw = new float[2];
    float[] yc = new float[2];
    float[] ych = new float[2];
    Color color = new Color();

    Sound sus1, sus2, sus3, click;

    public Screen1(final JalneTorGame gam, int level, int mode ) {
        game = gam;
        iLevel = level;
        iMode = mode;

        // Preferences.getInteger returns 0 for a missing key, so on a first run both the stored
        // level and the stored score start at 0.
        preferences = Gdx.app.getPreferences("com.fample.myData");

        if (iMode == 0) iLevelAnt = preferences.getInteger("level0");
        if (iMode == 1) iLevelAnt = preferences.getInteger("level1");
        if (iMode == 2) iLevelAnt = preferences.getInteger("level2");

        if (iMode == 0) iScoreAnt = preferences.getInteger("score0");
        if (iMode == 1) iScoreAnt = preferences.getInteger("score1");
        if (iMode == 2) iScoreAnt = preferences.getInteger("score2");

        // Higher levels widen the ball range; for example, level 30 gives numMax2 6 and numMax 5.
        if (iLevel >= 75) {
            numMax2 = 8;
            numMax = numMax2 - 1; // 0 a 7
        } else if (iLevel >= 50) {
            numMax2 = 7;
            numMax = numMax2 - 1; // 0 a 6
        } else if (iLevel >= 25) {
            numMax2 = 6;
            numMax = numMax2 - 1; // 0 a 5
        } else if (iLevel >= 10) {
            numMax2 = 5;
            numMax = numMax2 - 1; // 0 a 4
        } else {
            numMax2 = 4;
            numMax = numMax2 - 1; //0 a 3
        }

        iScore = 0;
        end = false;
        end2 = false;
        end3 = false;
        end4 = false;
        end5 = false;
        iend = 0;
        iend2 = 0;
        removed = false;
        icRemoved = 0;
        icRemoved2 = 0;
        icJump = 0;

        iLoop = 0;
        iSound = 0;
        sound = false;
        timer = 0;
        timer2 = 0;

        numberBlacks = 0;

        num = new int[3];
        ipos = new int[5][10];
        ipos2 = new int[5][10];
        numCol = new int[9];
        iRemoved = new int[9];

        // MathUtils.random(int, int) includes both bounds, so below level 10 each new ball is one
        // of the five indices 0..4.
        num[0] = MathUtils.random(0, numMax2);
        num[1] = MathUtils.random(0, numMax2);
        num[2] = MathUtils.random(0, numMax2);

        for (col = 0; col < 5; col++) {
            numCol[col] = 0;
        }

        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();

        // On a 1080x1920 screen xScale is 1.5 and yScale 1.6, so virtual x 180 lands on pixel 270.
        xScale = xRes / 720;
        yScale = yRes / 1200;
        // scrScale compares the aspect ratio with 0.6 (720/1200): 720x1200 gives 1.0, and
        // 1080x1920 gives 0.5625/0.6 = 0.9375. The cap of 1.18 stops wide screens from stretching
        // the board further.
        scrScale = (xRes / yRes) / 0.6f;
        if (scrScale > 1.18f) scrScale = 1.18f;

        // No press, no drag source and no drag target at the start.
        icButton = -1;
        icButton2 = 0;
        icSel = ifSel = icSel2 = ifSel2 = -1;

        // icBack 1 makes the first render only clear it, so the back key is polled from the second
        // frame on. Catching the back key delivers it to render instead of letting the platform
        // handle it.
        icBack = 1;
        Gdx.input.setCatchBackKey(true);
        touchPos = new Vector3();

        vecAnt = new Vector2();
        vec = new Vector2();
        vec2 = new Vector2();

        sus1 = Gdx.audio.newSound(Gdx.files.internal("data/success1.wav"));
        sus2 = Gdx.audio.newSound(Gdx.files.internal("data/success2.wav"));
        sus3 = Gdx.audio.newSound(Gdx.files.internal("data/success3.wav"));
        click = Gdx.audio.newSound(Gdx.files.internal("data/click.wav"));

        textureBalls = new Texture(Gdx.files.internal("data/balls.png"));
        textureBalls.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        ballImages = new Array<TextureRegion>();
        // The first loop cuts the top row of the sheet into indices 0..4 and the second cuts the
        // lower row into 5..9.
        for (col = 0; col < 5; col++) {
            tmpImage = new TextureRegion(textureBalls, col * 200, 0, 200, 200);
            ballImages.add(tmpImage);
        }
        for (col = 0; col < 5; col++) {
            tmpImage = new TextureRegion(textureBalls, col * 200, 200, 200, 200);
            ballImages.add(tmpImage);
        }

        camera = new OrthographicCamera();
        // The camera maps pixel coordinates with y pointing up, which the touch code unprojects
        // before scaling to virtual units.
        camera.setToOrtho(false, xRes, yRes);
    }

    /**
     * Checks the four neighbours of cell (col, row). A neighbour with the same value marks both
     * cells in ipos2 as a seed pair of that value, sets ic to 1 and blocks that value via
     * iRemoved, so each scan labels at most one pair per value.
     */
    public void select() {
        // ipos is compared before the height check, but row < numCol[col - 1] rejects a match
        // against a stale value above the neighbour column's top.
        if (col > 0) {
            if (ipos[col - 1][row] == ipos[col][row]) {
                if (iRemoved[ipos[col][row]] == 0) {
                    if (row < numCol[col - 1]) {
                        ic = 1;

                        iSel = ipos[col][row];
                        ipos2[col][row] = iSel;

                        ipos2[col - 1][row] = iSel;
                        iRemoved[iSel] = 1;
                    }
                }
            }
        }
        // 0 a 4
        if (col < 4) {
            if (ipos[col + 1][row] == ipos[col][row]) {
                if (iRemoved[ipos[col][row]] == 0) {
                    if (row < numCol[col + 1]) {
                        ic = 1;

                        iSel = ipos[col][row];
                        ipos2[col][row] = iSel;

                        ipos2[col + 1][row] = iSel;
                        iRemoved[iSel] = 1;
                    }
                }
            }
        }
        // 0 a 8
        if (row > 0) {
            if (ipos[col][row - 1] == ipos[col][row]) {
                if (iRemoved[ipos[col][row]] == 0) {

                    ic = 1;

                    iSel = ipos[col][row];
                    ipos2[col][row] = iSel;

                    ipos2[col][row - 1] = iSel;
                    iRemoved[iSel] = 1;
                }
            }
        }
        // 0 a 8
        if (row < numCol[col] - 1) {
            if (ipos[col][row + 1] == ipos[col][row]) {
                if (iRemoved[ipos[col][row]] == 0) {

                    ic = 1;

                    iSel = ipos[col][row];
                    ipos2[col][row] = iSel;

                    ipos2[col][row + 1] = iSel;
                    iRemoved[iSel] = 1;
                }
            }
        }
    }

    @Override
    public void render(float delta) {
        // timer advances even after game over or in mode 0, but it only adds a ball while !end and
        // iMode > 0.
        timer += Gdx.graphics.getDeltaTime();
        if (!end) {
            if (timer > 5) {
                timer = 0;
                if (iMode > 0) {
                    col = MathUtils.random(0, 4);

                    // Timed balls stop at eight per column, which leaves room for a player drop.
                    if (numCol[col] < 8) {

                        ipos[col][numCol[col]] = MathUtils.random(0, numMax2);
                        numCol[col] = numCol[col] + 1;
                    }
                }
            }
            // Only mode 2 adds black balls, one every 10 seconds, while the board holds fewer than
            // 11 and the chosen column has fewer than 8 balls.
            if (iMode == 2) {
                timer2 += Gdx.graphics.getDeltaTime();
                if (timer2 > 10) {
                    timer2 = 0;
                    col = MathUtils.random(0, 4);

                    if (numCol[col] < 8 && numberBlacks < 11) {
                        ipos[col][numCol[col]] = 100;
                        numCol[col] = numCol[col] + 1;
                        numberBlacks++;
                    }
                }
            }
        }

        // Waits 50 frames after the overflow before setting end2, then holds iend at 50.
        if (end) {
            iend++;
            if (iend > 50) {
                end2 = true;
                iend = 50;
            }
        }

        // Waits a further 50 frames after the game-over text appears before a touch can end the
        // screen.
        if (end3) {
            iend2++;
            if (iend2 > 50) {
                end4 = true;
                iend2 = 50;
            }
        }

        // Matching runs only when no finger holds a column or drag and no removal animation is in
        // progress, so the board does not change under the player or mid-fade.
        if (icButton == -1 && icRemoved == 0) {

            for (col = 0; col < 5; col++) {
                for (row = 0; row < numCol[col]; row++) {
                    ipos2[col][row] = -2;
                }
            }

            for (col = 0; col < 9; col++) {
                iRemoved[col] = 0;
            }
            // Each frame uses the next of four scan orders (columns left or right first, rows from
            // the bottom or the top). Because select() keeps only the first pair found per value,
            // the order decides which pair seeds each value's group.
            if (iLoop == 0) {
                ic = 0;

                for (col = 0; col < 5; col++) {
                    for (row = 0; row < numCol[col]; row++) {
                        if (ipos[col][row] != 100) {
                            select();
                        }
                    }
                }
            } else if (iLoop == 1) {
                ic = 0;

                for (col = 4; col > -1; col--) {
                    for (row = 0; row < numCol[col]; row++) {
                        if (ipos[col][row] != 100) {
                            select();
                        }
                    }
                }
            } else if (iLoop == 2) {
                ic = 0;

                for (col = 0; col < 5; col++) {
                    for (row = numCol[col] - 1; row > 0; row--) {
                        if (ipos[col][row] != 100) {
                            select();
                        }
                    }
                }
            }else if (iLoop == 3) {
                ic = 0;

                for (col = 4; col > -1; col--) {
                    for (row = numCol[col] - 1; row > 0; row--) {
                        if (ipos[col][row] != 100) {
                            select();
                        }
                    }
                }
            }

            iLoop++;
            if (iLoop > 3) {
                iLoop = 0;
            }

            removed = false;
            int value;
            // Flood fill: each pass grows every labelled cell into same-valued neighbours that are
            // still -2. ic returns to 0 whenever a pass labels anything, so the loop ends after a
            // pass with no new labels and each seed pair has grown into its whole connected group.
            if (ic == 1) {
                removed = true;
                ic = 0;

                while (ic == 0) {
                    ic = 1;

                    for (col2 = 0; col2 < 5; col2++) {
                        for (row2 = 0; row2 < numCol[col2]; row2++) {
                            // Only values 0..8 spread, so black balls (100), unlabelled cells (-2)
                            // and removals (-1) never grow a group.
                            for (value = 0; value < 9; value++) {
                                if (ipos2[col2][row2] == value) {
                                    if (col2 > 0) {
                                        if (ipos[col2 - 1][row2] == value) {
                                            if (ipos2[col2 - 1][row2] == -2) {
                                                ipos2[col2 - 1][row2] = value;
                                                ic = 0;
                                            }
                                        }
                                    }

                                    if (col2 < 4) {
                                        if (ipos[col2 + 1][row2] == value) {
                                            if (ipos2[col2 + 1][row2] == -2) {
                                                ipos2[col2 + 1][row2] = value;
                                                ic = 0;
                                            }
                                        }
                                    }

                                    if (row2 > 0) {
                                        if (ipos[col2][row2 - 1] == value) {
                                            if (ipos2[col2][row2 - 1] == -2) {
                                                ipos2[col2][row2 - 1] = value;
                                                ic = 0;
                                            }
                                        }
                                    }

                                    if (row2 < numCol[col2] - 1) {
                                        if (ipos[col2][row2 + 1] == value) {

                                            if (ipos2[col2][row2 + 1] == -2) {
                                                ipos2[col2][row2 + 1] = value;
                                                ic = 0;
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // removed is recomputed here and stays true only if at least one cell is actually set
            // to -1.
            if (removed == true) {
                removed = false;

                for (col = 0; col < 5; col++) {
                    for (row = 0; row < numCol[col]; row++) {
                        // The single & evaluates the random draw for every cell, and a black ball
                        // clears when the draw is exactly 5, a 1 in 1001 chance per black per
                        // frame with a match.
                        if (ipos[col][row] == 100 & MathUtils.random(0, 1000) == 5) {
                            numberBlacks--;
                            ipos2[col][row] = -1;
                            removed = true;
                        }

                        // Groups of index 0 or 1 clear at any size, which is at least 2 because of
                        // the seed pair. Each cell scores index+1; a pair of index 1 adds 2 + 2 =
                        // 4.
                        if (ipos2[col][row] == 0 || ipos2[col][row] == 1) {
                            iScore = iScore + ipos2[col][row] + 1;
                            ipos2[col][row] = -1;
                            removed = true;
                        }
                    }
                }

                // For indices 2..8 the group clears only when its size exceeds the index; for
                // example, index 2 (scored 3) needs 3 cells and adds 9. Since one group per value
                // is labelled, the board-wide count is that group's size.
                ic2 = 2;
                while (ic2 < 9) {
                    ic1 = 0;
                    for (col = 0; col < 5; col++) {
                        for (row = 0; row < numCol[col]; row++) {
                            if (ipos2[col][row] == ic2) ic1++;
                        }
                    }
                    if (ic1 > ic2) {
                        removed = true;
                        for (col = 0; col < 5; col++) {
                            for (row = 0; row < numCol[col]; row++) {
                                if (ipos2[col][row] == ic2) {
                                    iScore = iScore + ipos2[col][row] + 1;
                                    ipos2[col][row] = -1;
                                }
                            }
                        }
                    }
                    ic2++;
                }
            }
        }

        // removed stays true for the whole animation, because the detection block above is skipped
        // while icRemoved is non-zero.
        if (removed == true) {
            // A random success sound plays once, and sound blocks another one for 30 frames.
            if (!sound) {
                sound = true;
                col = MathUtils.random(0, 2);
                if (col == 0) sus1.play();
                else if (col == 1) sus2.play();
                else if (col == 2) sus3.play();
            }
            if (sound) {
                iSound++;
                if (iSound == 30) {
                    sound = false;
                    iSound = 0;
                }
            }

            // The fade lasts 40 frames; only on the 40th are cells actually removed and the
            // columns compacted.
            icRemoved++;
            if (icRemoved == 40) {
                icRemoved = 0;
                icRemoved2++;
                // Every fifth completed removal raises the level by one.
                if (icRemoved2 == 5) {
                    icRemoved2 = 0;

                    iLevel++;
                    // The stored level is compared with the value read at construction, so each
                    // level-up past it writes and flushes again.
                    if (iLevel > iLevelAnt) {
                        if (iMode == 0) preferences.putInteger("level0", iLevel);
                        if (iMode == 1) preferences.putInteger("level1", iLevel);
                        if (iMode == 2) preferences.putInteger("level2", iLevel);

                        preferences.flush();
                    }

                    // There is no branch for levels below 10 because the level only rises from
                    // where the screen started.
                    if (iLevel >= 75) {
                        numMax2 = 8;
                        numMax = numMax2 - 1;
                    } else if (iLevel >= 50) {
                        numMax2 = 7;
                        numMax = numMax2 - 1;
                    } else if (iLevel >= 25) {
                        numMax2 = 6;
                        numMax = numMax2 - 1;
                    } else if (iLevel >= 10) {
                        numMax2 = 5;
                        numMax = numMax2 - 1;
                    }
                }

                // Removes each -1 cell by lowering the column height and shifting the cells above
                // it down. Walking from the top down means a shift only moves cells already
                // checked; for example, -1 at rows 1 and 3 of a five-ball column leaves rows 0, 2
                // and 4 as the new rows 0..2.
                for (col = 0; col < 5; col++) {
                    for (row = numCol[col] - 1; row > -1; row--) {
                        if (ipos2[col][row] == -1){
                            numCol[col]--;
                            for (col2 = row; col2 < numCol[col]; col2++) {
                                ipos[col][col2] = ipos[col][col2 + 1];
                                ipos2[col][col2] = ipos2[col][col2 + 1];
                            }
                        }
                    }
                }
            }
        }

        // Clears to black before the shapes and sprites are drawn.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.triangulos.setProjectionMatrix(camera.combined);
        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);
        // Five small boxes count drops toward the next push-up: with icJump 3, the first three are
        // red and the last two green.
        for (col = 0; col < 5; col++) {
            xc[0] = 20 + col * 30;
            xcw[0] = 20;
            yc[0] = 1080 - 500 * scrScale;
            ych[0] = 30 * scrScale;

            if (icJump > col) color.set(0.8f, 0, 0, 1);
            else color.set(0, 0.8f, 0, 1);

            game.triangulos.rect(xc[0] * xScale, yc[0] * yScale, xcw[0] * xScale, ych[0] * yScale, color, color, color, color);
        }

        // While playing, draws the board background, its grid and the removal flashes; after game
        // over (end3) only text and the side panel are drawn.
        if (!end3) {
            xc[0] = 180;
            xcw[0] = 500;
            yc[0] = 1080 - 900 * scrScale;
            ych[0] = 900 * scrScale;

            color.set(0.4f, 0.6f, 1.0f, 1f);
            game.triangulos.rect(xc[0] * xScale, yc[0] * yScale, xcw[0] * xScale, ych[0] * yScale, color, color, color, color);

            color.set(1, 1, 1, 1);
            for (col = 0; col < 6; col++) {
                xc[1] = 180 + 100 * col - 1;
                xcw[1] = 2;
                yc[1] = 1080 - 900 * scrScale;
                ych[1] = 900 * scrScale;

                game.triangulos.rect(xc[1] * xScale, yc[1] * yScale, xcw[1] * xScale, ych[1] * yScale, color, color, color, color);
            }
            // Ten horizontal lines mark row edges 100*scrScale apart, starting at the board
            // bottom.
            for (col = 0; col < 10; col++) {
                xc[1] = 180;
                xcw[1] = 500;
                yc[1] = 1080 - 900 * scrScale + col * 100 * scrScale - 1;
                ych[1] = 2 * scrScale;

                game.triangulos.rect(xc[1] * xScale, yc[1] * yScale, xcw[1] * xScale, ych[1] * yScale, color, color, color, color);
            }

            // Cells due for removal brighten from black to white behind their balls as icRemoved
            // rises; at frame 20 the colour is 0.5 grey.
            if (removed) {
                for (col = 0; col < 5; col++) {
                    for (row = 0; row < numCol[col]; row++) {
                        if (ipos2[col][row] == -1) {
                            xc[0] = 180 + 100 * col;
                            xcw[0] = 100;
                            yc[0] = 1080 - 900 * scrScale + 100 * row * scrScale;
                            ych[0] = 100 * scrScale;

                            color.set(1 * ((float) icRemoved / 40), 1 * ((float) icRemoved / 40), 1 * ((float) icRemoved / 40), 1 * ((float) icRemoved / 40));
                            game.triangulos.rect(xc[0] * xScale, yc[0] * yScale, xcw[0] * xScale, ych[0] * yScale, color, color, color, color);
                        }
                    }
                }
            }
        }

        game.triangulos.end();

        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();

        // Game-over screen: title, score, mode name and best score, with font scales that follow
        // the screen scales.
        if (end3) {
            game.font.setScale(0.8f * xScale, 0.8f * yScale * scrScale);
            xBall = 210f;
            yBall = 1080 - 200 * scrScale;
            game.font.setColor(0, 0, 1, 1);
            game.font.draw(game.batch, "GAME OVER", xBall * xScale, yBall * yScale);
            game.font.setColor(1, 1, 1, 1);

            game.font.setScale(0.4f * xScale, 0.4f * yScale * scrScale);
            xBall = 250f;
            yBall = 1080 - 350 * scrScale;
            game.font.draw(game.batch, "YOUR SCORE: " + iScore, xBall * xScale, yBall * yScale);

            game.font.setScale(0.4f * xScale, 0.4f * yScale * scrScale);
            xBall = 250f;
            yBall = 1080 - 500 * scrScale;
            if (iMode == 0) game.font.draw(game.batch, " MODE EASY", xBall * xScale, yBall * yScale);
            else if (iMode == 1) game.font.draw(game.batch, "MODE MEDIUM", xBall * xScale, yBall * yScale);
            else if (iMode == 2) game.font.draw(game.batch, "MODE EXPERT", xBall * xScale, yBall * yScale);

            game.font.setScale(0.4f * xScale, 0.4f * yScale * scrScale);
            xBall = 250f;
            yBall = 1080 - 650 * scrScale;
            game.font.draw(game.batch, "BEST SCORE: " + iScoreAnt, xBall * xScale, yBall * yScale);
        }

        game.font.setScale(0.6f * xScale, 0.6f * yScale * scrScale);
        xBall = 17;
        yBall = 1080 - 30 * scrScale;
        game.font.draw(game.batch, "NEXT", xBall * xScale, yBall * yScale);

        xBall = 30;
        yBall = 1080 - 570 * scrScale;
        game.font.draw(game.batch, "MAX", xBall * xScale, yBall * yScale);

        game.font.setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        xBall = 20f;
        yBall = 1080 - 750 * scrScale;
        game.font.draw(game.batch, "LEVEL", xBall * xScale, yBall * yScale);

        game.font.setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        // Shifts the start left as the level gains digits so the number stays roughly
        // right-aligned.
        if (iLevel < 10) xBall = 70;
        else if (iLevel < 100) xBall = 50;
        else if (iLevel < 1000) xBall = 30;
        yBall = 1080 - 810 * scrScale;
        game.font.draw(game.batch, "" + iLevel, xBall * xScale, yBall * yScale);

        game.font.setScale(1.f * xScale, 1.f * yScale * scrScale);
        // Each extra score digit moves the text 50 units left, keeping its right edge near x 680.
        if (iScore < 10) xBall = 630f;
        else if (iScore < 100) xBall = 580f;
        else if (iScore < 1000) xBall = 530f;
        else if (iScore < 10000) xBall = 480f;
        else if (iScore < 100000) xBall = 430f;
        else if (iScore < 1000000) xBall = 380f;
        else xBall = 330f;
        yBall = 1200 - 30 * scrScale;
        game.font.draw(game.batch, "" + iScore, xBall * xScale, yBall * yScale);

        // Draws the queue of next balls from top to bottom, num[0] being the one placed by the
        // next tap.
        tmpImage = ballImages.get(num[0]);
        imScale = 0.45f;
        xBall = 90.f;
        yBall = 1080 - 150 * scrScale;
        // The region is drawn with origin 0,0 at imScale, so half the scaled size is subtracted to
        // centre it: with 0.45 that is 45 units left and 45*scrScale units down.
        game.batch.draw(tmpImage, (xBall - 200f * imScale / 2) * xScale, (yBall - 200f * imScale * scrScale / 2) * yScale, 0, 0, 200, 200, imScale * xScale, imScale * yScale * scrScale, 0);

        tmpImage = ballImages.get(num[1]);
        imScale = 0.45f;
        xBall = 90.f;
        yBall = 1080 - 250 * scrScale;
        game.batch.draw(tmpImage, (xBall - 200f * imScale / 2) * xScale, (yBall - 200f * imScale * scrScale / 2) * yScale, 0, 0, 200, 200, imScale * xScale, imScale * yScale * scrScale, 0);

        tmpImage = ballImages.get(num[2]);
        imScale = 0.45f;
        xBall = 90.f;
        yBall = 1080 - 350 * scrScale;
        game.batch.draw(tmpImage, (xBall - 200f * imScale / 2) * xScale, (yBall - 200f * imScale * scrScale / 2) * yScale, 0, 0, 200, 200, imScale * xScale, imScale * yScale * scrScale, 0);

        // numMax + 1 equals numMax2, so MAX shows the highest ball index allowed at the current
        // level.
        tmpImage = ballImages.get(numMax + 1);
        imScale = 0.3f;
        xBall = 90.f;
        yBall = 1080 - 650 * scrScale;
        game.batch.draw(tmpImage, (xBall - 200f * imScale / 2) * xScale, (yBall - 200f * imScale * scrScale / 2) * yScale, 0, 0, 200, 200, imScale * xScale, imScale * yScale * scrScale, 0);

        // Draws every ball in its cell; the ball being dragged is skipped here and drawn
        // afterwards at the drag offset, so it appears above the others.
        if (!end3) {
            for (col = 0; col < 5; col++) {
                for (row = 0; row < numCol[col]; row++) {
                    if (ipos[col][row] > -1) {
                        // Only indices 0..8 and the black value 100 have images (9 for black); any
                        // other value is not drawn.
                        if (ipos[col][row] < 9 || ipos[col][row] == 100) {
                            if (ipos[col][row] == 100) tmpImage = ballImages.get(9);
                            else tmpImage = ballImages.get(ipos[col][row]);
                            imScale = 0.45f;
                            xBall = 230f + col * 100;
                            // Adds half a cell (50*scrScale) to place the ball at the centre of
                            // its row.
                            yBall = 1080 - 900 * scrScale + 50 * scrScale + row * 100 * scrScale;
                            if (col != icSel || row != ifSel)
                                game.batch.draw(tmpImage, (xBall - 200f * imScale / 2) * xScale, (yBall - 200f * imScale * scrScale / 2) * yScale, 0, 0, 200, 200, imScale * xScale, imScale * yScale * scrScale, 0);
                        }
                    }
                }
            }
            if (icSel > -1 && ifSel > -1) {
                if (ipos[icSel][ifSel] > -1) {
                    if (ipos[icSel][ifSel] == 100) tmpImage = ballImages.get(9);
                    else tmpImage = ballImages.get(ipos[icSel][ifSel]);
                    imScale = 0.45f;
                    xBall = 230f + icSel * 100;
                    yBall = 1080 - 900 * scrScale + 50 * scrScale + ifSel * 100 * scrScale;

                    xBall = xBall + vec.x;
                    yBall = yBall + vec.y * scrScale;

                    game.batch.draw(tmpImage, (xBall - 200f * imScale / 2) * xScale, (yBall - 200f * imScale * scrScale / 2) * yScale, 0, 0, 200, 200, imScale * xScale, imScale * yScale * scrScale, 0);
                }
            }
        }

        game.batch.end();

        // Touches are ignored while a removal is in progress, so the board cannot change during
        // the animation.
        if (!removed) {
            if (Gdx.input.isTouched()) {
                touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0f);
                camera.unproject(touchPos);
                // Converts the unprojected pixel position into the 720x1200 virtual space used by
                // all hit tests.
                touchPos.x = touchPos.x / xScale;
                touchPos.y = touchPos.y / yScale;

                // The anchor follows the finger until a column is pressed, then stays fixed while
                // the touch is held.
                if (icButton == -1) {
                    vecAnt.x = touchPos.x;
                    vecAnt.y = touchPos.y;
                }

                vec.x = touchPos.x - vecAnt.x;
                vec.y = touchPos.y - vecAnt.y;

                // Each axis of the drag is clamped to 100 units, so the drag point, and with it
                // the merge target, stays within about one cell of where the touch began.
                if (vec.x > 100) vec.x = 100;
                if (vec.y > 100) vec.y = 100;
                if (vec.x < -100) vec.x = -100;
                if (vec.y < -100) vec.y = -100;

                vec2.x = vec.x + vecAnt.x;
                vec2.y = vec.y + vecAnt.y;

                // Before a drag starts, any touch over a column selects it. A move of more than 10
                // units over an occupied cell then switches to dragging with that cell as the
                // source, which replaces the column press.
                if (icButton != 20) {
                    for (col = 0; col < 5; col++) {
                        x1 = 180 + 100 * col;
                        x2 = x1 + 100;
                        y1 = 1080 - 900 * scrScale;
                        y2 = y1 + 900 * scrScale;

                        if (touchPos.x > x1 && touchPos.x < x2) {
                            if (touchPos.y > y1 && touchPos.y < y2) {
                                icButton = col;
                            }
                        }
                    }
                    for (col = 0; col < 5; col++) {
                        for (row = 0; row < numCol[col]; row++) {
                            x1 = 180 + 100 * col;
                            x2 = x1 + 100;
                            y1 = 1080 - 900 * scrScale + 100 * row * scrScale;
                            y2 = y1 + 100 * scrScale;

                            // Once the clamped drag point vec2 is more than 10 units from where the
                            // touch began, a touch over an occupied cell becomes a drag (icButton
                            // 20) with that cell as the source.
                            if (vecAnt.dst(vec2) > 10) {
                                if (touchPos.x > x1 && touchPos.x < x2) {
                                    if (touchPos.y > y1 && touchPos.y < y2) {
                                        icButton = 20;
                                        icSel = col;
                                        ifSel = row;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // While dragging, the target is the occupied cell under the clamped drag
                    // point; an empty area leaves the previous target in place.
                    for (col = 0; col < 5; col++) {
                        for (row = 0; row < numCol[col]; row++) {
                            x1 = 180 + 100 * col;
                            x2 = x1 + 100;
                            y1 = 1080 - 900 * scrScale + 100 * row * scrScale;
                            y2 = y1 + 100 * scrScale;

                            if (vec2.x > x1 && vec2.x < x2) {
                                if (vec2.y > y1 && vec2.y < y2) {
                                    icSel2 = col;
                                    ifSel2 = row;
                                }
                            }
                        }
                    }
                }

                // Once end4 is set, a touch arms the exit, which happens on release.
                if (end4) icButton2 = 1;
            } else {
                // The finger was lifted: apply the tap or the drag, then reset the selection.
                if (icButton2 == 1) end5 = true;

                // A tap drops num[0] on top of the pressed column and advances the queue; once end
                // is set, taps no longer add balls.
                if (icButton > -1 && icButton!=20 && !end) {
                    ipos[icButton][numCol[icButton]]=num[0];
                    numCol[icButton] = numCol[icButton] + 1;
                    // A tenth ball fills the last row of ipos and ends the game.
                    if (numCol[icButton] > 9) end = true;
                    num[0] = num[1];
                    num[1] = num[2];
                    num[2] = MathUtils.random(0, numMax2);
                    icButton = -1;
                    // Every fifth drop pushes all columns up by one row and inserts a random ball
                    // at the bottom.
                    icJump++;
                    if (icJump == 5) {
                        icJump = 0;

                        // A column already holding 9 balls would reach 10 after the push, so the
                        // game ends instead.
                        for (col = 0; col < 5; col++) {
                            if (numCol[col] == 9) end = true;
                        }
                        if (!end) {
                            // Shifting from the top row down copies each cell upward without
                            // overwriting cells not yet moved.
                            for (col = 0; col < 5; col++) {
                                for (row = numCol[col] - 1; row > -1; row--) {
                                    ipos[col][row + 1] = ipos[col][row];
                                }
                                numCol[col] = numCol[col] + 1;
                                ipos[col][0] = MathUtils.random(0, numMax2);
                            }
                        }
                    }
                } else if (icButton == 20) {
                    // Merging needs a target different from the source. The index sum must not
                    // exceed numMax; the target becomes sum+1, which scores as the sum of both
                    // balls: indices 1 and 2 (scored 2 and 3) give index 4 (scored 5), allowed
                    // when numMax is at least 3.
                    if (icSel != icSel2 || ifSel != ifSel2) {
                        if (icSel2 > -1 && ifSel2 > -1) {
                            iSum = ipos[icSel][ifSel] + ipos[icSel2][ifSel2];
                            // A black ball adds 100 to the sum, which is always above numMax, so
                            // black balls never merge.
                            if (iSum <= numMax) {
                                ipos[icSel2][ifSel2] = iSum + 1;
                                click.play();
                                // Removes the source ball by lowering its column height and
                                // shifting the cells above it down one row.
                                numCol[icSel] = numCol[icSel] - 1;
                                for (col = ifSel; col < numCol[icSel]; col++) {
                                    ipos[icSel][col] = ipos[icSel][col + 1];
                                }
                            }
                        }
                    }
                    // Whether or not the merge happened, the drag ends and every selection returns
                    // to -1.
                    icButton = -1;
                    icSel = -1;
                    ifSel = -1;
                    icSel2 = -1;
                    ifSel2 = -1;
                } else {
                    // A release with no column pressed also clears any selection state.
                    icButton = -1;
                    icSel = -1;
                    ifSel = -1;
                    icSel2 = -1;
                    ifSel2 = -1;
                }
            }
        }

        // Saves the score once if it beats the stored best, then shows the game-over view.
        if (end2) {
            if (iScore > iScoreAnt) {
                if (iMode == 0) preferences.putInteger("score0", iScore);
                if (iMode == 1) preferences.putInteger("score1", iScore);
                if (iMode == 2) preferences.putInteger("score2", iScore);
                preferences.flush();
                iScoreAnt = iScore;
            }
            end3 = true;
        }

        // Shows the full-screen ad, releases this screen's assets and returns to Presentation.
        if (end5) {
            game.myRequestHandler.showAdsFull();
            dispose();
            game.setScreen(new Presentation(game));
        }

        // The back key or the B key leaves for Presentation at any time after the first frame.
        if (icBack == 0) {
            if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
                dispose();
                game.setScreen(new Presentation(game));
            }

            if (Gdx.input.isKeyPressed(Input.Keys.B)) {
                dispose();
                game.setScreen(new Presentation(game));
            }
        } else {
            icBack = 0;
        }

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
        // Releases only the texture and sounds created in the constructor; game.batch, game.font
        // and game.triangulos belong to the game object and are not disposed here.
        textureBalls.dispose();

        sus1.dispose();
        sus2.dispose();
        sus3.dispose();
        click.dispose();
    }
}
