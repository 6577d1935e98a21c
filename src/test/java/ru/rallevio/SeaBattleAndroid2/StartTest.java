/*
 * Checks that the launcher intent opens GameMenu, that its Start button brings up the ten-column
 * placement grid with the four-cell ship in the preview, and that the game layout holds both grids
 * and the ad slot.
 */
package ru.rallevio.SeaBattleAndroid2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsStartAndStartOpensPlacement() {
        // Asks the package manager which activity the launcher would start.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ru.rallevio.SeaBattleAndroid2");
        assertEquals(GameMenu.class.getName(), launch.getComponent().getClassName());
        GameMenu activity = Robolectric.buildActivity(GameMenu.class, launch).setup().get();

        Button start = activity.findViewById(R.id.StartButton);
        assertEquals("Start", start.getText().toString());
        start.performClick();

        assertEquals(10, ((TableRow) activity.findViewById(R.id.prow9)).getChildCount());
        ImageView preview = activity.findViewById(R.id.shipView);
        assertEquals(R.drawable.ship4, shadowOf(preview.getDrawable()).getCreatedFromResId());

        // The game layout is set by hand here only to confirm its views exist.
        activity.setContentView(R.layout.game);
        assertNotNull(activity.findViewById(R.id.row9));
        assertNotNull(activity.findViewById(R.id.enemyrow9));
        assertNotNull(activity.findViewById(R.id.adLayout));
    }
}
