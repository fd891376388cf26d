/*
 * Shows one cow's stored record, which arrives as string extras, and lets the user edit or delete
 * it. onCreate reads the extras and binds the views. It picks English or Bengali labels and lookup
 * arrays from the "key" extra, then fills read-only text and preselects the spinners by the stored
 * numeric codes. The Update button switches the same screen into edit mode. Save turns the spinner
 * text back into codes and writes every field through MyDatabaseHelper.updateDataDetail, while
 * Delete asks for confirmation before calling deleteById; on success, both open
 * ShowCowInfoActivity with the language extra.
 */
package com.pellevik.breedingmanagerblri;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

/**
 * Every view is held as a field so the anonymous listeners built in onCreate can still reach them
 * after onCreate returns. The values read from the intent stay as local finals, and those same
 * listeners capture them.
 */
public class DetailsviewActivity extends AppCompatActivity {
    TextView tvTagNo, tvBirth, tvEventDateUp, tvEventDateLow;
    TextView tvCowNo, tvCowTypeName, tvCowGender, tvGenderTypeName, tvAvgMilk, tvCowSource, tvSourceTypeName, tvCrEvent,
            tvCrEventName, tvUpEvent, tvUpEventName, tvServDate, tvCvDate, tvCvDateTitle, tvServDateTitle, tvDate, tvTo, tvDes;
    TextView tvCowType, tvServPick, tvCvPick, tvEventDateLowPick, tvEventDateUpPick, tvBirthPick,
            tvBullType,tvBullTypeHead, tvHistory,tvBreed,tvBullId,tvDam,tvSire,tvDob;
    EditText etDamTag, etSireTag, etAvgMilk,etDescription,etBullId;
    Button btSave;
    Spinner spinnerCowType, spinnerGenderType, spinnerSourceType, spinnerEventType, spinnerBullType;
    TextView buttonUpdate, btDelete;
    LinearLayout llCr,llDelEdit;
    LinearLayout lParent,lBirth,lDes;

    /**
     * Created in onCreate and used by the delete and save handlers. Both pass the tag number,
     * parsed as an int, as the record id.
     */
    private MyDatabaseHelper myDatabaseHelper;
    /**
     * The current date is captured once in onCreate. Every date picker opens on this date, not on
     * the date already shown in its field.
     */
    private int mYear, mMonth, mDay;

