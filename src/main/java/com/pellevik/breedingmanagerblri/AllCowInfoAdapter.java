/*
 * Fills each list row with one record's tag, type label, age and stage, all read from an Item at
 * the row's position. The type id and upcoming-event id pick labels from string arrays, and the
 * language field chooses which set of arrays is used. The birth date is parsed as yyyy-MM-dd and
 * handed to calculateAge, whose Age result is shown as text. A gender of 0 shows a fixed newborn
 * label in place of the event label.
 */
package com.pellevik.breedingmanagerblri;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AllCowInfoAdapter extends ArrayAdapter<Item> {

    private Activity activity;
    ArrayList<Item> items;
    /**
     * Layout resource inflated for each new row and also passed to ArrayAdapter.
     */
    int id;
    /**
     * Only "bn" selects the Bangla arrays and text; any other code uses the default arrays, and
     * null would throw in getView.
     */
    private String language;

    public AllCowInfoAdapter(Activity activity, int id, ArrayList<Item> items, String language) {
        super(activity, id, items);

        this.activity = activity;
        this.id = id;
        this.items = items;
        this.language = language;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View vi = convertView;
        // A recycled row from the list is reused as is; only a missing one is inflated, with no
        // parent.
        if (vi == null)
            vi = activity.getLayoutInflater().inflate(id, null);

        Item item = items.get(position);
        String[] typeName, eventArray;
        // Ids are kept as strings, so text that is not a number, empty included, makes parseInt
        // throw NumberFormatException.
        int typeNo = Integer.parseInt(item.getType_Id());
        int upEvent = Integer.parseInt(item.getUp_Id());

        if (language.equals("bn")){
            typeName = getContext().getResources().getStringArray(R.array.type_bangla);
            eventArray = getContext().getResources().getStringArray(R.array.event_bangla);
        } else {
            typeName = getContext().getResources().getStringArray(R.array.type_arrays);
            eventArray = getContext().getResources().getStringArray(R.array.event_name);
        }

        int typeIndex = 0, eventIndex = 0;

        TextView tvTag = vi.findViewById(R.id.tvTag);
        TextView tvCowType = vi.findViewById(R.id.tvCowType);
        TextView tvCAge = vi.findViewById(R.id.tvCAge);
        TextView tvStage = vi.findViewById(R.id.tvStage);

        // Upcoming events 0 to 5 keep their own index; any other value, negatives included,
        // becomes 6, so eventArray needs at least seven entries.
        if (upEvent == 0){
            eventIndex = 0;
        } else if (upEvent == 1){
            eventIndex = 1;
        } else if (upEvent == 2){
            eventIndex = 2;
        } else if (upEvent == 3){
            eventIndex = 3;
        } else if (upEvent == 4){
            eventIndex = 4;
        } else if (upEvent == 5){
            eventIndex = 5;
        } else {
            eventIndex = 6;
        }

        // The type id is used directly as the index, so a value outside typeName's range throws
        // ArrayIndexOutOfBoundsException.
        typeIndex = typeNo;

        tvTag.setText(item.getTag_No());
        tvCowType.setText(typeName[typeIndex]);

        String dob = item.getDob();
        Date d = null;
        // An empty birth date shows "---" without parsing.
        if (dob.length() == 0){
            tvCAge.setText("---");
        } else {
            // The default parser is lenient and reads only from the start of the string, so extra
            // trailing text is ignored.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                d = sdf.parse(dob);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A birth date the parser cannot read shows as no age.
            tvCAge.setText(d == null ? "---" : ""+calculateAge(d));
        }

        // Gender 0 overrides whatever the upcoming-event id says.
        int gender = Integer.parseInt(item.getGender());
        if (gender == 0){
            if (language.equals("bn")){
                tvStage.setText("\u09b7\u09be\u0981\u09dc \u09ac\u09be\u099b\u09c1\u09b0");
            } else {
                tvStage.setText("Newly Born Calf");
            }
        } else {
            tvStage.setText(eventArray[eventIndex]);
        }

        return vi;
    }

    // Age between the birth date and now, as days, months and years.
    private Age calculateAge(Date birthDate) {
        Calendar dob = Calendar.getInstance();
        dob.setTimeInMillis(birthDate.getTime());
        long currentTimeMillis = System.currentTimeMillis();
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(currentTimeMillis);

        // Example: born day 20 of month 5, today day 10 of month 3 three years later, gives year 3
        // and month -2, so the first branch makes year 2 and month 12-5+3=10, then 9 because day
        // 10 is before day 20.
        int year = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) +1 - (dob.get(Calendar.MONTH) +1);
        int day = 0;

        if (month < 0) {
            year--;
            month = 12 - (dob.get(Calendar.MONTH) +1) + (today.get(Calendar.MONTH) +1);
            if (today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
                month--;
            }
        } else if (month == 0 && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
            year--;
            month = 11;
        } else if (today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
            // A later month, but the birth day is still ahead, so the last month is not whole.
            month--;
        }

        // Continuing the example, today's day 10 is below 20, so the middle branch runs.
        if (today.get(Calendar.DAY_OF_MONTH) > dob.get(Calendar.DAY_OF_MONTH)) {
            day = today.get(Calendar.DAY_OF_MONTH) - dob.get(Calendar.DAY_OF_MONTH);
        } else if (today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
            int todayDay = today.get(Calendar.DAY_OF_MONTH);
            // Stepping back one month counts the days left in that month after the birth day, plus
            // today's day; with a 28-day month that is 28-20+10=18, giving 18 days, 9 months, 2
            // years.
            today.add(Calendar.MONTH, -1);
            day = today.getActualMaximum(Calendar.DAY_OF_MONTH) - dob.get(Calendar.DAY_OF_MONTH) + todayDay;
        } else {
            day = 0;
            if (month == 12) {
                year++;
                month = 0;
            }
        }

        Age age = new Age(day, month, year);
        return age;
    }
}
