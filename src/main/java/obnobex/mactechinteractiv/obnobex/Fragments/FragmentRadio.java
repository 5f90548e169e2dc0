/*
 * Shows the radio screen: it inflates its layout, sets the host activity's action bar title and
 * adds one options menu entry. Selecting any entry starts a background task that dumps the device
 * log and offers to email it. onCreate must enable the options menu, or the two menu callbacks
 * never run.
 */
package obnobex.mactechinteractiv.obnobex.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calmeria.radiox.R;

import obnobex.mactechinteractiv.obnobex.MainActivity;
import obnobex.mactechinteractiv.obnobex.service.LogcatAsyncTask;

public class FragmentRadio extends Fragment {
    View view;
    Toolbar toolbar;
    FrameLayout statusBar;
    private ShareActionProvider mShareActionProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not attached to the container here; the fragment manager attaches the returned view.
        view = inflater.inflate(R.layout.fragment_radio, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        statusBar = view.findViewById(R.id.statusBar);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Demo Station FM");

        return view;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's menu callbacks are not called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Added without an id, so selection handling cannot tell entries apart.
        menu.add("Send logs");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs for every selected item, not only the logs entry.
        new LogcatAsyncTask(getActivity()).execute();
        // Returning true marks the selection handled, so no other handler sees it.
        return true;
    }
}
