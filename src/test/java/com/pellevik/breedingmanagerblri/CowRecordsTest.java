/*
 * Covers the cow record screens under Robolectric: the add form's checks and the event window it
 * computes, the list adapter's columns and age text, the details screen's edit and delete, and the
 * history list. Each screen is opened with a key extra of "en" or "bn". Results are checked on
 * screen and in row(tag), which is null when no cow has that tag. The array assertions rely on
 * row()'s column order: row id, tag, two parent tags, type, description, birth, event, upper day,
 * lower day, gender, milk, source, service, calving, bull and bull type.
 */
package com.pellevik.breedingmanagerblri;

import static com.pellevik.breedingmanagerblri.Screens.addCow;
import static com.pellevik.breedingmanagerblri.Screens.day;
import static com.pellevik.breedingmanagerblri.Screens.db;
import static com.pellevik.breedingmanagerblri.Screens.idle;
import static com.pellevik.breedingmanagerblri.Screens.next;
import static com.pellevik.breedingmanagerblri.Screens.open;
import static com.pellevik.breedingmanagerblri.Screens.pick;
import static com.pellevik.breedingmanagerblri.Screens.row;
import static com.pellevik.breedingmanagerblri.Screens.select;
import static com.pellevik.breedingmanagerblri.Screens.text;
import static com.pellevik.breedingmanagerblri.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;

/** Adding a cow, the cow list, the details screen and a cow's history. */
@RunWith(RobolectricTestRunner.class)
public class CowRecordsTest {

    @Test
    public void addCowSavesTheFormComputesTheEventAndReportsErrors() {
        AddCowInfoActivity add = open(AddCowInfoActivity.class, "key", "en");
        // An empty form fails on the tag first. With a tag but no date it fails on the date check,
        // and nothing is saved for tag 12.
        add.findViewById(R.id.buttonAdd).performClick();
        assertEquals("Please input Cow Id no", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etTagNo, "12");
        add.findViewById(R.id.buttonAdd).performClick();
        assertEquals("Please Input a Date Minimum", ShadowToast.getTextOfLatestToast());
        assertNull(row(12));
        // An 11-digit tag, beyond the int range, gets the same message as an empty tag.
        addCow(add, "99999999999", 0, 1, "", "", "2024-01-10");
        assertEquals("Please input Cow Id no", ShadowToast.getTextOfLatestToast());

        type(add, R.id.etParentTag, "3");
        type(add, R.id.etParentTagM, "4");
        select(add, R.id.spinnerCowSource, 1);
        type(add, R.id.etAvgMilk, "5.5");
        type(add, R.id.etBullNo, "9");
        select(add, R.id.spinnerBullbreed, 2);
        // A type-0 cow with only a calving date gets event 1, with lower day 40 and upper day 90
        // days after calving. Source position 1 and bull breed position 2 are stored as "1" and
        // "2", and the form clears after a success.
        addCow(add, "12", 0, 1, "", "", "2024-01-10");
        assertEquals("Data Succesfully inserted", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[] {"1", "12", "3", "4", "0", "", "", "1", "2024-04-09", "2024-02-19", "1",
                "5.5", "1", "", "2024-01-10", "9", "2"}, row(12));
        assertEquals("", text(add, R.id.etTagNo));
        assertEquals("", text(add, R.id.etCdManual));

        // A second cow with tag 12 is refused, and unlike a success the form keeps what was typed.
        addCow(add, "12", 1, 1, "", "", "2024-01-10");
        assertEquals("Data not Inserted. Cow Id No must be unique", ShadowToast.getTextOfLatestToast());
        assertEquals("12", text(add, R.id.etTagNo));

        // a date the parser cannot read saves nothing, in each branch that reads one
        String[][] unreadable = {{"", "10/01/2024", "2024-01-10"}, {"", "", "10/01/2024"}, {"10/01/2024", "", ""},
                {"", "10/01/2024", ""}};
        // Each triple is birth, service and calving, in the order addCow takes them.
        for (String[] dates : unreadable) {
            addCow(add, "14", 0, 1, dates[0], dates[1], dates[2]);
            assertEquals("Please Input a Date Minimum", ShadowToast.getTextOfLatestToast());
            assertNull(row(14));
        }

        // The picked birth date is written without zero padding, and the save accepts that form.
        AddCowInfoActivity bangla = open(AddCowInfoActivity.class, "key", "bn");
        select(bangla, R.id.spinnerBullbreed, 3);
        pick(bangla, R.id.tvDob, LocalDate.of(2023, 5, 1));
        assertEquals("2023-5-1", text(bangla, R.id.etDobManual));
        // Type 1 with only a birth date gives event 5, with lower day 540 and upper day 720 days
        // after birth, even for gender 0. Source is left at position 0, and bull breed position 3
        // is stored as "3".
        addCow(bangla, "13", 1, 0, "2023-5-1", "", "");
        assertEquals("সফলভাবে তথ্য সংরক্ষন করা হয়েছে", ShadowToast.getTextOfLatestToast());
        String[] cow = row(13);
        assertEquals("1", cow[4]);
        assertEquals("0", cow[10]);
        assertEquals("0", cow[12]);
        assertEquals("3", cow[16]);
        assertEquals("5 2025-04-20 2024-10-22", cow[7] + " " + cow[8] + " " + cow[9]);

        // Cancel closes the add screen without a save.
        bangla.findViewById(R.id.btCancel).performClick();
        assertTrue(bangla.isFinishing());
    }

