/*
 * Drives Screen1 with real taps, drags and timers, then checks its board arrays, counters and
 * stored values directly. Each test builds a board with play and sets counters such as num, icJump
 * or the timers in a game-thread step, so the next frame acts on them. Results are read with get,
 * or awaited with until. Best scores and levels are seeded with put and read back with stored.
 */
package com.jalnetor.game;

import static com.jalnetor.game.GameDriver.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Input.Keys;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

/**
 * Play (Screen1) as the level picker opens it, on a 480x800 window (scrScale 1): column c spans x
 * 180+100c to 280+100c and row r has its centre at y 230+100r.
 */
public class PlayTest {
	JalneTorGame game;

	@Before
	public void startGame() throws Exception {
		game = start();
	}

	/** Opens the first level range of the mode and lays out the board, bottom row first. */
	Screen1 play(int mode, int[]... columns) throws Exception {
		// (400, 1000) is the first range's button, which opens level 1 in this mode.
		show(() -> new ScreenLevels(game, mode));
		tap(400, 1000);
		Screen1 play = (Screen1) screen();
		// Columns beyond those given are emptied, so the board holds exactly the listed balls.
		run(() -> {
			for (int col = 0; col < 5; col++) {
				play.numCol[col] = col < columns.length ? columns[col].length : 0;
				for (int row = 0; row < play.numCol[col]; row++) play.ipos[col][row] = columns[col][row];
			}
		});
		return play;
	}

	static int balls(Screen1 play) {
		int count = 0;
		for (int col = 0; col < 5; col++) count += play.numCol[col];
		return count;
	}

	@Test
	public void tapOnAColumnDropsTheNextBallAndEveryFifthDropPushesARowIn() throws Exception {
		Screen1 play = play(0, new int[] {}, new int[] {}, new int[] {2, 3, 2});
		run(() -> {
			play.num[0] = 3;
			play.num[1] = 2;
			play.num[2] = 0;
		});
		// x 430 is column 2 and y 330 is row 1. The test expects the next ball, 3, on top of 2, 3,
		// 2, and the queue to shift so num starts 2, 0.
		tap(430, 330);
		assertEquals(Arrays.asList(4, 3, 2, 0), get(() -> Arrays.asList(play.numCol[2], play.ipos[2][3], play.num[0], play.num[1])));

		// With icJump at 4, this drop in column 0 is the fifth, so a new row also enters at the
		// bottom. Column 0 gets a row ball plus the dropped 2. Columns 1, 3 and 4 go from 0 to 1,
		// and column 2 goes from 4 to 5 as its old balls move up one.
		run(() -> play.icJump = 4);
		tap(230, 900);
		assertEquals("[2, 1, 5, 1, 1]", get(() -> Arrays.toString(Arrays.copyOf(play.numCol, 5))));
		assertEquals(Arrays.asList(2, 2, 3), get(() -> Arrays.asList(play.ipos[0][1], play.ipos[2][1], play.ipos[2][4])));
	}

	@Test
	public void dragMergesIntoTheTargetOnlyWithinNumMax() throws Exception {
		// A drag begun on the game's first frame and released where no ball is merges nothing.
		show(() -> new ScreenLevels(game, 0));
		tap(400, 1000);
		Screen1 first = get(() -> {
			Screen1 play = (Screen1) game.getScreen();
			play.numCol[0] = play.numCol[1] = 1;
			play.ipos[0][0] = 1;
			play.ipos[1][0] = 2;
			touched = true;
			touchX = 330;
			touchY = 230;
			return play;
		});
		// Drags from the ball at row 0 of column 1 up to row 1 of the same column.
		press(330, 250);
		press(330, 330);
		release();
		// The test expects neither column to change.
		assertEquals(Arrays.asList(1, 1), get(() -> Arrays.asList(first.numCol[1], first.ipos[0][0])));

		Screen1 play = play(0, new int[] {1}, new int[] {2}, new int[] {}, new int[] {3}, new int[] {1});
		// Drags the 1 in column 0 onto the 2 in column 1. The stop at 250 keeps one frame inside
		// the starting column. The test expects column 0 emptied and the target holding 4.
		press(230, 230);
		press(250, 230);
		press(330, 230);
		release();
		assertEquals(Arrays.asList(0, 4), get(() -> Arrays.asList(play.numCol[0], play.ipos[1][0])));

		// The same gesture, from the 3 in column 3 onto the 1 in column 4. Here both balls stay,
		// the case the test's name ties to numMax.
		press(530, 230);
		press(550, 230);
		press(630, 230);
		release();
		assertEquals(Arrays.asList(1, 3, 1), get(() -> Arrays.asList(play.numCol[3], play.ipos[3][0], play.ipos[4][0])));
	}

	@Test
	public void touchingEqualBallsAreRemovedAndScored() throws Exception {
		Screen1 play = play(0, new int[] {1, 1}, new int[] {3, 3, 3}, new int[] {}, new int[] {3, 3}, new int[] {3, 3});
		// Allows up to 300 frames for the removals, then 50 more so any score still being added
		// settles. Column 1's three stacked 3s are expected to remain.
		until(() -> play.numCol[0] == 0 && play.numCol[3] == 0 && play.numCol[4] == 0, 300);
		frames(50);
		assertEquals(Arrays.asList(3, 4 + 16), get(() -> Arrays.asList(play.numCol[1], play.iScore)));
	}

