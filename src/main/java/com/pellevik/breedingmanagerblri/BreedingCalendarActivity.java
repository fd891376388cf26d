/*
 * Shows a breeding calendar of cows as a list, filled from the database helper and switchable
 * between a regular mode and a due mode with radio buttons, with a spinner that filters by event.
 * Each mode installs its own spinner listener, and that listener clears the shared item list,
 * queries the helper with today's date, rebuilds the list from the cursor and hands it to a new
 * adapter through showData. In regular mode a date picker adds a picked date to the query, and the
 * listener it installs replaces the earlier one so later spinner choices keep that date. Text is
 * switched to Bengali when the launching intent's "key" extra is "bn".
 */
package com.pellevik.breedingmanagerblri;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BreedingCalendarActivity extends AppCompatActivity {
  private MyDatabaseHelper databaseHelper;
  /**
   * Shared by every loader: each query clears it and refills it, and showData wraps this same list
   * in the adapter.
   */
  ArrayList<Item> arrayList = new ArrayList<>();

  CowInfoAdapter adapter;
  Spinner event_name;
  /**
   * Spinner position from the last selection, lowered by one when it is not the first entry.
   */
  int spnId;
  ListView listViewId;
  RadioButton rbRegular, rbDue;
  LinearLayout lyDate;
  TextView tvRefresh, datePickTitle, tvDatePick, tvUpStage, tvCowIdNo, tvPosUpDate, tvAction;
  /**
   * Starting year, zero-based month and day for the date picker, set once in onCreate from the
   * current time.
   */
  private int mYear, mMonth, mDay;
  /**
   * Kept so the options menu can pass the same language on to MainActivity.
   */
  String lang = null;
  String datePick = null;
  /**
   * Picked date reformatted as yyyy-MM-dd by showAllRegularDate and read by its spinner listener.
   */
  String finalDatePick = null;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_breeding_calendar);


    //Views
    listViewId = (ListView) findViewById(R.id.list_info);
    event_name = (Spinner) findViewById(R.id.spinnerEventShow);
    rbRegular = (RadioButton) findViewById(R.id.radioButtonReg);
    rbDue = (RadioButton) findViewById(R.id.radioButtonDue);
    rbRegular.setChecked(true);
    lyDate = (LinearLayout) findViewById(R.id.lyDate);
    tvRefresh = (TextView) findViewById(R.id.tvRefresh);
    datePickTitle = (TextView) findViewById(R.id.datePickTitle);
    tvDatePick = (TextView) findViewById(R.id.tvDatePick);

    tvUpStage = (TextView) findViewById(R.id.tvUpStage);
    tvCowIdNo = (TextView) findViewById(R.id.tvCowIdNo);
    tvPosUpDate = (TextView) findViewById(R.id.tvPosUpDate);
    tvAction = (TextView) findViewById(R.id.tvAction);


    //Localization
    Intent intent1 = getIntent();
    // The launching intent must carry a "key" extra; "bn" selects the Bengali texts and spinner
    // arrays, any other value the English ones.
    final String language = intent1.getStringExtra("key").toString();
    lang = language;

    //actionbar
    ActionBar actionBar = getSupportActionBar();
    //show back button
    actionBar.setDisplayHomeAsUpEnabled(true);

    //data initialization
    databaseHelper = new MyDatabaseHelper(this);

    getResources().getStringArray(R.array.event_show);
    if (language.equals("bn")){
      rbRegular.setText("নিয়মিত ");
      rbDue.setText("অনিয়মিত");

      tvUpStage.setText("আসন্ন উৎপাদন অবস্থা");
      tvCowIdNo.setText("গরুর নম্বর");
      tvPosUpDate.setText("আসন্ন উৎপাদন অবস্থার সম্ভাব্য তারিখ");
      tvAction.setText("পরামর্শ  ও করনীয়");
      tvRefresh.setText("রিফ্রেশ");
      datePickTitle.setTextSize(13);
      datePickTitle.setText("তারিখ নির্বাচন করুন");
      // The Bengali spinner arrays carry a 1 suffix, and the radio button listeners below pick the
      // same pairs.
      ArrayAdapter<CharSequence> adapterBn= ArrayAdapter.createFromResource(this, R.array.event_showRegular1, android.R.layout.simple_spinner_item);
      adapterBn.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      event_name.setAdapter(adapterBn);
      setTitle("ব্রিডিং ক্যালেন্ডার");

    }else {
      ArrayAdapter<CharSequence> adapter= ArrayAdapter.createFromResource(this, R.array.event_showRegular, android.R.layout.simple_spinner_item);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      event_name.setAdapter(adapter);

      setTitle("Breeding Calendar");

    }

    //date
    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
    // Today's date formatted as yyyy-MM-dd; the parse and format below turn it back into the same
    // string, and finalCrDate stays null only if that parse throws.
    final String crDate = dateFormatter.format(Calendar.getInstance().getTime());
    String finalCrDate = null;
    Date date = null;
    Calendar cal = Calendar.getInstance();
    try {
      date = dateFormatter.parse(crDate);
      cal.setTime(date);
      finalCrDate = dateFormatter.format(cal.getTime());


    } catch (ParseException e) {
      e.printStackTrace();
    }

    //call all regular data
    showAllRegular(finalCrDate, language);

    // A final copy is needed because the anonymous listeners below can only capture effectively
    // final locals.
    final String finalCrDate1 = finalCrDate;
    rbRegular.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        if (language.equals("bn")){

          ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(getApplicationContext(), R.array.event_showRegular1, android.R.layout.simple_spinner_item);
          adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
          event_name.setAdapter(adapter1);

        }
        else {

          ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(getApplicationContext(), R.array.event_showRegular, android.R.layout.simple_spinner_item);
          adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
          event_name.setAdapter(adapter1);

        }
        // Switching modes sets a new adapter, so the spinner reports a selection again and the
        // newly installed listener reloads the rows.
        event_name.setBackgroundColor(Color.MAGENTA);
        // Date picking only applies to regular mode, so the picker is enabled and its layout shown
        // here and hidden in due mode.
        tvDatePick.setEnabled(true);
        lyDate.setVisibility(View.VISIBLE);
        showAllRegular(finalCrDate1, language);


      }
    });
    rbDue.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        if (language.equals("bn")){

          ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(getApplicationContext(), R.array.event_showDue1, android.R.layout.simple_spinner_item);
          adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
          event_name.setAdapter(adapter1);

        }
        else {

          ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(getApplicationContext(), R.array.event_showDue, android.R.layout.simple_spinner_item);
          adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
          event_name.setAdapter(adapter1);

        }
        event_name.setBackgroundColor(Color.MAGENTA);
        tvDatePick.setEnabled(false);
        lyDate.setVisibility(View.GONE);
        // Due mode queries only with today's date, so any date picked earlier is not used.
        showAllDue(finalCrDate1, language);


      }
    });

    //date picker defaults
    final Calendar c = Calendar.getInstance();
    mYear = c.get(Calendar.YEAR);
    mMonth = c.get(Calendar.MONTH);
    mDay = c.get(Calendar.DAY_OF_MONTH);
    // Finishing and restarting with the same intent reruns onCreate with the same "key" extra,
    // which resets to regular mode, today's date and the first spinner entry.
    tvRefresh.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        //Refresh option
        Intent intent = getIntent();
        finish();
        startActivity(intent);

      }
    });
    tvDatePick.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(BreedingCalendarActivity.this,new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The picker's month is zero-based, hence the plus one, and the parts are not
            // zero-padded: month index 2 and day 5 give "-3-5" after the year.
            tvDatePick.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            datePick=tvDatePick.getText().toString();

            // Passes today's date along with the picked one, and the listener installed there
            // replaces the one from showAllRegular.
            showAllRegularDate(finalCrDate1,language, datePick);



          }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();


      }
    });




  }

  //font size change
  public static float convertSpToPixels(float sp, Context context){
    // Converts with the device's display metrics, so the same sp value yields more pixels on a
    // denser or larger-font screen.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
  }

  private void showAllRegularDate(final String finalCrDate, final String language, final String datePickRes) {
    //date
    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");



    // If parsing fails the calendar keeps the current time, so the query falls back to today's
    // date.
    Calendar cal = Calendar.getInstance();
    Date date = null;
    try {
      date = dateFormatter.parse(datePickRes);
      cal.setTime(date);


    } catch (ParseException e) {
      e.printStackTrace();
    }
    // Reformatting pads the unpadded picker text, so "-3-5" becomes "-03-05", matching the
    // yyyy-MM-dd form used for today's date.
    finalDatePick =  dateFormatter.format(cal.getTime());



    try{
      arrayList.clear();
      // Rows are loaded here directly for the whole picked date before any spinner filter is
      // applied.
      Cursor cursor = databaseHelper.showRegularDataDate(finalCrDate, finalDatePick);

      if (cursor!=null && cursor.moveToFirst()){
        do {
          Item item = new Item();
          // Columns 0 to 9 and 13 to 14 are copied into the item; columns 10 to 12 are not read.
          item.setId(cursor.getString(0));
          item.setTag_No(cursor.getString(1));
          item.setParentf(cursor.getString(2));
          item.setParentm(cursor.getString(3));
          item.setType_Id(cursor.getString(4));
          item.setDescription(cursor.getString(5));
          item.setDob(cursor.getString(6));

          item.setUp_Id(cursor.getString(7));
          item.setUp_date_upper(cursor.getString(8));
          item.setUp_date_lower(cursor.getString(9));
          item.setAi_date(cursor.getString(13));
          item.setCav_date(cursor.getString(14));

          arrayList.add(item);

        }while (cursor.moveToNext());
      }
      // A SQLException leaves whatever rows were added before it in the list, and showData still
      // runs.
      if (cursor != null) cursor.close();
    }catch (SQLException e1){

    }

    //calling showData method
    showData(language);

    event_name.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        spnId= arg2;
        try{


          //first entry shows all events, the rest filter by event index
          Cursor cursor;
          // The first spinner entry lists every event; the rest filter by event, so position 1 is
          // sent to the helper as index 0.
          if(spnId==0){
            arrayList.clear();
            cursor = databaseHelper.showRegularDataDate(finalCrDate,finalDatePick);

          }else{
            spnId = spnId - 1;
            arrayList.clear();

            cursor = databaseHelper.showAllRegularDataDateSpin(finalCrDate,spnId,finalDatePick);

          }

          if(cursor!= null && cursor.moveToFirst()){
            do{
              Item item = new Item();
              item.setId(cursor.getString(0));
              item.setTag_No(cursor.getString(1));
              item.setParentf(cursor.getString(2));
              item.setParentm(cursor.getString(3));
              item.setType_Id(cursor.getString(4));
              item.setDescription(cursor.getString(5));
              item.setDob(cursor.getString(6));

              item.setUp_Id(cursor.getString(7));
              item.setUp_date_upper(cursor.getString(8));
              item.setUp_date_lower(cursor.getString(9));
              item.setAi_date(cursor.getString(13));
              item.setCav_date(cursor.getString(14));

              arrayList.add(item);

            }while(cursor.moveToNext());

          }
          if (cursor != null) cursor.close();
        }catch(SQLException e1){

        }

        //calling showData method
        showData(language);

      }
      public void onNothingSelected(AdapterView<?> arg0) {
      }
    });

    // Selecting an already selected position does not fire the listener, which is why rows are
    // loaded directly above instead of relying on this call. Should it fire, the listener that
    // keeps the picked date is already in place.
    event_name.setSelection(0);

  }

  /**
   * Installs the regular-mode spinner listener; each selection clears the list, queries with
   * today's date alone or with the chosen event index, and redisplays.
   */
  private void showAllRegular(final String finalCrDate1, final String language) {

    event_name.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        spnId= arg2;
        try{


          //first entry shows all events, the rest filter by event index
          Cursor cursor;
          if(spnId==0){
            arrayList.clear();
            cursor = databaseHelper.showRegularData(finalCrDate1);

          }else{
            spnId = spnId - 1;
            arrayList.clear();

            cursor = databaseHelper.showAllRegularDataSpin(finalCrDate1,spnId);

          }

          if(cursor!= null && cursor.moveToFirst()){
            do{
              Item item = new Item();
              item.setId(cursor.getString(0));
              item.setTag_No(cursor.getString(1));
              item.setParentf(cursor.getString(2));
              item.setParentm(cursor.getString(3));
              item.setType_Id(cursor.getString(4));
              item.setDescription(cursor.getString(5));
              item.setDob(cursor.getString(6));

              item.setUp_Id(cursor.getString(7));
              item.setUp_date_upper(cursor.getString(8));
              item.setUp_date_lower(cursor.getString(9));
              item.setAi_date(cursor.getString(13));
              item.setCav_date(cursor.getString(14));

              arrayList.add(item);

            }while(cursor.moveToNext());

          }
          if (cursor != null) cursor.close();
        }catch(SQLException e1){

        }

        //calling showData method
        showData(language);

      }
      public void onNothingSelected(AdapterView<?> arg0) {
      }
    });

  }
  /**
   * Same flow as showAllRegular but with the due queries, so the rows come from showDueData or
   * showAllDueDataSpin.
   */
  private void showAllDue(final String finalCrDate1, final String language) {

    event_name.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        spnId= arg2;
        try{


          //first entry shows all events, the rest filter by event index
          Cursor cursor;
          if(spnId==0){
            arrayList.clear();
            cursor = databaseHelper.showDueData(finalCrDate1);

          }else{
            spnId = spnId - 1;
            arrayList.clear();

            cursor = databaseHelper.showAllDueDataSpin(finalCrDate1,spnId);

          }

          if(cursor!= null && cursor.moveToFirst()){
            do{
              Item item = new Item();
              item.setId(cursor.getString(0));
              item.setTag_No(cursor.getString(1));
              item.setParentf(cursor.getString(2));
              item.setParentm(cursor.getString(3));
              item.setType_Id(cursor.getString(4));
              item.setDescription(cursor.getString(5));
              item.setDob(cursor.getString(6));

              item.setUp_Id(cursor.getString(7));
              item.setUp_date_upper(cursor.getString(8));
              item.setUp_date_lower(cursor.getString(9));
              item.setAi_date(cursor.getString(13));
              item.setCav_date(cursor.getString(14));
              arrayList.add(item);

            }while(cursor.moveToNext());

          }
          if (cursor != null) cursor.close();
        }catch(SQLException e1){

        }

        //calling showData method
        showData(language);

      }
      public void onNothingSelected(AdapterView<?> arg0) {
      }
    });


  }

  /**
   * A new adapter over the shared list is built on every call, so the list view always shows the
   * list's current contents in the given language.
   */
  private void showData(final String languages) {

    adapter = new CowInfoAdapter(this,R.layout.row_info,arrayList,languages);
    listViewId=(ListView)findViewById(R.id.list_info);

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

    // The action bar back arrow enabled in onCreate arrives as android.R.id.home and acts like the
    // back key.
    if(id==android.R.id.home){
      onBackPressed();
      return true;
    }
    //noinspection SimplifiableIfStatement
    if (id == R.id.homeic) {
      // Opens the main screen with the same language extra so its texts stay in the chosen
      // language.
      Intent intent = new Intent(BreedingCalendarActivity.this, MainActivity.class);
      intent.putExtra("key",lang);
      startActivity(intent);
      return true;
    }

    return super.onOptionsItemSelected(item);
  }


}
