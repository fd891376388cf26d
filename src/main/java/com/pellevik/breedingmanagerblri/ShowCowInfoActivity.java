/*
 * Lists every cow in the database and opens a detail screen for the one the user taps. onCreate
 * reads the language code from the "key" extra, sets Bengali or English headings, and copies each
 * cowinfo row into an Item by column position. A single list backs both the adapter and the click
 * handler, so a row's position in the list is the index into that list. On a tap, each field of
 * the chosen Item is passed as a string extra to DetailsviewActivity, along with the language. The
 * menu either opens a new MainActivity in the same language or acts as back.
 */
package com.pellevik.breedingmanagerblri;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class ShowCowInfoActivity extends AppCompatActivity {

    ListView listViewId;
    /**
     * Filled once in onCreate and shared with the adapter, so the position the click listener
     * receives indexes straight into it.
     */
    ArrayList<Item>arrayList = new ArrayList<>();
    private MyDatabaseHelper databaseHelper;
    AllCowInfoAdapter adapter;
    /**
     * Copy of the language code, kept so the menu handler can pass it on.
     */
    String lang=null;
    TextView tvIns, tvCowId, tvBreed, tvAge, tvCStage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_cow_info);

        // The "key" extra is required; if it is missing, getStringExtra returns null and the
        // toString call throws, so the screen never opens.
        String lan = getIntent().getStringExtra("key").toString();
        lang = lan;
        ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvIns = (TextView)findViewById(R.id.tvIns);
        tvCowId = (TextView)findViewById(R.id.tvCowId);
        tvBreed = (TextView)findViewById(R.id.tvBreed);
        tvAge = (TextView)findViewById(R.id.tvAge);
        tvCStage = (TextView)findViewById(R.id.tvCStage);

        // Only "bn" replaces the column headers. Any other code sets only the English title and
        // keeps the header text from the layout.
        if(lan.equals("bn")){
            actionBar.setTitle("সকল গরুর তথ্য ");
            tvIns.setText("বিস্তারিত তথ্যের জন্য গরুর নম্বরে চাপুন");
            tvCowId.setText("গরুর নম্বর");
            tvBreed.setText("গরুর জাত");
            tvAge.setText("গরুর বয়স\n(বছর-মাস-দিন)");
            tvCStage.setText("আসন্ন উৎপাদন\n অবস্থা");


        }
        else{
            actionBar.setTitle("All Cow Info");


        }


        listViewId=(ListView)findViewById(R.id.list_info);
        databaseHelper=new MyDatabaseHelper(this);


        try
        {
            // The list is loaded only here, so changes made on the detail screen show up only
            // after this activity is created again.
            Cursor cursorShow = databaseHelper.showAllData();   // Cursor interface is used to retrieve data that was returned from an sqlite query.

            if(cursorShow != null && cursorShow.moveToFirst()){
                do{
                    Item item = new Item();
                    // These indices follow the column order in MyDatabaseHelper's CREATE_TABLE:
                    // parentf is at index 2 and parentm at index 3. getString returns null for
                    // NULL columns, and that null is stored in the Item as is.
                    item.setId(cursorShow.getString(0));
                    item.setTag_No(cursorShow.getString(1));
                    item.setParentf(cursorShow.getString(2));
                    item.setParentm(cursorShow.getString(3));
                    item.setType_Id(cursorShow.getString(4));
                    item.setDescription(cursorShow.getString(5));
                    item.setDob(cursorShow.getString(6));
                    item.setUp_Id(cursorShow.getString(7));
                    item.setUp_date_upper(cursorShow.getString(8));
                    item.setUp_date_lower(cursorShow.getString(9));
                    item.setGender(cursorShow.getString(10));
                    item.setMilk(cursorShow.getString(11));
                    item.setSource(cursorShow.getString(12));
                    item.setAi_date(cursorShow.getString(13));
                    item.setCav_date(cursorShow.getString(14));
                    item.setBull_id(cursorShow.getString(15));
                    item.setBull_type(cursorShow.getString(16));
                    arrayList.add(item);
                }while(cursorShow.moveToNext());
            }
            // The cursor is closed once its rows are copied, so the Items no longer depend on it.
            if (cursorShow != null) cursorShow.close();
        }
        catch (SQLException e)
        {
        }


        // The adapter also gets the language code to localise its own row text.
        adapter = new AllCowInfoAdapter(this,R.layout.row_show,arrayList,lan);
        listViewId=(ListView)findViewById(R.id.list_info);
        listViewId.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        listViewId.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Each value is read from the Item at the tapped position. The extra names below
                // must match the keys DetailsviewActivity reads.
                String Tag_No =  arrayList.get(i).getTag_No();
                String Type_Id =  arrayList.get(i).getType_Id();
                String Parentm =  arrayList.get(i).getParentm();
                String Parentf =  arrayList.get(i).getParentf();
                String Description =  arrayList.get(i).getDescription();
                String Dob =  arrayList.get(i).getDob();
                String Up_Id =  arrayList.get(i).getUp_Id();
                String Up_date_upper =  arrayList.get(i).getUp_date_upper();
                String Up_date_lower =  arrayList.get(i).getUp_date_lower();
                String Gender =  arrayList.get(i).getGender();
                String Milk =  arrayList.get(i).getMilk();
                String Source =  arrayList.get(i).getSource();
                String Ai_date =  arrayList.get(i).getAi_date();
                String Cav_date =  arrayList.get(i).getCav_date();
                String Bull_id =  arrayList.get(i).getBull_id();
                String Bull_type =  arrayList.get(i).getBull_type();

                Intent intent = new Intent(ShowCowInfoActivity.this, DetailsviewActivity.class);
                intent.putExtra("tag_id", Tag_No);
                intent.putExtra("typeId", Type_Id);
                intent.putExtra("parentTagm", Parentm);
                intent.putExtra("parentTagf", Parentf);
                intent.putExtra("des", Description);
                intent.putExtra("dob", Dob);
                intent.putExtra("upEvent", Up_Id);
                intent.putExtra("upDateUP", Up_date_upper);
                intent.putExtra("upDateLow", Up_date_lower);
                intent.putExtra("cowGender", Gender);
                intent.putExtra("avgMilk", Milk);
                intent.putExtra("cowSource", Source);
                intent.putExtra("sd", Ai_date);
                intent.putExtra("cd", Cav_date);
                intent.putExtra("bull_id", Bull_id);
                intent.putExtra("bullType", Bull_type);
                intent.putExtra("key", lan);
                startActivity(intent);

            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return super.onCreateOptionsMenu(menu);


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // homeic starts a new MainActivity on top of this one and passes the language on. The
        // action bar's up arrow behaves like the back button.
        switch (item.getItemId()){
            case R.id.homeic:
                Intent intent = new Intent(ShowCowInfoActivity.this, MainActivity.class);
                intent.putExtra("key", lang);
                startActivity(intent);
                return true;
            case android.R.id.home:
                onBackPressed(); // Implemented by activity
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

}
