/*
 * Checks that each information screen loads its bundled HTML asset into its WebView, and that the
 * page matches what was tapped, in both languages. Screens are driven through Screens.open and
 * Screens.next. A click records a started intent, which is then opened as a new activity. page()
 * compares the WebView's last loaded URL with the asset path before reading that asset's text. The
 * comment test fills in the body, clicks send, and unpacks the chooser intent down to its mailto
 * URI.
 */
package com.pellevik.breedingmanagerblri;

import static com.pellevik.breedingmanagerblri.Screens.next;
import static com.pellevik.breedingmanagerblri.Screens.open;
import static com.pellevik.breedingmanagerblri.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.MailTo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The bundled pages behind the guidelines, the inventor, introduction and user guide, and the comment by email. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Prefix under which the WebView sees files packaged in assets, so the expected URL is this
     * prefix followed by a name such as one.html.
     */
    private static final String ASSETS = "file:///android_asset/";

    /** Loads a page as the app opens it and returns the bundled file's text, checking it is the one loaded. */
    private static String page(Activity screen, int webView, String file) throws Exception {
        // The shadow keeps only the most recent URL, so this relies on open() having idled the
        // main looper after the screen set its page.
        assertEquals(ASSETS + file, shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl());
        try (InputStream in = screen.getAssets().open(file)) {
            // UTF-8 is named explicitly because the Bangla headings are multi-byte and the
            // contains checks compare against that decoded text.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String title(Activity screen) {
        // Requires an AppCompatActivity with a support action bar; a plain Activity throws
        // ClassCastException, and a missing bar gives a NullPointerException.
        return ((AppCompatActivity) screen).getSupportActionBar().getTitle().toString();
    }

    @Test
    public void guidelineAndDiseaseTopicsOpenTheirBundledPages() throws Exception {
        // File names and intent keys line up by index and differ only at index 5, where the key
        // repeat opens repeat_breeding.html.
        String[] guides = {"one", "two", "three", "four", "five", "repeat_breeding", "seven", "eight", "nine"};
        String[] keys = {"one", "two", "three", "four", "five", "repeat", "seven", "eight", "nine"};
        // Ten topic ids are listed: the first nine open guidelines, the tenth opens the disease
        // list, and the disease screen reuses the first eight.
        int[] topics = {R.id.tvListName1, R.id.tvListName2, R.id.tvListName3, R.id.tvListName4, R.id.tvListName5,
                R.id.tvListName6, R.id.tvListName7, R.id.tvListName8, R.id.tvListName9, R.id.tvListName10};
        for (String lan : new String[] {"bn", "en"}) {
            GuideLines guideLines = open(GuideLines.class, "key", lan);
            // The title follows the language passed under key.
            assertEquals(lan.equals("bn") ? "প্রজনন নির্দেশিকা" : "Breeding Guidelines", title(guideLines));
            for (int i = 0; i < guides.length; i++) {
                TextView topic = guideLines.findViewById(topics[i]);
                topic.performClick();
                // next() consumes the recorded start, so each click is checked against its own
                // intent.
                Intent intent = next(guideLines, CommonActivity.class);
                assertEquals(keys[i], intent.getStringExtra("key"));
                assertEquals(lan, intent.getStringExtra("lan"));
                // The page's h2 heading must equal the tapped label, trimmed of surrounding
                // spaces.
                assertTrue(page(open(CommonActivity.class, intent), R.id.wvCommon, guides[i] + ".html")
                        .contains("<h2>" + topic.getText().toString().trim() + "</h2>"));
            }

            guideLines.findViewById(R.id.tvListName10).performClick();
            // Reusing the recorded intent carries its extras into the disease screen.
            Deases diseases = open(Deases.class, next(guideLines, Deases.class));
            // Index i maps to key d(i+1) and file d(i+1).html, so i = 0 gives d1 and d1.html.
            for (int i = 0; i < 8; i++) {
                TextView topic = diseases.findViewById(topics[i]);
                topic.performClick();
                Intent intent = next(diseases, CommonActivity.class);
                assertEquals("d" + (i + 1), intent.getStringExtra("key"));
                assertTrue(page(open(CommonActivity.class, intent), R.id.wvCommon, "d" + (i + 1) + ".html")
                        .contains("<h2>" + topic.getText().toString().trim() + "</h2>"));
            }
        }
    }

    @Test
    public void inventorIntroductionAndUserGuidePagesLoad() throws Exception {
        Inventor inventor = open(Inventor.class, "key", "bn");
        assertEquals("উদ্ভাবক পরিচিতি", title(inventor));
        // Inventor uses its own WebView id and loads recognition.html; for English only the title
        // is checked.
        assertTrue(page(inventor, R.id.wv, "recognition.html").contains("উদ্ভাবক পরিচিতি"));
        assertEquals("Inventor", title(open(Inventor.class, "key", "en")));

        // The key extra chooses the page: intro loads introduction.html and guide loads
        // app_use.html.
        CommonActivity intro = open(CommonActivity.class, "key", "intro", "lan", "en");
        assertTrue(page(intro, R.id.wvCommon, "introduction.html").contains("App Introduction"));
        CommonActivity guide = open(CommonActivity.class, "key", "guide", "lan", "bn");
        assertEquals("ব্যবহার নির্দেশিকা", title(guide));
        assertTrue(page(guide, R.id.wvCommon, "app_use.html").contains("ব্যবহার নির্দেশিকা"));
    }

    @Test
    public void commentGoesToAnEmailAppThroughAChooser() {
        CommentsActivtiy bangla = open(CommentsActivtiy.class, "key", "bn");
        assertEquals("আপনার মন্তব্য পাঠান", text(bangla, R.id.sendEmail));
        CommentsActivtiy comment = open(CommentsActivtiy.class, "key", "en");
        assertEquals("Comment", comment.getTitle().toString());
        // The newline, doubled space and question mark must come back unchanged after encoding
        // into the mailto URI and parsing with MailTo.
        String body = "Good app.\nThe calendar  helps, saves time?";
        ((EditText) comment.findViewById(R.id.editTextBody)).setText(body);
        comment.findViewById(R.id.sendEmail).performClick();

        // The send click wraps the email intent in a chooser, which carries the email intent as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(comment).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Choose Email", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // MailTo.parse splits the URI into recipient, subject and body for the checks below.
        MailTo mail = MailTo.parse(email.getData().toString());
        assertEquals("feedback@mail.example", mail.getTo());
        assertEquals("Comment", mail.getSubject());
        assertEquals(body, mail.getBody());
    }
}
