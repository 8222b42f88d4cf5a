/*
 * Shows the chosen part's name by looking it up in the parts array and formatting it into the
 * scanning string. The code is 1-based, so code 1 reads index 0, and a missing extra counts as 8,
 * the last entry.
 */
package ind.ultrasoundscanner;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the scan of the body part given by the "request" code, 1 to 8 as Scanner_list maps them.
 */
public class Scanning extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning);
        String part = getResources().getStringArray(R.array.parts)[getIntent().getIntExtra("request", 8) - 1];
        ((TextView) findViewById(R.id.part)).setText(getString(R.string.scanning, part));
    }
}
