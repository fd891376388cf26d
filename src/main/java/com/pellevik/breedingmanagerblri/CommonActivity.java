/*
 * Shows one bundled page from the app's assets in a full-screen WebView, chosen by the "key"
 * string extra on the launching Intent. The "lan" extra carries the language code along so it can
 * be handed back later. onCreate maps each known key to an asset URL, while "intro_bk" opens a PDF
 * through a bundled pdf.js viewer page instead. The options menu adds a home icon that starts
 * MainActivity with the stored language under "key", and the up arrow goes back.
 */
package com.pellevik.breedingmanagerblri;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class CommonActivity extends AppCompatActivity {
    /**
     * Language code taken from the "lan" extra in onCreate, kept so the home menu item can pass it
     * on to MainActivity.
     */
    String lang=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        WebView wv=(WebView)findViewById(R.id.wvCommon);
        Intent in=getIntent();
        // Both extras are required, because toString on a missing extra throws before any page
        // loads. Deases and GuideLines send short page keys such as "d1" or "one", together with
        // their own language code.
        String key=in.getStringExtra("key").toString();
        lang=in.getStringExtra("lan").toString();

        ActionBar actionbar;
        actionbar=getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A blank title is the default and only the "guide" key replaces it, so every other page
        // shows an empty title bar.
        actionbar.setTitle(" ");

        // Each key is tested on its own and the keys are all distinct, so at most one branch loads
        // a page; an unknown key leaves the WebView empty.
        if(key.equals("guide")){
            wv.loadUrl("file:///android_asset/app_use.html");
            actionbar.setTitle("ব্যবহার নির্দেশিকা");
        }

        if(key.equals("one")){
            wv.loadUrl("file:///android_asset/one.html");
        }

        if(key.equals("two")){
            wv.loadUrl("file:///android_asset/two.html");
        }
        if(key.equals("three")){
            wv.loadUrl("file:///android_asset/three.html");
        }
        if(key.equals("four")){
            wv.loadUrl("file:///android_asset/four.html");
        }
        if(key.equals("five")){
            wv.loadUrl("file:///android_asset/five.html");
        }
        if(key.equals("seven")){
            wv.loadUrl("file:///android_asset/seven.html");
        }
        if(key.equals("eight")){
            wv.loadUrl("file:///android_asset/eight.html");
        }
        if(key.equals("nine")){
            wv.loadUrl("file:///android_asset/nine.html");
        }
        if(key.equals("d1")){
            wv.loadUrl("file:///android_asset/d1.html");
        }
        if(key.equals("d2")){
            wv.loadUrl("file:///android_asset/d2.html");
        }
        if(key.equals("d3")){
            wv.loadUrl("file:///android_asset/d3.html");
        }
        if(key.equals("d4")){
            wv.loadUrl("file:///android_asset/d4.html");
        }
        if(key.equals("d5")){
            wv.loadUrl("file:///android_asset/d5.html");
        }

        if(key.equals("d6")){
            wv.loadUrl("file:///android_asset/d6.html");
        }

        if(key.equals("d7")){
            wv.loadUrl("file:///android_asset/d7.html");
        }

        if(key.equals("d8")){
            wv.loadUrl("file:///android_asset/d8.html");
        }

        if(key.equals("intro_bk")){
            // The PDF viewer is an HTML page that runs script and reads a second asset file, so
            // only this branch turns on JavaScript and file-URL access before loading.
            WebSettings settings = wv.getSettings();

            settings.setJavaScriptEnabled(true);

            // Enable to read files from file:///android_asset folder.
            settings.setAllowFileAccessFromFileURLs(true);

            // Allow the bundled viewer to load the PDF from the assets.
            settings.setAllowUniversalAccessFromFileURLs(true);

            settings.setBuiltInZoomControls(true);
            // Set before loadUrl so it is already in place when the viewer page starts running.
            wv.setWebChromeClient(new WebChromeClient());

            // The "file" query parameter tells the viewer page which asset PDF to open.
            wv.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=file:///android_asset/introduction.pdf");

        }

        if(key.equals("repeat")) {
            wv.loadUrl("file:///android_asset/repeat_breeding.html");
        }

        if(key.equals("intro")) {
            wv.loadUrl("file:///android_asset/introduction.html");}
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared home menu, which supplies the homeic item handled below.
        getMenuInflater().inflate(R.menu.home,menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.homeic:
                // Starts a fresh MainActivity with the language under "key", and this screen stays
                // beneath it on the back stack.
                Intent in = new Intent(CommonActivity.this, MainActivity.class);
                in.putExtra("key", lang);
                startActivity(in);
                return true;
            // The up arrow enabled in onCreate behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }


    }


}
