/*
 * Checks under Robolectric that MainActivity and the app's generated resources fit together. Most
 * tests walk the nested R classes by reflection, reading each static int field as a resource id
 * and resolving it through one Resources instance from the test application. The others build the
 * activity or inflate layouts and assert that the named views exist.
 */
package org.ab.x48;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit creates a new test instance per test method, so this is fetched afresh for each test.
     */
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void launcherActivityShowsMain() {
        // setup() runs the activity through create, start and resume, so the content view exists
        // before the lookup.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.hpview));
    }

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // For example, field main in class layout must resolve to org.ab.x48:layout/main.
                assertEquals("org.ab.x48:" + type.getSimpleName() + "/" + field.getName(),
                        res.getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void everyStringHasText() throws Exception {
        for (Field field : R.string.class.getFields()) {
            // Because trim runs before the emptiness check, a whitespace-only string also fails,
            // labelled by its field name.
            assertFalse(field.getName(), res.getString(field.getInt(null)).trim().isEmpty());
        }
    }

    @Test
    public void entriesPairWithValues() throws Exception {
        for (Field field : R.array.class.getFields()) {
            String name = field.getName();
            if (name.endsWith("_entries")) {
                // Each foo_entries array needs a foo_values sibling; a missing one makes getField
                // throw, failing the test.
                int values = R.array.class.getField(name.replace("_entries", "_values")).getInt(null);
                assertEquals(name, res.getStringArray(values).length,
                        res.getStringArray(field.getInt(null)).length);
            }
        }
    }

    @Test
    public void layoutsInflateWithTheirViews() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        View donate = inflater.inflate(R.layout.donate_main, null);
        assertNotNull((TextView) donate.findViewById(R.id.textView1));
        assertNotNull((TextView) donate.findViewById(R.id.load_message));
        for (int id : new int[] {R.id.donatebutton1, R.id.donatebutton2, R.id.donatebutton3, R.id.donatebutton4}) {
            assertNotNull((Button) donate.findViewById(id));
        }
        assertNotNull((TextView) inflater.inflate(R.layout.file_row, null).findViewById(R.id.file_row));
        assertNotNull(inflater.inflate(R.layout.main, null).findViewById(R.id.hpview));
    }

    @Test
    public void everyDrawableLoads() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            // A drawable that cannot be loaded fails the test under its field name.
            assertNotNull(field.getName(), res.getDrawable(field.getInt(null)));
        }
    }
}
