/*
 * Shows a form for adding one cow record and saves it through MyDatabaseHelper.insertData.
 * onCreate reads the language key from the launching intent and binds the views. For "bn" it sets
 * the labels, hints, spinner adapters and messages; otherwise it sets an English title and
 * messages. It then wires three date pickers that write into editable date fields, plus the Save
 * and Cancel buttons. On Save the handler checks the tag and dates and turns spinner text into
 * integer codes. It picks one of four date cases, derives an upcoming-event code with a date
 * window, inserts the row and clears the form on success. The menu handlers go back or open
 * MainActivity with the same language key.
 */
package com.pellevik.breedingmanagerblri;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * All the real work runs in listeners that onCreate registers. Those listeners read the view
 * fields and message strings later, at click time, so onCreate must bind and fill them all before
 * any click can be handled.
 */
public class AddCowInfoActivity extends AppCompatActivity {
    EditText etTag, etAvgMilk, etBullNo, etParentTagM, etParent, etDescription, etDobManual, etSdManual, etCdManual;
    TextView tvCowTag, tvParentTag, tvAvgMilk, tvParentTagM, tvBullHead, tvBullTypeHead, tvGender, tvDes, tvCowType, tvDob, btDob, tvServiceDate, btServiceDate, tvCalvingDate, btCalvingDate, buttonAdd, buttonCancel, tvCowSource;
    MyDatabaseHelper myDatabaseHelper;
    Spinner cowtype, spinnerCowGender, spinnerBullbreed, spinnerCowSource;
    LinearLayout lyDob;
    int db=0, sd=0, cd=0;
    /**
     * Today's date, captured once in onCreate. Every date picker opens on this date, not on a date
     * the user already picked or typed.
     */
    private int mYear, mMonth, mDay;

    /**
     * Bengali breed labels for bn mode. The save handler maps index 0 to type 0 and any other
     * entry to type 1, so the order of the two entries sets the stored code.
     */
    String[] stCowType = {"দেশী গরু (আরসিসি, মুন্সিগঞ্জ, বিসিবি -১, খাটি দেশী)", "ক্রস গরু (হলষ্টেইন ফ্রিজিয়ান, শাহীওয়াল, জার্সি, সিন্ধি, ব্রাহমা)"};
    /**
     * Bengali gender labels. Index 0 becomes gender 0 and the other entry becomes gender 1 in the
     * save handler.
     */
    String[] stCowGender = {"ষাঁড়", "গাভী/বকনা"};

    /**
     * Bengali source labels. Index 0 becomes source 0 and the other entry becomes source 1.
     */
    String[] stCowSource = {"নিজ খামার", "কেনা"};

