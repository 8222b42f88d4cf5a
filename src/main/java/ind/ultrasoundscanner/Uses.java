/*
 * Displays the activity_uses layout and has no behavior beyond inflating it.
 */
package ind.ultrasoundscanner;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Uses extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uses);
    }
}
