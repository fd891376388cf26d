/*
 * Binds each Item to a list row that shows the event name, the cow's tag and a date window, and
 * wires the row's button to a confirmation dialog. getView picks Bengali strings when the language
 * key is "bn" and English strings otherwise, chooses the question for the row's event id and
 * formats the stored year-month-day dates as day-month-year. On a tap, the button handler works
 * out the next event and its window, counted from today or from the stored AI date, and opens one
 * of four dialogs. Each answer writes the next event through MyDatabaseHelper and adds a history
 * row. It then finishes the activity, starts BreedingCalendarActivity with the same language key
 * and shows a toast.
 */
package com.pellevik.breedingmanagerblri;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * An ArrayAdapter whose rows are built by hand in getView. Every database write starts from a
 * row's button click, never from binding.
 */
public class CowInfoAdapter extends ArrayAdapter<Item>
{
    /**
     * The same list handed to the superclass; getView reads rows from here by position, and
     * nothing in this adapter adds to it or changes it.
     */
    ArrayList<Item> items;
    /**
     * Layout resource inflated for each new row. It must contain tvEvent, tvTag, tvUpDate and
     * buttonAction, or the findViewById casts below return null.
     */
    int id;
    private Activity activity;
    /**
     * Language key. "bn" selects Bengali text and any other value selects English. The key is also
     * passed on to BreedingCalendarActivity under "key". It must not be null, because every branch
     * calls equals on it.
     */
    private String language;
    // One helper for the adapter's answers, not a new one for each bound row.
    private final MyDatabaseHelper myDB;

