/*
 * Tests the placement screen reached by tapping Start. The preview image holds the next ship in a
 * queue: tapping the preview picks the ship up (green background) or puts it back (white). A tap
 * on a grid cell then places the held ship from that cell, the turn button switches orientation,
 * and Ready moves on only once all ten ships are down. The later tests set the layout again, build
 * a bare Positioning and call checkAvailable and the ships' getPosition directly. This pins down
 * which cells a ship gets and in what order.
 */
package ru.rallevio.SeaBattleAndroid2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.rallevio.SeaBattleAndroid2.Taps.cell;
import static ru.rallevio.SeaBattleAndroid2.Taps.drawn;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PositioningTest {
    private final GameMenu activity = Taps.placement();
    private final ImageView preview = activity.findViewById(R.id.shipView);
    private final TextView info = activity.findViewById(R.id.infoWindow1);

    /**
     * The resource id the preview's current image was made from.
     */
    private int previewImage() {
        return shadowOf(preview.getDrawable()).getCreatedFromResId();
    }

    /**
     * The held state is shown as a plain colour background on the preview.
     */
    private int previewColor() {
        return ((ColorDrawable) preview.getBackground()).getColor();
    }

    @Test
    public void previewPicksUpAndPutsBack() {
        preview.performClick();
        assertEquals(Color.GREEN, previewColor());
        preview.performClick();
        assertEquals(Color.WHITE, previewColor());
        // With nothing held, a tap on a cell places nothing, and the four-cell ship stays first in
        // the queue.
        cell(activity, 0, 0).performClick();
        assertFalse(cell(activity, 0, 0).occupied);
        assertEquals(R.drawable.ship4, previewImage());
    }

    @Test
    public void turnSwitchesOrientationAndPlacesDownwards() {
        // Turning before pick-up also switches the preview image to the vertical version.
        activity.findViewById(R.id.turnbutton).performClick();
        assertEquals(R.drawable.ship4_vertical, previewImage());
        preview.performClick();
        cell(activity, 2, 5).performClick();
        assertEquals(R.drawable.pered_vertical, drawn(cell(activity, 2, 5)));
        assertEquals(R.drawable.mid_vertical, drawn(cell(activity, 4, 5)));
        assertEquals(R.drawable.zad_vertical, drawn(cell(activity, 5, 5)));
        // The next ship's preview keeps the vertical orientation until turn is pressed again.
        assertEquals(R.drawable.ship3_vertical, previewImage());
        activity.findViewById(R.id.turnbutton).performClick();
        assertEquals(R.drawable.ship3_horizontal, previewImage());
    }

    @Test
    public void placingFillsCellsAndMovesThePreviewOn() {
        preview.performClick();
        // A four at (3,6) runs right to column 9, exactly filling the line's end.
        cell(activity, 3, 6).performClick();
        assertEquals(R.drawable.pered_horizontal, drawn(cell(activity, 3, 6)));
        assertEquals(R.drawable.mid_horizontal, drawn(cell(activity, 3, 7)));
        assertEquals(R.drawable.zad_horizontal, drawn(cell(activity, 3, 9)));
        assertTrue(cell(activity, 3, 8).occupied);
        assertEquals(Color.WHITE, previewColor());
        assertEquals(R.drawable.ship3_horizontal, previewImage());
        assertEquals("Please place next ship", info.getText().toString());

        preview.performClick();
        cell(activity, 0, 9).performClick(); // too near the right edge: runs left
        assertTrue(cell(activity, 0, 7).occupied);

        Taps.place(activity, 8);
        assertEquals(R.drawable.solo, drawn(cell(activity, 7, 0)));
        assertEquals(R.drawable.empty, previewImage());
        assertEquals("Press Ready when you are", info.getText().toString());
    }

    @Test
    public void occupiedCellIsRefusedAndTheShipStaysHeld() {
        // The four now sits at (0,0)-(0,3), so a three held and dropped at (0,2) overlaps it.
        Taps.place(activity, 1);
        preview.performClick();
        cell(activity, 0, 2).performClick();
        assertEquals("This cell is occupied, please choose another one", info.getText().toString());
        assertEquals(Color.GREEN, previewColor());

        // The refused ship is still held, so the next tap places it.
        cell(activity, 9, 0).performClick();
        assertTrue(cell(activity, 9, 2).occupied);
    }

    @Test
    public void liftingAShipFreesItsCellsAndQueuesItFirst() {
        Taps.place(activity, 2);
        cell(activity, 0, 1).performClick();
        for (int column = 0; column < 4; column++) {
            assertFalse(cell(activity, 0, column).occupied);
            assertEquals(R.drawable.water, drawn(cell(activity, 0, column)));
        }
        // The lifted four goes back to the front of the queue, ahead of the next three.
        assertEquals(R.drawable.ship4, previewImage());
        preview.performClick();
        cell(activity, 6, 2).performClick();
        assertTrue(cell(activity, 6, 5).occupied);
        assertEquals(R.drawable.ship3_horizontal, previewImage());
    }

    @Test
    public void readyStartsTheGameOnlyWithEveryShipOnTheGrid() {
        activity.findViewById(R.id.readybutton).performClick();
        // The game layout has not been loaded while enemyrow0 is missing.
        assertNull(activity.findViewById(R.id.enemyrow0));

        Taps.place(activity, 9);
        preview.performClick(); // the last ship is held, not placed
        activity.findViewById(R.id.readybutton).performClick();
        assertNull(activity.findViewById(R.id.enemyrow0));

        cell(activity, 9, 0).performClick();
        activity.findViewById(R.id.readybutton).performClick();
        assertNotNull(activity.findViewById(R.id.enemyrow0));
        // The ship placed last shows up on the game grid, so placement carries into play.
        assertTrue(Field.cells[9][0].occupied);
    }

    /** A placement screen as GameMenu.positioning() makes it. */
    private Positioning fresh() {
        activity.setContentView(R.layout.positioning);
        return new Positioning(activity);
    }

    /**
     * Turns cells into [line, column] pairs so assertArrayEquals compares positions by value.
     */
    private static int[][] places(Cell[] cells) {
        int[][] out = new int[cells.length][];
        for (int i = 0; i < cells.length; i++) out[i] = new int[]{cells[i].line, cells[i].column};
        return out;
    }

    @Test
    public void checkAvailableRunsRightThenLeftAndRefusesWithoutRoom() {
        Positioning p = fresh();
        // (5,7) and (1,3) block the runs below.
        p.cells[5][7].occupied = true;
        p.cells[1][3].occupied = true;
        // When the run right is blocked by a ship, the cells already found are kept and the rest
        // are filled on the left in ascending order: from (5,5), columns 5, 6, then 3, 4.
        assertArrayEquals(new int[][]{{0, 0}, {0, 1}, {0, 2}, {0, 3}},
                places(p.checkAvailable(Orientation.HORIZONTAL, p.cells[0][0], new Ship4(null))));
        assertArrayEquals(new int[][]{{5, 5}, {5, 6}, {5, 3}, {5, 4}},
                places(p.checkAvailable(Orientation.HORIZONTAL, p.cells[5][5], new Ship4(null))));
        // A three at column 8 would pass column 9, so the run goes leftwards from the tap, 8, 7,
        // 6, and column 9 is not used.
        assertArrayEquals(new int[][]{{2, 8}, {2, 7}, {2, 6}},
                places(p.checkAvailable(Orientation.HORIZONTAL, p.cells[2][8], new Ship3(null))));
        // From (1,1), (1,3) stops the run right after two cells, and only one column is left on
        // the left, so null is returned.
        assertNull(p.checkAvailable(Orientation.HORIZONTAL, p.cells[1][1], new Ship4(null)));
        p.cells[5][4].occupied = true;
        assertNull(p.checkAvailable(Orientation.HORIZONTAL, p.cells[5][5], new Ship4(null)));
        p.cells[2][7].occupied = true;
        assertNull(p.checkAvailable(Orientation.HORIZONTAL, p.cells[2][8], new Ship3(null)));
    }

    @Test
    public void checkAvailableRunsDownThenUpAndRefusesWithoutRoom() {
        Positioning p = fresh();
        p.cells[4][0].occupied = true;
        assertArrayEquals(new int[][]{{8, 2}, {9, 2}},
                places(p.checkAvailable(Orientation.VERTICAL, p.cells[8][2], new Ship2(null))));
        assertArrayEquals(new int[][]{{3, 0}, {1, 0}, {2, 0}},
                places(p.checkAvailable(Orientation.VERTICAL, p.cells[3][0], new Ship3(null))));
        assertArrayEquals(new int[][]{{9, 4}, {8, 4}, {7, 4}},
                places(p.checkAvailable(Orientation.VERTICAL, p.cells[9][4], new Ship3(null))));
        p.cells[3][1].occupied = true;
        assertNull(p.checkAvailable(Orientation.VERTICAL, p.cells[2][1], new Ship4(null)));
        p.cells[8][4].occupied = true;
        assertNull(p.checkAvailable(Orientation.VERTICAL, p.cells[9][4], new Ship3(null)));
    }

    @Test
    public void shipsFindTheirEndsWhateverTheOrderOfTheirCells() {
        Positioning p = fresh();
        p.cells[5][7].occupied = true;
        Ship4 four = new Ship4(p.checkAvailable(Orientation.HORIZONTAL, p.cells[5][5], new Ship4(null)));
        assertEquals(Position.HORIZONTAL_START, four.getPosition(p.cells[5][3]));
        assertEquals(Position.HORIZONTAL_MID, four.getPosition(p.cells[5][4]));
        assertEquals(Position.HORIZONTAL_MID, four.getPosition(p.cells[5][5]));
        assertEquals(Position.HORIZONTAL_END, four.getPosition(p.cells[5][6]));
        p.cells[4][0].occupied = true;
        Ship3 three = new Ship3(p.checkAvailable(Orientation.VERTICAL, p.cells[3][0], new Ship3(null)));
        assertEquals(Position.VERTICAL_START, three.getPosition(p.cells[1][0]));
        assertEquals(Position.VERTICAL_MID, three.getPosition(p.cells[2][0]));
        assertEquals(Position.VERTICAL_END, three.getPosition(p.cells[3][0]));
        Ship2 two = new Ship2(p.checkAvailable(Orientation.HORIZONTAL, p.cells[8][9], new Ship2(null)));
        assertEquals(Position.HORIZONTAL_START, two.getPosition(p.cells[8][8]));
        assertEquals(Position.HORIZONTAL_END, two.getPosition(p.cells[8][9]));
        Ship2 upright = new Ship2(p.checkAvailable(Orientation.VERTICAL, p.cells[0][9], new Ship2(null)));
        assertEquals(Position.VERTICAL_START, upright.getPosition(p.cells[0][9]));
        assertEquals(Position.VERTICAL_END, upright.getPosition(p.cells[1][9]));
    }
}
