/*
 * Hosts every screen in one container view and publishes two statics that the screens read: the
 * preferences helper and an interstitial ad that starts loading on create. The options menu maps
 * four fixed ids to screens, and each choice replaces whatever fragment is in the container.
 */
package com.hp.languagelearning.mainUi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.hp.languagelearning.PreferenceUtil;
import com.hp.languagelearning.R;
import com.hp.languagelearning.mainUi.contact_us.ContactUsFragment;
import com.hp.languagelearning.youtubefragment.FavouriteFragment;

public class DashboardActivity extends AppCompatActivity {
    public static final int MENU_LANGUAGES = 1, MENU_IELTS = 2, MENU_FAVOURITES = 3, MENU_CONTACT_US = 4;
    /**
     * Static, so each activity creation replaces it and it is null before the first one; fragments
     * reach it through the class.
     */
    public static PreferenceUtil preferenceUtil;
    public static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        preferenceUtil = new PreferenceUtil(this);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Only on a fresh start: after recreation the fragment manager restores the previous
        // screen, and adding the home list again would replace it.
        if (savedInstanceState == null) {
            callFragment(R.id.container, MainUiFragment.newInstance("item"), null);
        }
    }

    // Also called after a delay (contact submit), when the app may be in the background.
    public void callFragment(int containerId, Fragment fragment, String tag) {
        // replace drops the fragment currently in the container; committing with state loss lets
        // the switch happen after state is saved instead of throwing, but the change is then
        // missing from the saved state.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_LANGUAGES, 0, "Languages");
        menu.add(0, MENU_IELTS, 0, "IELTS");
        menu.add(0, MENU_FAVOURITES, 0, "Favourites");
        menu.add(0, MENU_CONTACT_US, 0, "Contact us");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_LANGUAGES:
                callFragment(R.id.container, MainUiFragment.newInstance("item"), null);
                return true;
            case MENU_IELTS:
                callFragment(R.id.container, MainUiFragment.newInstance("ielts"), null);
                return true;
            case MENU_FAVOURITES:
                callFragment(R.id.container, FavouriteFragment.newInstance(), null);
                return true;
            case MENU_CONTACT_US:
                callFragment(R.id.container, ContactUsFragment.newInstance(), null);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
