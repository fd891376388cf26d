/*
 * Static helpers for Robolectric tests. open builds an intent from name and value pairs, takes the
 * activity through setup, then drains the main looper so posted work finishes before any
 * assertion. next takes a recorded start and checks its target class. text, type, select and pick
 * act on views by id. addCow fills in and submits the add screen, and row reads the stored result
 * back through MyDatabaseHelper.
 */
package com.pellevik.breedingmanagerblri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Helpers the tests share: opening screens as the app does, and reading what they show and store. */
final class Screens {

    private Screens() {
    }

    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras alternate name and value, so ("key", "en") puts one extra key=en; an odd count
        // throws ArrayIndexOutOfBoundsException on extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(screen, intent);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity from creation through to a resumed, visible state.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs everything queued on the main looper that is due now; without this, posted work
        // would not have happened when assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the activity started last, checked to be the expected one. */
    static Intent next(Activity activity, Class<?> expected) {
        // Each call removes one recorded start from the shadow's queue, so repeated calls see
        // successive starts; null means none is left and fails the check below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity activity, int id) {
        // Searching from the decor view covers the whole window's view tree.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(android.view.View view, int id) {
        // Any TextView subclass works here; an id absent from the tree gives a
        // NullPointerException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    static void select(Activity screen, int id, int position) {
        ((Spinner) screen.findViewById(id)).setSelection(position);
    }

    /** Saves a cow through the add screen: tag, type, sex, and birth, service and calving dates. */
    static void addCow(AddCowInfoActivity add, String tag, int type, int gender, String dob, String sd, String cd) {
        // All fields are filled before the click because the add button reads them at click time.
        type(add, R.id.etTagNo, tag);
        select(add, R.id.spinnerCowType, type);
        select(add, R.id.spinnerCowGender, gender);
        type(add, R.id.etDobManual, dob);
        type(add, R.id.etSdManual, sd);
        type(add, R.id.etCdManual, cd);
        add.findViewById(R.id.buttonAdd).performClick();
    }

    /** Opens the date picker behind a view, sets the date and confirms it. */
    static void pick(Activity screen, int id, LocalDate date) {
        screen.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // LocalDate months run 1 to 12 but the picker counts from 0, so month 3 is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // Pressing the positive button fires the picker's date listener, and idling lets any
        // posted updates land before the caller checks the view.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static MyDatabaseHelper db() {
        return new MyDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /** The stored cowinfo row of a tag, column by column, or null. */
    static String[] row(int tag) {
        // Scans every row that showAllData returns; try-with-resources closes the cursor on both
        // the match and the no-match path.
        try (Cursor cursor = db().showAllData()) {
            while (cursor.moveToNext()) {
                // Column 1 holds the tag; the first matching row wins, and later duplicates are
                // never seen.
                if (cursor.getInt(1) == tag) {
                    // Copies 17 columns as strings; a result with fewer columns would make
                    // getString throw.
                    String[] row = new String[17];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = cursor.getString(i);
                    }
                    return row;
                }
            }
            return null;
        }
    }

    static String day(int daysFromToday) {
        // ISO year-month-day text, so day(0) is today, day(3) is three days ahead, and negative
        // values give past days.
        return LocalDate.now().plusDays(daysFromToday).toString();
    }
}
