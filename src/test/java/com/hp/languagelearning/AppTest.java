package com.hp.languagelearning;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.hp.languagelearning.mainUi.DashboardActivity;
import com.hp.languagelearning.mainUi.MainListAdapter;
import com.hp.languagelearning.mainUi.MainUiFragment;
import com.hp.languagelearning.mainUi.contact_us.ContactUsFragment;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    public DashboardActivity activity;

    @Before
    public void start() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    public Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public MainUiFragment menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        shadowOf(getMainLooper()).idle();
        return current() instanceof MainUiFragment ? (MainUiFragment) current() : null;
    }

    public void assertRows(MainUiFragment home, int count, String first, String last, int icon) {
        assertEquals(count, home.adapter.getItemCount());
        assertEquals(first, home.adapter.list.get(0).title);
        assertEquals(last, home.adapter.list.get(count - 1).title);
        ImageView shown = ((MainListAdapter.ViewHolder) home.listView.findViewHolderForAdapterPosition(0)).icon;
        assertEquals(icon, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void launchShowsSliderLanguagesAndBanner() {
        MainUiFragment home = (MainUiFragment) current();
        assertEquals(5, home.imageSlider.list.size());
        assertEquals("Germany.", home.imageSlider.title.getText().toString());
        assertRows(home, 14, "German, Language", "Persian, Language", R.mipmap.german_flag);
        assertEquals(activity.getString(R.string.app_id), MobileAds.appId);
        assertTrue(home.mAdMobAdView.request.testDevices.contains("B3EEABB8EE11C2BE770B684D95219ECB"));
    }

    @Test
    public void menuOpensIelts() {
        assertRows(menu(DashboardActivity.MENU_IELTS), 5, "English, Basics", "IELTS, Speaking", R.mipmap.english);
    }

    @Test
    public void contactSubmitReturnsToListAndShowsInterstitialWhenLoaded() throws Exception {
        submit();
        assertEquals(1, DashboardActivity.mInterstitialAd.shown);
        assertTrue(DashboardActivity.mInterstitialAd.isLoaded());
        DashboardActivity.mInterstitialAd.loaded = false;
        submit();
        assertEquals(1, DashboardActivity.mInterstitialAd.shown);
    }

    public void submit() throws Exception {
        menu(DashboardActivity.MENU_CONTACT_US);
        ContactUsFragment contact = (ContactUsFragment) current();
        contact.submit.performClick();
        assertTrue(contact.dialog.isShowing());
        for (int i = 0; i < 100 && !(current() instanceof MainUiFragment); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        assertFalse(contact.dialog.isShowing());
        assertEquals(14, ((MainUiFragment) current()).adapter.getItemCount());
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast());
    }
}