    /** Each case: type, days from today of birth, service and calving (null: none), then event, lower and upper day. */
    @Test
    public void addCowEventWindowFollowsTheDatesAndTheType() {
        // Service only: up to 22 days after service the cow is at event 2 with a window of 20..22
        // after service. Up to 60 days it is at event 3 on day 60. Up to 230 days it is at event 4
        // with 218..230, or 215..230 for type 1. After that it is at event 0 with 278..290, or
        // 275..290 for type 1.
        Object[][] cases = {
                // service only, by days since service, at the borders of each span
                {0, null, -22, null, 2, -2, 0}, {0, null, -23, null, 3, 37, 37},
                {0, null, -60, null, 3, 0, 0}, {0, null, -61, null, 4, 157, 169},
                {1, null, -61, null, 4, 154, 169}, {0, null, -230, null, 4, -12, 0},
                {0, null, -231, null, 0, 47, 59}, {1, null, -231, null, 0, 44, 59},
                // a birth date beside a service date changes nothing
                {1, -900, -5, null, 2, 15, 17},
                // service after calving: counted from the service
                {0, null, -100, -150, 4, 118, 130}, {1, null, -10, -300, 2, 10, 12},
                // service not after calving: counted from the calving
                {0, null, -100, -100, 1, -40, -10}, {1, null, -120, -10, 1, 70, 110},
                // calving only
                {0, null, null, -30, 1, 10, 60}, {1, null, null, -30, 1, 30, 70},
                // birth only
                {0, -700, null, null, 5, 20, 200}, {1, -700, null, null, 5, -160, 20},
        };
        // After calving the windows differ from calving alone. When service is not after calving,
        // event 1 sits at 60..90 days after calving for type 0 and 80..120 for type 1. Calving
        // alone gives 40..90 and 60..100. Birth only gives event 5 at 720..900 days for type 0 and
        // 540..720 for type 1.
        AddCowInfoActivity add = open(AddCowInfoActivity.class, "key", "en");
        for (int i = 0; i < cases.length; i++) {
            Object[] c = cases[i];
            // Tags from 100 up keep every case a new cow, since a repeated tag would be refused
            // and the row read would be the old one.
            addCow(add, "" + (100 + i), (int) c[0], 1, date(c[1]), date(c[2]), date(c[3]));
            String[] cow = row(100 + i);
            String expected = c[4] + " " + day((int) c[5]) + " " + day((int) c[6]);
            assertEquals("case " + i, expected, cow[7] + " " + cow[9] + " " + cow[8]);
        }
    }

    /**
     * A null offset becomes an empty field, which the form treats as no date given.
     */
    private static String date(Object daysFromToday) {
        return daysFromToday == null ? "" : day((int) daysFromToday);
    }