    public CowInfoAdapter (Activity context , int resource_id ,ArrayList<Item> objects,String my_key){
        super(context,resource_id, objects);
        activity=context;
        id = resource_id;
        items = objects;
        language=my_key;
        myDB = new MyDatabaseHelper(context);
        // The returned database object is not kept; this call is made only for its effect on the
        // helper.
        myDB.getWritableDatabase();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowview = convertView;

        // Reuses a recycled row when the list supplies one. Otherwise it inflates the layout with
        // a null parent, so the row gets no layout parameters from the list.
        if(rowview == null)
        {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            rowview = layoutInflater.inflate(id, null);

        }
        // Every value the click handler needs is read from this item now and captured in finals. A
        // later tap therefore acts on the row as it was bound.
        final Item rowitem = items.get(position);

        //initialize textviews

        TextView tvEvent = (TextView)rowview.findViewById(R.id.tvEvent);
        TextView tvTag = (TextView)rowview.findViewById(R.id.tvTag);
        TextView tvUpDate = (TextView)rowview.findViewById(R.id.tvUpDate);
        Button buttonAction = (Button)rowview.findViewById(R.id.buttonAction);

        // The id, type and tag are stored as strings and must be plain integers, or parseInt
        // throws NumberFormatException while the row is bound. event_id also indexes the event
        // name array below.
        final int event_id = Integer.parseInt(rowitem.getUp_Id());
        final int type_id= Integer.parseInt(rowitem.getType_Id());
        final int tag_no = Integer.parseInt(rowitem.getTag_No());
        String upcomingDateLow = rowitem.getUp_date_lower();
        String upcomingDateUp = rowitem.getUp_date_upper();
        // Needed only by the click branches for events 3 and 4, which count their windows from
        // this date rather than from today.
        final String aiDate = rowitem.getAi_date();
        final String heatDlgMsg;
        final String calvingDlgMsg;
        final String button_yes;
        final String updateSuccess;
        final String updateFail;
        final String cancel;
        final String button_no;


        String []event_type;

        // sdf1 is final because the listener and the dialogs parse and format with it. sdf and
        // sdf3 are used only while binding.
        final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf3 = new SimpleDateFormat("dd-MM-yyyy");

        String formattedDate_up;
        String formattedDate_low;
        // Filled in by both language branches below with the word placed between the two shown
        // dates.
        String upto=null;

        //format set to local date
        formattedDate_low = parseDate(upcomingDateLow, sdf, sdf3);// lower border date
        formattedDate_up = parseDate(upcomingDateUp, sdf, sdf3);// upper border date

        // Labels and dialog texts are chosen once per bind. The language-independent event
        // questions for ids 2 to 5 are chosen further down, inside their own language checks.
        if(language.equals("bn")) {
             // Event names come from a string array resource, and the row's event id is used
             // directly as the index into it.
             event_type=getContext().getResources().getStringArray(R.array.event_bangla);
            calvingDlgMsg="(\u0986\u09aa\u09a8\u09be\u09b0 \u0997\u09be\u09ad\u09c0 \u0995\u09bf \u09ac\u09be\u099a\u09cd\u099a\u09be \u09aa\u09cd\u09b0\u09a6\u09be\u09a8 \u0995\u09b0\u09c7\u099b\u09c7?  \u09b9\u09cd\u09af\u09be\u0981/\u09a8\u09be)<h3>\u09aa\u09b0\u09be\u09ae\u09b0\u09cd\u09b6:</h3>\u09a8\u09bf\u09b0\u09cd\u09a7\u09be\u09b0\u09bf\u09a4 \u09b8\u09ae\u09df\u09c7 \u09b8\u09c1\u09b8\u09cd\u09a5\u09cd\u09af \u09b8\u09ac\u09b2 \u09ac\u09be\u099a\u09cd\u099a\u09be \u09aa\u09c7\u09a4\u09c7 \u099c\u09a8\u09cd\u09ae\u09c7\u09b0 \u0986\u0997\u09c7 \u0993 \u09aa\u09b0\u09c7 \u09aa\u09cd\u09b0\u099c\u09a8\u09a8 \u09a8\u09bf\u09b0\u09cd\u09a6\u09c7\u09b6\u09bf\u0995\u09be \u0985\u09a8\u09c1\u09af\u09be\u09df\u09c0 \u0997\u09be\u09ad\u09c0 \u0993 \u09ac\u09be\u099a\u09cd\u099a\u09be\u09b0 \u09af\u09a4\u09cd\u09a8 \u09a8\u09bf\u09a8";
            button_no="\u09a8\u09be";
            upto="\u09a5\u09c7\u0995\u09c7";
            button_yes="\u09b9\u09cd\u09af\u09be\u0981";
            heatDlgMsg="(\u0986\u09aa\u09a8\u09be\u09b0 \u0997\u09be\u09ad\u09c0\u0995\u09c7 \u09aa\u09cd\u09b0\u099c\u09a8\u09a8 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7? \u09b9\u09cd\u09af\u09be\u0981/\u09a8\u09be)<h3>\u09aa\u09b0\u09be\u09ae\u09b0\u09cd\u09b6:</h3><ul><li> \u09ac\u09be\u099a\u09cd\u099a\u09be \u099c\u09a8\u09cd\u09ae\u09c7\u09b0 \u09aa\u09b0 \u09b8\u09a0\u09bf\u0995 \u09b8\u09ae\u09df\u09c7 \u09a8\u09bf\u09df\u09ae\u09bf\u09a4 \u09b9\u09bf\u099f\u09c7 \u0986\u09b8\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u0997\u09be\u09ad\u09c0\u0995\u09c7 \u09aa\u09b0\u09bf\u09ae\u09be\u09a8 \u09ae\u09a4 \u0995\u09cd\u09af\u09be\u09b2\u09b8\u09bf\u09df\u09be\u09ae \u09b8\u09ae\u09c3\u09a6\u09cd\u09a7 \u09b8\u09c1\u09b7\u09ae \u0996\u09be\u09ac\u09be\u09b0 \u0993 \u09ad\u09bf\u099f\u09be\u09ae\u09bf\u09a8 \u09ae\u09bf\u09a8\u09be\u09b0\u09c7\u09b2 \u09aa\u09cd\u09b0\u09bf\u09ae\u09bf\u0995\u09cd\u09b8 \u09b8\u09b0\u09ac\u09b0\u09be\u09b9 \u0995\u09b0\u09c1\u09a8</li><li> \u09b8\u09a0\u09bf\u0995\u09ad\u09be\u09ac\u09c7 \u09b9\u09bf\u099f \u09a8\u09bf\u09b0\u09cd\u09a8\u09df\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09a8\u09bf\u09b0\u09cd\u09a7\u09be\u09b0\u09bf\u09a4 \u09b8\u09ae\u09df\u09c7 \u0997\u09be\u09ad\u09c0\u0995\u09c7 \u09aa\u09cd\u09b0\u09a4\u09bf\u09a6\u09bf\u09a8 \u09a4\u09bf\u09a8 \u09ac\u09be\u09b0 \u09aa\u09b0\u09cd\u09af\u09ac\u09c7\u0995\u09cd\u09b7\u09a3 \u0995\u09b0\u09c2\u09a8</li></ul>";
            updateSuccess="\u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u0986\u09aa\u09a1\u09c7\u099f \u09b9\u09df\u09c7\u099b\u09c7" ;
            updateFail="\u0986\u09aa\u09a1\u09c7\u099f \u09b9\u09df\u09a8\u09bf";
            cancel = "\u09ac\u09be\u09a4\u09bf\u09b2";

        }

        else {
             event_type=getContext().getResources().getStringArray(R.array.event_name);
            upto = "to";
            button_yes = "Yes";
            button_no = "No";
            calvingDlgMsg = "(Calving confirmed? Yes/No)<h3>Suggestion:</h3>To get healthy calf take care of your cow and calf after calving according to breeding guidelines";
            heatDlgMsg = "(Heat detection and AI confirmed? Yes/No)<br><h3>Suggestion:</h3><ul><li> Supply adequate balanced ration with Calcium and vitamin mineral premix for regular heat showing after calving</li><li> Monitor your cow three times (3) daily for accurate heat detection</li></ul>";
            updateSuccess ="Successfully Updated" ;
            updateFail="Not Updated";
            cancel = "Cancel";
            }
            // Stays null when the event id is not one of 0 to 5, because no branch below assigns
            // it then.
            String messageDlg = null;


            // Ids 0 and 1 take the question prepared in the language branch above. Ids 2 to 5 pick
            // their text inline, with the same "bn" test.
            if (event_id==0) {
                messageDlg = calvingDlgMsg;


            } else if (event_id == 1) {
                messageDlg = heatDlgMsg;


            } else if (event_id == 2) {
                if (language.equals("bn")) {
                    messageDlg = "(\u0986\u09aa\u09a8\u09be\u09b0 \u0997\u09be\u09ad\u09c0 \u0995\u09bf \u09aa\u09c1\u09a8\u09b0\u09be\u09df \u0997\u09b0\u09ae \u09b9\u09df\u09c7\u099b\u09c7? \u09b9\u09cd\u09af\u09be\u0981/\u09a8\u09be)<h3>\u09aa\u09b0\u09be\u09ae\u09b0\u09cd\u09b6:</h3>\u09aa\u09cd\u09b0\u099c\u09a8\u09a8 \u09aa\u09b0\u09ac\u09b0\u09cd\u09a4\u09c0 \u09e8\u09e6,\u09e8\u09e7 \u0993 \u09e8\u09e8 \u09a4\u09ae \u09a6\u09bf\u09a8\u09c7 (\u09e9 \u09a6\u09bf\u09a8) \u0997\u09be\u09ad\u09c0\u09b0 \u09aa\u09c1\u09a8\u09b0\u09be\u09df \u0997\u09b0\u09ae \u09b9\u0993\u09df\u09be\u09b0 \u09b2\u0995\u09cd\u09b7\u09a3 \u09aa\u09b0\u09cd\u09af\u09ac\u09c7\u0995\u09cd\u09b7\u09a3 \u0995\u09b0\u09c2\u09a8";
                }
                else
                {
                    messageDlg = "(Return heat show after AI? Yes /No)<br><h3>Suggestion:</h3>Monitor your cow at 20, 21 and 22th day (3 days) after insemination to check repeat heat";


                }



            } else if (event_id == 3) {
                if (language.equals("bn")) {
                    messageDlg = "\u0986\u09aa\u09a8\u09be\u09b0 \u0997\u09be\u09ad\u09c0 \u0995\u09bf \u0997\u09b0\u09cd\u09ad\u09a7\u09be\u09b0\u09a8 \u0995\u09b0\u09c7\u099b\u09c7?";
                }
                else
                {
                    messageDlg = "Pregnancy confirmed?";
                }


            } else if (event_id == 4) {
                if (language.equals("bn")) {
                    messageDlg = "(\u0986\u09aa\u09a8\u09be\u09b0 \u0997\u09be\u09ad\u09c0\u09b0 \u09a6\u09c1\u09a7 \u099b\u09be\u09dc\u09be\u09a8\u09cb \u09b9\u09df\u09c7\u099b\u09c7? \u09b9\u09cd\u09af\u09be\u0981/\u09a8\u09be)<h3>\u09aa\u09b0\u09be\u09ae\u09b0\u09cd\u09b6:</h3>\u0997\u09be\u09ad\u09c0\u09b0 \u09aa\u09cd\u09b0\u099c\u09a8\u09a8 \u09b8\u09be\u09b8\u09cd\u09a5\u09cd\u09af \u09ad\u09be\u09b2\u09cb \u09b0\u09be\u0996\u09a4\u09c7 \u0993 \u09b8\u09c1\u09b8\u09cd\u09a5\u09cd\u09af \u09b8\u09ac\u09b2 \u09ac\u09be\u099a\u09cd\u099a\u09be \u09aa\u09c7\u09a4\u09c7 \u09ac\u09be\u099a\u09cd\u099a\u09be \u09aa\u09cd\u09b0\u09a6\u09be\u09a8\u09c7\u09b0 \u09e8 \u09ae\u09be\u09b8 \u09aa\u09c2\u09b0\u09cd\u09ac\u09c7 \u09a6\u09c1\u09a7 \u09a6\u09cb\u09b9\u09a8 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8";
                }
                else
                {
                    messageDlg = "(Dry off confirmed? Yes/No)<br><h3>Suggestion:</h3>Dry off your cow 2 month before calving to get healthy calf and reproductive sound cow";
                }


            }

        else if (event_id==5) {
        if(language.equals("bn")) {
            messageDlg = "(\u0986\u09aa\u09a8\u09be\u09b0 \u09ac\u0995\u09a8\u09be \u0995\u09bf \u0997\u09b0\u09ae \u09b9\u09df\u09c7\u099b\u09c7? \u09b9\u09cd\u09af\u09be\u0981/\u09a8\u09be)<h3>\u09aa\u09b0\u09be\u09ae\u09b0\u09cd\u09b6:</h3>\u09a8\u09bf\u09b0\u09cd\u09a7\u09be\u09b0\u09bf\u09a4 \u09b8\u09ae\u09df\u09c7 \u09ac\u0995\u09a8\u09be \u09aa\u09cd\u09b0\u09a5\u09ae\u09ac\u09be\u09b0 \u09b9\u09bf\u099f\u09c7 \u0986\u09b8\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u09aa\u09b0\u09bf\u09ae\u09be\u09a8\u09ae\u09a4 \u09b8\u09c1\u09b7\u09ae \u0996\u09be\u09ac\u09be\u09b0 \u0993 \u09af\u09a4\u09cd\u09a8 \u09a8\u09bf\u09a8";
        }

        else {
            messageDlg = "(Heat detection and AI confirmed? Yes/No)<br><h3>Suggestion:</h3>Supply adequate balanced ration and manage properly for in time heat show for heifer";
        }

            }


        // Throws ArrayIndexOutOfBoundsException if the event id is at or past the length of the
        // chosen name array.
        tvEvent.setText(event_type[event_id]);
        tvTag.setText(rowitem.getTag_No());
        // Shows the window on three lines: lower date, the word from upto, upper date.
        tvUpDate.setText(formattedDate_low + "\n"+upto+"\n" + formattedDate_up);
        // Anonymous listeners can capture only final or effectively final locals, so the question,
        // assigned more than once above, is copied here.
        final String finalDlgMsg = messageDlg;
        // Each bind sets a new listener. On a recycled row this replaces the previous one, so the
        // button always acts on the values captured for the current item.
        buttonAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String formattedDateUp=null;
                String formattedDateLow=null;
                String currentDate=null;

                // Formatting today and parsing it back drops the time of day, so the Calendar
                // arithmetic below starts from midnight. currentDate repeats that same string, or
                // stays null if the parse fails.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String todaysDate = sdf.format(Calendar.getInstance().getTime());
                Calendar cTodaysDate = Calendar.getInstance();
                Calendar c2 = Calendar.getInstance();
                Calendar c3 = Calendar.getInstance();
                // Separate Calendars per branch; each is set from a parsed date before any
                // arithmetic, so the instant it starts with does not matter.
                Calendar cout = Calendar.getInstance();
                try {
                    Date date = sdf.parse(todaysDate);
                    cTodaysDate.setTime(date);
                    currentDate = sdf.format(cTodaysDate.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Event 0 schedules event 1. For type 0 the window is today+40 to today+90 days
                // (90, then 90-50). For other types it is today+60 to today+100 (100, then
                // 100-40). If parsing fails, upcomingEvent becomes 0 and both dates stay null.
                if (event_id == 0) {
                    int upcomingEvent = 1;

                    try {

                        cout.setTime(sdf.parse(todaysDate));
                        if (type_id == 0) {
                            cout.add(Calendar.DATE, 90);
                            formattedDateUp = sdf.format(cout.getTime());
                            cout.add(Calendar.DATE, -50);
                            formattedDateLow = sdf.format(cout.getTime());
                        }
                        else
                        {
                            cout.add(Calendar.DATE, 100);
                            formattedDateUp = sdf.format(cout.getTime());
                            cout.add(Calendar.DATE, -40);
                            formattedDateLow = sdf.format(cout.getTime());

                        }
                    } catch (ParseException e) {
                        upcomingEvent = 0;
                        e.printStackTrace();
                    }

                    showCalvingDateDialog(event_id,currentDate,upcomingEvent,formattedDateUp,formattedDateLow);
                } // calving event update data
                else if (event_id==1||event_id==5) {
                    int upcomingEvent = 2;

                    try {

                        c3.setTime(sdf.parse(todaysDate));
                        c3.add(Calendar.DATE, 22);
                        formattedDateUp = sdf.format(c3.getTime());
                        c3.add(Calendar.DATE, -2);
                        formattedDateLow = sdf.format(c3.getTime());
                    } catch (ParseException e) {
                        upcomingEvent = 0;
                        e.printStackTrace();
                    }

                    showAiDateDialog(event_id,currentDate,upcomingEvent,formattedDateUp,formattedDateLow);


                } //heat event update data
                else if (event_id==2) {


                    // Both answers of the repeat heat dialog compute their own windows from today,
                    // so nothing is prepared here.
                    showRepeatHeatDialog(event_id,currentDate);


                } //AI event update data
                else if (event_id==3) {
                    int upcomingEvent = 4;

                    try {

                        // aiDate must be year-month-day. A mismatch lands in the catch, which sets
                        // the next event to 0 with null dates.
                        c2.setTime(sdf1.parse(aiDate));

                        if (type_id == 0) {
                            c2.add(Calendar.DATE, 230);
                            formattedDateUp = sdf1.format(c2.getTime());
                            c2.add(Calendar.DATE, -12);
                            formattedDateLow = sdf1.format(c2.getTime());
                        }

                        else
                        {
                            c2.add(Calendar.DATE, 230);
                            formattedDateUp = sdf1.format(c2.getTime());
                            c2.add(Calendar.DATE, -15);
                            formattedDateLow = sdf1.format(c2.getTime());


                        }
                    } catch (ParseException e) {
                        upcomingEvent = 0;
                        e.printStackTrace();
                    }

                    showPregnancyDialog(event_id,currentDate,upcomingEvent,formattedDateUp,formattedDateLow);



                }
                else if (event_id==4)
                {

                    // Event 4 also counts from the AI date. For type 0 the window is AI+278 to
                    // AI+290 (290-12); for other types it is AI+275 to AI+290 (290-15). A parse
                    // failure leaves both dates null.
                    try {
                        c2.setTime(sdf1.parse(aiDate));

                        if(type_id==0)
                        {
                            c2.add(Calendar.DATE, 290);
                            formattedDateUp = sdf1.format(c2.getTime());
                            c2.add(Calendar.DATE, -12);
                            formattedDateLow = sdf1.format(c2.getTime());}
                        else
                        {
                            c2.add(Calendar.DATE, 290);
                            formattedDateUp = sdf1.format(c2.getTime());
                            c2.add(Calendar.DATE, -15);
                            formattedDateLow = sdf1.format(c2.getTime());
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The next event passed here is always 0, so after this step the row returns
                    // to event 0 with the window computed above.
                    showCalvingDateDialog(event_id,currentDate,0,formattedDateUp,formattedDateLow);


                } //Dry off event update data

            }

            // Confirmation dialog for events 0 and 4. "Yes" stores the next event and window
            // through updateDataCalvingDate and logs history. "No" only closes the dialog.
            private void showCalvingDateDialog(final int answeredEvent, final String currentDate, final int nextEvent, final String nextDateUp, final String nextDateLow) {
                AlertDialog.Builder ab = new AlertDialog.Builder(getContext());
                // The question is rendered as HTML, so the heading and list tags inside it show as
                // formatted text.
                ab.setMessage(Html.fromHtml(finalDlgMsg));
                ab.setPositiveButton(button_yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Boolean isUpdate;
                        // Stores the next event, its window and today's date for this tag. The
                        // boolean result only selects the toast shown at the end.
                        isUpdate = myDB.updateDataCalvingDate(tag_no, nextEvent, nextDateUp,nextDateLow,currentDate);
                        int flag = 0;
                        Calendar c_up = Calendar.getInstance();
                        Calendar c_low = Calendar.getInstance();
                        Calendar c_current = Calendar.getInstance();
                        try {
                            c_low.setTime(sdf1.parse(nextDateLow));
                            c_up.setTime(sdf1.parse(nextDateUp));
                            c_current.setTime(sdf1.parse(currentDate));


                            // flag becomes 1 only when today falls after the upper date of the
                            // window just stored. It stays 0 if any of the three dates fails to
                            // parse.
                            if(c_current.compareTo(c_up)>0)
                            {
                                flag=1;

                            }}
                        catch(ParseException e)
                        {
                            e.printStackTrace();

                        }
                        // History records the event just answered (answeredEvent), not the next
                        // one.
                        myDB.insertDataHistory(tag_no, answeredEvent, currentDate, flag);



                        // The adapter never changes items or notifies the list. Finishing this
                        // activity and starting the calendar, with the language key carried over,
                        // is how the updated data reaches the screen.
                        Intent intent = new Intent(((Dialog) dialog).getContext(), BreedingCalendarActivity.class);
                        intent.putExtra("key", language);
                        activity.finish(); //finish current activity
                        activity.startActivity(intent); //start new activity



                        // The toast is raised after the restart has been requested and uses the
                        // adapter's context, which is the finishing activity.
                        if (isUpdate == true)
                            Toast.makeText(getContext(), updateSuccess, Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(getContext(), updateFail, Toast.LENGTH_LONG).show();
                    }
                });

                // No action is attached. The dialog simply closes, and neither the database nor
                // the history changes.
                ab.setNegativeButton(button_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {



                    }
                });
                ab.create().show();

            }

            // Confirmation dialog for events 1 and 5. It matches showCalvingDateDialog except that
            // the update goes through updateDataAiDate.
            private void showAiDateDialog(final int answeredEvent, final String currentDate, final int nextEvent, final String nextDateUp, final String nextDateLow) {
                AlertDialog.Builder ab = new AlertDialog.Builder(getContext());
                ab.setMessage(Html.fromHtml(finalDlgMsg));
                ab.setPositiveButton(button_yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Boolean isUpdate;
                        // Same arguments as the calving path, including today's date, but written
                        // through updateDataAiDate.
                        isUpdate = myDB.updateDataAiDate(tag_no, nextEvent, nextDateUp,nextDateLow,currentDate);
                        int flag=0;
                        Calendar c_up = Calendar.getInstance();
                        Calendar c_low = Calendar.getInstance();
                        Calendar c_current = Calendar.getInstance();
                        try {
                            c_low.setTime(sdf1.parse(nextDateLow));
                            c_up.setTime(sdf1.parse(nextDateUp));
                            c_current.setTime(sdf1.parse(currentDate));


                            // Same late-flag rule: 1 only if today is after the new upper date.
                            if(c_current.compareTo(c_up)>0)
                            {
                                flag=1;

                            }}
                        catch(ParseException e)
                        {
                            e.printStackTrace();

                        }
                        // Records the heat event that was answered (1 or 5) with today's date.
                        myDB.insertDataHistory(tag_no, answeredEvent, currentDate, flag);

                        Intent intent = new Intent(((Dialog) dialog).getContext(), BreedingCalendarActivity.class);
                        intent.putExtra("key", language);
                        activity.finish(); //finish current activity
                        activity.startActivity(intent); //start new activity


                        if (isUpdate == true)
                            Toast.makeText(getContext(), updateSuccess, Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(getContext(), updateFail, Toast.LENGTH_LONG).show();
                    }
                });

                // Empty handler: "No" only dismisses the dialog.
                ab.setNegativeButton(button_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                ab.create().show();

            }

            // Pregnancy check dialog with three buttons. "Yes" stores the window computed from the
            // AI date. "No" sends the cow back to heat detection at today+20 to today+22 and logs
            // history with flag 1. Cancel only closes the dialog.
            private void showPregnancyDialog(final int answeredEvent, final String currentDate, final int nextEvent, final String nextDateUp, final String nextDateLow) {
                AlertDialog.Builder ab = new AlertDialog.Builder(getContext());
                ab.setMessage(Html.fromHtml(finalDlgMsg));
                ab.setPositiveButton(button_yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Boolean isUpdate;
                        // The next event is fixed at 4 here, whatever value was passed in
                        // nextEvent.
                        isUpdate = myDB.updateData(tag_no, 4, nextDateUp,nextDateLow);
                        int flag=0;
                        Calendar c_up = Calendar.getInstance();
                        Calendar c_low = Calendar.getInstance();
                        Calendar c_current = Calendar.getInstance();
                        try {
                            c_low.setTime(sdf1.parse(nextDateLow));
                            c_up.setTime(sdf1.parse(nextDateUp));
                            c_current.setTime(sdf1.parse(currentDate));


                            // Late flag is computed as in the other dialogs; parse failures leave
                            // it at 0.
                            if(c_current.compareTo(c_up)>0)
                            {
                                flag=1;

                            }}
                        catch(ParseException e)
                        {
                            e.printStackTrace();

                        }
                        myDB.insertDataHistory(tag_no, answeredEvent, currentDate, flag);

                        // Restarts the calendar screen with the language key so the new event
                        // shows.
                        Intent intent = new Intent(((Dialog) dialog).getContext(), BreedingCalendarActivity.class);
                        intent.putExtra("key", language);
                        activity.finish(); //finish current activity
                        activity.startActivity(intent); //start new activity


                        if (isUpdate == true)
                            Toast.makeText(getContext(), updateSuccess, Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(getContext(), updateFail, Toast.LENGTH_LONG).show();
                    }
                });

                ab.setNegativeButton(button_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // "No" ignores the window computed for the pregnancy answer and builds a
                        // new one from today, as in the heat branch: today+22 and then today+20.
                        String formattedDateUp=null;
                        String formattedDateLow=null;

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String todaysDate = sdf.format(Calendar.getInstance().getTime());
                        Calendar cTodaysDate = Calendar.getInstance();

                        try {

                            cTodaysDate.setTime(sdf.parse(todaysDate));
                            cTodaysDate.add(Calendar.DATE, 22);
                            formattedDateUp = sdf.format(cTodaysDate.getTime());
                            cTodaysDate.add(Calendar.DATE, -2);
                            formattedDateLow = sdf.format(cTodaysDate.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        Boolean isUpdate;
                        // Event 1 is stored, putting the row back at heat detection.
                        isUpdate = myDB.updateData(tag_no, 1, formattedDateUp,formattedDateLow);

                        // The history flag is fixed at 1 on this path, with no date comparison.
                        int flag=1;

                        myDB.insertDataHistory(tag_no, answeredEvent, currentDate, flag);

                        Intent intent = new Intent(((Dialog) dialog).getContext(), BreedingCalendarActivity.class);
                        intent.putExtra("key", language);
                        activity.finish(); //finish current activity
                        activity.startActivity(intent); //start new activity


                        if (isUpdate == true)
                            Toast.makeText(getContext(), updateSuccess, Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(getContext(), updateFail, Toast.LENGTH_LONG).show();

                    }
                });
                // Cancel leaves the database unchanged and just closes the dialog.
                ab.setNeutralButton(cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                ab.create().show();
            }

            // Repeat heat check: "No" moves on to the pregnancy check, "Yes" goes back to heat detection
            private void showRepeatHeatDialog(final int answeredEvent, final String currentDate) {
                AlertDialog.Builder ab = new AlertDialog.Builder(getContext());
                ab.setMessage(Html.fromHtml(finalDlgMsg));
                // The positive slot carries the "No" label and the negative slot carries "Yes".
                // The meaning of each answer follows its label, not Android's button roles.
                ab.setPositiveButton(button_no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String formattedDateUp=null;
                        String formattedDateLow=null;

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String todaysDate = sdf.format(Calendar.getInstance().getTime());
                        Calendar cTodaysDate = Calendar.getInstance();

                        try {

                            cTodaysDate.setTime(sdf.parse(todaysDate));
                            // Both borders are set to the same day, today+40, so the stored window
                            // is a single date.
                            cTodaysDate.add(Calendar.DATE, 40);
                            formattedDateLow = sdf.format(cTodaysDate.getTime());
                            formattedDateUp = sdf.format(cTodaysDate.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        Boolean isUpdate;
                        // Stores event 3, the pregnancy check, with the one-day window.
                        isUpdate = myDB.updateData(tag_no, 3, formattedDateUp,formattedDateLow);
                        int flag=0;
                        Calendar c_up = Calendar.getInstance();
                        Calendar c_low = Calendar.getInstance();
                        Calendar c_current = Calendar.getInstance();
                        try {
                            // Parses with this handler's own year-month-day format, the same
                            // pattern as sdf1.
                            c_low.setTime(sdf.parse(formattedDateLow));
                            c_up.setTime(sdf.parse(formattedDateUp));
                            c_current.setTime(sdf.parse(currentDate));


                            // Because both borders are 40 days ahead of today, this comparison
                            // finds today after the upper date only if parsing leaves the
                            // Calendars unset in some other way. Otherwise flag stays 0.
                            if(c_current.compareTo(c_up)>0)
                            {
                                flag=1;

                            }}
                        catch(ParseException e)
                        {
                            e.printStackTrace();

                        }
                        myDB.insertDataHistory(tag_no, answeredEvent, currentDate, flag);

                        Intent intent = new Intent(((Dialog) dialog).getContext(), BreedingCalendarActivity.class);
                        intent.putExtra("key", language);
                        activity.finish(); //finish current activity
                        activity.startActivity(intent); //start new activity


                        if (isUpdate == true)
                            Toast.makeText(getContext(), updateSuccess, Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(getContext(), updateFail, Toast.LENGTH_LONG).show();
                    }
                });

                // "Yes" to a repeat heat returns the cow to event 1 with the window today+20 to
                // today+22.
                ab.setNegativeButton(button_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String formattedDateUp=null;
                        String formattedDateLow=null;

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String todaysDate = sdf.format(Calendar.getInstance().getTime());
                        Calendar cTodaysDate = Calendar.getInstance();

                        try {

                            cTodaysDate.setTime(sdf.parse(todaysDate));
                            cTodaysDate.add(Calendar.DATE, 22);
                            formattedDateUp = sdf.format(cTodaysDate.getTime());
                            cTodaysDate.add(Calendar.DATE, -2);
                            formattedDateLow = sdf.format(cTodaysDate.getTime());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        Boolean isUpdate;
                        isUpdate = myDB.updateData(tag_no, 1, formattedDateUp,formattedDateLow);

                        // As in the pregnancy "No" path, the flag is fixed at 1 without comparing
                        // dates.
                        int flag=1;

                        // Records event 2, the answered repeat-heat check, with today's date.
                        myDB.insertDataHistory(tag_no, answeredEvent, currentDate, flag);

                        Intent intent = new Intent(((Dialog) dialog).getContext(), BreedingCalendarActivity.class);
                        intent.putExtra("key", language);
                        activity.finish(); //finish current activity
                        activity.startActivity(intent); //start new activity


                        if (isUpdate == true)
                            Toast.makeText(getContext(), updateSuccess, Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(getContext(), updateFail, Toast.LENGTH_LONG).show();

                    }
                });
                // Cancel only closes the dialog; no write happens.
                ab.setNeutralButton(cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                ab.create().show();
            }

        });

        // The same view is returned whether it was recycled or newly inflated.
        return rowview;
    }

    /**
     * Reparses a date string from one pattern and formats it in another, returning null when the
     * string does not match fromFormat.
     */
    private String parseDate(String dateString, SimpleDateFormat fromFormat, SimpleDateFormat toFormat) {
        String formatted;
        try {
            formatted = toFormat.format(fromFormat.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
            formatted = null;
        }
        return formatted;
    }
}
