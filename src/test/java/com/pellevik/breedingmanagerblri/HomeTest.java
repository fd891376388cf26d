/*
 * Exercises the home screen and the action-bar menu the inner screens share. The language menu
 * relabels the home screen in place and changes the key each tile passes on. Each tile and drawer
 * item must start its screen in both languages, and that screen must open without finishing. Every
 * inner screen must offer a Home action back to the home screen with its language, and an up arrow
 * that finishes it.
 */
package com.pellevik.breedingmanagerblri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.pellevik.breedingmanagerblri.Screens.next;
import static com.pellevik.breedingmanagerblri.Screens.open;
import static com.pellevik.breedingmanagerblri.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The home screen's language menu, tiles and drawer, and the menu that every inner screen shares. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The menu that the activity's action bar (or its own toolbar) shows. */
    private static Menu actionBarMenu(Activity activity, int toolbarId) {
        // The cast needs an appcompat Toolbar under that id; any other view fails the test with a
        // ClassCastException.
        return ((Toolbar) activity.findViewById(toolbarId)).getMenu();
    }

    /**
     * TILES and TILE_SCREENS are parallel: index i is a tile and the screen it must start. Indexes
     * 6 and 7 both start CommonActivity and differ only in the key extra, "intro" and "guide".
     */
    private static final int[] TILES = {R.id.tvadd, R.id.tvshow, R.id.tvcalendar, R.id.tvbooks,
            R.id.tvcontact, R.id.tvcomments, R.id.tvAppUse, R.id.tvOthers};
    private static final Class<?>[] TILE_SCREENS = {AddCowInfoActivity.class, ShowCowInfoActivity.class,
            BreedingCalendarActivity.class, GuideLines.class, Inventor.class, CommentsActivtiy.class,
            CommonActivity.class, CommonActivity.class};

    @Test
    public void languageMenuSwitchesTitleTilesAndDrawerInPlace() {
        MainActivity home = open(MainActivity.class, "key", "bn");
        Menu menu = actionBarMenu(home, R.id.toolbar);
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();

        // performIdentifierAction returns true once the item is handled. English relabels the
        // title, tiles and drawer without restarting the screen, and later tile clicks pass "en".
        assertTrue(menu.performIdentifierAction(R.id.action_english, 0));
        assertEquals("BLRI Breeding Manager", home.getTitle().toString());
        assertEquals("Add Cow Info", text(home, R.id.tvadd));
        assertEquals("User Guideline", text(home, R.id.tvOthers));
        assertEquals("Comment/Contact", drawer.findItem(R.id.nav_coment).getTitle().toString());
        assertFalse(home.isFinishing());
        home.findViewById(R.id.tvcalendar).performClick();
        assertEquals("en", next(home, BreedingCalendarActivity.class).getStringExtra("key"));

        assertTrue(menu.performIdentifierAction(R.id.action_bangla, 0));
        // The Bangla title is compared with its trailing space as it stands.
        assertEquals("বিএলআরআই ব্রিডিং ম্যানেজার ", home.getTitle().toString());
        assertEquals("গরুর তথ্য  যোগ করুন", text(home, R.id.tvadd));
        assertEquals("মন্তব্য/যোগাযোগ করুন", drawer.findItem(R.id.nav_coment).getTitle().toString());
        home.findViewById(R.id.tvcalendar).performClick();
        assertEquals("bn", next(home, BreedingCalendarActivity.class).getStringExtra("key"));
    }

    @Test
    public void everyTileOpensItsScreenInBothLanguages() {
        for (String lan : new String[] {"bn", "en"}) {
            MainActivity home = open(MainActivity.class, "key", lan);
            for (int i = 0; i < TILES.length; i++) {
                home.findViewById(TILES[i]).performClick();
                Intent intent = next(home, TILE_SCREENS[i]);
                if (TILE_SCREENS[i] == CommonActivity.class) {
                    assertEquals(i == 6 ? "intro" : "guide", intent.getStringExtra("key"));
                    assertEquals(lan, intent.getStringExtra("lan"));
                } else {
                    assertEquals(lan, intent.getStringExtra("key"));
                }
                // The started screen is then opened from that exact intent and must not finish
                // itself on create.
                Activity screen = open(TILE_SCREENS[i].asSubclass(Activity.class), intent);
                assertFalse(screen.isFinishing());
            }
        }
    }

    @Test
    public void drawerOpensFromToggleItsItemsOpenScreensAndBackClosesItFirst() {
        MainActivity home = open(MainActivity.class, "key", "en");
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        NavigationView nav = home.findViewById(R.id.nav_view);

        // The drawer toggle is found as the toolbar's first ImageButton child.
        navigationButton(toolbar).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        int[] items = {R.id.nav_contact, R.id.nav_books, R.id.nav_coment, R.id.nav_app};
        Class<?>[] screens = {Inventor.class, GuideLines.class, CommentsActivtiy.class, CommonActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Opening without animation puts the drawer fully open at once, so every item click
            // starts from an open drawer that must be closed afterwards.
            drawer.openDrawer(GravityCompat.START, false);
            assertTrue(nav.getMenu().performIdentifierAction(items[i], 0));
            Intent intent = next(home, screens[i]);
            // The app-use item, index 3, passes "intro" as its key, as its tile does; the others
            // pass the language.
            assertEquals(i == 3 ? "intro" : "en", intent.getStringExtra("key"));
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }

        // Back first closes an open drawer and keeps the home screen; only a second back finishes
        // it.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Lets the drawer's slide run to its end, as the frames of a second would. */
    private static void settle(DrawerLayout drawer) {
        // Advances the main looper's clock by a second so the slide's timed work runs, then lets
        // the drawer apply its scroll and runs whatever that posted.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View navigationButton(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no drawer toggle");
    }

    @Test
    public void everyInnerScreenHasHomeActionAndUpArrow() {
        // Name/value pairs for one cow, appended after the key pair when the details screen is
        // opened.
        String[] cow = {"tag_id", "7", "typeId", "0", "parentTagm", "", "parentTagf", "", "des", "", "dob", "",
                "upEvent", "1", "upDateUP", "2025-01-10", "upDateLow", "2025-01-01", "cowGender", "1", "avgMilk", "",
                "cowSource", "0", "sd", "", "cd", "", "bull_id", "", "bullType", "0"};
        Class<?>[] screens = {AddCowInfoActivity.class, ShowCowInfoActivity.class, BreedingCalendarActivity.class,
                GuideLines.class, Deases.class, Inventor.class, CommentsActivtiy.class, HistoryActivity.class,
                DetailsviewActivity.class, CommonActivity.class};
        for (String lan : new String[] {"bn", "en"}) {
            for (Class<?> screen : screens) {
                // CommonActivity takes its content as "key" and the language as "lan". History
                // also needs a tag. The others take only the language key.
                String[] extras = screen == CommonActivity.class ? new String[] {"key", "one", "lan", lan}
                        : screen == HistoryActivity.class ? new String[] {"key", lan, "tag", "7"}
                        : screen == DetailsviewActivity.class ? concat(new String[] {"key", lan}, cow)
                        : new String[] {"key", lan};
                Activity inner = open(screen.asSubclass(Activity.class), extras);
                ArrayList<View> shown = new ArrayList<>();
                // Exactly one view under the action bar shows the text "Home", in the Bangla
                // screens as well.
                inner.findViewById(R.id.action_bar).findViewsWithText(shown, "Home", View.FIND_VIEWS_WITH_TEXT);
                assertEquals(screen.getName(), 1, shown.size());
                Menu menu = actionBarMenu(inner, R.id.action_bar);
                assertTrue(screen.getName(), menu.performIdentifierAction(R.id.homeic, 0));
                assertEquals(lan, next(inner, MainActivity.class).getStringExtra("key"));

                // A fresh screen is opened because the first one has already been left. Clicking
                // the up arrow, android.R.id.home, must finish it.
                inner = open(screen.asSubclass(Activity.class), extras);
                assertTrue(shadowOf(inner).clickMenuItem(android.R.id.home));
                assertTrue(screen.getName(), inner.isFinishing());
            }
        }
    }

    /**
     * Returns a new array with a's items followed by b's; neither input is changed.
     */
    private static String[] concat(String[] a, String[] b) {
        String[] all = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}