    @Test
    public void cowListShowsEveryCowAndOpensItsDetails() {
        // Tag 21 has a hyphenated birth date, 22 has gender 0 and no birth date, and 23 has a
        // slashed birth date. The list reads both 22 and 23 as having no age.
        db().insertData(21, "1", "2", 0, "red", "2020-03-04", 1, "2025-01-10", "2025-01-01", 1, "6", 0, "", "2024-11-01", "5", 3);
        db().insertData(22, "", "", 1, "", "", 4, "2025-02-10", "2025-02-01", 0, "", 1, "", "", "", 0);
        db().insertData(23, "", "", 0, "", "03/04/2020", 5, "2025-02-10", "2025-02-01", 1, "", 0, "", "", "", 0);
        ShowCowInfoActivity list = open(ShowCowInfoActivity.class, "key", "en");
        ListView rows = list.findViewById(R.id.list_info);
        assertEquals(3, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("21", text(first, R.id.tvTag));
        assertEquals("Native", text(first, R.id.tvCowType));
        assertEquals(age(LocalDate.of(2020, 3, 4)), text(first, R.id.tvCAge));
        // The stage column names the stored event: event 1 reads as Heat detection and AI.
        assertEquals("Heat detection and AI", text(first, R.id.tvStage));
        View bull = rows.getAdapter().getView(1, null, rows);
        assertEquals("Cross", text(bull, R.id.tvCowType));
        assertEquals("---", text(bull, R.id.tvCAge));
        assertEquals("Newly Born Calf", text(bull, R.id.tvStage));
        assertEquals("---", text(rows.getAdapter().getView(2, null, rows), R.id.tvCAge));

        ShowCowInfoActivity bangla = open(ShowCowInfoActivity.class, "key", "bn");
        ListView bnRows = bangla.findViewById(R.id.list_info);
        assertEquals("দেশী", text(bnRows.getAdapter().getView(0, null, bnRows), R.id.tvCowType));

        // A row click starts the details screen with the row's fields and the language key as
        // extras.
        rows.performItemClick(first, 0, 0);
        Intent details = next(list, DetailsviewActivity.class);
        assertEquals("21", details.getStringExtra("tag_id"));
        assertEquals("1", details.getStringExtra("parentTagf"));
        assertEquals("2", details.getStringExtra("parentTagm"));
        assertEquals("2025-01-01", details.getStringExtra("upDateLow"));
        assertEquals("en", details.getStringExtra("key"));
    }

    /**
     * Builds the expected age from Period.between(birth, today) as years-months-days, the same
     * order Age.toString prints.
     */
    private static String age(LocalDate birth) {
        Period age = Period.between(birth, LocalDate.now());
        return age.getYears() + "-" + age.getMonths() + "-" + age.getDays();
    }

    /** Every birth day of the last 30 months on the 1st, 15th and 28th: every branch of the age sum. */
    @Test
    public void ageIsWholeYearsMonthsAndDays() {
        ArrayList<Item> cows = new ArrayList<>();
        ArrayList<String> expected = new ArrayList<>();
        for (int months = 0; months <= 30; months++) {
            for (int dayOfMonth : new int[] {1, 15, 28}) {
                // Day 28 exists in every month. When the current month's day is later than today,
                // the birth would be in the future, so it is skipped.
                LocalDate birth = LocalDate.now().minusMonths(months).withDayOfMonth(dayOfMonth);
                if (birth.isAfter(LocalDate.now())) {
                    continue;
                }
                Item cow = new Item();
                cow.setType_Id("0");
                cow.setUp_Id("1");
                cow.setGender("1");
                cow.setDob(birth.toString());
                cows.add(cow);
                // Each expectation pairs the birth string with its age, so a failing row names the
                // birth day that broke.
                expected.add(birth + " " + age(birth));
            }
        }
        ShowCowInfoActivity list = open(ShowCowInfoActivity.class, "key", "en");
        // The adapter is built straight from the items, so its rows come from this list and not
        // from the database.
        AllCowInfoAdapter adapter = new AllCowInfoAdapter(list, R.layout.row_show, cows, "en");
        for (int i = 0; i < cows.size(); i++) {
            View row = adapter.getView(i, null, null);
            assertEquals(expected.get(i), cows.get(i).getDob() + " " + text(row, R.id.tvCAge));
        }
    }

    /**
     * Opens the list in the given language, clicks the row whose tag text matches, and returns the
     * intent that click started. If no row matches, next() gets no details intent to return.
     */
    private static Intent detailsOf(int tag, String lan) {
        ShowCowInfoActivity list = open(ShowCowInfoActivity.class, "key", lan);
        ListView rows = list.findViewById(R.id.list_info);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View view = rows.getAdapter().getView(i, null, rows);
            if (text(view, R.id.tvTag).equals("" + tag)) {
                rows.performItemClick(view, i, i);
            }
        }
        return next(list, DetailsviewActivity.class);
    }

