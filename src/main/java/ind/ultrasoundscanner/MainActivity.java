/*
 * Start screen whose two buttons launch the part list and the usage screen. Back instead starts
 * ExitActivity for a result, and onActivityResult finishes this screen only when that answer is
 * RESULT_OK, so any other code keeps the app open.
 */
package ind.ultrasoundscanner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Start screen: opens the body-part list or the how-to-use screen. Back asks ExitActivity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnScannerList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Scanner_list.class));
            }
        });
        findViewById(R.id.btnUses).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Uses.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Request code 1 is not checked on return: any result that reaches onActivityResult is
        // taken as the exit answer.
        startActivityForResult(new Intent(this, ExitActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
