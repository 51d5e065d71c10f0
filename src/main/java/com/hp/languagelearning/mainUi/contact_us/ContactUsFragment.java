/*
 * Shows the contact screen, whose submit button triggers a timed hand-off back to the main list.
 * The click shows a dialog and starts a worker thread that sleeps five seconds. The thread then
 * posts a runnable to the main thread that closes the dialog, replaces the screen with the
 * language list, thanks the user and shows DashboardActivity's shared interstitial ad if one is
 * loaded. No form input is read in this file.
 */
package com.hp.languagelearning.mainUi.contact_us;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.hp.languagelearning.BaseFragment;
import com.hp.languagelearning.R;
import com.hp.languagelearning.mainUi.DashboardActivity;
import com.hp.languagelearning.mainUi.MainUiFragment;

public class ContactUsFragment extends BaseFragment {
    public View view;
    public Button submit;

    /**
     * No parameters; the arguments bundle stays empty.
     */
    public static ContactUsFragment newInstance() {
        ContactUsFragment fragment = new ContactUsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        submit = view.findViewById(R.id.btnsubmit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on the main thread before the worker starts, and removeDialog
                // in the posted runnable closes it.
                showDialog();
                // Waits five seconds with the dialog shown, then returns to the main list.
                Thread thread = new Thread()  {
                    @Override
                    public void run() {
                        try {
                            // The wait runs on the worker thread, so the main thread stays
                            // responsive while the dialog is up.
                            sleep(5000);
                        } catch (InterruptedException e) {
                            // An interrupt only prints the trace; the finally block still runs, so
                            // an interrupted wait navigates early.
                            e.printStackTrace();
                        } finally {
                            // The UI work goes back to the main thread through the button, so it
                            // does not run once the screen is gone.
                            view.post(new Runnable() {
                                public void run() {

                                    removeDialog();
                                    // "item" makes the new MainUiFragment show the language list.
                                    callFragment(R.id.container,MainUiFragment.newInstance("item"),null);
                                    Toast.makeText(getContext(), "Thank you for your feedback!", Toast.LENGTH_LONG).show();

                                    // mInterstitialAd is a static field on DashboardActivity
                                    // shared across screens; if no ad has loaded, the flow just
                                    // logs and carries on.
                                    if (DashboardActivity.mInterstitialAd.isLoaded()) {
                                        DashboardActivity.mInterstitialAd.show();
                                    } else {
                                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                                    }
                                    // Set after show() has been called, and replaces any listener
                                    // previously attached to the shared ad.
                                    DashboardActivity.mInterstitialAd.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                            // Code to be executed when the interstitial ad is closed.
                                            Toast.makeText(view.getContext(), "Thank you for your feedback!", Toast.LENGTH_SHORT).show();

                                            // Requests a fresh ad after closing, because a shown
                                            // interstitial cannot be shown again, so the next
                                            // show() can find one loaded.
                                            DashboardActivity.mInterstitialAd.loadAd((new AdRequest.Builder()).build());

                                        }
                                    });

                                }
                            });
                        }
                    }
                };

                thread.start();

            }
        });
        return view;
    }
}