    @Test
    public void detailsShowUpdateAndDeleteTheCow() {
        // Type 0, gender 1, source 1 and bull type 3 show as Native, Cow/Heifer, Bought and
        // Jersey. The screen shows event 1 as the upcoming event and Calving as the current one.
        db().insertData(31, "1", "2", 0, "calm", "2020-03-04", 1, "2025-01-10", "2025-01-01", 1, "6", 1, "2024-12-01", "2024-11-01", "5", 3);
        DetailsviewActivity details = open(DetailsviewActivity.class, detailsOf(31, "en"));
        assertEquals("31", text(details, R.id.tvTagNo));
        assertEquals("1", text(details, R.id.etParentm));
        assertEquals("Mother's Tag No", text(details, R.id.tvDam));
        assertEquals("2", text(details, R.id.etParentf));
        assertEquals("Native", text(details, R.id.tvCowTypeName));
        assertEquals("Cow/Heifer", text(details, R.id.tvGenderTypeName));
        assertEquals("Bought", text(details, R.id.tvSourceTypeName));
        assertEquals("Jersey", text(details, R.id.tvBullType));
        assertEquals("Calving", text(details, R.id.tvCrEventName));
        assertEquals("Heat detection and AI", text(details, R.id.tvUpEventName));
        assertEquals("2025-01-01", text(details, R.id.tvEventDateLow));
        assertEquals("2025-01-10", text(details, R.id.tvEventDateUp));
        assertEquals("2024-12-01", text(details, R.id.tvServDate));
        assertEquals("calm", text(details, R.id.etDes));

        // Save stays hidden until Update is pressed. Update also shows the event spinner and
        // calving picker, hides the delete/edit bar and makes the parent field editable.
        assertEquals(View.GONE, details.findViewById(R.id.btSave).getVisibility());
        details.findViewById(R.id.buttonUpdate).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.btSave).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.spinnerEventType).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tvCvPick).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.llDelEdit).getVisibility());
        assertTrue(details.findViewById(R.id.etParentm).isFocusable());
        type(details, R.id.etParentm, "10");
        type(details, R.id.etAvgMilk, "7");
        select(details, R.id.spinnerCowType, 1);
        // Picking event 3 stores event "3" but leaves the stored upper and lower days as inserted;
        // saving does not work out a new window.
        select(details, R.id.spinnerEventType, 3);
        select(details, R.id.spinnerBullType, 0);
        details.findViewById(R.id.btSave).performClick();
        assertEquals("Successfully Updated", ShadowToast.getTextOfLatestToast());
        // A successful save goes back to the cow list.
        next(details, ShowCowInfoActivity.class);
        assertArrayEquals(new String[] {"1", "31", "10", "2", "1", "calm", "2020-03-04", "3", "2025-01-10",
                "2025-01-01", "1", "7", "1", "2024-12-01", "2024-11-01", "5", "0"}, row(31));

        // On reopening in Bangla, the bull type now at 0 shows as an empty label.
        DetailsviewActivity again = open(DetailsviewActivity.class, detailsOf(31, "bn"));
        assertEquals("10", text(again, R.id.etParentm));
        assertEquals("2", text(again, R.id.etParentf));
        assertEquals("", text(again, R.id.tvBullType));
        assertEquals("ক্রস", text(again, R.id.tvCowTypeName));

        // Delete asks first. The negative button keeps the row and shows a Bangla toast; the
        // positive one removes the row and returns to the list, which is then empty.
        again.findViewById(R.id.btDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("\u09a1\u09bf\u09b2\u09c7\u099f \u09b9\u09df\u09a8\u09bf", ShadowToast.getTextOfLatestToast());
        assertTrue(row(31) != null);
        again.findViewById(R.id.btDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(row(31));
        Intent list = next(again, ShowCowInfoActivity.class);
        ListView rows = open(ShowCowInfoActivity.class, list).findViewById(R.id.list_info);
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void updateAndDeleteTouchOnlyTheCowWithThatTag() {
        db().insertData(41, "1", "2", 0, "", "", 1, "2025-01-10", "2025-01-01", 1, "", 0, "", "", "", 0);
        db().insertData(42, "3", "4", 0, "", "", 1, "2025-01-10", "2025-01-01", 1, "", 0, "", "", "", 0);
        // The argument after the tag is the type. The next two strings land in columns 3 and 2,
        // the reverse of their order here. The first date pair lands in lower then upper.
        db().updateDataDetail(42, 1, "father", "mother", "2020-01-01", 2, "2025-03-01", "2025-03-09", "d", 0, "8", 1,
                "2025-02-01", "2024-12-01", "b", 4);
        assertArrayEquals(new String[] {"2", "42", "mother", "father", "1", "d", "2020-01-01", "2", "2025-03-09",
                "2025-03-01", "0", "8", "1", "2025-02-01", "2024-12-01", "b", "4"}, row(42));
        assertEquals("1", row(41)[2]);

        // deleteById takes a tag, not a row id: deleting 1 removes nothing, though tag 41's row
        // has id 1.
        db().deleteById(1);
        assertTrue(row(41) != null);
        db().deleteById(41);
        assertNull(row(41));
        assertTrue(row(42) != null);
    }

    @Test
    public void historyListsTheAnsweredEventsOfOneCow() {
        db().insertData(51, "", "", 0, "", "", 3, "2025-01-10", "2025-01-10", 1, "", 0, "", "", "", 0);
        // The last argument is the late flag. Tag 52's history row must not show in tag 51's list.
        db().insertDataHistory(51, 1, "2024-12-01", 0);
        db().insertDataHistory(51, 2, "2024-12-30", 1);
        db().insertDataHistory(52, 4, "2024-12-30", 0);

        DetailsviewActivity details = open(DetailsviewActivity.class, detailsOf(51, "en"));
        details.findViewById(R.id.tvHistory).performClick();
        Intent intent = next(details, HistoryActivity.class);
        assertEquals("51", intent.getStringExtra("tag"));
        HistoryActivity history = open(HistoryActivity.class, intent);
        assertEquals("51", text(history, R.id.tvCowNo));
        ListView rows = history.findViewById(R.id.list_history);
        assertEquals(2, rows.getAdapter().getCount());
        View onTime = rows.getAdapter().getView(0, null, rows);
        assertEquals("Heat detection and AI 2024-12-01 On time", text(onTime, R.id.tvStageName) + " "
                + text(onTime, R.id.tvStageDate) + " " + text(onTime, R.id.tvSt));
        View lateRow = rows.getAdapter().getView(1, null, rows);
        // A late status shows in red.
        TextView late = lateRow.findViewById(R.id.tvSt);
        assertEquals("Late", late.getText().toString());
        assertEquals(Color.RED, late.getCurrentTextColor());
        int onTimeColor = ((TextView) onTime.findViewById(R.id.tvSt)).getCurrentTextColor();
        assertTrue(onTimeColor != Color.RED);
        // Reusing the late row's view for an on-time row puts the normal color back, so the
        // adapter sets the color for both cases and not only for late.
        rows.getAdapter().getView(0, lateRow, rows);
        assertEquals(onTimeColor, late.getCurrentTextColor());

        // Opened straight with key and tag extras, the history screen has a Bangla title and
        // Bangla status text.
        HistoryActivity bangla = open(HistoryActivity.class, "key", "bn", "tag", "51");
        assertEquals("গরুর প্রজনন চক্র", bangla.getSupportActionBar().getTitle().toString());
        ListView bnRows = bangla.findViewById(R.id.list_history);
        assertEquals("দেরিতে", text(bnRows.getAdapter().getView(1, null, bnRows), R.id.tvSt));

        // A gender-0 cow's details hide the history link.
        db().insertData(52, "", "", 0, "", "", 0, "2025-01-10", "2025-01-10", 0, "", 0, "", "", "", 0);
        DetailsviewActivity bull = open(DetailsviewActivity.class, detailsOf(52, "en"));
        assertEquals(View.GONE, bull.findViewById(R.id.tvHistory).getVisibility());
    }
}
