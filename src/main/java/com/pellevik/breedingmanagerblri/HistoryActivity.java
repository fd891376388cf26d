/*
 * Shows one cow's reproductive history as a list. onCreate reads the language code from the "key"
 * extra and the cow number from the "tag" extra, switches the header labels to Bangla when the
 * code is "bn", then copies each row of the cursor from databaseHelper.showHistory into an Item
 * and binds the filled list to a CowHistoryAdapter on the list view. The options menu offers Up,
 * which goes back, and a home item that starts MainActivity with the stored language.
 */
package com.pellevik.breedingmanagerblri;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity {

    TextView tvCowNo,tvCowTitle, tvProStage, tvProDate,tvStatus;
    private MyDatabaseHelper databaseHelper;
    CowHistoryAdapter adapter;
    ArrayList<Item> arrayList = new ArrayList<Item>();
    ListView listViewId;
    /**
     * Kept as a field because onOptionsItemSelected runs after onCreate and must pass the same
     * code on to MainActivity.
     */
    String lang = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        Intent intent = getIntent();
        // Both "key" and "tag" must be present, since toString on a missing extra's null result
        // throws a NullPointerException.
        String lan = intent.getStringExtra("key").toString();
        String cow_No = intent.getStringExtra("tag").toString();
        this.lang = lan;


        tvCowNo = (TextView) findViewById(R.id.tvCowNo);
        tvCowTitle= (TextView) findViewById(R.id.tvCowTitle);
        tvProStage= (TextView) findViewById(R.id.tvProStage);
        tvProDate= (TextView) findViewById(R.id.tvProDate);
        tvStatus= (TextView) findViewById(R.id.tvStatus);

        databaseHelper = new MyDatabaseHelper(this);
        ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The English title is set first, so the Bangla title below, set on the same action bar,
        // replaces it only when lan is "bn".
        actionBar.setTitle("Cow reproductive Cycle");
        tvCowNo.setText(cow_No);

        if(lan.equals("bn")){
            actionBar.setTitle("গরুর প্রজনন চক্র");
            tvCowTitle.setText("গরুর নম্বর: ");

            tvProStage.setText("উৎপাদন অবস্থা");
            tvProDate.setText("উৎপাদন অবস্থার তারিখ ");
            tvStatus.setText("মন্তব্য");
        }

        // cow_No must be a decimal integer string, for example "12" gives 12; the text view above
        // still shows the original string.
        int cowNo = Integer.parseInt(cow_No);
        try {
            Cursor cursor = databaseHelper.showHistory(cowNo);
            // moveToFirst returns false for an empty result, so no Item is added and the list view
            // shows no rows.
            if (cursor!=null && cursor.moveToFirst()) {
                do {
                    Item bc = new Item();
                    // Columns are read by position 0 to 4 into sl, cow_No, event_id, event_date
                    // and eflag, so the column order of the showHistory query must match.
                    bc.setSl(cursor.getString(0));
                    bc.setCow_No(cursor.getString(1));
                    bc.setEvent_id(cursor.getString(2));
                    bc.setEvent_date(cursor.getString(3));
                    bc.setEflag(cursor.getString(4));

                    arrayList.add(bc);
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
        }catch (SQLException s){}

        // The list is complete before the adapter is built, and the language code goes to the
        // adapter with it.
        adapter = new CowHistoryAdapter(this,R.layout.row_history,arrayList,lan);
        listViewId = (ListView)findViewById(R.id.list_history);
        listViewId.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // android.R.id.home is the Up arrow enabled in onCreate; it behaves like Back and returns
        // to the previous screen.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }else if(id==R.id.homeic){
            String key = "key";
            Intent intent = new Intent(this,MainActivity.class);
            intent.putExtra(key,lang);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
