/*
 * Shows the radio fragment, which fills the activity's whole content area.
 */
package obnobex.mactechinteractiv.obnobex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import obnobex.mactechinteractiv.obnobex.Fragments.FragmentRadio;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new FragmentRadio()).commit();
        }
    }
}
