/*
 * Plays whole games through Robolectric, starting from an activity that Taps.game() has taken
 * through placing all ten ships along column 0 and tapping Ready. The tests tap enemy cells, then
 * read back cell flags, background drawables, the info text and end-of-game dialogs. The static
 * grids Field.cells and EnemyField.cells and the static players on GameMenu are state that both
 * the game code and these checks read. Some tests write to that state directly to reach an end
 * state quickly.
 */
package ru.rallevio.SeaBattleAndroid2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.rallevio.SeaBattleAndroid2.Taps.drawn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own activity with the
     * fleet already placed.
     */
    private final GameMenu activity = Taps.game();

    private String info() {
        return ((TextView) activity.findViewById(R.id.infoWindow)).getText().toString();
    }

    /**
     * Scans in row-major order and returns the first cell that is neither a ship nor already shot;
     * the assertion fires only once every water cell has been shot.
     */
    private static Cell water(Cell[][] cells) {
        for (Cell[] line : cells) for (Cell c : line) if (!c.occupied && !c.shot) return c;
        throw new AssertionError("no water left");
    }

    /**
     * Both flags must match exactly, so two calls are needed to count all ship cells:
     * occupied-and-unshot plus occupied-and-shot.
     */
    private static int count(Cell[][] cells, boolean occupied, boolean shot) {
        int n = 0;
        for (Cell[] line : cells) for (Cell c : line) if (c.occupied == occupied && c.shot == shot) n++;
        return n;
    }

    /**
     * Checks the most recent alert dialog and returns it so the caller can press one of its
     * buttons.
     */
    private AlertDialog endDialog(String title, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void gameStartShowsBothFleetsTheBannerAndWhoseTurn() {
        // Taps.place puts ship i at line i from column 0, so cell [i][0] is that ship's first
        // cell; indices below 6 are the longer ships (bow drawable), and 6 to 9 are single cells
        // (solo).
        for (int i = 0; i < 10; i++) {
            Cell start = Field.cells[i][0];
            assertTrue(start.occupied);
            assertSame(GameMenu.player1.shipsArray[i], start.whoOccupies);
            // If the computer moved first it may already have hit this cell, which changes its
            // drawable, so only unhit cells are checked.
            if (!start.shot) {
                assertEquals(i < 6 ? R.drawable.pered_horizontal : R.drawable.solo, drawn(start));
            }
        }
        // 4+3+3+2+2+2+1+1+1+1 = 20 ship cells, hit or not.
        assertEquals(20, count(Field.cells, true, false) + count(Field.cells, true, true));
        // Every enemy cell shows plain water, so the computer's ships are not drawn.
        for (Cell[] line : EnemyField.cells) for (Cell c : line) assertEquals(R.drawable.water, drawn(c));

        LinearLayout adLayout = activity.findViewById(R.id.adLayout);
        AdView ad = (AdView) adLayout.getChildAt(0);
        // Reads the fields the AdView kept from setAdUnitId and loadAd.
        assertEquals(activity.getString(R.string.admob_publisher_id), ReflectionHelpers.getField(ad, "adUnitId"));
        assertNotNull(ReflectionHelpers.getField(ad, "request"));

        assertSame(GameMenu.player1, GameMenu.playerCurrent);
        assertFalse(EnemyField.frozen);
        // Shot water on the player's grid at this point can only come from a computer move, and
        // the expected prompt differs for that case.
        boolean computerWentFirst = count(Field.cells, false, true) > 0;
        assertEquals(computerWentFirst ? "Your turn" : "Your turn now", info());
    }

    @Test
    public void computerFleetIsTenStraightShipsOnTwentyCells() {
        int[] sizes = {4, 3, 3, 2, 2, 2, 1, 1, 1, 1};
        Set<Cell> taken = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            Ships ship = GameMenu.player2.shipsArray[i];
            assertEquals(sizes[i], ship.occupies.length);
            Cell first = ship.occupies[0];
            for (int k = 0; k < ship.occupies.length; k++) {
                Cell c = ship.occupies[k];
                // Each ship cell must be the very grid object at its coordinates and must point
                // back to its ship.
                assertSame(EnemyField.cells[c.line][c.column], c);
                assertSame(ship, c.whoOccupies);
                // Cell k must lie k steps right of or k steps below the first cell; with the first
                // cell at (2,3), k=2 must be (2,5) or (4,3).
                boolean across = c.line == first.line && c.column == first.column + k;
                boolean down = c.column == first.column && c.line == first.line + k;
                assertTrue(across || down);
                taken.add(c);
            }
        }
        // Twenty distinct cells means no two ships overlap, and twenty unshot occupied cells means
        // the grid holds nothing else.
        assertEquals(20, taken.size());
        assertEquals(20, count(EnemyField.cells, true, false));
    }

    @Test
    public void playerShotsHitSinkRepeatAndMiss() {
        Ships four = GameMenu.player2.shipsArray[0];
        for (int k = 0; k < 3; k++) {
            four.occupies[k].performClick();
            assertEquals("Wounded it!", info());
            assertEquals(R.drawable.fire, drawn(four.occupies[k]));
        }
        four.occupies[3].performClick();
        assertEquals("Enemy ship destroyed! Keep going!", info());
        assertTrue(four.isDestroyed());
        // The first two cells share a line only for a horizontal ship, which picks the bow, mid,
        // mid, stern wreck images.
        int[] wreck = four.occupies[0].line == four.occupies[1].line
                ? new int[]{R.drawable.pered_horizontal_destroyed, R.drawable.mid_horizontal_destroyed,
                        R.drawable.mid_horizontal_destroyed, R.drawable.zad_horizontal_destroyed}
                : new int[]{R.drawable.pered_vertical_destroyed, R.drawable.mid_vertical_destroyed,
                        R.drawable.mid_vertical_destroyed, R.drawable.zad_vertical_destroyed};
        for (int k = 0; k < 4; k++) assertEquals(wreck[k], drawn(four.occupies[k]));
        // A tap on a cell already shot is refused with a message rather than counted again.
        four.occupies[0].performClick();
        assertEquals("You already shot there, try new target", info());

        Cell miss = water(EnemyField.cells);
        // Firing through player1.shoot on water returns 0 and paints a splash.
        assertEquals(0, GameMenu.player1.shoot(miss.line, miss.column));
        assertEquals(R.drawable.shot, drawn(miss));
    }

    @Test
    public void computerFiresAfterThePlayersMissUntilItMisses() {
        // The computer may score hits first, but the check below expects exactly one new miss once
        // it hands the turn back.
        int computerMisses = count(Field.cells, false, true);
        water(EnemyField.cells).performClick();
        assertEquals(computerMisses + 1, count(Field.cells, false, true));
        // Shot water shows a splash, and hits on ships not yet sunk show fire.
        for (Cell[] line : Field.cells) {
            for (Cell c : line) {
                if (c.shot && !c.occupied) assertEquals(R.drawable.shot, drawn(c));
                if (c.shot && c.occupied && !c.whoOccupies.isDestroyed()) assertEquals(R.drawable.fire, drawn(c));
            }
        }
        assertSame(GameMenu.player1, GameMenu.playerCurrent);
        assertFalse(EnemyField.frozen);
        assertEquals("Your turn", info());
    }

    /**
     * checkWinner judges the fleet of the side that is not current: with player2 sunk, it reports
     * no winner while player2 is current and a win while player1 is.
     */
    @Test
    public void checkWinnerLooksAtTheSideUnderFire() {
        GameMenu.playerCurrent = GameMenu.player1;
        assertEquals("no", GameMenu.checkWinner());
        for (Ships ship : GameMenu.player2.shipsArray) ship.destroyed = true;
        GameMenu.playerCurrent = GameMenu.player2;
        assertEquals("no", GameMenu.checkWinner());
        GameMenu.playerCurrent = GameMenu.player1;
        assertEquals("Congratulations! You win!", GameMenu.checkWinner());
        assertTrue(EnemyField.frozen);
        for (Ships ship : GameMenu.player1.shipsArray) ship.destroyed = true;
        GameMenu.playerCurrent = GameMenu.player2;
        assertEquals("You lose, better luck next time", GameMenu.checkWinner());
    }

    @Test
    public void winningOffersANewGameThatTakesTaps() {
        // Tapping every enemy ship cell sinks the whole fleet.
        for (Ships ship : GameMenu.player2.shipsArray) for (Cell c : ship.occupies) c.performClick();
        AlertDialog dialog = endDialog("Congratulations!", "You won the game, want to do it again?");
        // After the win the enemy grid ignores taps.
        Cell left = water(EnemyField.cells);
        left.performClick();
        assertFalse(left.shot);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued on the main looper by the button, which leads back to placement.
        shadowOf(Looper.getMainLooper()).idle();
        Taps.place(activity, 10);
        activity.findViewById(R.id.readybutton).performClick();
        Cell target = water(EnemyField.cells);
        target.performClick();
        assertTrue(target.shot);

        // who moves first is drawn anew each game: the player's first move must find the grid open
        for (int game = 0; game < 10; game++) {
            // Freezing the grid first shows that gameProcess itself unfreezes it, whichever side
            // the draw puts first.
            EnemyField.frozen = true;
            activity.gameProcess();
            assertFalse(EnemyField.frozen);
        }
    }

    @Test
    public void losingEndsTheGameAndNoFinishes() {
        // With all of the player's water already shot, the check below expects the computer's
        // reply to sink the whole fleet.
        for (Cell[] line : Field.cells) for (Cell c : line) if (!c.occupied) c.shot = true;
        water(EnemyField.cells).performClick();
        AlertDialog dialog = endDialog("Game Over", "You lose, better luck next time");
        for (Ships ship : GameMenu.player1.shipsArray) assertTrue(ship.isDestroyed());

        // The negative button ends the game by finishing the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
