/*
 * Drives the breeding calendar screen under Robolectric. Cows are saved either through the add
 * screen or straight into the database helper, and the calendar is opened with a language key. Its
 * list rows are read back as one "event tag window" string each. Answering clicks the first row's
 * action button and then one button of the latest alert dialog, after which the tests read the
 * cow's stored row and history through the helper. The looped tests delete each cow after its
 * case, so the next calendar shows only the next cow as its first row.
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** The breeding calendar: its lists, its event filter, and answering an event. */
@RunWith(RobolectricTestRunner.class)
public class BreedingCalendarTest {

    /**
     * Buttons are named by dialog position, not by label: the answer table shows that the
     * repeat-heat check puts No on the positive button, so YES here always means the positive
     * button whatever its text.
     */
    private static final int YES = DialogInterface.BUTTON_POSITIVE;
    private static final int NO = DialogInterface.BUTTON_NEGATIVE;
    private static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;

    /**
     * Formats a day offset the way the calendar prints window days (pattern dd-MM-yyyy), which is
     * not the form day() gives for the stored columns; only rows() output is compared against
     * this.
     */
    private static String shown(int daysFromToday) {
        return LocalDate.now().plusDays(daysFromToday).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    /**
     * Renders each adapter row with no convertView and joins the event, tag and window text. The
     * window's line break becomes a space, so a row compares as one string such as "Repeat heat
     * check 2 <from> to <to>".
     */
    private static List<String> rows(BreedingCalendarActivity calendar) {
        ListView list = calendar.findViewById(R.id.list_info);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.tvEvent) + " " + text(row, R.id.tvTag) + " " + text(row, R.id.tvUpDate).replace('\n', ' '));
        }
        return rows;
    }

    /**
     * List.equals compares element by element, so this fixed-size list equals the ArrayList built
     * by rows() or tags() when the strings match in order.
     */
    private static List<String> list(String... rows) {
        return java.util.Arrays.asList(rows);
    }

    /** Clicks the answer button of the first row, then the given button of the question it asks. */
    private static AlertDialog answer(BreedingCalendarActivity calendar, int button) {
        ListView list = calendar.findViewById(R.id.list_info);
        // Only row 0 is answered, so each caller must leave its own cow first in the list; the
        // row's button click is what raises the question dialog read next.
        list.getAdapter().getView(0, null, list).findViewById(R.id.buttonAction).performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        question.getButton(button).performClick();
        // Runs the work queued by the button click, so the save, toast and finish are done before
        // the caller asserts.
        idle();
        return question;
    }

    /**
     * Joins columns 2, 3 and 4 of each history row with no separator between rows. One answered
     * event reads like "2 <day> 0" and no event reads as "". The tables show these columns hold
     * the answered event, the answer day and a late flag that is 1 when late.
     */
    private static String history(int tag) {
        StringBuilder history = new StringBuilder();
        try (Cursor cursor = db().showHistory(tag)) {
            while (cursor.moveToNext()) {
                history.append(cursor.getString(2)).append(' ').append(cursor.getString(3)).append(' ').append(cursor.getString(4));
            }
        }
        return history.toString();
    }

    /** Cross cows: calving 10 days ago, service 5 days ago, a bull, calving 100 days ago. */
    @Test
    public void calendarListsFiltersAndAnswersCowsSavedThroughTheAddScreen() {
        // Type 1 is the Cross type. Tag 3 is added with gender 0, the bull, and appears in neither
        // the regular nor the due list below.
        AddCowInfoActivity add = open(AddCowInfoActivity.class, "key", "en");
        addCow(add, "1", 1, 1, "", "", day(-10));
        addCow(add, "2", 1, 1, "", day(-5), "");
        addCow(add, "3", 1, 0, "", "", day(-10));
        addCow(add, "4", 1, 1, "", "", day(-100));

        BreedingCalendarActivity calendar = open(BreedingCalendarActivity.class, "key", "en");
        // Service 5 days ago gives Repeat heat check at 20..22 days after service, which is 15..17
        // from today. Calving 10 days ago on a Cross cow gives Heat detection and AI at 60..100
        // after calving, which is 50..90 from today. The nearer window is listed first.
        List<String> regular = list("Repeat heat check 2 " + shown(15) + " to " + shown(17),
                "Heat detection and AI 1 " + shown(50) + " to " + shown(90));
        assertEquals(regular, rows(calendar));
        // Picking a day keeps only windows that contain it: day 16 lies in 15..17 but not in
        // 50..90.
        pick(calendar, R.id.tvDatePick, LocalDate.now().plusDays(16));
        assertEquals(list("Repeat heat check 2 " + shown(15) + " to " + shown(17)), rows(calendar));

        // Going back to the Regular radio button drops the date filter and lists both rows again.
        calendar.findViewById(R.id.radioButtonReg).performClick();
        idle();
        assertEquals(regular, rows(calendar));
        // Spinner position 2 filters to the Heat detection and AI event. The date picked next
        // replaces this event filter rather than narrowing it, which is why the Repeat heat check
        // row comes back.
        select(calendar, R.id.spinnerEventShow, 2);
        idle();
        assertEquals(list("Heat detection and AI 1 " + shown(50) + " to " + shown(90)), rows(calendar));
        pick(calendar, R.id.tvDatePick, LocalDate.now().plusDays(16));
        assertEquals(list("Repeat heat check 2 " + shown(15) + " to " + shown(17)), rows(calendar));

        // Due lists windows that opened before today. Cow 4's calving 100 days ago places its
        // window at 60..100 after calving, so -40..0, still open today.
        calendar.findViewById(R.id.radioButtonDue).performClick();
        idle();
        assertEquals(list("Heat detection and AI 4 " + shown(-40) + " to " + shown(0)), rows(calendar));

        // Refresh finishes this calendar and starts a new one that carries the same language key.
        calendar.findViewById(R.id.tvRefresh).performClick();
        assertTrue(calendar.isFinishing());
        assertEquals("en", next(calendar, BreedingCalendarActivity.class).getStringExtra("key"));

        BreedingCalendarActivity bangla = open(BreedingCalendarActivity.class, "key", "bn");
        assertEquals("পুনরায় গরম পর্যবেক্ষণ 2 " + shown(15) + " থেকে " + shown(17), rows(bangla).get(0));
        // Answering on the Bangla screen finishes it and restarts it with the "bn" key. Cow 2
        // moves to event 3 with both window days 40 days from today, whatever its service date.
        // History records event 2 answered today and not late.
        answer(bangla, YES);
        assertEquals("\u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u0986\u09aa\u09a1\u09c7\u099f \u09b9\u09df\u09c7\u099b\u09c7",
                ShadowToast.getTextOfLatestToast());
        assertTrue(bangla.isFinishing());
        assertEquals("bn", next(bangla, BreedingCalendarActivity.class).getStringExtra("key"));
        // In row(), index 7 is the event, 9 the window's lower day and 8 its upper day, so the
        // string reads as event, lower, upper.
        String[] cow = row(2);
        assertEquals("3 " + day(40) + " " + day(40), cow[7] + " " + cow[9] + " " + cow[8]);
        assertEquals("2 " + day(0) + " 0", history(2));
    }

    /**
     * Each case: event, type, service (AI) date in days from today, the button, then the stored event,
     * window, calving and AI dates that follow, and the history row. A cow starts with the window
     * tomorrow to three days on, no calving date, and the given AI date.
     */
    @Test
    public void eachAnswerMovesTheCowToItsNextEventAndWritesHistory() {
        // Case 0: a type-0 cow at event 0 answered Yes gets today as its calving column and moves
        // to event 1 with a window 40..90 days out; type 1 (case 1) gives 60..100. The late cases
        // place the event-3 window 218..230 days after AI. At -231 the answer comes a day past
        // 230, so the new window starts a day earlier and history flags it late with 1.
        Object[][] cases = {
                {0, 0, -100, YES, "1 " + day(40) + " " + day(90) + " " + day(0) + " " + day(-100), "0 " + day(0) + " 0"},
                {0, 1, -100, YES, "1 " + day(60) + " " + day(100) + " " + day(0) + " " + day(-100), "0 " + day(0) + " 0"},
                {0, 0, -100, NO, null, ""},
                {1, 0, -100, YES, "2 " + day(20) + " " + day(22) + "  " + day(0), "1 " + day(0) + " 0"},
                {1, 0, -100, NO, null, ""},
                {5, 1, -100, YES, "2 " + day(20) + " " + day(22) + "  " + day(0), "5 " + day(0) + " 0"},
                // the repeat-heat check shows No on the positive button and Yes on the negative one
                {2, 0, -20, YES, "3 " + day(40) + " " + day(40) + "  " + day(-20), "2 " + day(0) + " 0"},
                {2, 0, -20, NO, "1 " + day(20) + " " + day(22) + "  " + day(-20), "2 " + day(0) + " 1"},
                {2, 0, -20, CANCEL, null, ""},
                {3, 0, -100, YES, "4 " + day(118) + " " + day(130) + "  " + day(-100), "3 " + day(0) + " 0"},
                {3, 1, -100, YES, "4 " + day(115) + " " + day(130) + "  " + day(-100), "3 " + day(0) + " 0"},
                {3, 0, -100, NO, "1 " + day(20) + " " + day(22) + "  " + day(-100), "3 " + day(0) + " 1"},
                {3, 0, -100, CANCEL, null, ""},
                {4, 0, -100, YES, "0 " + day(178) + " " + day(190) + " " + day(0) + " " + day(-100), "4 " + day(0) + " 0"},
                {4, 1, -100, YES, "0 " + day(175) + " " + day(190) + " " + day(0) + " " + day(-100), "4 " + day(0) + " 0"},
                {4, 0, -100, NO, null, ""},
                // late: answered after the AI-based window's upper day
                {3, 0, -230, YES, "4 " + day(-12) + " " + day(0) + "  " + day(-230), "3 " + day(0) + " 0"},
                {3, 0, -231, YES, "4 " + day(-13) + " " + day(-1) + "  " + day(-231), "3 " + day(0) + " 1"},
                {4, 0, -290, YES, "0 " + day(-12) + " " + day(0) + " " + day(0) + " " + day(-290), "4 " + day(0) + " 0"},
                {4, 0, -291, YES, "0 " + day(-13) + " " + day(-1) + " " + day(0) + " " + day(-291), "4 " + day(0) + " 1"},
        };
        for (int i = 0; i < cases.length; i++) {
            Object[] c = cases[i];
            // Tags from 100 up keep every case's cow apart; each is deleted at the end so the next
            // calendar's first row is the next case's cow.
            int tag = 100 + i;
            String ai = day((int) c[2]);
            // Each cow starts with lower day 1 and upper day 3 from today and gender 1. That makes
            // it a regular listing, and the only row, with the AI date taken from the case.
            db().insertData(tag, "", "", (int) c[1], "", "", (int) c[0], day(3), day(1), 1, "", 0, ai, "", "", 0);
            BreedingCalendarActivity calendar = open(BreedingCalendarActivity.class, "key", "en");
            answer(calendar, (int) c[3]);
            String[] cow = row(tag);
            // A null expectation means the answer saved nothing: the row keeps its start values.
            // The two spaces stand for the still empty calving column.
            String expected = c[4] != null ? (String) c[4] : c[0] + " " + day(1) + " " + day(3) + "  " + ai;
            assertEquals("case " + i, expected, cow[7] + " " + cow[9] + " " + cow[8] + " " + cow[14] + " " + cow[13]);
            assertEquals("case " + i, c[5], history(tag));
            // The screen finishes only when the answer saved something, so a No that changes
            // nothing, or the neutral button, leaves it open.
            assertEquals("case " + i, c[4] != null, calendar.isFinishing());
            db().deleteById(tag);
        }
    }

    @Test
    public void eachEventAsksItsQuestion() {
        // Indexes are events 0 to 5, and events 1 and 5 ask the same question. Only the start is
        // compared, so the message may go on after it.
        String[] questions = {"(Calving confirmed? Yes/No)", "(Heat detection and AI confirmed? Yes/No)",
                "(Return heat show after AI? Yes /No)", "Pregnancy confirmed?", "(Dry off confirmed? Yes/No)",
                "(Heat detection and AI confirmed? Yes/No)"};
        for (int event = 0; event < questions.length; event++) {
            // Each event reuses tag 1 with the same window and an AI date 10 days back; the row is
            // deleted before the next event is inserted.
            db().insertData(1, "", "", 0, "", "", event, day(3), day(1), 1, "", 0, day(-10), "", "", 0);
            BreedingCalendarActivity calendar = open(BreedingCalendarActivity.class, "key", "en");
            // The neutral button is what answer() clicks here; the message is then read from the
            // shadow of the dialog it returns.
            String question = shadowOf(answer(calendar, CANCEL)).getMessage().toString();
            assertTrue(question, question.startsWith(questions[event]));
            db().deleteById(1);
        }
    }

    /**
     * Collects column 1 of every row, the tag as row() shows elsewhere, and closes the cursor
     * itself since callers pass it inline.
     */
    private static List<String> tags(Cursor cursor) {
        List<String> tags = new ArrayList<>();
        while (cursor.moveToNext()) {
            tags.add(cursor.getString(1));
        }
        cursor.close();
        return tags;
    }

    @Test
    public void regularDateAndDueQueriesAtTheirBorders() {
        MyDatabaseHelper db = db();
        // By tag, the windows are: 4 is 4..10 at event 3; 1 is -1..5, 3 is 3..5 and 2 is 0..0, all
        // at event 1; 5 has gender 0. The insert order differs from tag order, so the asserted
        // order comes from the queries.
        db.insertData(4, "", "", 0, "", "", 3, day(10), day(4), 1, "", 0, "", "", "", 0);
        db.insertData(1, "", "", 0, "", "", 1, day(5), day(-1), 1, "", 0, "", "", "", 0);
        db.insertData(3, "", "", 0, "", "", 1, day(5), day(3), 1, "", 0, "", "", "", 0);
        db.insertData(2, "", "", 0, "", "", 1, day(0), day(0), 1, "", 0, "", "", "", 0);
        db.insertData(5, "", "", 0, "", "", 1, day(5), day(1), 0, "", 0, "", "", "", 0);
        String today = day(0);

        // Regular keeps windows whose lower day is today or later and leaves out gender 0. Tag 1
        // opened yesterday, so only Due lists it.
        assertEquals(list("2", "3", "4"), tags(db.showRegularData(today)));
        assertEquals(list("1"), tags(db.showDueData(today)));
        // The date form counts both ends: today matches only 0..0, day 3 only 3..5, day 5 both
        // 3..5 and 4..10, and day 6 only 4..10.
        assertEquals(list("2"), tags(db.showRegularDataDate(today, today)));
        assertEquals(list("3"), tags(db.showRegularDataDate(today, day(3))));
        assertEquals(list("3", "4"), tags(db.showRegularDataDate(today, day(5))));
        assertEquals(list("4"), tags(db.showRegularDataDate(today, day(6))));

        // The Spin forms apply the same rules plus an event. Event 3 keeps only tag 4, and no due
        // cow is at event 3.
        assertEquals(list("2", "3"), tags(db.showAllRegularDataSpin(today, 1)));
        assertEquals(list("4"), tags(db.showAllRegularDataSpin(today, 3)));
        assertEquals(list("1"), tags(db.showAllDueDataSpin(today, 1)));
        assertEquals(list(), tags(db.showAllDueDataSpin(today, 3)));
        // Date and event combine here: on day 5, event 1 keeps tag 3 and event 3 keeps tag 4.
        assertEquals(list("3"), tags(db.showAllRegularDataDateSpin(today, 1, day(5))));
        assertEquals(list("4"), tags(db.showAllRegularDataDateSpin(today, 3, day(5))));
    }
}
