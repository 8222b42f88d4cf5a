/*
 * Shows a live camera preview under a prompt built from the "msg" extra. The Scan button passes a
 * request code on to Scanning and then closes this screen. The preview is created in onResume and
 * removed in onPause, so it exists only while the activity is in the foreground.
 */
package ind.ultrasoundscanner;

import android.content.Intent;
import android.graphics.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Scanner extends AppCompatActivity {
    public ImageView iv_Back;
    TextView indi_text;
    int request;
    Button scan;

    private RelativeLayout mLayout;
    private CameraPreview mPreview;

    Camera camera;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    Animation mAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        mLayout = findViewById(R.id.rel);
        // Both extras must be supplied: getExtras() returns null when the intent carries none, and
        // a missing "msg" makes the toString call below throw.
        request=getIntent().getExtras().getInt("request");
        TextView tv = findViewById(R.id.indi_text);
        // For example, msg "Liver" produces "Place Your Liver" followed by the instruction on a
        // second line.
        tv.setText("Place Your "+getIntent().getStringExtra("msg").toString()+"\n infront of Camera for Scanning");
        scan=findViewById(R.id.scan);
          scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes 1 to 7 are forwarded unchanged; any other value, such as 0 or 9, is sent
                // to Scanning as 8.
                if(request==1){
                    Intent i=new Intent(getApplicationContext(),Scanning.class);
                    i.putExtra("request",1);
                    startActivity(i);
                }
                else if(request==2){
                    Intent i=new Intent(getApplicationContext(),Scanning.class);
                    i.putExtra("request",2);
                    startActivity(i);

                }
                else if(request==3){
                    Intent i=new Intent(getApplicationContext(),Scanning.class);
                    i.putExtra("request",3);
                    startActivity(i);

                }
                else if(request==4){
                    Intent i=new Intent(getApplicationContext(),Scanning.class);
                    i.putExtra("request",4);
                    startActivity(i);

                }
                else if(request==5){
                    Intent i=new Intent(getApplicationContext(),Scanning.class);
                    i.putExtra("request",5);
                    startActivity(i);

                }
                else if(request==6){
                    Intent i=new Intent(getApplicationContext(),Scanning.class);
                    i.putExtra("request",6);
                    startActivity(i);
                }else if(request==7){
                    Intent i=new Intent(getApplicationContext(),Scanning.class);
                    i.putExtra("request",7);
                    startActivity(i);

                }else {
                    Intent i=new Intent(getApplicationContext(),Scanning.class);
                    i.putExtra("request",8);
                    startActivity(i);
                }
                if(camera!=null) {

                    camera = null;
                }
                // Finishing here means that going back from Scanning skips this screen.
                finish();
            }
        });



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Create our Preview view and add it to the layout.
        mPreview = new CameraPreview(this, 0, CameraPreview.LayoutMode.FitToParent);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

        mLayout.addView(mPreview, 0, params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stop the preview and remove it while the activity is paused.
        mPreview.stop();
        mLayout.removeView(mPreview);
        mPreview = null;
    }




}
