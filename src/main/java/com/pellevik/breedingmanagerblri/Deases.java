/*
 * Lists reproductive-organ disease topics as eight tappable Bengali text rows, each opening
 * CommonActivity on its own bundled page. The language code arrives in the "key" extra and is kept
 * in lang for the home menu. It is forwarded under "lan", with the page keys "d1" to "d8" under
 * "key". The options menu matches CommonActivity's: home starts MainActivity with the language,
 * and up goes back.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class Deases extends AppCompatActivity {
   /**
    * The eight topic rows from activity_deases, in the same order as the page keys d1 to d8.
    */
   TextView tvListName1,tvListName2,tvListName3,tvListName4,tvListName5,tvListName6,tvListName7,tvListName8;
    /**
     * Language code kept for onOptionsItemSelected, which runs after onCreate has returned.
     */
    String lang=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deases);

        Intent in=getIntent();
        // On this screen "key" holds the language code, not a page key, and the caller must set it
        // or toString throws. It is final so the click listeners below can capture it.
        final String lan=in.getStringExtra("key").toString();
        lang=lan;

        // One typeface instance is loaded from assets and shared by all eight rows so the Bengali
        // text uses the bundled font.
        Typeface tf=Typeface.createFromAsset(getAssets(), "kalpurush.ttf");

        ActionBar actionbar;
        actionbar=getSupportActionBar();
        // Enables the up arrow that onOptionsItemSelected maps to back navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        if(lan.equals("bn")){
            // The title goes through Html.fromHtml so the small tag shrinks the long heading in
            // the action bar.
            actionbar.setTitle(Html.fromHtml("<small>"+"প্রজনন অঙ্গের রোগসমূহ ও প্রতিকার"+"</small>"));
        }else {
            actionbar.setTitle(Html.fromHtml("<small>"+"প্রজনন অঙ্গের রোগসমূহ ও প্রতিকার"+"</small>"));
        }

        tvListName1=(TextView)findViewById(R.id.tvListName1);
        tvListName2=(TextView)findViewById(R.id.tvListName2);
        tvListName3=(TextView)findViewById(R.id.tvListName3);
        tvListName4=(TextView)findViewById(R.id.tvListName4);
        tvListName5=(TextView)findViewById(R.id.tvListName5);
        tvListName6=(TextView)findViewById(R.id.tvListName6);
        tvListName7=(TextView)findViewById(R.id.tvListName7);
        tvListName8=(TextView)findViewById(R.id.tvListName8);

        tvListName1.setTypeface(tf);
        tvListName2.setTypeface(tf);
        tvListName3.setTypeface(tf);
        tvListName4.setTypeface(tf);
        tvListName5.setTypeface(tf);
        tvListName6.setTypeface(tf);
        tvListName7.setTypeface(tf);
        tvListName8.setTypeface(tf);



        // Row texts are set in code rather than in the layout, and they stay Bengali whatever the
        // language code.
        tvListName1.setText("গর্ভফুল আটকানো ");
        tvListName2.setText("রিপিট ব্রিডার্স বা পুনঃ পুনঃ গরম হওয়া");
        tvListName3.setText("ডিম্বাশয় ফোসকা");
        tvListName4.setText("প্রসবোত্ত্বর গরম না হওয়া");
        tvListName5.setText("গর্ভপাত বা মৃত বাচ্চা প্রসব ");

        tvListName6.setText("জরায়ু সংক্রমণ");
        tvListName7.setText("জরায়ু বা যোনীর নির্গমণ");
        tvListName8.setText("প্রসব বিঘ্ন /প্রসব কষ্ট ");

        // Each listener sends its own page key under "key" and the language under "lan", the two
        // extras CommonActivity reads. Row n sends key "dn", so the first row opens d1.html and
        // the eighth opens d8.html.
        tvListName1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in1 = new Intent(Deases.this, CommonActivity.class);

                in1.putExtra("key", "d1");
                in1.putExtra("lan", lan);
                startActivity(in1);
            }
        });


        tvListName2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in2 = new Intent(Deases.this, CommonActivity.class);

                in2.putExtra("key", "d2");
                in2.putExtra("lan", lan);
                startActivity(in2);
            }
        });


        tvListName3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in3 = new Intent(Deases.this, CommonActivity.class);

                in3.putExtra("key", "d3");
                in3.putExtra("lan", lan);
                startActivity(in3);
            }
        });


        tvListName4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in4 = new Intent(Deases.this, CommonActivity.class);

                in4.putExtra("key", "d4");
                in4.putExtra("lan", lan);
                startActivity(in4);
            }
        });

        tvListName5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in5 = new Intent(Deases.this, CommonActivity.class);

                in5.putExtra("key", "d5");
                in5.putExtra("lan", lan);
                startActivity(in5);
            }
        });


        tvListName6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in6 = new Intent(Deases.this, CommonActivity.class);

                in6.putExtra("key", "d6");
                in6.putExtra("lan", lan);
                startActivity(in6);
            }
        });



        tvListName7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in7 = new Intent(Deases.this, CommonActivity.class);

                in7.putExtra("key", "d7");
                in7.putExtra("lan", lan);
                startActivity(in7);
            }
        });



        tvListName8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in8 = new Intent(Deases.this, CommonActivity.class);

                in8.putExtra("key", "d8");
                in8.putExtra("lan", lan);
                startActivity(in8);
            }
        });




    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The same home menu as the other screens, which gives the homeic item.
        getMenuInflater().inflate(R.menu.home,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.homeic:
                // Passes the language back under "key", the same extra name this screen reads, and
                // leaves this screen on the back stack.
                Intent in = new Intent(Deases.this, MainActivity.class);
                in.putExtra("key", lang);
                startActivity(in);
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }


    }



}
