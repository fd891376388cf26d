/*
 * Fills one list row per Item of a cow's event history with the event name, its date and a status
 * label. Event and status texts come from resource arrays indexed by numeric strings stored in the
 * Item. Bengali arrays are used when the language is "bn" and the default arrays otherwise, and
 * rows are reused through convertView.
 */
package com.pellevik.breedingmanagerblri;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CowHistoryAdapter extends ArrayAdapter<Item> {
    /**
     * Row layout resource id, inflated only when the list has no recycled row to offer.
     */
    int id;

    private String  language;
    ArrayList<Item> items;
    private Activity activity;


    public CowHistoryAdapter(Activity activity, int id, ArrayList<Item> items,String language) {
        super(activity, id, items);
        this.activity=activity;
        this.id=id;
        this.items=items;
        this.language=language;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(convertView==null) {

            LayoutInflater layoutInflater=activity.getLayoutInflater();
            convertView=layoutInflater.inflate(this.id,null);
        }

        Item item=items.get(position);

        TextView tvStageName=(TextView)convertView.findViewById(R.id.tvStageName);
        TextView tvStageDate=(TextView)convertView.findViewById(R.id.tvStageDate);
        TextView tvSt=(TextView)convertView.findViewById(R.id.tvSt);

        String eflagString[];
        String eventArray[];
        // The arrays are read again for every row; any language other than "bn" uses the
        // default-named arrays.
        if(language.equals("bn")){
            eflagString=getContext().getResources().getStringArray(R.array.status_bn);
            eventArray=getContext().getResources().getStringArray(R.array.event_bangla1);
        }else {
            eflagString=getContext().getResources().getStringArray(R.array.status);
            eventArray=getContext().getResources().getStringArray(R.array.event_name1);
        }

        String eventS=item.getEvent_id();
        String eflagS=item.getEflag();
        // event_id and eflag must be decimal strings that are valid indexes into their arrays, or
        // parseInt or the array lookup throws. For example, event_id "3" with eflag "1" shows
        // eventArray[3] and eflagString[1], drawn in red.
        int eventId=Integer.parseInt(eventS);
        int eflagId=Integer.parseInt(eflagS);


        // Status 1 is drawn in red. Other statuses take the row's own color back, since a reused
        // row may have shown status 1.
        if(eflagId == 1 ){
            tvSt.setTextColor(Color.RED);
        } else {
            tvSt.setTextColor(tvStageDate.getTextColors());
        }

        tvStageName.setText(eventArray[eventId]);
        tvStageDate.setText(item.getEvent_date());
        tvSt.setText(eflagString[eflagId]);
        return convertView;
    }

}
