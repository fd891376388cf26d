/*
 * Breeding guideline menu with ten Bengali topic rows. The first nine open CommonActivity on a
 * bundled page, and the tenth opens the Deases disease list. The language code comes in under
 * "key", picks the title language, is kept in lang for the home menu and is passed on with every
 * tap. The keys sent are "one" to "five", "repeat", and "seven" to "nine". The options menu starts
 * MainActivity or goes back, as on the other screens.
 */
package com.pellevik.breedingmanagerblri;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class GuideLines extends AppCompatActivity {
    /**
     * Ten topic rows from activity_guide_lines, each given one click target below.
     */
    TextView tvListName1,tvListName2,tvListName3,tvListName4,tvListName5,tvListName6,tvListName7,tvListName8,tvListName9,tvListName10;
    String lang=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_lines);

        Intent in=getIntent();
        // "key" carries the language code on this screen and must be present. It is final so the
        // anonymous listeners can use it.
        final String lan=in.getStringExtra("key").toString();
        lang=lan;

        Typeface tf=Typeface.createFromAsset(getAssets(), "kalpurush.ttf");

        ActionBar actionbar;
        actionbar=getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        // Only the title follows the language: "bn" gets the Bengali title and anything else the
        // English one, while the row texts below stay Bengali.
        if(lan.equals("bn")){
            actionbar.setTitle("প্রজনন নির্দেশিকা");
        }else {
            actionbar.setTitle("Breeding Guidelines");
        }

        tvListName1=(TextView)findViewById(R.id.tvListName1);
        tvListName2=(TextView)findViewById(R.id.tvListName2);
        tvListName3=(TextView)findViewById(R.id.tvListName3);
        tvListName4=(TextView)findViewById(R.id.tvListName4);
        tvListName5=(TextView)findViewById(R.id.tvListName5);
        tvListName6=(TextView)findViewById(R.id.tvListName6);
        tvListName7=(TextView)findViewById(R.id.tvListName7);
        tvListName8=(TextView)findViewById(R.id.tvListName8);
        tvListName9=(TextView)findViewById(R.id.tvListName9);
        tvListName10=(TextView)findViewById(R.id.tvListName10);

        // One typeface instance is shared by all ten rows so the Bengali script renders in the
        // bundled font.
        tvListName1.setTypeface(tf);
        tvListName2.setTypeface(tf);
        tvListName3.setTypeface(tf);
        tvListName4.setTypeface(tf);
        tvListName5.setTypeface(tf);
        tvListName6.setTypeface(tf);
        tvListName7.setTypeface(tf);
        tvListName8.setTypeface(tf);
        tvListName9.setTypeface(tf);
        tvListName10.setTypeface(tf);



        tvListName1.setText("কৃত্রিম প্রজনন ব্যবস্থাপনা");
        tvListName2.setText("গাভীর গরম হওয়া ও গর্ভাবস্থা নির্নয় পদ্ধতি");
        tvListName3.setText("গাভীর গর্ভপাত ও করনীয়");
        tvListName4.setText("গাভীর বাচ্চা প্রসব ও করনীয়");
        tvListName5.setText("বাছুর লালন পালন");
        tvListName6.setText("দুগ্ধজাত গরুতে রিপিট ব্রিডিং সমস্যা ও প্রতিকার");
        tvListName7.setText("গাভীর প্রজনন স্বাস্থ্য ব্যবস্থাপনা");
        tvListName8.setText("প্রজনন সংক্রান্ত জৈবনিরাপত্তা ");
        tvListName9.setText("ডেইরী খামারে জীব নিরাপত্তা ব্যবস্থাপনা");
        tvListName10.setText("গাভীর প্রজনন অঙ্গের রোগসমূহ ও তাদের প্রতিকার");

        // Rows 1 to 5 send keys "one" through "five", which CommonActivity maps to one.html
        // through five.html.
        tvListName1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in1 = new Intent(GuideLines.this, CommonActivity.class);

                in1.putExtra("key", "one");
                in1.putExtra("lan", lan);
                startActivity(in1);
            }
        });


        tvListName2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in2 = new Intent(GuideLines.this, CommonActivity.class);

                in2.putExtra("key", "two");
                in2.putExtra("lan", lan);
                startActivity(in2);
            }
        });


        tvListName3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in3 = new Intent(GuideLines.this, CommonActivity.class);

                in3.putExtra("key", "three");
                in3.putExtra("lan", lan);
                startActivity(in3);
            }
        });



        tvListName4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in4 = new Intent(GuideLines.this, CommonActivity.class);

                in4.putExtra("key", "four");
                in4.putExtra("lan", lan);
                startActivity(in4);
            }
        });


        tvListName5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in5 = new Intent(GuideLines.this, CommonActivity.class);

                in5.putExtra("key", "five");
                in5.putExtra("lan", lan);
                startActivity(in5);
            }
        });


        tvListName6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in6 = new Intent(GuideLines.this, CommonActivity.class);

                // The sixth row sends "repeat", which CommonActivity maps to repeat_breeding.html
                // rather than a numbered page.
                in6.putExtra("key", "repeat");
                in6.putExtra("lan", lan);
                startActivity(in6);
            }
        });


        tvListName7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in7 = new Intent(GuideLines.this, CommonActivity.class);

                // Rows 7 to 9 go back to numbered keys, "seven" through "nine", loading seven.html
                // to nine.html.
                in7.putExtra("key", "seven");
                in7.putExtra("lan", lan);
                startActivity(in7);
            }
        });



        tvListName8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in8 = new Intent(GuideLines.this, CommonActivity.class);

                in8.putExtra("key", "eight");
                in8.putExtra("lan", lan);
                startActivity(in8);
            }
        });



        tvListName9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in9 = new Intent(GuideLines.this, CommonActivity.class);

                in9.putExtra("key", "nine");
                in9.putExtra("lan", lan);
                startActivity(in9);
            }
        });



        tvListName10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The last row opens the Deases list instead. That screen reads the language from
                // "key", so here it travels under "key" rather than "lan", and no page key is
                // sent.
                Intent in10 = new Intent(GuideLines.this, Deases.class);

                in10.putExtra("key", lan);

                startActivity(in10);
            }
        });








    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the shared home menu that holds the homeic item.
        getMenuInflater().inflate(R.menu.home,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.homeic:
                // Starts MainActivity with the language under "key", and this screen stays beneath
                // it on the back stack.
                Intent in = new Intent(GuideLines.this, MainActivity.class);
                in.putExtra("key", lang);
                startActivity(in);
                return true;
            case android.R.id.home:
                // The up arrow enabled in onCreate behaves like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }


    }


}
