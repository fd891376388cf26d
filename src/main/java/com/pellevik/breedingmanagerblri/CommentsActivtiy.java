/*
 * Shows a text box and a send button, and hands the typed comment to an email app as the body of a
 * mailto message with subject "Comment", through a chooser. The language in the "key" extra
 * switches the texts to Bengali when it is "bn", and the options menu passes it on to the main
 * screen.
 */
package com.pellevik.breedingmanagerblri;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class CommentsActivtiy extends AppCompatActivity {
  TextView tvBodyTitle;
  EditText editTextBody;
  String  lang = null;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_comments_activtiy);

    //Localization
    Intent intent1 = getIntent();
    // The launching intent must carry the "key" extra; it is kept in lang for the home menu item.
    final String language = intent1.getStringExtra("key").toString();
    lang = language;
    //actionbar
    ActionBar actionBar = getSupportActionBar();
    //show back button
    actionBar.setDisplayHomeAsUpEnabled(true);

    tvBodyTitle = (TextView) findViewById(R.id.tvBodyTitle);
    editTextBody= (EditText)findViewById(R.id.editTextBody);
    Button buttonSend= (Button)findViewById(R.id.sendEmail);
    if (language.equals("bn")){

      tvBodyTitle.setText("আপনার মন্তব্য লিখুন");
      buttonSend.setText("আপনার মন্তব্য পাঠান");
      setTitle("মন্তব্য করুন");

    }else {
      setTitle("Comment");
    }
    buttonSend.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String body = editTextBody.getText().toString();
        sendEmail(body);
      }
    });
  }

  protected void sendEmail(String body) {
    // The address in TO is written into the mailto URI, while CC is passed as the EXTRA_EMAIL
    // extra.
    String[] TO = {"feedback@mail.example"};
    String[] CC = {"feedback@mail.example"};
    // appendQueryParameter encodes the subject and body, so spaces and line breaks in the text
    // survive in the mailto URI. The query is built apart, so the address stays before it.
    Uri uri = Uri.parse("mailto:" + TO[0] + new Uri.Builder()
            .appendQueryParameter("subject", "Comment")
            .appendQueryParameter("body", body)
            .build());

    // ACTION_SENDTO with a mailto URI offers the message only to apps that handle that scheme.
    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
    emailIntent.putExtra(Intent.EXTRA_EMAIL, CC);
    // The chooser lets the user pick among those apps under the "Choose Email" title.
    startActivity(Intent.createChooser(emailIntent, "Choose Email"));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.home, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if(id==android.R.id.home){
      onBackPressed();
      return true;
    }
    //noinspection SimplifiableIfStatement
    if (id == R.id.homeic) {
      // Carries the language on so the main screen keeps the same texts.
      Intent intent = new Intent(CommentsActivtiy.this, MainActivity.class);
      intent.putExtra("key",lang);
      startActivity(intent);
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
