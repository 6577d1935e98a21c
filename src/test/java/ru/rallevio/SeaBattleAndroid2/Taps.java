package ru.rallevio.SeaBattleAndroid2;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TableRow;

import org.robolectric.Robolectric;

/** Drives the app as a user taps through it. */
final class Taps {

    /** Starts GameMenu and taps Start. */
    static GameMenu placement() {
        GameMenu activity = Robolectric.buildActivity(GameMenu.class).setup().get();
        activity.findViewById(R.id.StartButton).performClick();
        return activity;
    }

    /** A cell of the placement grid, as shown in row prowN. */
    static Cell cell(GameMenu activity, int line, int column) {
        int row = activity.getResources().getIdentifier("prow" + line, "id", activity.getPackageName());
        return (Cell) ((TableRow) activity.findViewById(row)).getChildAt(column);
    }

    /** Places the next n ships of the queue horizontally, ship i at line i from column 0. */
    static void place(GameMenu activity, int n) {
        for (int i = 0; i < n; i++) {
            activity.findViewById(R.id.shipView).performClick();
            cell(activity, i, 0).performClick();
        }
    }

    /** Places all ten ships and taps Ready. */
    static GameMenu game() {
        GameMenu activity = placement();
        place(activity, 10);
        activity.findViewById(R.id.readybutton).performClick();
        return activity;
    }

    /** The drawable resource a view's background was made from. */
    static int drawn(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