    /**
     * Dialog and toast texts are kept in fields so the listeners can read them. The Bengali yesBtn
     * and noBtn are set in the first language block and the remaining Bengali texts in the second;
     * the English branch sets all of them at once.
     */
    String msg = null;
    /**
     * A copy of the language extra for onOptionsItemSelected, which cannot see onCreate's local
     * variable.
     */
    String lang = null;
    String yesBtn = null;
    String noBtn = null;
    String dltSuc = null;
    String dltFailed = null;
    String upsuc = null;
    String upFailed = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailsview);

        ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Details View");

        myDatabaseHelper = new MyDatabaseHelper(DetailsviewActivity.this);
        // Asks the helper for a writable database once, up front; the returned handle is not kept.
        myDatabaseHelper.getWritableDatabase();

        Intent intent = getIntent();
        // Each extra is converted with toString, so every key must be present: a missing key makes
        // getStringExtra return null, and the call throws NullPointerException here. tag_id,
        // typeId, cowGender, cowSource, upEvent and bullType must also parse as ints further down.
        final String language = intent.getStringExtra("key").toString();
        final String tag_id = intent.getStringExtra("tag_id").toString();
        final String typeId = intent.getStringExtra("typeId").toString();
        final String parentTagf = intent.getStringExtra("parentTagf").toString();
        final String parentTagm = intent.getStringExtra("parentTagm").toString();
        final String des = intent.getStringExtra("des").toString();
        final String dob = intent.getStringExtra("dob").toString();
        final String upEvent = intent.getStringExtra("upEvent").toString();
        // The key is spelled upDateUP, with a capital P at the end, so callers must put the extra
        // under exactly that name.
        final String upDateUp = intent.getStringExtra("upDateUP").toString();
        final String upDateLow = intent.getStringExtra("upDateLow").toString();
        final String cowGender = intent.getStringExtra("cowGender").toString();
        final String avgMilk = intent.getStringExtra("avgMilk").toString();
        final String cowSource = intent.getStringExtra("cowSource").toString();
        final String servDate = intent.getStringExtra("sd").toString();
        final String cvDate = intent.getStringExtra("cd").toString();
        final String bullId = intent.getStringExtra("bull_id").toString();
        final String bullType = intent.getStringExtra("bullType").toString();
        // Filled per language below. They are final so the save listener can compare spinner text
        // against the same arrays used for display.
        final String[] strTypeArr, strGenderType, strSourceType, strTypeEvent, strTypeEvent1,strBullType;


        lang = language;
        tvTagNo = findViewById(R.id.tvTagNo);
        tvBirth = findViewById(R.id.tvBirth);
        tvEventDateLow = findViewById(R.id.tvEventDateLow);
        tvEventDateUp = findViewById(R.id.tvEventDateUp);
        etDamTag = findViewById(R.id.etParentm);
        etSireTag = findViewById(R.id.etParentf);
        etDescription = findViewById(R.id.etDes);
        etAvgMilk = findViewById(R.id.etAvgMilk);
        etBullId = findViewById(R.id.etBullId);

        spinnerCowType = findViewById(R.id.spinnerCowType);
        spinnerEventType = findViewById(R.id.spinnerEventType);
        spinnerGenderType = findViewById(R.id.spinnerGenderType);
        spinnerSourceType = findViewById(R.id.spinnerSourceType);
        spinnerBullType = findViewById(R.id.spinnerBullType);

        tvCowNo = findViewById(R.id.tvCowNo);
        tvCowTypeName = findViewById(R.id.tvCowTypeName);
        tvCowGender = findViewById(R.id.tvCowGender);
        tvGenderTypeName = findViewById(R.id.tvGenderTypeName);
        tvAvgMilk = findViewById(R.id.tvAvgMilk);
        tvCowSource = findViewById(R.id.tvCowSource);
        tvSourceTypeName = findViewById(R.id.tvSourceTypeName);
        tvCrEvent = findViewById(R.id.tvCrEvent);
        tvCrEventName = findViewById(R.id.tvCrEventName);
        tvUpEventName = findViewById(R.id.tvUpEventName);
        tvDate = findViewById(R.id.tvDate);
        tvServDateTitle = findViewById(R.id.tvServDateTitle);
        tvServDate = findViewById(R.id.tvServDate);
        tvServPick = findViewById(R.id.tvServPick);
        tvCvDateTitle = findViewById(R.id.tvCvDateTitle);

        tvCvDate = findViewById(R.id.tvCvDate);
        tvCvPick = findViewById(R.id.tvCvPick);
        tvEventDateLowPick = findViewById(R.id.tvEventDateLowPick);
        tvEventDateUpPick = findViewById(R.id.tvEventDateUpPick);
        tvBirthPick = findViewById(R.id.tvBirthPick);
        tvHistory = findViewById(R.id.tvHistory);
        tvBreed = findViewById(R.id.tvBreed);
        tvBullId = findViewById(R.id.tvBullId);
        tvBullTypeHead = findViewById(R.id.tvBullTypeHead);
        tvBullType = findViewById(R.id.tvBullType);
        tvDam = findViewById(R.id.tvDam);
        tvSire = findViewById(R.id.tvSire);
        tvDob = findViewById(R.id.tvDob);

        tvUpEvent = findViewById(R.id.tvUpEvent);
        tvTo = findViewById(R.id.tvTo);
        tvDes = findViewById(R.id.tvDes);

        buttonUpdate = findViewById(R.id.buttonUpdate);
        btDelete = findViewById(R.id.btDelete);
        btSave = findViewById(R.id.btSave);

        lParent = findViewById(R.id.lParent);
        lBirth = findViewById(R.id.lBirth);
        lDes = findViewById(R.id.lDes);
        llCr = findViewById(R.id.llCr);
        llDelEdit = findViewById(R.id.llDelEdit);

        // A gender code of "0" hides the history link. The same code also gets the fixed newborn
        // labels further down.
        if (cowGender.equals("0")) {
            tvHistory.setVisibility(View.GONE);
        }

        // The Bengali branch replaces the layout's label text. Spinner adapters are set only in
        // this branch; for any other language no adapter is assigned here.
        if (language.equals("bn")) {
            actionBar.setTitle("\u09ac\u09bf\u09b8\u09cd\u09a4\u09be\u09b0\u09bf\u09a4 \u09a4\u09a5\u09cd\u09af");
            tvCowNo.setText("\u0997\u09b0\u09c1\u09b0 \u09a8\u09ae\u09cd\u09ac\u09b0");
            tvBreed.setText("\u0997\u09b0\u09c1\u09b0 \u099c\u09be\u09a4");
            tvCowGender.setText("\u0997\u09b0\u09c1\u09b0 \u09a7\u09b0\u09a8");
            tvAvgMilk.setText("\u0997\u09be\u09ad\u09c0\u09b0 \u09a6\u09c8\u09a8\u09bf\u0995 \u0997\u09dc \u09a6\u09c1\u09a7 \u0989\u09ce\u09aa\u09be\u09a6\u09a8");
            tvCowSource.setText("\u0997\u09b0\u09c1\u09b0 \u0989\u09ce\u09b8");
            tvDam.setText("\u0997\u09b0\u09c1\u09b0 \u09ae\u09be\u09df\u09c7\u09b0 \u09a8\u09ae\u09cd\u09ac\u09b0");
            tvSire.setText("\u0997\u09b0\u09c1\u09b0 \u09ac\u09be\u09ac\u09be\u09b0 \u09a8\u09ae\u09cd\u09ac\u09b0");
            tvDob.setText("\u0997\u09b0\u09c1\u09b0 \u099c\u09a8\u09cd\u09ae \u09a4\u09be\u09b0\u09bf\u0996");
            tvServDateTitle.setText("\u09b8\u09b0\u09cd\u09ac\u09b6\u09c7\u09b7 \u09aa\u09cd\u09b0\u099c\u09a8\u09a8\u09c7\u09b0 \u09a4\u09be\u09b0\u09bf\u0996");
            tvCvDateTitle.setText("\u09b8\u09b0\u09cd\u09ac\u09b6\u09c7\u09b7 \u09ac\u09be\u099a\u09cd\u099a\u09be \u09aa\u09cd\u09b0\u09a6\u09be\u09a8\u09c7\u09b0 \u09a4\u09be\u09b0\u09bf\u0996");
            tvCrEvent.setText("\u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u0989\u09ce\u09aa\u09be\u09a6\u09a8 \u0985\u09ac\u09b8\u09cd\u09a5\u09be");
            tvUpEvent.setText("\u0986\u09b8\u09a8\u09cd\u09a8  \u0989\u09ce\u09aa\u09be\u09a6\u09a8 \u0985\u09ac\u09b8\u09cd\u09a5\u09be");
            tvBullId.setText("\u09aa\u09cd\u09b0\u099c\u09a8\u09a8 \u09b7\u09be\u09dc\u09c7\u09b0 \u09a8\u09ae\u09cd\u09ac\u09b0");
            tvBullTypeHead.setText("\u09aa\u09cd\u09b0\u099c\u09a8\u09a8 \u09b7\u09be\u09dc\u09c7\u09b0 \u099c\u09be\u09a4");
            tvDate.setText("\u0986\u09b8\u09a8\u09cd\u09a8 \u0989\u09ce\u09aa\u09be\u09a6\u09a8 \u0985\u09ac\u09b8\u09cd\u09a5\u09be\u09b0 \u09b8\u09ae\u09cd\u09ad\u09be\u09ac\u09cd\u09af \u09a4\u09be\u09b0\u09bf\u0996");
            tvTo.setText("\u09a5\u09c7\u0995\u09c7");
            tvDes.setText("\u0997\u09b0\u09c1\u09b0 \u09ac\u09b0\u09cd\u09a8\u09a8\u09be: ");
            tvHistory.setText("\u0997\u09b0\u09c1\u09b0 \u09aa\u09cd\u09b0\u099c\u09a8\u09a8 \u099a\u0995\u09cd\u09b0 \u09a6\u09c7\u0996\u09c1\u09a8");
            buttonUpdate.setText("\u0986\u09aa\u09a1\u09c7\u099f");
            btDelete.setText("\u09a1\u09bf\u09b2\u09c7\u099f");
            yesBtn = "\u09b9\u09cd\u09af\u09be\u0981";
            noBtn = "\u09a8\u09be";

            // The event spinner is filled from event_bangla1. Save compares against that same
            // array (strTypeEvent1), so a match there lines up with spinner positions.
            ArrayAdapter arrayAdapter5 = new ArrayAdapter(DetailsviewActivity.this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.event_bangla1));
            arrayAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerEventType.setAdapter(arrayAdapter5);

            ArrayAdapter arrayAdapter = new ArrayAdapter(DetailsviewActivity.this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.type_bangla));
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerCowType.setAdapter(arrayAdapter);

            ArrayAdapter arrayAdapter2 = new ArrayAdapter(DetailsviewActivity.this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.gender_arrays_bn));
            arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerGenderType.setAdapter(arrayAdapter2);

            ArrayAdapter arrayAdapter3 = new ArrayAdapter(DetailsviewActivity.this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.source_arrays_bn));
            arrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerSourceType.setAdapter(arrayAdapter3);
            ArrayAdapter arrayAdapter4 = new ArrayAdapter(DetailsviewActivity.this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.bull_breed_bn));
            arrayAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerBullType.setAdapter(arrayAdapter4);
        }
        // These codes index the label arrays and set the spinner positions directly. A value
        // outside an array's range throws when its label is looked up below.
        int typeId2 = Integer.parseInt(typeId);
        int cowGender2 = Integer.parseInt(cowGender);
        int cowSource2 = Integer.parseInt(cowSource);
        int upEvent2 = Integer.parseInt(upEvent);
        int bullType2 = Integer.parseInt(bullType);

        // Current event shown for the stored upcoming event
        int upEventType = 0;
        // Maps the stored upcoming-event code to an index into strTypeEvent: 0 gives 4, 1 gives 0,
        // 2 gives 1, 3 gives 2, 4 gives 3, and anything else gives 6. For example, a stored 2
        // shows strTypeEvent[1] as the current event.
        if (upEvent2 == 0) {
            upEventType = 4;
        } else if (upEvent2 == 1) {
            upEventType = 0;
        } else if (upEvent2 == 2) {
            upEventType = 1;
        } else if (upEvent2 == 3) {
            upEventType = 2;
        } else if (upEvent2 == 4) {
            upEventType = 3;
        } else {
            upEventType = 6;
        }


        // The second language switch chooses the label arrays and the messages. Because the stored
        // codes index these arrays directly, each array's order has to match the code values.
        if (language.equals("bn")) {
            strTypeArr = getResources().getStringArray(R.array.type_bangla);
            strGenderType = getResources().getStringArray(R.array.gender_arrays_bn);
            strSourceType = getResources().getStringArray(R.array.source_arrays_bn);
            strTypeEvent = getResources().getStringArray(R.array.event_bangla);
            strTypeEvent1 = getResources().getStringArray(R.array.event_bangla1);
            strBullType = getResources().getStringArray(R.array.bull_breed_bn);

            msg = "\u0986\u09aa\u09a8\u09bf \u0995\u09bf \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09a4\u09c7 \u099a\u09be\u09a8?";
            dltSuc = "\u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u09a1\u09bf\u09b2\u09c7\u099f \u09b9\u09df\u09c7\u099b\u09c7\u0964";
            dltFailed = "\u09a1\u09bf\u09b2\u09c7\u099f \u09b9\u09df\u09a8\u09bf";
            upsuc = "\u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u0986\u09aa\u09a1\u09c7\u099f \u09b9\u09df\u09c7\u099b\u09c7";
            upFailed = "\u0986\u09aa\u09a1\u09c7\u099f \u09b9\u09df\u09a8\u09bf";
            // The Save label is replaced only for Bengali; otherwise the layout's text stays.
            btSave.setText("\u09b8\u09c7\u09ad \u0995\u09b0\u09c1\u09a8");

        } else {
            strTypeArr = getResources().getStringArray(R.array.type_arrays);
            strGenderType = getResources().getStringArray(R.array.gender_arrays);
            strSourceType = getResources().getStringArray(R.array.source_arrays);
            strTypeEvent = getResources().getStringArray(R.array.event_name);
            strTypeEvent1 = getResources().getStringArray(R.array.event_name1);
            strBullType = getResources().getStringArray(R.array.bull_breed);

            msg = "Are you sure to delete?";
            yesBtn = "Yes";
            noBtn = "No";

            dltSuc = "Successfully Deleted.";
            dltFailed = "Deleted Failed";
            upsuc = "Successfully Updated";
            upFailed = "Updated Failed";
        }

        // Passes the language and the tag number on to HistoryActivity; the tag goes under the
        // extra name "tag", not "tag_id".
        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DetailsviewActivity.this, HistoryActivity.class);
                intent.putExtra("key", language);
                intent.putExtra("tag", tag_id);
                startActivity(intent);
            }
        });
        tvTagNo.setText(tag_id);
        etSireTag.setText(parentTagm);
        etDamTag.setText(parentTagf);
        tvCowTypeName.setText(strTypeArr[typeId2]);
        tvGenderTypeName.setText(strGenderType[cowGender2]);
        tvSourceTypeName.setText(strSourceType[cowSource2]);
        // Bull type code 0 shows an empty label instead of strBullType[0], while the spinner is
        // still set to position 0.
        if(bullType2 == 0){
            tvBullType.setText("");
        }else {
            tvBullType.setText(strBullType[bullType2]);
        }
        etAvgMilk.setText(avgMilk);
        spinnerCowType.setSelection(typeId2);
        spinnerGenderType.setSelection(cowGender2);
        spinnerSourceType.setSelection(cowSource2);
        // Preselected with the raw stored code upEvent2, the same index the upcoming-event label
        // uses on strTypeEvent.
        spinnerEventType.setSelection(upEvent2);
        spinnerBullType.setSelection(bullType2);
        tvBirth.setText(dob);
        tvServDate.setText(servDate);
        tvCvDate.setText(cvDate);
        etDescription.setText(des);
        etBullId.setText(bullId);
        // Gender code 0 gets a fixed current-event label and dashes for the upcoming event and
        // both its dates. If the dates are not picked before saving, the dashes are read back and
        // written as the dates.
        if (cowGender2 == 0) {
            if (language.equals("bn")) {
                tvCrEventName.setText("\u09b7\u09be\u0981\u09dc \u09ac\u09be\u099b\u09c1\u09b0");
            } else {
                tvCrEventName.setText("Newly Born Calf");
            }

            tvUpEventName.setText("-");
            tvEventDateLow.setText("-");
            tvEventDateUp.setText("-");

        } else {
            // Otherwise the upcoming name comes from the stored code, and the current name from
            // upEventType computed above.
            tvUpEventName.setText(strTypeEvent[upEvent2]);
            tvCrEventName.setText(strTypeEvent[upEventType]);
            tvEventDateLow.setText(upDateLow);
            tvEventDateUp.setText(upDateUp);
        }


        // Switches to edit mode in place. It hides the delete/update row and llCr and shows Save.
        // It also makes the five text fields editable, reveals the date pickers and swaps each
        // read-only name label for its spinner.
        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llDelEdit.setVisibility(View.GONE);
                llCr.setVisibility(View.GONE);
                btSave.setVisibility(View.VISIBLE);

                // Three calls per field: setFocusable alone does not let a tap focus the view, so
                // setFocusableInTouchMode is what lets touching the field start editing.
                etDamTag.setFocusable(true);
                etDamTag.setClickable(true);
                etDamTag.setFocusableInTouchMode(true);
                etSireTag.setFocusable(true);
                etSireTag.setClickable(true);
                etSireTag.setFocusableInTouchMode(true);
                etAvgMilk.setFocusable(true);
                etAvgMilk.setClickable(true);
                etAvgMilk.setFocusableInTouchMode(true);
                etBullId.setFocusable(true);
                etBullId.setClickable(true);
                etBullId.setFocusableInTouchMode(true);
                etDescription.setFocusable(true);
                etDescription.setClickable(true);
                etDescription.setFocusableInTouchMode(true);

                tvBirthPick.setVisibility(View.VISIBLE);
                tvServPick.setVisibility(View.VISIBLE);
                tvCvPick.setVisibility(View.VISIBLE);
                // The history link is hidden while editing, even for cows that showed it.
                tvHistory.setVisibility(View.GONE);

                tvEventDateLowPick.setVisibility(View.VISIBLE);
                tvEventDateUpPick.setVisibility(View.VISIBLE);
                tvCowTypeName.setVisibility(View.GONE);
                tvGenderTypeName.setVisibility(View.GONE);
                tvSourceTypeName.setVisibility(View.GONE);
                tvUpEventName.setVisibility(View.GONE);
                tvBullType.setVisibility(View.GONE);
                spinnerCowType.setVisibility(View.VISIBLE);
                spinnerGenderType.setVisibility(View.VISIBLE);
                spinnerSourceType.setVisibility(View.VISIBLE);
                spinnerEventType.setVisibility(View.VISIBLE);
                spinnerBullType.setVisibility(View.VISIBLE);
            }
        });

        // Builds the confirmation with the localized texts. setCancelable(false) stops back
        // presses and outside taps from dismissing it, so the user must choose Yes or No.
        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(DetailsviewActivity.this);
                alert.setTitle("").setMessage(msg).setCancelable(false).setPositiveButton(yesBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tag number doubles as the record id; a tag that is not numeric
                        // throws NumberFormatException here.
                        int id = Integer.parseInt(tag_id);
                        // The list screen opens only when the helper reports the delete succeeded,
                        // and this screen of the deleted cow closes. Otherwise the dialog closes
                        // with no message.
                        if (myDatabaseHelper.deleteById(id)) {
                            Toast.makeText(getApplicationContext(), dltSuc, Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(DetailsviewActivity.this, ShowCowInfoActivity.class);
                            intent.putExtra("key", language);
                            startActivity(intent);
                            // finish removes this screen, so pressing back from the list does not
                            // return to the deleted cow.
                            finish();
                        }
                    }
                }).setNegativeButton(noBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing No shows the dltFailed text briefly and deletes nothing.
                        Toast.makeText(DetailsviewActivity.this, dltFailed, Toast.LENGTH_SHORT).show();

                    }
                });
                AlertDialog alertDialog = alert.create();
                alertDialog.show();
            }
        });
        //DatePicker Here
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, the same as DatePickerDialog's month argument, so mMonth
        // can be passed straight through.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        tvBirthPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(DetailsviewActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int date) {
                        // DatePicker months are zero-based, so 1 is added. Month and day are not
                        // zero-padded: month index 2 and day 7 become year-3-7. Save reads this
                        // text back unchanged.
                        tvBirth.setText(year + "-" + (month + 1) + "-" + date);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });
        // Same pattern as the birth picker, for the service date. Each picker writes only its own
        // text view, and save reads that view.
        tvServPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(DetailsviewActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int date) {
                        tvServDate.setText(year + "-" + (month + 1) + "-" + date);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        tvCvPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(DetailsviewActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int date) {
                        tvCvDate.setText(year + "-" + (month + 1) + "-" + date);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // Sets the lower bound of the upcoming event's date window; the next picker sets the upper
        // bound.
        tvEventDateLowPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(DetailsviewActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int date) {
                        tvEventDateLow.setText(year + "-" + (month + 1) + "-" + date);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        tvEventDateUpPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(DetailsviewActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int date) {
                        tvEventDateUp.setText(year + "-" + (month + 1) + "-" + date);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        // Rebuilds the codes from the spinner text, reads every field and writes them in one
        // update call. Codes are found by comparing the selected text with the language arrays, so
        // those arrays must hold the same strings that fill the spinners.
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cowTypeId, cowGenderType, cowSourceType, cowEventType, cowBullType;
                String strCowTypeName, strCowGender, strCowSource, strCowEvent, strCowBullType;
                strCowTypeName = spinnerCowType.getSelectedItem().toString();
                strCowGender = spinnerGenderType.getSelectedItem().toString();
                strCowSource = spinnerSourceType.getSelectedItem().toString();
                strCowEvent = spinnerEventType.getSelectedItem().toString();
                strCowBullType = spinnerBullType.getSelectedItem().toString();

                // Type, gender and source are reduced to two codes: the first entry gives 0 and
                // any other entry gives 1. For example, selecting the third source entry stores 1.
                if (!(strCowTypeName.equals(strTypeArr[0]))) {
                    cowTypeId = 1;
                } else {
                    cowTypeId = 0;
                }
                if (!(strCowGender.equals(strGenderType[0]))) {
                    cowGenderType = 1;
                } else {
                    cowGenderType = 0;
                }

                if (!(strCowSource.equals(strSourceType[0]))) {
                    cowSourceType = 1;
                } else {
                    cowSourceType = 0;
                }

                // Bull type becomes the index of the first matching entry among the first ten, so
                // the fourth entry gives 3, and no match falls back to 0. Each failed test reads
                // the next slot, so an unmatched selection reads all ten slots.
                if((strCowBullType.equals(strBullType[0]))) {
                    cowBullType = 0;
                } else if (strCowBullType.equals(strBullType[1])) {
                    cowBullType = 1;
                } else if (strCowBullType.equals(strBullType[2])) {
                    cowBullType =2;
                } else if (strCowBullType.equals(strBullType[3])) {
                    cowBullType =3;

                } else if (strCowBullType.equals(strBullType[4])) {
                    cowBullType = 4;

                } else if (strCowBullType.equals(strBullType[5])) {
                    cowBullType =5;

                } else if (strCowBullType.equals(strBullType[6])) {
                    cowBullType =6;

                } else if (strCowBullType.equals(strBullType[7])) {
                    cowBullType = 7;

                } else if (strCowBullType.equals(strBullType[8])) {
                    cowBullType =8;

                } else if (strCowBullType.equals(strBullType[9])) {
                    cowBullType = 9;

                } else{

                    cowBullType = 0;
                }

                // Entries 1 to 5 of strTypeEvent1 store their own index. Entry 0, or text matching
                // none of them, stores 0.
                if (!(strCowEvent.equals(strTypeEvent1[0]))) {
                    if ((strCowEvent.equals(strTypeEvent1[1]))) {
                        cowEventType = 1;
                    } else if ((strCowEvent.equals(strTypeEvent1[2]))) {
                        cowEventType = 2;
                    } else if ((strCowEvent.equals(strTypeEvent1[3]))) {
                        cowEventType = 3;
                    } else if ((strCowEvent.equals(strTypeEvent1[4]))) {
                        cowEventType = 4;
                    } else if ((strCowEvent.equals(strTypeEvent1[5]))) {
                        cowEventType = 5;

                    } else {
                        cowEventType = 0;
                    }

                } else {
                    cowEventType = 0;
                }

                String strTagNo, strDam, strSire, strDob, strDes, strServD, strCvD,strBullId;
                String strEDLow, strEDUp, avgMilk;
                // The tag is read from its label, which edit mode never makes editable. The dates
                // are the formatted strings shown in the picker labels.
                strTagNo = tvTagNo.getText().toString();
                strDam = etDamTag.getText().toString();
                avgMilk = etAvgMilk.getText().toString();
                strSire = etSireTag.getText().toString();
                strBullId = etBullId.getText().toString();
                strDes = etDescription.getText().toString();
                strDob = tvBirth.getText().toString();
                strServD = tvServDate.getText().toString();
                strCvD = tvCvDate.getText().toString();
                strEDLow = tvEventDateLow.getText().toString();
                strEDUp = tvEventDateUp.getText().toString();


                // The argument order must match updateDataDetail's parameter list exactly. Several
                // neighbouring arguments are Strings, so a swap would still compile.
                int id = Integer.parseInt(tag_id);
                boolean update = myDatabaseHelper.updateDataDetail(id, cowTypeId, strSire, strDam, strDob, cowEventType, strEDLow, strEDUp, strDes, cowGenderType, avgMilk, cowSourceType,strServD, strCvD,strBullId,cowBullType);
                // On success the list opens without calling finish, so this screen, still in edit
                // mode, stays on the back stack.
                if (update) {
                    Toast.makeText(getApplicationContext(), upsuc, Toast.LENGTH_LONG).show();

                    Intent intent = new Intent(DetailsviewActivity.this, ShowCowInfoActivity.class);
                    intent.putExtra("key", language);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), upFailed, Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu that holds the homeic item handled below.
        getMenuInflater().inflate(R.menu.home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back. homeic closes this screen and opens MainActivity with
        // the saved language. finish only marks the activity for closing, so starting the next
        // activity after it still works.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.homeic:
                finish();
                Intent intent = new Intent(DetailsviewActivity.this, MainActivity.class);
                intent.putExtra("key", lang);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
