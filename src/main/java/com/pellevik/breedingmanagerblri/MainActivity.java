/*
 * Home screen. onCreate reads the language code from "key", applies one font from the assets to
 * eight text views, and sets their labels, the window title and four drawer item titles to Bangla
 * for "bn" or to English otherwise. Each text view starts another activity. Most launches pass lan
 * under "key", but the intro and guide entries start CommonActivity with the page name under "key"
 * and the language under "lan". The options menu switches language in place by rewriting the same
 * labels. The four drawer items start the same screens and then close the drawer, and Back first
 * closes an open drawer.
 */
package com.pellevik.breedingmanagerblri;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Kept as fields because onOptionsItemSelected rewrites their text long after onCreate has
     * finished.
     */
    TextView cow_add, show_cow_info, books, comments, contact, event_view,usage,others;
    /**
     * Holds the current language code. The click listeners read this field when clicked, not when
     * created, so a language switch applies to every later launch.
     */
    String lan = null;
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        // The "key" extra must be present, since toString on a missing extra's null result throws
        // a NullPointerException.
        String key = intent.getStringExtra("key").toString();
        this.lan = key;


        // One Typeface is created and shared by all eight views instead of loading the font for
        // each.
        Typeface font = Typeface.createFromAsset(getAssets(), "kalpurush.ttf");

        cow_add = (TextView) findViewById(R.id.tvadd);
        show_cow_info = (TextView) findViewById(R.id.tvshow);
        event_view = (TextView) findViewById(R.id.tvcalendar);
        books = (TextView) findViewById(R.id.tvbooks);
        contact = (TextView) findViewById(R.id.tvcontact);
        comments = (TextView) findViewById(R.id.tvcomments);
        usage= (TextView) findViewById(R.id.tvAppUse);
        others= (TextView) findViewById(R.id.tvOthers);

        cow_add.setTypeface(font);
        show_cow_info.setTypeface(font);
        event_view.setTypeface(font);
        books.setTypeface(font);
        contact.setTypeface(font);
        comments.setTypeface(font);
        usage.setTypeface(font);
        others.setTypeface(font);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        /* Accessing the menu item*/
        Menu menu = navigationView.getMenu();
        // The drawer items are found by id so their titles can follow the language; these are
        // locals, so onOptionsItemSelected repeats the lookup.
        final MenuItem nav_contact = menu.findItem(R.id.nav_contact);
        final MenuItem nav_books = menu.findItem(R.id.nav_books);
        final MenuItem nav_coment = menu.findItem(R.id.nav_coment);
        final MenuItem nav_app = menu.findItem(R.id.nav_app);

        // Only "bn" selects Bangla; "en" or any other value takes the English branch.
        if (lan.equals("bn")) {
            // The title is wrapped in a small tag through Html.fromHtml so the Bangla text renders
            // at a smaller size.
            setTitle(Html.fromHtml("<small>বিএলআরআই ব্রিডিং ম্যানেজার </small>"));
            cow_add.setText("গরুর তথ্য  যোগ করুন");
            show_cow_info.setText("গরুর তথ্য  দেখুন");
            event_view.setText("ব্রিডিং ক্যালেন্ডার");
            books.setText("প্রজনন নির্দেশিকা");
            contact.setText("উদ্ভাবক পরিচিতি");
            comments.setText("মন্তব্য করুন");
            usage.setText("ব্রিডিং ম্যানেজার পরিচিতি");
            others.setText("ব্যবহার নির্দেশিকা");


            nav_contact.setTitle("উদ্ভাবক পরিচিতি");
            nav_books.setTitle("প্রজনন নির্দেশিকা");
            nav_coment.setTitle("মন্তব্য/যোগাযোগ করুন");
            nav_app.setTitle("ব্রিডিং ম্যানেজার পরিচিতি");



        } else {
            setTitle("BLRI Breeding Manager");
            cow_add.setText("Add Cow Info");
            show_cow_info.setText("Cow Info");
            event_view.setText("Breeding Calendar");
            books.setText("Breeding Guidelines");
            contact.setText("Inventor Information");
            comments.setText("Comment");
            usage.setText("App Introduction");
            others.setText("User Guideline");

            nav_contact.setTitle("Inventor Information");
            nav_books.setTitle("Breeding Guidelines");
            nav_coment.setTitle("Comment/Contact");
            nav_app.setTitle("App Introduction");
        }

        // Each listener builds its intent at click time from the current lan field.
        cow_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, AddCowInfoActivity.class);
                intent.putExtra("key", lan);
                startActivity(intent);
            }
        });

        show_cow_info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, ShowCowInfoActivity.class);
                intent.putExtra("key", lan);
                startActivity(intent);
            }
        });

        comments.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, CommentsActivtiy.class);
                intent.putExtra("key", lan);
                startActivity(intent);
            }
        });

        event_view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, BreedingCalendarActivity.class);
                intent.putExtra("key", lan);
                startActivity(intent);
            }
        });

        contact.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity.this, Inventor.class);
                intent.putExtra("key", lan);
                startActivity(intent);
            }
        });

        usage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this,CommonActivity.class);
                // CommonActivity uses "key" as a page selector, here "intro", and takes the
                // language under "lan". This is the reverse of the other activities, which read
                // the language from "key".
                intent.putExtra("key","intro");
                intent.putExtra("lan",lan);
                startActivity(intent);
            }
        });

        others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this,CommonActivity.class);
                // "guide" selects the other CommonActivity page, and the extras are laid out the
                // same way.
                intent.putExtra("key","guide");
                intent.putExtra("lan",lan);
                startActivity(intent);
            }
        });

        books.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this, GuideLines.class);
                intent.putExtra("key", lan);
                startActivity(intent);
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Drawer item taps go to onNavigationItemSelected in this activity.
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // With the drawer open, Back only closes it; a second press reaches the default handling
        // and leaves the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true makes the inflated main menu visible.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The navigation view and its items are looked up again on each call, because onCreate
        // kept them only in local variables.
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        final MenuItem nav_contact= menu.findItem(R.id.nav_contact);
        final MenuItem nav_books = menu.findItem(R.id.nav_books);
        final MenuItem nav_coment = menu.findItem(R.id.nav_coment);
        final MenuItem nav_app = menu.findItem(R.id.nav_app);

        // Switching language changes views in place without recreating the activity. The field is
        // updated last so later launches carry the new value, and so is the intent's extra, so a
        // recreated home screen keeps it.
        if (id == R.id.action_bangla) {
            // These strings repeat the Bangla branch of onCreate, so a label change must be made
            // in both places.
            cow_add.setText("গরুর তথ্য  যোগ করুন");
            show_cow_info.setText("গরুর তথ্য  দেখুন");
            event_view.setText("ব্রিডিং ক্যালেন্ডার");
            books.setText("প্রজনন নির্দেশিকা");
            contact.setText("উদ্ভাবক পরিচিতি");
            comments.setText("মন্তব্য করুন");
            usage.setText("ব্রিডিং ম্যানেজার পরিচিতি");
            others.setText("ব্যবহার নির্দেশিকা");


            nav_contact.setTitle("উদ্ভাবক পরিচিতি");
            nav_books.setTitle("প্রজনন নির্দেশিকা");
            nav_coment.setTitle("মন্তব্য/যোগাযোগ করুন");
            nav_app.setTitle("ব্রিডিং ম্যানেজার পরিচিতি");

            setTitle(Html.fromHtml("<small>বিএলআরআই ব্রিডিং ম্যানেজার </small>"));
            this.lan = "bn";
            getIntent().putExtra("key", lan);
            return true;
        } else if (id == R.id.action_english) {
            // These strings repeat the English branch of onCreate and must stay in step with it.
            cow_add.setText("Add Cow Info");
            show_cow_info.setText("Cow Info");
            event_view.setText("Breeding Calendar");
            books.setText("Breeding Guidelines");
            contact.setText("Inventor Information");
            comments.setText("Comment");
            usage.setText("App Introduction");
            others.setText("User Guideline");

            setTitle("BLRI Breeding Manager");

            nav_contact.setTitle("Inventor Information");
            nav_books.setTitle("Breeding Guidelines");
            nav_coment.setTitle("Comment/Contact");
            nav_app.setTitle("App Introduction");

            this.lan = "en";
            getIntent().putExtra("key", lan);
            return true;
        }
        // Any id other than the two language items falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();


        // The drawer items start the same activities as the matching text views and pass lan the
        // same way.
        if (id == R.id.nav_contact) {
            Intent intent = new Intent(this, Inventor.class);
            intent.putExtra("key", lan);
            startActivity(intent);

        } else if (id == R.id.nav_books) {

            Intent intent = new Intent(this, GuideLines.class);
            intent.putExtra("key", lan);
            startActivity(intent);

        } else if (id == R.id.nav_coment) {

            Intent intent = new Intent(this, CommentsActivtiy.class);
            intent.putExtra("key", lan);
            startActivity(intent);

        } else if (id == R.id.nav_app) {

            // Like the usage text view, this item sends "intro" under "key" and the language under
            // "lan".
            Intent intent = new Intent(MainActivity.this,CommonActivity.class);
            intent.putExtra("key","intro");
            intent.putExtra("lan",lan);
            startActivity(intent);
        }


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer closes after any tap, even for an id that matches none of the branches above.
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as the selected one in the drawer.
        return true;
    }


}