    /**
     * onCreate sets these for the chosen language, and the save handler's toasts show them. lang
     * is passed on as the "key" extra when MainActivity is opened from the menu.
     */
    String lang = null, successMsg=null, failedMsg=null, inputMsg=null, inputDateMsg=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cow_info);
        myDatabaseHelper = new MyDatabaseHelper(this);
        // Opens or creates the database now, so that happens before any insert. The returned
        // handle is not kept; insertData is called on the helper later.
        myDatabaseHelper.getWritableDatabase();

        // Shows the up arrow, which reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set in both language branches below. The save handler reads it to turn the selected
        // breed text into an index.
        String[] bull_breed;
        // The launching intent must carry a "key" string extra. Without it, getStringExtra returns
        // null and the toString call throws NullPointerException.
        String key= getIntent().getStringExtra("key").toString();
        lang = key;

        etTag = (EditText) findViewById(R.id.etTagNo);
        etBullNo = (EditText) findViewById(R.id.etBullNo);
        etParent = (EditText) findViewById(R.id.etParentTag);
        etParentTagM = (EditText) findViewById(R.id.etParentTagM);
        etAvgMilk = (EditText) findViewById(R.id.etAvgMilk);
        etDobManual = (EditText) findViewById(R.id.etDobManual);
        etSdManual = (EditText) findViewById(R.id.etSdManual);
        etCdManual = (EditText) findViewById(R.id.etCdManual);
        etDescription = (EditText) findViewById(R.id.etDescription);

        cowtype = (Spinner) findViewById(R.id.spinnerCowType);
        spinnerCowGender = (Spinner) findViewById(R.id.spinnerCowGender);
        spinnerCowSource = (Spinner) findViewById(R.id.spinnerCowSource);
        spinnerBullbreed = (Spinner) findViewById(R.id.spinnerBullbreed);

        lyDob = (LinearLayout) findViewById(R.id.lyDob);
        btDob = (TextView) findViewById(R.id.btDob);
        tvDob = (TextView) findViewById(R.id.tvDob);
        tvCowTag = (TextView) findViewById(R.id.tvCowTag);
        tvParentTag = (TextView) findViewById(R.id.tvParentTag);
        tvParentTagM = (TextView) findViewById(R.id.tvParentTagM);
        tvCowType = (TextView) findViewById(R.id.tvCowType);
        tvServiceDate = (TextView) findViewById(R.id.tvServiceDate);

        tvCalvingDate = (TextView) findViewById(R.id.tvCalvingDate);
        btServiceDate = (TextView) findViewById(R.id.btServiceDate);
        btCalvingDate = (TextView) findViewById(R.id.btCalvingDate);
        tvDes = (TextView) findViewById(R.id.tvDes);
        tvBullHead = (TextView) findViewById(R.id.tvBullHead);
        tvBullTypeHead = (TextView) findViewById(R.id.tvBullTypeHead);

        buttonAdd = (TextView) findViewById(R.id.buttonAdd);
        buttonCancel = (TextView) findViewById(R.id.btCancel);

        tvGender = (TextView) findViewById(R.id.tvGender);
        tvAvgMilk = (TextView) findViewById(R.id.tvAvgMilk);

        tvCowSource = (TextView) findViewById(R.id.tvCowSource);

        // Only "bn" gets labels, hints and spinner adapters here. Any other key sets just the
        // title, the four messages and the breed list, so the views keep the texts and items they
        // already have.
        if (key.equals("bn")) {
            setTitle("গরুর তথ্য  যোগ করুন");
            tvCowTag.setText("গরুর নম্বর *");
            etTag.setHint("গরুর নম্বর");

            tvParentTag.setText("গরুর মায়ের নম্বর");
            etParent.setHint("গরুর মায়ের নম্বর");

            tvParentTagM.setText("গরুর বাবার নম্বর");
            tvBullHead.setText("প্রজনন ষাড়ের নম্বর");
            tvBullTypeHead.setText("প্রজনন ষাড়ের জাত");
            etParentTagM.setHint("গরুর বাবার নম্বর");

            tvCowType.setText("গরুর জাত *");
            tvGender.setText("গরুর ধরন *");
            tvAvgMilk.setText("গাভীর দৈনিক গড় দুধ উৎপাদন");
            etAvgMilk.setHint("লিটার");
            etBullNo.setHint("প্রজনন ষাড়ের নম্বর");

            tvCowSource.setText("গরুর উৎস *");

            // Each spinner shows one array, and the save handler later compares the selected text
            // against that same array, so adapter and comparison must use matching strings.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, stCowType);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cowtype.setAdapter(arrayAdapter);

            ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, stCowGender);
            arrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerCowGender.setAdapter(arrayAdapter1);

            ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.bull_breed_bn));
            arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerBullbreed.setAdapter(arrayAdapter2);

            ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, stCowSource);
            arrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerCowSource.setAdapter(arrayAdapter3);

            // Must be the same resource array the breed adapter shows, because the save handler
            // matches the selected text against it entry by entry.
            bull_breed = getResources().getStringArray(R.array.bull_breed_bn);

            btDob.setText("গরুর জন্ম তারিখ");
            btServiceDate.setText("সর্বশেষ প্রজননের তারিখ");
            btCalvingDate.setText("সর্বশেষ বাচ্চা প্রদানের তারিখ");

            tvDes.setText("গরুর বর্ননা: (যদি থাকে)");
            buttonCancel.setText("বাতিল করুন");
            buttonAdd.setText("সংরক্ষণ করুন");

            // The failure text tells the user the tag must be unique. It is shown whenever
            // insertData returns -1.
            successMsg="সফলভাবে তথ্য সংরক্ষন করা হয়েছে";
            failedMsg="ডাটা সংরক্ষণ হয়নি। গরুর নম্বর অবশ্যই ইউনিক হতে হবে।";
            inputMsg="অনুগ্রহ করে গরুর নম্বর ইনপুট দিন।";
            inputDateMsg="মিনিমাম একটি তারিখ ইনপুট দিন।";

        } else {
            setTitle("Add Cow Info");

            successMsg="Data Succesfully inserted";
            failedMsg="Data not Inserted. Cow Id No must be unique";
            inputMsg="Please input Cow Id no";
            inputDateMsg="Please Input a Date Minimum";

            // English mode reads its breed names from this array and compares against it. No
            // adapter is set here, so the spinner must already show these same strings for the
            // match to work.
            bull_breed = getResources().getStringArray(R.array.bull_breed);
        }

        // Preselects index 1 on both spinners, so an untouched form saves type 1 and gender 1.
        // Each spinner must hold at least two items when this runs.
        cowtype.setSelection(1);
        spinnerCowGender.setSelection(1);

        // Only year, month and day are kept. The date pickers start from them.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Tapping the label (not btDob) opens the picker. The picked date only fills etDobManual,
        // which can also be typed into, and the save handler reads that text.
        tvDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        AddCowInfoActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePicker months count from zero, so one is added. Month and
                                // day are not zero-padded, and the yyyy-MM-dd parser later still
                                // reads them because dashes separate the fields.
                                etDobManual.setText(year + "-" + (monthOfYear + 1) + "-"
                                        + dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        // Same picker, writing the last service date into etSdManual.
        tvServiceDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        AddCowInfoActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                etSdManual.setText(year + "-" + (monthOfYear + 1) + "-"
                                        + dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Same picker, writing the last calving date into etCdManual.
        tvCalvingDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        AddCowInfoActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                etCdManual.setText(year + "-" + (monthOfYear + 1) + "-"
                                        + dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        // Reads every field at click time and maps spinner text to integer codes. It then checks
        // the tag and the dates and runs one of four date cases. Each case derives upEvent,
        // upDateUp and upDateLow, tries one insert and shows the result.
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In non-bn mode the type, gender and source codes come from comparing the
                // selected spinner text with entry 0 of these resource arrays.
                String[] arrType = getResources().getStringArray(R.array.type_arrays);
                String[] arrGender = getResources().getStringArray(R.array.gender_arrays);
                String[] arrSource = getResources().getStringArray(R.array.source_arrays);

                // Parent tags, bull number, milk and description go to insertData as typed, empty
                // strings included. Only the tag and the dates are checked.
                String tag = etTag.getText().toString();
                String bullNo = etBullNo.getText().toString();

                String parentTag = etParent.getText().toString();
                String parentTagM = etParentTagM.getText().toString();

                String avgMilk = etAvgMilk.getText().toString();
                String descrip = etDescription.getText().toString();

                String dobManual = etDobManual.getText().toString();
                String sdManual = etSdManual.getText().toString();
                String cdManual = etCdManual.getText().toString();

                // getSelectedItem reads whatever adapter each spinner has at click time. The codes
                // below depend on that text matching the compared arrays exactly.
                String cowtypeValue = cowtype.getSelectedItem().toString();
                String cowGenderValue = spinnerCowGender.getSelectedItem().toString();

                String spinnerCowSourceValue = spinnerCowSource.getSelectedItem().toString();
                String spinnerCowBullBreed = spinnerBullbreed.getSelectedItem().toString();

                // Each code starts at 0 and is set again on both sides of the language if/else
                // below.
                int type=0;
                int gender=0;
                int source=0;

                // key is the local captured from onCreate. Any selection other than entry 0 gives
                // 1. For example, the default index-1 breed gives type 1, which the date cases
                // treat as cross; type 0 is treated as native.
                if(key.equals("bn")){
                    type = cowtypeValue.equals(stCowType[0]) ? 0 : 1;
                    gender = cowGenderValue.equals(stCowGender[0]) ? 0 : 1;
                    source = spinnerCowSourceValue.equals(stCowSource[0]) ? 0 : 1;
                }else{
                    type = cowtypeValue.equals(arrType[0]) ? 0 : 1;
                    gender = cowGenderValue.equals(arrGender[0]) ? 0 : 1;
                    source = spinnerCowSourceValue.equals(arrSource[0]) ? 0 : 1;
                }

                // Finds the selected breed's position by text among the first ten entries of
                // bull_breed. A text that matches none of them leaves bullType at 0, the same code
                // as the first entry.
                int bullType=0;
                if(spinnerCowBullBreed.equals(bull_breed[0]))
                    bullType=0;
                else if(spinnerCowBullBreed.equals(bull_breed[1]))
                    bullType=1;
                else if(spinnerCowBullBreed.equals(bull_breed[2]))
                    bullType=2;
                else if(spinnerCowBullBreed.equals(bull_breed[3]))
                    bullType=3;
                else if(spinnerCowBullBreed.equals(bull_breed[4]))
                    bullType=4;
                else if(spinnerCowBullBreed.equals(bull_breed[5]))
                    bullType=5;
                else if(spinnerCowBullBreed.equals(bull_breed[6]))
                    bullType=6;
                else if(spinnerCowBullBreed.equals(bull_breed[7]))
                    bullType=7;
                else if(spinnerCowBullBreed.equals(bull_breed[8]))
                    bullType=8;
                else if(spinnerCowBullBreed.equals(bull_breed[9]))
                    bullType=9;

                // upEvent is the upcoming event stored with the record, set per branch: 1 for
                // calving-based, 5 for birth-date-only, and 2, 3, 4 or 0 by days since service.
                int upEvent, tagNo ;
                // The tag is required and must fit an int. At least one of the three dates must be
                // present before any insert is tried.
                if (!isTag(tag)) {
                    // Nothing is saved and every field keeps its text for correction.
                    Toast.makeText(getApplicationContext(),
                            inputMsg, Toast.LENGTH_LONG)
                            .show();

                }

                else if(dobManual.length()==0 && sdManual.length()==0 && cdManual.length()==0)
                {
                    // The tag was valid, but all three date fields are empty, so nothing is saved.
                    Toast.makeText(getApplicationContext(),
                            inputDateMsg, Toast.LENGTH_LONG)
                            .show();
                }

                else {
                    // Each stays null unless the chosen case sets it, and is passed to insertData
                    // as is.
                    String upDateUp = null;
                    String upDateLow = null;
                    // Four cases, chosen by which dates are filled: service and calving together;
                    // calving without service; birth date alone; and the rest. After the check
                    // above, the last case can only be service without calving, with or without a
                    // birth date.
                    if (!sdManual.isEmpty() && !cdManual.isEmpty()) {
                        upEvent = 0;
                        // c holds the service date, d the calving date and p today. Each is
                        // replaced by a parsed date before it is used.
                        Calendar c = Calendar.getInstance();
                        Calendar d = Calendar.getInstance();
                        Calendar p = Calendar.getInstance();

                        String format = "yyyy-MM-dd";
                        SimpleDateFormat sdf = new SimpleDateFormat(format);
                        // Formatting today and parsing it back drops the time of day. Today and
                        // the parsed service date are then both at midnight, and their difference
                        // splits into whole days.
                        String currentDate = sdf.format(Calendar.getInstance().getTime());

                        try {
                            c.setTime(sdf.parse(sdManual));
                            d.setTime(sdf.parse(cdManual));
                            // A result above zero means the service is strictly later than the
                            // calving, so the window follows that service. An equal date or an
                            // earlier service falls to the calving-based else below.
                            if(c.compareTo(d)>0){
                                // Worked example: a service 100 days before today gives countDays
                                // 100, which takes the 61–230 range with upEvent 4. A future
                                // service date gives a negative count and takes the first range.
                                p.setTime(sdf.parse(currentDate));
                                //Milliseconds since January 1, 1970, 00:00:00 GMT for current date-
                                long currentTime = p.getTimeInMillis();
                                //Milliseconds since January 1, 1970, 00:00:00 GMT for service date-
                                long serviceTime = c.getTimeInMillis();
                                //Difference between the current date & service date-
                                long dayCount = (currentTime - serviceTime);
                                //Number of days from the service date according to the given moment-(1 day= 24hrs=86400sec=86400*1000 millis)
                                int countDays = (int) (dayCount / (24 * 60 * 60 * 1000));
                                //Conditions by days since the service date-
                                if(countDays<= 22) {
                                    // Worked example: service 10 days ago, so upDateUp is
                                    // service+22 and upDateLow is service+20, because c is moved
                                    // back by 2 after the first format.
                                    c.add(Calendar.DATE, 22); // 22 Days from the Service date
                                    upDateUp = sdf.format(c.getTime());
                                    c.add(Calendar.DATE, -2); // 20 Days from the Service date
                                    upDateLow = sdf.format(c.getTime());
                                    upEvent = 2;
                                }else if(countDays >22 && countDays <=60){
                                    // Both dates are formatted from the same moment, so
                                    // upDateUp equals upDateLow here (service+60).
                                    c.add(Calendar.DATE, 60);
                                    upDateUp = sdf.format(c.getTime());
                                    upDateLow = sdf.format(c.getTime());
                                    upEvent = 3;

                                }
                                else if(countDays > 60 && countDays <= 230){
                                    if (type == 0) {
                                        // Native type (0): upDateUp is service+230 and
                                        // upDateLow is service+218. The cross type below gives
                                        // service+230 and service+215.
                                        c.add(Calendar.DATE, 230);
                                        upDateUp = sdf.format(c.getTime());
                                        c.add(Calendar.DATE, -12);
                                        upDateLow = sdf.format(c.getTime());
                                        upEvent = 4;
                                    } else {
                                        c.add(Calendar.DATE, 230);
                                        upDateUp = sdf.format(c.getTime());
                                        c.add(Calendar.DATE, -15);
                                        upDateLow = sdf.format(c.getTime());
                                        upEvent = 4;
                                    }
                                }
                                else if(countDays > 230) {
                                    if (type == 0) {
                                        // Over 230 days: upDateUp is service+290, and
                                        // upDateLow is 12 days earlier for native or 15 days
                                        // earlier for cross. upEvent stays 0.
                                        c.add(Calendar.DATE, 290);
                                        upDateUp = sdf.format(c.getTime());
                                        c.add(Calendar.DATE, -12);
                                        upDateLow = sdf.format(c.getTime());
                                        upEvent = 0;
                                    }
                                    else {
                                        c.add(Calendar.DATE, 290);
                                        upDateUp = sdf.format(c.getTime());
                                        c.add(Calendar.DATE, -15);
                                        upDateLow = sdf.format(c.getTime());
                                        upEvent = 0;
                                    }
                                }
                                else{
                                    upDateLow = null;
                                    upDateUp = null;
                                    upEvent = 0;
                                }
                            }else {
                                // Service is not after calving: dates are counted from the calving date
                                if (type == 0) {
                                    // Native type: upDateUp is calving+90 and upDateLow is
                                    // calving+60, since d moves forward 90 and then back 30.
                                    d.add(Calendar.DATE, 90);
                                    upDateUp = sdf.format(d.getTime());
                                    d.add(Calendar.DATE, -30);
                                    upDateLow = sdf.format(d.getTime());
                                    upEvent = 1;
                                }
                                ///ক্রস
                                else {
                                    // Cross type: upDateUp is calving+120 and upDateLow is
                                    // calving+80.
                                    d.add(Calendar.DATE, 120);
                                    upDateUp = sdf.format(d.getTime());
                                    d.add(Calendar.DATE, -40);
                                    upDateLow = sdf.format(d.getTime());
                                    upEvent = 1;

                                }
                            }
                        }
                        catch (ParseException e) {
                            // A date the parser cannot read saves nothing, and the fields stay
                            // for correction.
                            e.printStackTrace();
                            // The return leaves the click handler before tagNo is parsed or any
                            // insert is tried.
                            Toast.makeText(getApplicationContext(), inputDateMsg, Toast.LENGTH_LONG).show();
                            return;
                        }

                        // The tag was checked above to hold an integer.
                        tagNo = Integer.parseInt(tag);

                        // Argument order must match insertData's parameters. The three typed date
                        // strings are stored along with the derived window and event code.
                        long result = myDatabaseHelper.insertData(tagNo, parentTag, parentTagM, type, descrip, dobManual, upEvent, upDateUp, upDateLow, gender, avgMilk, source, sdManual, cdManual, bullNo, bullType);
                        // -1 from insertData is reported with the unique-tag message. Any other
                        // value counts as saved.
                        if (result == -1L)
                            Toast.makeText(getApplicationContext(),
                                    failedMsg, Toast.LENGTH_LONG)
                                    .show();
                        else {
                            // Runs only after a successful insert, so a failed save keeps
                            // everything that was typed.
                            clear();
                            Toast.makeText(getApplicationContext(),
                                    successMsg, Toast.LENGTH_LONG)
                                    .show();
                        }
                    }


                    else if (sdManual.length() == 0 && cdManual.length() != 0) {
                        // Calving date filled, service empty. A birth date, if present, is stored
                        // but does not change the window.
                        upEvent = 0;

                        String format = "yyyy-MM-dd";
                        SimpleDateFormat sdf = new SimpleDateFormat(format);
                        Calendar c = Calendar.getInstance();
                        try {
                            // Unlike the first case, no comparison with today is made. The window
                            // depends only on the calving date and the type.
                            c.setTime(sdf.parse(cdManual));
                            if (type == 0) {
                                // Native type: upDateUp is calving+90 and upDateLow is
                                // calving+40. Cross type gives calving+100 and calving+60.
                                c.add(Calendar.DATE, 90);
                                upDateUp = sdf.format(c.getTime());
                                c.add(Calendar.DATE, -50);
                                upDateLow = sdf.format(c.getTime());
                            } else {
                                c.add(Calendar.DATE, 100);
                                upDateUp = sdf.format(c.getTime());
                                c.add(Calendar.DATE, -40);
                                upDateLow = sdf.format(c.getTime());
                            }
                            // Set after either type's window, so both native and cross get event 1
                            // here, the same code as the calving-based part of the first case.
                            upEvent = 1;
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), inputDateMsg, Toast.LENGTH_LONG).show();
                            return;
                        }

                        // The earlier check accepted this same string, so parseInt gets text it
                        // already parsed once.
                        tagNo = Integer.parseInt(tag);


                        long result = myDatabaseHelper.insertData(tagNo, parentTag, parentTagM, type, descrip, dobManual, upEvent, upDateUp, upDateLow, gender, avgMilk, source, sdManual, cdManual, bullNo, bullType);
                        if (result == -1L)
                            Toast.makeText(getApplicationContext(),
                                    failedMsg, Toast.LENGTH_LONG)
                                    .show();
                        else {
                            clear();
                            Toast.makeText(getApplicationContext(),
                                    successMsg, Toast.LENGTH_LONG)
                                    .show();
                        }


                    }
                    else if (dobManual.length() != 0 && sdManual.length() == 0 && cdManual.length() == 0) {
                        // Birth date only. Event 5 is the only code this case stores, whatever the
                        // type.
                        upEvent = 5;

                        String format = "yyyy-MM-dd";
                        SimpleDateFormat sdf = new SimpleDateFormat(format);
                        Calendar c = Calendar.getInstance();
                        try {
                            // A birth date that does not parse shows the date message and saves
                            // nothing, as in the other cases.
                            c.setTime(sdf.parse(dobManual));
                            if (type == 0) {
                                // Native type: upDateUp is birth+900 and upDateLow is
                                // birth+720. Cross type gives birth+720 and birth+540.
                                c.add(Calendar.DATE, 900);
                                upDateUp = sdf.format(c.getTime());
                                c.add(Calendar.DATE, -180);
                                upDateLow = sdf.format(c.getTime());
                            } else {
                                c.add(Calendar.DATE, 720);
                                upDateUp = sdf.format(c.getTime());
                                c.add(Calendar.DATE, -180);
                                upDateLow = sdf.format(c.getTime());
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), inputDateMsg, Toast.LENGTH_LONG).show();
                            return;
                        }


                        tagNo = Integer.parseInt(tag);


                        // Service and calving fields go to insertData as empty strings in this
                        // case.
                        long result = myDatabaseHelper.insertData(tagNo, parentTag, parentTagM, type, descrip, dobManual, upEvent, upDateUp, upDateLow, gender, avgMilk, source, sdManual, cdManual, bullNo, bullType);
                        if (result == -1L)
                            Toast.makeText(getApplicationContext(),
                                    failedMsg, Toast.LENGTH_LONG)
                                    .show();
                        else {
                            clear();
                            Toast.makeText(getApplicationContext(),
                                    successMsg, Toast.LENGTH_LONG)
                                    .show();
                        }
                    }


                    else {
                        // By elimination, the service date is filled and the calving date is
                        // empty. Any birth date is stored but does not change the window. Days are
                        // counted from the service date the same way as in the first case.
                        upEvent = 0;

                        String format = "yyyy-MM-dd";
                        SimpleDateFormat sdf = new SimpleDateFormat(format);
                        // Same midnight rounding as the first case, so countDays is a whole-day
                        // count from the service date to today.
                        String currentDate = sdf.format(Calendar.getInstance().getTime());
                        Calendar c = Calendar.getInstance();
                        Calendar q = Calendar.getInstance();
                        try {
                            // Only the service date is parsed here. A calving date is never read
                            // in this case because its field is empty.
                            c.setTime(sdf.parse(sdManual));
                            q.setTime(sdf.parse(currentDate));
                            //Milliseconds since January 1, 1970, 00:00:00 GMT for current date-
                            long currentTime = q.getTimeInMillis();
                            //Milliseconds since January 1, 1970, 00:00:00 GMT for service date-
                            long serviceTime = c.getTimeInMillis();
                            //Difference between the current date & service date-
                            long dayCount = (currentTime - serviceTime);
                            //Number of days from the service date according to the given moment-(1 day= 24hrs=86400sec=86400*1000 millis)
                            int countDays = (int) (dayCount / (24 * 60 * 60 * 1000));
                            //Conditions by days since the service date-
                            if (countDays <= 22) {
                                c.add(Calendar.DATE, 22); // 22 Days from the Service date
                                upDateUp = sdf.format(c.getTime());
                                c.add(Calendar.DATE, -2); // 20 Days from the Service date
                                upDateLow = sdf.format(c.getTime());
                                upEvent=2;
                            } else if (countDays > 22 && countDays <= 60) {
                                c.add(Calendar.DATE, 60);
                                upDateUp = sdf.format(c.getTime());
                                upDateLow = sdf.format(c.getTime());
                                upEvent=3;

                            } else if (countDays > 60 && countDays <= 230) {
                                if (type == 0) {
                                    c.add(Calendar.DATE, 230);
                                    upDateUp = sdf.format(c.getTime());
                                    c.add(Calendar.DATE, -12);
                                    upDateLow = sdf.format(c.getTime());
                                    upEvent=4;
                                } else {
                                    c.add(Calendar.DATE, 230);
                                    upDateUp = sdf.format(c.getTime());
                                    c.add(Calendar.DATE, -15);
                                    upDateLow = sdf.format(c.getTime());
                                    upEvent=4;
                                }
                            } else if (countDays > 230) {
                                // Over 230 days leaves upEvent at 0 here, matching the other
                                // service-based branch.
                                if (type == 0) {
                                    c.add(Calendar.DATE, 290);
                                    upDateUp = sdf.format(c.getTime());
                                    c.add(Calendar.DATE, -12);
                                    upDateLow = sdf.format(c.getTime());
                                } else {
                                    c.add(Calendar.DATE, 290);
                                    upDateUp = sdf.format(c.getTime());
                                    c.add(Calendar.DATE, -15);
                                    upDateLow = sdf.format(c.getTime());
                                }
                            }
                            else{
                                upDateLow = null;
                                upDateUp = null;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), inputDateMsg, Toast.LENGTH_LONG).show();
                            return;
                        }
                        tagNo = Integer.parseInt(tag);


                        // Same insert and reporting as the other cases. Here the calving string is
                        // empty and the window comes from the service date.
                        long result = myDatabaseHelper.insertData(tagNo, parentTag, parentTagM, type, descrip, dobManual, upEvent, upDateUp, upDateLow, gender, avgMilk, source, sdManual, cdManual, bullNo, bullType);
                        if (result == -1L)
                            Toast.makeText(getApplicationContext(),
                                    failedMsg, Toast.LENGTH_LONG)
                                    .show();
                        else {
                            clear();
                            Toast.makeText(getApplicationContext(),
                                    successMsg, Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }

            }
            // The tag is stored as an int, so text that parseInt rejects, such as a number past its
            // range, counts as no tag.
            private boolean isTag(String tag) {
                // Accepts exactly what Integer.parseInt accepts, so a leading minus or plus sign
                // passes. Empty text, spaces or a decimal point fail.
                try {
                    Integer.parseInt(tag);
                    return true;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
            // Empties the tag, parent, description and three date fields. Average milk, bull
            // number and every spinner choice stay as they were for the next entry.
            private  void clear(){
                    etTag.setText("");
                    etParent.setText("");
                    etParentTagM.setText("");
                    etDescription.setText("");
                    etDobManual.setText("");
                    etSdManual.setText("");
                    etCdManual.setText("");
                    etDescription.setText("");
                }

        });


        // Leaves like Back: whatever was typed is dropped without saving.
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Adds the home menu, whose homeic item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives here and behaves like Back.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.homeic:
                // Passes lang on as "key", so MainActivity gets the same language this screen was
                // opened with. This activity is not finished here.
                Intent intent=new Intent(AddCowInfoActivity.this, MainActivity.class);
                intent.putExtra("key",lang);
                startActivity(intent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