	@Test
	public void everyFifthRemovalRaisesTheLevelStoredOnlyWhenBeaten() throws Exception {
		// With the stored level at 24 and icRemoved2 at 3, the first removal takes the count to 4
		// and the level stays 24.
		put("level0", 24);
		Screen1 play = play(0, new int[] {0, 0});
		run(() -> {
			play.iLevel = 24;
			play.icRemoved2 = 3;
		});
		until(() -> play.numCol[0] == 0, 100);
		assertEquals(24, (int) get(() -> play.iLevel));

		// This removal is the fifth, so the level becomes 25 and numMax2 becomes 6. 25 beats the
		// stored 24, so it is saved.
		run(() -> {
			play.numCol[0] = 2;
			play.ipos[0][0] = play.ipos[0][1] = 0;
		});
		until(() -> play.numCol[0] == 0, 100);
		assertEquals(Arrays.asList(25, 6), get(() -> Arrays.asList(play.iLevel, play.numMax2)));
		assertEquals(25, stored("level0"));

		// The new game starts at level 1, and with icRemoved2 at 4 its first removal is the fifth,
		// giving level 2. 2 is below the stored 30, so the stored value is kept.
		put("level0", 30);
		Screen1 again = play(0, new int[] {1, 1});
		run(() -> again.icRemoved2 = 4);
		until(() -> again.numCol[0] == 0, 100);
		assertEquals(2, (int) get(() -> again.iLevel));
		assertEquals(30, stored("level0"));
	}

	@Test
	public void mediumAddsABallEveryFiveSecondsAndExpertABlackCellEveryTen() throws Exception {
		Screen1 easy = play(0);
		// The frame after each step runs the timer check: easy adds nothing at 5, while medium
		// adds one ball.
		run(() -> easy.timer = 5);
		assertEquals(0, (int) get(() -> balls(easy)));

		Screen1 medium = play(1);
		run(() -> medium.timer = 5);
		assertEquals(1, (int) get(() -> balls(medium)));

		Screen1 expert = play(2);
		// Setting expert's timer2 to 10 adds one ball and one black cell, and a cell of value 100
		// appears in ipos.
		run(() -> expert.timer2 = 10);
		assertEquals(Arrays.asList(1, 1), get(() -> Arrays.asList(balls(expert), expert.numberBlacks)));
		assertTrue(get(() -> Arrays.deepToString(expert.ipos)).contains("100"));

		// With numberBlacks at 11 the count stays at the one ball already there: no further cell
		// is added.
		run(() -> {
			expert.numberBlacks = 11;
			expert.timer2 = 10;
		});
		assertEquals(1, (int) get(() -> balls(expert)));
	}

	@Test
	public void tenthBallEndsTheGameStoresTheBestScoreAndATouchReturnsToIntro() throws Exception {
		put("score0", 10);
		// Column 2 holds nine balls, and a score of 50 beats the stored 10.
		Screen1 play = play(0, new int[] {}, new int[] {}, new int[] {2, 3, 2, 3, 2, 3, 2, 3, 2});
		run(() -> {
			play.num[0] = 3;
			play.iScore = 50;
		});
		// After the two drops the test expects end to be set and column 2 to hold ten balls.
		tap(430, 500);
		tap(430, 500);
		assertEquals(Arrays.asList(true, 10), get(() -> Arrays.asList(play.end, play.numCol[2])));

		// Waits for end4 before checking the best score and iScoreAnt. A tap at (360, 600) then
		// returns to Presentation, after the full-screen ad is shown and reloaded.
		until(() -> play.end4, 200);
		assertEquals(50, stored("score0"));
		assertEquals(50, (int) get(() -> play.iScoreAnt));
		tap(360, 600);
		assertTrue(screen() instanceof Presentation);
		assertEquals(Arrays.asList("showAdsFull", "loadAdsFull"), hooks());
	}

	@Test
	public void fifthDropOnAFullBoardEndsTheGameAndKeepsAHigherBest() throws Exception {
		put("score0", 100);
		// Column 0 holds nine balls. With icJump at 4, the drop into column 4 is a fifth drop, and
		// the test expects the game to end with column 0 still at nine.
		Screen1 play = play(0, new int[] {2, 3, 2, 3, 2, 3, 2, 3, 2});
		run(() -> {
			play.icJump = 4;
			play.iScore = 50;
		});
		tap(630, 500);
		assertEquals(Arrays.asList(true, 9), get(() -> Arrays.asList(play.end, play.numCol[0])));
		until(() -> play.end3, 100);
		// 50 is below the stored 100, so 100 is kept.
		assertEquals(100, stored("score0"));
	}

	@Test
	public void backDuringPlayReturnsToIntro() throws Exception {
		// pressKey waits out the five-frame guard before pressing B.
		play(1);
		pressKey(Keys.B);
		assertTrue(screen() instanceof Presentation);
	}
}
