/*
 * Shows the inventor page. onCreate reads the language code from the "key" extra, sets a Bangla
 * title for "bn" and an English one otherwise, and loads a bundled HTML page into a WebView. The
 * menu works as on the history screen: Up goes back, and the home item reopens MainActivity with
 * the language.
 */
package com.pellevik.breedingmanagerblri;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class Inventor extends AppCompatActivity {


    String lang = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventor);

        Intent intent = getIntent();
        // The "key" extra must be present; any value other than "bn" gets the English title.
        String lan = intent.getStringExtra("key").toString();
        lang = lan;
        ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if(lan.equals("bn")){
            actionBar.setTitle("উদ্ভাবক পরিচিতি");
        }else{
            actionBar.setTitle("Inventor");
        }
        WebView wv = (WebView)findViewById(R.id.wv);
        wv.loadUrl("file:///android_asset/recognition.html");


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.home, menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }else if(id==R.id.homeic){
            String key = "key";
            Intent intent = new Intent(this,MainActivity.class);
            // The language is passed on under "key" so the home screen opens in the same language.
            intent.putExtra(key,lang);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
